/*
 * Composes a text post with optional uploaded attachments and sends it to chosen classes through
 * presenter.addDiary. loadData builds the class list as a leading "全部" row followed by every class
 * of every grade from Organization.getOranization("2"), and the adapter click listener toggles the
 * rows' check state. On the save item, submitDynamic checks the content and turns the checked rows
 * into class entries with collectClasses, or, for user type 3, the user's own class. It then fills
 * a WriteDynamicRequest. The publicity toggle feeds the isPublicity flag, and a successful reply
 * in onData returns RESULT_OK and closes the screen.
 */
package com.albevik.growthcompass2.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.KeyboardUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.CourseClassAllAdapter;
import com.albevik.growthcompass2.bean.ClassBean;
import com.albevik.growthcompass2.bean.GradeBean;
import com.albevik.growthcompass2.bean.Organization;
import com.albevik.growthcompass2.bean.request.WriteDynamicRequest;
import com.albevik.growthcompass2.bean.response.CourseClassBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.ShareContract;
import com.albevik.growthcompass2.presenter.WriteDynamicPresenter;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.UpLoadRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class WriteDynamicActivity extends BaseActivity<ShareContract.ShareView,WriteDynamicPresenter> implements ShareContract.ShareView{
    EditText contentEdit;
    UpLoadRecyclerView uploadView;
    RecyclerView classRecyclerView;


    UserBean user;
    TermBean term;
    //年级班级
    List<CourseClassBean> courseClasses;
    /**
     * Rebuilt from scratch on each submit that passes both checks, so no value from an earlier
     * attempt is carried over.
     */
    WriteDynamicRequest request;
    private MenuItem addedMenuItem;
    private MenuItem saveMenuItem;
    private TextView showText;
    private ToggleButton soundToggle;
    private RelativeLayout showLayout;

    CourseClassAllAdapter classAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_dynamic;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle("写动态");
        // The last stored UserBean row is read here because userType is taken from it a few lines
        // below, so a stored user must exist before this screen opens.
        user= DataSupport.findLast(UserBean.class);
        term= TermManager.getInstance().getCurrentTerm();
        contentEdit=findView(R.id.homework_title);
        uploadView=findView(R.id.uploadview);
        uploadView.bindActivity(this);
        soundToggle=(ToggleButton) findViewById(R.id.tglSound);
        showLayout=(RelativeLayout) findViewById(R.id.rl_show);
        classRecyclerView= findView(R.id.recyclerView);
        showText=findView(R.id.tv_show);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);//item平滑移动
        layoutManager.setAutoMeasureEnabled(true);//item相匹配
        classRecyclerView.setLayoutManager(layoutManager);
        classRecyclerView.setHasFixedSize(true);
        classRecyclerView.setNestedScrollingEnabled(false);
        // userType decides the layout and, later, which classes collectClasses sends to: type 3
        // hides the class list and tv_show and shows rl_show, and every other type does the
        // reverse.
        userType=user.getUserType();
        if (3==userType){
            showText.setVisibility(View.GONE);
            classRecyclerView.setVisibility(View.GONE);
            showLayout.setVisibility(View.VISIBLE);
        }else {
            showText.setVisibility(View.VISIBLE);
            classRecyclerView.setVisibility(View.VISIBLE);
            showLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Sent as isPublicity: 1 by default and while the toggle is checked, 2 after it is unchecked.
     */
    private int publicity=1;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The shared menu_write menu is reused: the save item is retitled "发布" and the other item
        // is hidden, so save is the only item handled below.
        getMenuInflater().inflate(R.menu.menu_write, menu);
        addedMenuItem = menu.findItem(R.id.menu_added);
        saveMenuItem = menu.findItem(R.id.menu_save);
        saveMenuItem.setTitle("发布");
        addedMenuItem.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.menu_save:
                // The keyboard is hidden first so it does not cover the pending-upload dialog that
                // may follow.
                KeyboardUtils.hideSoftInput(this);

                // While uploads are still pending, submission continues only from the listener
                // given to the warning dialog; otherwise it runs at once.
                if (uploadView.hasPendingUploads()){
                    uploadView.showUploadWarning(WriteDynamicActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            submitDynamic();
                        }
                    });
                }else {
                    submitDynamic();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks run in order: the content must be non-empty, and at least one class must come out of
     * collectClasses. Only then is the request built and handed to the presenter, whose success
     * lands in onData. Content of only spaces still counts as non-empty for TextUtils.isEmpty.
     */
    private void submitDynamic() {
        if (!TextUtils.isEmpty(contentEdit.getText().toString())){
            collectClasses();
            if (classDataList==null||classDataList.size()==0){
                ToastUtils.showShort("请选择发布班级!");
            }else {
                request=new WriteDynamicRequest();
                request.setCreateUserId(user.getUserId());
                request.setCreateUserName(user.getTrueName());
                request.setSchoolid(user.getOrganizationId());
                request.setTermid(term.getTermId());
                request.setContent(contentEdit.getText().toString());
                request.setUserType(user.getUserType());

                // The attachment list is set only when the upload view holds at least one item, so
                // a post without uploads leaves it unset.
                if (uploadView.getAttachments()!=null&&uploadView.getAttachments().size()!=0){
                    request.setAttachmentList(buildAttachmentList());
                }
                request.setIsPublicity(publicity);//是否公开
                request.setPhoto(user.getPhotoURL());//头像
                request.setOrgList(classDataList);
                presenter.addDiary(request);

            }

        }else {
            ToastUtils.showShort("请输入动态内容!");
        }
    }

    /**
     * Replaced with a new list on every collectClasses call, so selections from an earlier submit
     * attempt cannot linger.
     */
    private List<WriteDynamicRequest.classData> classDataList;
    int userType=1;
    /**
     * For user type 3 the result is one entry built from the user's own class id and name. For
     * other types it holds every checked row except the "全部" row, matched by name. Example: rows
     * [全部 checked, 1班 checked, 2班 unchecked] give a single entry for 1班.
     */
    private void collectClasses() {
        classDataList=new ArrayList<>();
        if (3==userType){
            WriteDynamicRequest.classData receivesClass = new WriteDynamicRequest.classData();
            receivesClass.setClassId(user.getClassId());
            receivesClass.setClassName(user.getClazzName());
            classDataList.add(receivesClass);
        }else {
            for (int i = 0; i < courseClasses.size(); i++) {
                if (courseClasses.get(i).isCheck()) {
                    if (!courseClasses.get(i).getOrganizationName().equals("全部")) {
                        WriteDynamicRequest.classData receivesClass = new WriteDynamicRequest.classData();
                        receivesClass.setClassId(courseClasses.get(i).getOrganizationId());
                        receivesClass.setClassName(courseClasses.get(i).getOrganizationName());
                        classDataList.add(receivesClass);
                    }
                }
            }
        }

    }


    /**
     * Copies the name and path of each upload, in list order, into the request's attachment type;
     * it is called only after the list was found non-empty.
     */
    private List<WriteDynamicRequest.AttachmentList> buildAttachmentList() {
        List<WriteDynamicRequest.AttachmentList> mAttachmentList = new ArrayList<>();
        for (int i = 0; i < uploadView.getAttachments().size(); i++) {
            WriteDynamicRequest.AttachmentList a = new WriteDynamicRequest.AttachmentList();
            a.setName(uploadView.getAttachments().get(i).getName());
            a.setPath(uploadView.getAttachments().get(i).getPath());
            mAttachmentList.add(a);
        }
        return mAttachmentList;
    }

    @Override
    protected void bindListeners() {
        soundToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Hides the keyboard, then maps the toggle to publicity; only switching it on
                // shows a toast.
                KeyboardUtils.hideSoftInput(WriteDynamicActivity.this);

                if (isChecked) {
                    ToastUtils.showShort("公开");
                    publicity=1;
                }else{
                    publicity=2;
                }
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // classAdapter is created in loadData, so this listener can only be attached after
        // loadData has run.
        classAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                KeyboardUtils.hideSoftInput(WriteDynamicActivity.this);

                // Tapping "全部" sets every row, itself included, to the opposite of its own current
                // state. Example: if "全部" is unchecked, all rows become checked; a second tap
                // unchecks them all.
                if (courseClasses.get(position).getOrganizationName().equals("全部")){
                    boolean checked=courseClasses.get(position).isCheck();
                    for (int i=0;i<courseClasses.size();i++){
                        courseClasses.get(i).setCheck(!checked);
                    }
                    classAdapter.notifyDataSetChanged();
                }else {
                    // A single class row flips only itself and leaves the "全部" row as it was.
                    courseClasses.get(position).setCheck(!courseClasses.get(position).isCheck());
                    classAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    protected void loadData() {
        user= DataSupport.findLast(UserBean.class);
        term= TermManager.getInstance().getCurrentTerm();
        // One list is shared by the adapter, the click listener and collectClasses, so any change
        // made here is what gets submitted.
        courseClasses = new ArrayList<>();

        ///年级班级
        classAdapter = new CourseClassAllAdapter(courseClasses);
        classRecyclerView.setAdapter(classAdapter);
        //全部
        CourseClassBean courseClassBean = new CourseClassBean();
        courseClassBean.setOrganizationId("");
        courseClassBean.setOrganizationName("全部");
        courseClasses.add(courseClassBean);
        // Flattens organizations, then grades, then classes, appending each class's name and id in
        // that order after the "全部" row.
        List<Organization> modelList = Organization.getOranization("2");
        for (int j = 0; j < modelList.size(); j++) {
            for (GradeBean gradeBean : modelList.get(j).getGradeList()) {
                for (ClassBean classBean : gradeBean.getClassList()) {
                    courseClassBean = new CourseClassBean();
                    courseClassBean.setOrganizationName(classBean.getClazzname());
                    courseClassBean.setOrganizationId(classBean.getClassId());
                    courseClasses.add(courseClassBean);
                }
            }
        }
        classAdapter.setData(courseClasses);
    }

    @Override
    protected void onClickView(View v) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showLoading() {
        // The popup is shown only when it is not already up, so repeated calls do not stack it.
        if (!loadingPopup.isShowing()) {
            loadingPopup.show(rootView);
        }
    }

    @Override
    public void hideLoading() {
        loadingPopup.dismiss();
    }

    @Override
    public void onData(Object data) {
        // Returns the launching intent with RESULT_OK and then leaves through onBackPressed.
        setResult(RESULT_OK, getIntent());
        onBackPressed();
    }

    @Override
    public void onError(String msg) {

    }
}
