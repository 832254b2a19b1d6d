/*
 * Builds the award list for a school activity whose details arrive in the launching intent, then
 * submits them. Two four-column grids hold class and personal awards. Each grid's list ends with a
 * placeholder item that opens an add dialog, while tapping any other item asks whether to delete
 * it. The dialog uploads an icon through the presenter, whose result comes back to
 * onLikeItemClick, and then inserts the new award. Submitting, from the next button or the skip
 * menu item, calls presenter.addNoClubActivity, and its success callback closes this screen and
 * related ones and reopens SchoolBasedActivity.
 */
package com.albevik.growthcompass2.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alnora.baselibrary.app.BaseApplication;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.KeyboardUtils;
import com.alnora.baselibrary.utils.ScreenUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.AddPrizeAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.UploadBean;
import com.albevik.growthcompass2.bean.request.NonClubRequest;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.LikeContract;
import com.albevik.growthcompass2.presenter.AddPrizePresenter;
import com.albevik.growthcompass2.utils.AlbumPicker;
import com.albevik.growthcompass2.utils.ImageLoadUtils;
import com.albevik.growthcompass2.utils.TermManager;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import top.zibin.luban.Luban;

public class AddPrizeActivity extends BaseActivity<LikeContract.LikeView, AddPrizePresenter> implements LikeContract.LikeView {

    private RecyclerView classAwardsView;
    private RecyclerView personalAwardsView;

    /**
     * Request passed in under the "data" extra; handleClick adds the collected awards to it before
     * it is submitted.
     */
    NonClubRequest activityRequest;
    UserBean currentUser;
    TermBean currentTerm;

    private AddPrizeAdapter classAdapter, personalAdapter;
    /**
     * Backing lists for the two grids; each keeps its placeholder as the last item, because new
     * awards are inserted at index 0.
     */
    List<NonClubRequest.SchoolActivitiesJoinTitles> classAwards, personalAwards;


    private MenuItem addedMenuItem, saveMenuItem;
    /**
     * Only the most recent award dialog; each showAwardDialog call replaces it.
     */
    private Dialog dialog;
    /**
     * Icon view of the currently open dialog, reassigned per dialog, so an upload result is drawn
     * into the dialog that is open when it arrives.
     */
    private CircleImageView uploadView;
    /**
     * URL of the last uploaded icon. Each dialog starts it cleared, so its icon check needs an
     * icon uploaded from that dialog.
     */
    private String logoPath;
    /**
     * Level of the award being added, 1 to 4. Each dialog starts it at 1, its checked 一等.
     */
    private int titleLevel = 1;
    /**
     * Taken from the intent only to be handed back to SchoolBasedActivity after a successful
     * submit.
     */
    private String permissionCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_prize;
    }

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle b = intent.getExtras();
        // Nothing here checks for missing extras; initView reads activityRequest.getActivityName()
        // straight away.
        activityRequest = (NonClubRequest) b.getSerializable("data");
        permissionCode=b.getString("permissionCode");


    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle(activityRequest.getActivityName() + "");
        // The last UserBean stored locally supplies the class id sent with each icon upload.
        currentUser = DataSupport.findLast(UserBean.class);
        currentTerm = TermManager.getInstance().getCurrentTerm();

        classAwardsView = findViewById(R.id.rv_class);
        personalAwardsView = findViewById(R.id.rv_persion);
        // Four columns per row for both grids.
        classAwardsView.setLayoutManager(new GridLayoutManager(this, 4));
        personalAwardsView.setLayoutManager(new GridLayoutManager(this, 4));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_write, menu);
        addedMenuItem = menu.findItem(R.id.menu_added);
        saveMenuItem = menu.findItem(R.id.menu_save);
        // The save item is relabelled as a skip action; selecting it submits the request without
        // adding the awards collected here.
        saveMenuItem.setTitle("跳过");
        // The added item is hidden.
        addedMenuItem.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_save:
                presenter.addNoClubActivity(activityRequest, 2);

                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The adapters are created in initData, so that must have run before these listeners are
        // attached.
        classAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap is treated as the placeholder tap by name, so any item whose name equals
                // the placeholder text opens the dialog. Note the type codes: the class grid opens
                // the dialog with 2 but deletes with 1.
                if (classAwards.get(position).getAwardsName().equals("添加班级奖项"))
                    showAwardDialog(2);
                else
                    confirmDeleteAward(position, 1);
            }
        });
        personalAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (personalAwards.get(position).getAwardsName().equals("添加个人奖项"))
                    showAwardDialog(1);
                else
                    confirmDeleteAward(position, 2);
            }
        });
        // The next button's clicks are routed to handleClick.
        setOnClick(findView(R.id.btn_next));
    }

    /**
     * 确认是否删除
     */
    private void confirmDeleteAward(int position, int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否删除?");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Type 1 is the class grid, any other value the personal grid, matching the calls
                // in initListeners.
                if (type == 1) {
                    classAdapter.removeItem(position);
                } else {
                    personalAdapter.removeItem(position);
                }
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    protected void initData() {
        classAwards = new ArrayList<>();
        // Each list starts with a single placeholder whose name marks it as the "add" tile;
        // filterAwards strips it before submitting.
        NonClubRequest.SchoolActivitiesJoinTitles classPlaceholder = new NonClubRequest.SchoolActivitiesJoinTitles();
        classPlaceholder.setAwardsName("添加班级奖项");
        classAwards.add(classPlaceholder);
        classAdapter = new AddPrizeAdapter(classAwards);
        classAwardsView.setAdapter(classAdapter);

        personalAwards = new ArrayList<>();
        NonClubRequest.SchoolActivitiesJoinTitles personalPlaceholder = new NonClubRequest.SchoolActivitiesJoinTitles();
        personalPlaceholder.setAwardsName("添加个人奖项");
        personalAwards.add(personalPlaceholder);
        personalAdapter = new AddPrizeAdapter(personalAwards);
        personalAwardsView.setAdapter(personalAdapter);
    }

    @Override
    protected void handleClick(View v) {
        // The next button needs at least one real award in either grid. filterAwards always
        // returns a new list, so the null checks never pass.
        if ((filterAwards(classAwards, 1) == null || filterAwards(classAwards, 1).size() == 0)
                && (filterAwards(personalAwards, 2) == null || filterAwards(personalAwards, 2).size() == 0)) {
            ToastUtils.showLong("请添加奖项");
        } else {
            List<NonClubRequest.SchoolActivitiesJoinTitles> awardstList = new ArrayList<>();
            // Class awards come first in the submitted list, then personal awards.
            awardstList.addAll(filterAwards(classAwards, 1));
            awardstList.addAll(filterAwards(personalAwards, 2));
            activityRequest.setSchoolActivitiesJoinTitlesStr(awardstList);
            presenter.addNoClubActivity(activityRequest, 2);

        }
    }

    @Override
    public void showLoading() {
        // Guarded so repeated calls do not show the popup twice.
        if (!loadingPopup.isShowing()) loadingPopup.show(anchorView);
    }

    @Override
    public void hideLoading() {
        loadingPopup.dismiss();
    }

    @Override
    public void onError(String msg) {

    }

    /**
     * 去除"添加奖项"占位项
     */
    private List<NonClubRequest.SchoolActivitiesJoinTitles> filterAwards(List<NonClubRequest.SchoolActivitiesJoinTitles> datas, int type) {
        List<NonClubRequest.SchoolActivitiesJoinTitles> temp = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            // Type 1 strips the class placeholder, any other type the personal one. Example: a
            // class list of [A, B, placeholder] yields [A, B].
            if (type == 1) {
                if (!datas.get(i).getAwardsName().equals("添加班级奖项"))
                    temp.add(datas.get(i));
            } else {
                if (!datas.get(i).getAwardsName().equals("添加个人奖项"))
                    temp.add(datas.get(i));
            }

        }
        // A fresh list every call, so the caller's list keeps its placeholder.
        return temp;
    }

    @Override
    public void onLikeItemClick(Object bean, int status) {
        // The callback's bean is assumed to be a BaseBean; status decides how its target is read.
        BaseBean baseBean = (BaseBean) bean;

        if (status == 1) {
            // Status 1 carries the uploaded icon's URL as the target. It is remembered for the
            // dialog's check and shown in the current uploadView.
            logoPath = (String) baseBean.getTarget();
            ImageLoadUtils.loadWebImage(this, logoPath, uploadView);
        } else if (status == 2) {
            // Status 2 ends the flow: the earlier screens of this flow are finished, this one is
            // closed, and a new SchoolBasedActivity opens with type 2.
            BaseApplication.finishActivitiesOf(SchoolBasedActivity.class);
            BaseApplication.finishActivitiesOf(AddEventActivity.class);
            BaseApplication.finishActivitiesOf(ChoiceGradeActivity.class);
            BaseApplication.finishActivitiesOf(ChoiceRoleActivity.class);
            BaseApplication.finishActivitiesOf(AddPromotionActivity.class);
            onBackPressed();
            Bundle b = new Bundle();
            b.putInt("type", 2);
            b.putString("permissionCode", permissionCode);
            startActivity(SchoolBasedActivity.class, b);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void showAwardDialog(int type) {
        // Resetting both fields here means a level or icon from a previous dialog cannot carry
        // over into this award.
        titleLevel = 1;
        logoPath = null;
        dialog = new Dialog(this, R.style.ScoreDialog);
        // The dialog is shown before its content view is set, so its window already exists when it
        // is configured below.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_add_promotion);
        window.setGravity(Gravity.CENTER_VERTICAL);
        window.setWindowAnimations(R.style.mystyle);  //添加动画
        // The dialog spans the full screen width, with height fitting its content.
        window.setLayout(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout show = window.findViewById(R.id.ll_show);
        show.setVisibility(View.VISIBLE);

        LinearLayout upload = window.findViewById(R.id.ll_upload);
        uploadView = window.findViewById(R.id.uploadview);
        TextView cancel = window.findViewById(R.id.tv_cancle);
        TextView sure = window.findViewById(R.id.tv_sure);

        EditText nameEdit = window.findViewById(R.id.et_name);
        EditText startEdit = window.findViewById(R.id.et_start);
        TextView limit = window.findViewById(R.id.tv_text);
        // The shared promotion layout is reused, with its number field relabelled as the award
        // count.
        limit.setText("获奖个数");

        RadioGroup score = window.findViewById(R.id.rb);
        RadioButton one = window.findViewById(R.id.rb_one);
        RadioButton two = window.findViewById(R.id.rb_two);
        RadioButton three = window.findViewById(R.id.rb_three);
        RadioButton four = window.findViewById(R.id.rb_four);

        score.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checked button ids map to levels 1 to 4. An unmatched id leaves titleLevel
                // unchanged.
                if (one.getId() == checkedId) {
                    titleLevel = 1;
                } else if (two.getId() == checkedId) {
                    titleLevel = 2;
                } else if (three.getId() == checkedId) {
                    titleLevel = 3;
                } else if (four.getId() == checkedId) {
                    titleLevel = 4;
                }
            }
        });

        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlbumPicker.pickImages(AddPrizeActivity.this, 1002, new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // Only the first picked image is used.
                        String filePath = result.get(0).getPath();
                        File outFile = new File(filePath);

                        try {
                            // Luban compresses the image synchronously with get(); an IOException
                            // is only printed, so no upload happens and logoPath stays empty.
                            File file = Luban.with(AddPrizeActivity.this).load(outFile).get();
                            UploadBean upload = new UploadBean();
                            upload.setClassId(currentUser.getClassId());
                            upload.setFileStatus(5);
                            // The extension keeps its dot, e.g. "/sdcard/photo.jpg" gives ".jpg".
                            upload.setFileExten(filePath.substring(filePath.lastIndexOf(".")));
                            upload.setFileBaseString(encodeFileToBase64(file));

                            // The result arrives in onLikeItemClick with status 1, which sets
                            // logoPath.
                            presenter.upload(upload, 1);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(AddPrizeActivity.this);
                dialog.dismiss();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(AddPrizeActivity.this);
                // Checks run in order (icon, name, count), and only the first failure is reported.
                if (TextUtils.isEmpty(logoPath)) {
                    ToastUtils.showLong("请上传图标");
                } else {
                    if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                        ToastUtils.showLong("请输入奖项名称");
                    } else {
                        if (TextUtils.isEmpty(startEdit.getText().toString())) {
                            ToastUtils.showLong("请输入获奖个数");
                        } else {
                            List<NonClubRequest.SchoolActivitiesJoinTitles> thisAwards = new ArrayList<>();
                            NonClubRequest.SchoolActivitiesJoinTitles current = new NonClubRequest.SchoolActivitiesJoinTitles();
                            current.setAwardsName(nameEdit.getText().toString());
                            // The count text is parsed as a decimal int.
                            current.setLimitCount(Integer.parseInt(startEdit.getText().toString()));
                            current.setLogo(logoPath);
                            current.setTitleLevel(titleLevel);
                            // Dialog type 1 builds a personal award (titleType 1), and any other
                            // type builds a class award (titleType 2).
                            if (type == 1) {
                                //个人奖项
                                current.setTitleType(1);
                                thisAwards.add(current);
                                // Inserting at index 0 keeps the placeholder last. Example:
                                // [placeholder] becomes [new, placeholder].
                                personalAwards.addAll(0, thisAwards);
                                personalAdapter.setData(personalAwards);
                            } else {
                                current.setTitleType(2);
                                thisAwards.add(current);
                                classAwards.addAll(0, thisAwards);
                                classAdapter.setData(classAwards);
                            }
                            // The dialog stays open on any validation failure and closes only
                            // after an award is added.
                            dialog.dismiss();
                        }
                    }

                }
            }
        });
    }

    /**
     * 文件转换Base64
     */
    private String encodeFileToBase64(File file) {
        // Starting with an empty array means a failure to open the file encodes zero bytes instead
        // of throwing.
        byte[] data = new byte[0];
        try {
            FileInputStream inputStream = new FileInputStream(file);
            // The buffer is sized from file.length(), cast to int, and filled by a single read
            // call.
            data = new byte[(int) file.length()];
            inputStream.read(data);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Base64.DEFAULT wraps the output with line breaks.
        return Base64.encodeToString(data, Base64.DEFAULT);

    }
}
