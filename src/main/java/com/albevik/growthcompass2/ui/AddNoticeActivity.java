/*
 * Screen for writing and publishing a notice: the user enters a title and body, picks recipients
 * from a dialog, may schedule a send time, and attaches up to five uploaded files before tapping
 * the release menu item. The recipient choice lives only as the label text shown in
 * sendObjectText. At submit time applySendObject turns that label into a letter type and a JSON
 * recipient string, and submit packs everything into an AddNoticeRequest for the presenter. The
 * presenter answers through showLoading, hideLoading, onAddNotice and onError. The logged-in user,
 * read from the local LitePal store in initViews, decides both the starting recipient label and
 * the choices offered in the dialog.
 */
package com.albevik.growthcompass2.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.alnora.baselibrary.utils.KeyboardUtils;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.SelectSendeeAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.Organization;
import com.albevik.growthcompass2.bean.request.AddNoticeRequest;
import com.albevik.growthcompass2.bean.response.AddNoticeBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.AddNoticeContract;
import com.albevik.growthcompass2.presenter.AddNoticePresenter;
import com.albevik.growthcompass2.widget.UpLoadRecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

public class AddNoticeActivity extends BaseActivity<AddNoticeContract.AddNoticeView, AddNoticePresenter> implements AddNoticeContract.AddNoticeView {
    private UpLoadRecyclerView uploadView;
    private EditText titleEdit;


    private EditText contentEdit;

    private RelativeLayout sendTimeLayout;
    private TextView sendObjectText;
    private TextView sendTimeText;
    private RadioGroup selectGroup;
    private RadioButton nowRadio;
    private RadioButton waitRadio;
    private TimePickerView timePicker;
    private UserBean currentUser;
    private RecyclerView sendeeRecycler;
    private SelectSendeeAdapter sendeeAdapter;
    /**
     * JSON array of Id/Name recipient objects built by applySendObject; it is set to empty for the
     * whole-school and teacher choices.
     */
    private String sendObjectStr = "";
    /**
     * Serialized Path/Name list of uploaded files, rebuilt by every submit.
     */
    private String attachmentsJson = "";
    /**
     * Recipient category sent with the request: 3 is whole school, 1 is teachers, 2 is selected
     * grades and 4 is the user's class. Every branch of applySendObject sets it, so the starting
     * value is always overwritten before it is used.
     */
    private int letterType = 3;
    /**
     * Grade tree loaded in initAdapter and handed to the sendee adapter; applySendObject reads
     * each grade's select flag from this same list, so it must be loaded before a student-targeted
     * submit.
     */
    List<Organization> organizations;
    /**
     * Substring looked for in the user's permission string to decide whether whole-school sending
     * is offered.
     */
    private String permissionCode;
    MenuItem addedMenuItem;
    MenuItem saveMenuItem;

    //选择发送对象String数组
    private String[] sendeeOptions;

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle extras = intent.getExtras();
        // With no extras permissionCode stays null; with extras but no key it falls back to the
        // management announcement code.
        if (extras != null) {
            permissionCode = extras.getString("permissionCode", "Announcement_of_the_management");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_notice;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        setBackNavigation();
        setTitle("添加公告");


        //获取登录用户
        currentUser = DataSupport.findLast(UserBean.class);

        titleEdit = (EditText) findViewById(R.id.et_title);

        contentEdit = (EditText) findViewById(R.id.et_info);

        sendTimeLayout = (RelativeLayout) findViewById(R.id.rl_sendTime);
        sendTimeText = (TextView) findViewById(R.id.tv_sendTime);
        selectGroup = (RadioGroup) findViewById(R.id.rb_select);
        nowRadio = (RadioButton) findViewById(R.id.rb_now);
        waitRadio = (RadioButton) findViewById(R.id.rb_wait);
        sendeeRecycler = (RecyclerView) findViewById(R.id.rl_student);
        // A vertical list is needed before initAdapter attaches the grade adapter.
        sendeeRecycler.setLayoutManager(new LinearLayoutManager(this));
        sendObjectText = (TextView) findView(R.id.tv_sendobject);
        // Runs after currentUser and sendObjectText are assigned, because it reads both.
        showSendObject();

        uploadView = (UpLoadRecyclerView) findView(R.id.uploadview);
        uploadView.bindActivity(this);
        // Caps the attachment picker at five photos.
        uploadView.setMaxPhotos(5);
    }

    /**
     * Picks the starting recipient label. If both the permission string and permissionCode are
     * non-empty and the first contains the second, it shows the whole-school label; otherwise it
     * shows the user's class name. For example, permissions "X,Announcement_of_the_management"
     * with the default code give the whole-school label.
     */
    private void showSendObject() {
        if (!TextUtils.isEmpty(currentUser.getPermissions()) && !TextUtils.isEmpty(permissionCode)){
            if (currentUser.getPermissions().contains(permissionCode)) {
                sendObjectText.setText("全体师生");
            } else {
                sendObjectText.setText(currentUser.getClazzName());
            }
        } else {
            sendObjectText.setText(currentUser.getClazzName());
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_write, menu);
        addedMenuItem = menu.findItem(R.id.menu_added);
        saveMenuItem = menu.findItem(R.id.menu_save);
        // The shared write menu is reused here: save becomes the release action and the extra item
        // is hidden.
        saveMenuItem.setTitle(R.string.release);
        addedMenuItem.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.menu_save:
                // While uploads are still running, submit runs only from the warning dialog's
                // button, so the user must confirm publishing without them.
                if (uploadView.hasPendingUploads()) {
                    uploadView.showUploadWarning(this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            submit();
                        }
                    });
                } else {
                    submit();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void submit() {
        // validate
        if (TextUtils.isEmpty(titleEdit.getText().toString())) {
            ToastUtils.showShort("标题不能为空");
            return;
        }
        if (TextUtils.isEmpty(contentEdit.getText().toString())) {
            ToastUtils.showShort("内容不能为空");
            return;
        }
        // The label text is the source of truth for recipients: it is mapped to letterType and
        // sendObjectStr just before both are copied into the request.
        applySendObject(sendObjectText.getText().toString());
        AddNoticeRequest addNoticeRequest = new AddNoticeRequest();
        addNoticeRequest.setTitle(titleEdit.getText().toString());
        addNoticeRequest.setContent(contentEdit.getText().toString());
        addNoticeRequest.setLetterType(letterType);
        addNoticeRequest.setUserId(currentUser.getUserId());
        addNoticeRequest.setUserName(currentUser.getTrueName());
        // 1 marks a scheduled send. The send time is the picker's formatted text, which is cleared
        // to empty when immediate sending is chosen.
        addNoticeRequest.setIsTimingSend(waitRadio.isChecked() ? 1 : 0);
        addNoticeRequest.setSendTime(sendTimeText.getText().toString());
        addNoticeRequest.setSchoolId(currentUser.getOrganizationId());
        addNoticeRequest.setSendObjectStr(sendObjectStr);

        // A null or empty attachment list gives an empty string. Two files give a two-element
        // array such as [{"Path":p1,"Name":n1},{"Path":p2,"Name":n2}].
        if (uploadView.getAttachments() != null && uploadView.getAttachments().size() != 0) {
            JsonArray attachments = new JsonArray();
            for (int i = 0; i < uploadView.getAttachments().size(); i++) {
                JsonObject path = new JsonObject();
                path.addProperty("Path", uploadView.getAttachments().get(i).getPath());
                path.addProperty("Name", uploadView.getAttachments().get(i).getFJMC());

                attachments.add(path);
            }
            attachmentsJson = attachments.toString();
        } else {
            attachmentsJson = "";
        }


        addNoticeRequest.setAttachments(attachmentsJson);
        // Result and loading state come back through the view callbacks below.
        presenter.AddNotice(addNoticeRequest);
    }

    /**
     * Maps a recipient label to letterType, sendObjectStr and list visibility. The three fixed
     * labels match exactly. Any other text, which is normally the user's class name from the
     * dialog or from showSendObject, falls to the class branch.
     */
    private void applySendObject(String string) {
        switch (string) {
            case "全体师生":
                letterType = 3;
                sendeeRecycler.setVisibility(View.GONE);
                sendObjectStr = "";

                break;

            case "老师":
                letterType = 1;
                sendeeRecycler.setVisibility(View.GONE);
                sendObjectStr = "";
                break;
            case "学生":
                letterType = 2;
                sendeeRecycler.setVisibility(View.VISIBLE);
                JsonArray sendobjcets = new JsonArray();
                // Walks every organization's grade list and keeps only grades whose select flag is
                // set, so one organization with two selected grades yields two Id/Name entries.
                for (int i = 0; i < organizations.size(); i++) {

                    for (int j = 0; j < organizations.get(i).getGradeList().size(); j++) {
                        if (organizations.get(i).getGradeList().get(j).isSelect()) {
                            JsonObject path = new JsonObject();
                            path.addProperty("Id", organizations.get(i).getGradeList().get(j).getGradeId());
                            path.addProperty("Name", organizations.get(i).getGradeList().get(j).getGradeName());
                            sendobjcets.add(path);
                        }
                    }
                }
                sendObjectStr = sendobjcets.toString();
                break;
            default:
                // If the class name is empty, sendObjectStr is not touched and keeps whatever it
                // held before.
                letterType = 4;
                sendeeRecycler.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(currentUser.getClazzName())) {
                    JsonArray sendobjcet = new JsonArray();
                    JsonObject path = new JsonObject();
                    path.addProperty("Id", currentUser.getClassId());
                    path.addProperty("Name", currentUser.getClazzName());
                    sendobjcet.add(path);
                    sendObjectStr = sendobjcet.toString();
                }
                break;
        }

    }

    @Override
    protected void setListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The recipient row opens the choice dialog; the choice is applied to the request only at
        // submit.
        findView(R.id.rl_sendee).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSendeeDialog();
            }
        });
        //时间选择器
        setOnClick(sendTimeLayout);
        //发送选择
        selectGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Hides the keyboard so it does not cover the time row that may appear.
                KeyboardUtils.hideSoftInput(AddNoticeActivity.this);
                //这里的checkedId 就是被选中的那个radiobutton的ID
                int codeNum = group.getCheckedRadioButtonId();
                // The check is made on the button's visible text. Choosing immediate sending
                // clears the time and hides the row, so submit then sends an empty sendTime.
                String value = ((RadioButton) findView(codeNum)).getText().toString();
                if (value.equals("立即发送")) {
                    sendTimeText.setText("");
                    sendTimeLayout.setVisibility(View.GONE);
                } else {
                    sendTimeLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        //点击上传
        setOnClick(uploadView);
    }

    //选择发送对象
    private void showSendeeDialog() {
        // Builds the recipient choices from the user's data. With an empty class name the three
        // fixed options are always offered. Otherwise, for user type 1, a matching permission
        // gives the three fixed options, plus the class name for a head teacher. Without that
        // permission, a head teacher sees only the class name and anyone else sees an empty list.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择发送对象");
        if (!TextUtils.isEmpty(currentUser.getClazzName())) {
            if (currentUser.getUserType() == 1) {
                if (!TextUtils.isEmpty(currentUser.getPermissions()) && !TextUtils.isEmpty(permissionCode)) {
                    if (currentUser.getPermissions().contains(permissionCode)) {
                        if (!TextUtils.isEmpty(currentUser.getIsHeadMaster()) && currentUser.getIsHeadMaster().equals("headMaster")) {
                            sendeeOptions = new String[]{"全体师生", "学生", "老师", currentUser.getClazzName()};
                        } else {
                            sendeeOptions = new String[]{"全体师生", "学生", "老师"};
                        }
                    } else {
                        if (!TextUtils.isEmpty(currentUser.getIsHeadMaster()) && currentUser.getIsHeadMaster().equals("headMaster")) {
                            sendeeOptions = new String[]{currentUser.getClazzName()};
                        } else {
                            sendeeOptions = new String[]{};
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(currentUser.getIsHeadMaster()) && currentUser.getIsHeadMaster().equals("headMaster")) {
                        sendeeOptions = new String[]{currentUser.getClazzName()};
                    } else {
                        sendeeOptions = new String[]{};
                    }
                }
            }
            builder.setItems(sendeeOptions, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the label and the list visibility change here; letterType and
                    // sendObjectStr are worked out later in applySendObject.
                    sendObjectText.setText("" + sendeeOptions[which]);
                    updateSendeeVisibility(sendeeOptions[which]);
                }
            });
            builder.show();
        } else {
            final String[] options = {"全体师生", "学生", "老师"};
            builder.setItems(options, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    sendObjectText.setText("" + options[which]);
                    updateSendeeVisibility(options[which]);
                }
            });
            builder.show();
        }

    }

    //判断学生选择是否显示
    private void updateSendeeVisibility(String option) {
        // Repeats the visibility rule of applySendObject so the grade list appears as soon as the
        // student option is picked; only that label shows it.
        switch (option) {
            case "全体师生":
                sendeeRecycler.setVisibility(View.GONE);
                break;
            case "老师":
                sendeeRecycler.setVisibility(View.GONE);
                break;
            case "学生":
                sendeeRecycler.setVisibility(View.VISIBLE);
                break;
            default:
                sendeeRecycler.setVisibility(View.GONE);
                break;
        }


    }

    @Override
    protected void initAdapter() {
        // Loads the grade tree once and shares the same list object with the adapter and with
        // applySendObject.
        organizations = Organization.getOranizations();
        sendeeAdapter = new SelectSendeeAdapter(organizations);
        sendeeRecycler.setAdapter(sendeeAdapter);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            // Only the send-time row is handled here; clicks on the upload view fall through to
            // the empty default.
            case R.id.rl_sendTime:
                KeyboardUtils.hideSoftInput(AddNoticeActivity.this);
                // A new picker is built on every tap, so the null check below guards only against
                // the builder returning nothing.
                showTimePicker();
                if (timePicker != null) timePicker.show(v);
                break;
            default:

                break;
        }
    }

    //时间选择器
    private void showTimePicker() {
        // The chosen date is written straight into the send-time label, which submit later sends
        // as is.
        timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                sendTimeText.setText(formatDate(date));
            }

        }).build();
    }

    //时间转换“yyyy-MM-dd HH:mm:ss”
    private String formatDate(Date date) {
        // Produces zero-padded 24-hour text with seconds, in the device's default locale and time
        // zone.
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    @Override
    public void showLoading() {
        // Skips show when the popup is already visible, so repeated loading calls do not stack.
        if (!loadingPopup.isShowing()) {
            loadingPopup.show(anchorView);
        }
    }

    @Override
    public void hideLoading() {
        loadingPopup.dismiss();
    }

    @Override
    public void onAddNotice(BaseBean<AddNoticeBean> addNoticeBeanBaseBean) {
        // Only result code 0 shows the success toast, returns RESULT_OK with the launching intent,
        // and closes the screen. Any other code leaves the form open with no message.
        if (addNoticeBeanBaseBean.getCode() == 0) {
            ToastUtils.showShort("发布成功");
            setResult(RESULT_OK, getIntent());
            onBackPressed();
        }
    }

    @Override
    public void onError(String e) {
        // Errors are only logged; the user gets no toast here.
        LogUtils.e(e);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the base class; nothing is handled here.
        super.onActivityResult(requestCode, resultCode, data);

    }
}
