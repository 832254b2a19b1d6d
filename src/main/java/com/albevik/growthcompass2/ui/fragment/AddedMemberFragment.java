/*
 * Builds a form for adding one new student and submits it through the presenter. Field views are
 * looked up in initViews, and selections from the gender radios, ethnic and study-type popups, the
 * year-month picker and the uploaded photo path are kept in fields. initData loads the logged-in
 * UserBean and resolves the grade from its class id. The commit menu item calls submitStudent,
 * which validates three required fields, copies everything into a StudentInfo and sends it with
 * presenter.createStudent. The presenter's answer arrives in onRankItemClick, which on success
 * hands the created member back to the host activity and closes the screen.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.GradeBean;
import com.albevik.growthcompass2.bean.Organization;
import com.albevik.growthcompass2.bean.request.StudentInfo;
import com.albevik.growthcompass2.bean.request.StudentRequest;
import com.albevik.growthcompass2.bean.response.EvaluationMember;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.RankContract;
import com.albevik.growthcompass2.presenter.AddedMemberPresenter;
import com.albevik.growthcompass2.utils.UploadManager;
import com.albevik.growthcompass2.utils.ImageLoadUtils;
import com.albevik.growthcompass2.widget.popup.ListPopupWindow;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Action;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.litepal.crud.DataSupport;

/**
 * @description 新增学生
 */

public class AddedMemberFragment extends BaseFragment<RankContract,AddedMemberPresenter> implements RankContract {

    /**
     * headImage and headTipView both open the album picker in onClick; the picked photo is
     * previewed in headImage while its upload runs separately.
     */
    private CircleImageView headImage;
    private TextView headTipView;
    private EditText nameEdit;
    private EditText studentNumberEdit;
    private EditText registerNumberEdit;
    private RadioGroup genderGroup;
    private RadioButton manRadio;
    private RadioButton womanRadio;
    private EditText placeEdit;
    private EditText parentAddressEdit;
    private EditText phoneEdit;
    private EditText idCardEdit;
    private TextView ethnicView;
    private EditText frIdEdit;
    private TextView timeView;
    private TextView typeView;

    /**
     * The arguments bundle is empty and onCreate reads nothing from it, so every instance starts
     * from the same defaults.
     */
    public static AddedMemberFragment newInstance() {
        AddedMemberFragment fragment = new AddedMemberFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is not invoked, the commit menu never appears, and
        // submitStudent has no other caller.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_added_member;
    }

    @Override
    protected void initViews() {
        headImage = (CircleImageView) findViewById(R.id.added_head);
        headTipView = (TextView) findViewById(R.id.added_tv);
        nameEdit = (EditText) findViewById(R.id.added_et_name);
        studentNumberEdit = (EditText) findViewById(R.id.added_et_student_number);
        registerNumberEdit = (EditText) findViewById(R.id.added_et_number);
        genderGroup = (RadioGroup) findViewById(R.id.gender_group);
        manRadio = (RadioButton) findViewById(R.id.gender_man);
        womanRadio = (RadioButton) findViewById(R.id.gender_woman);
        placeEdit = (EditText) findViewById(R.id.added_et_place);
        parentAddressEdit = (EditText) findViewById(R.id.added_et_parent_address);
        phoneEdit = (EditText) findViewById(R.id.added_et_phone);
        idCardEdit = (EditText) findViewById(R.id.added_et_idcard);
        frIdEdit = (EditText) findViewById(R.id.added_et_fr_id);
        timeView = (TextView) findViewById(R.id.added_et_time);
        typeView = (TextView) findViewById(R.id.added_et_type);
        ethnicView = (TextView) findViewById(R.id.added_et_ethnic);
    }

    @Override
    protected void initListeners() {
        setClickListener(headImage);
        setClickListener(headTipView);
        setClickListener(ethnicView);
        setClickListener(timeView);
        setClickListener(typeView);
        genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Checking the man radio sets gender to 1 and the woman radio sets it to 2; any
                // other id leaves the previous value.
                switch (checkedId){
                    case R.id.gender_man:
                        gender=1;
                        break;
                    case R.id.gender_woman:
                        gender=2;
                        break;
                }
            }
        });
    }
    /**
     * Supplies the organization, class and creator fields for the request, so initData must run
     * before any submit.
     */
    private UserBean user;
    @Override
    protected void initData() {
        // Takes the most recently saved UserBean row; the following lines dereference user
        // directly.
        user = DataSupport.findLast(UserBean.class);
        // ethnic already holds the first entry of ethnics, so the label and the value submitted
        // start out in agreement.
        ethnicView.setText(ethnic);
        setGradeByClassId(user.getClassId());

        // Defaults the join date to the current month in the same "yyyy-MM" form the picker
        // writes, so a value is submitted even if the picker is never opened.
        joinDate = new SimpleDateFormat("yyyy-MM").format(new Date());
        timeView.setText(joinDate);
        imageUploader = UploadManager.getInstance(activity);
        // headPath changes only on a successful upload; a failure just shows the message and keeps
        // the earlier path.
        imageUploader.setListener(new UploadManager.UploadCallback() {
            @Override
            public void onUploadSuccess(String path) {
                headPath=path;
            }

            @Override
            public void onUploadFailure(String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * Walks the organizations and their grades in list order and keeps the first grade whose id
     * occurs anywhere inside classId; the labelled break leaves both loops at once. For class id
     * "A12" with grade ids "A1" then "A12", "A1" matches first and wins. When nothing matches,
     * gradeId and gradeName keep their current values, null on first use, and are submitted that
     * way.
     */
    private void setGradeByClassId(String classId) {
        outer:
        for (Organization organization : Organization.getOranizations()) {
            for (GradeBean gradeBean : organization.getGradeList()) {
                if (classId.contains(gradeBean.getGradeId())) {
                    gradeId = gradeBean.getGradeId();
                    gradeName = gradeBean.getGradeName();
                    break outer;
                }
            }
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.added_head:
            case R.id.added_tv:
                // singleChoice means the result list holds one file, which is why only index 0 is
                // read below.
                com.yanzhenjie.album.Album.image(this).singleChoice().columnCount(4).camera(true)
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        String path = result.get(0).getPath();
                        // Upload and preview start together; the preview loads from the local path
                        // and does not wait for the upload.
                        imageUploader.uploadImage(path);
                        ImageLoadUtils.loadImageWithError(activity,path,R.drawable.icon_default_head,headImage);
                    }
                }).start();
                break;
            case R.id.added_et_ethnic:
                showEthnicPopup();
                break;
            case R.id.added_et_time:
                showTimePicker();

                break;
            case R.id.added_et_type:
                showTypePopup();
                break;
        }
    }

    /**
     * Set only by setGradeByClassId and read only by submitStudent.
     */
    private String gradeId;
    private String gradeName;


    /**
     * Despite its name this popup lists studyTypes and sets studyType; it is built on first use
     * and reused afterwards.
     */
    ListPopupWindow<String> genderPopup;

    private void showTypePopup() {
        if (genderPopup==null){
            genderPopup = new ListPopupWindow<>(activity, 0.7f, ViewGroup.LayoutParams.WRAP_CONTENT);
            genderPopup.setItems(Arrays.asList(studyTypes));
            genderPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Rows were built from studyTypes in order, so position indexes that array
                    // directly.
                    studyType = studyTypes[position];
                    typeView.setText(studyType);
                    genderPopup.dismiss();
                }
            });
        }

        genderPopup.showBelow(rootView,typeView);
    }

    ListPopupWindow<String> ethnicPopup;

    private void showEthnicPopup() {
        if (ethnicPopup==null){
            // Same popup class as the study-type list, but with a 0.4f height instead of wrap
            // content.
            ethnicPopup = new ListPopupWindow<>(activity, 0.7f, 0.4f);
            ethnicPopup.setItems(Arrays.asList(ethnics));
            ethnicPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Rows were built from ethnics, so position indexes that array.
                    ethnic = ethnics[position];
                    ethnicView.setText(ethnic);
                    ethnicPopup.dismiss();
                }
            });
        }

        ethnicPopup.showBelow(rootView,ethnicView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    TimePickerView timePicker;

    private void showTimePicker() {

        // The picker is created once; later calls only show it again.
        if (timePicker==null){
            timePicker = new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Keeps the "yyyy-MM" form used in initData so joinDate is always a year-month
                    // string.
                    joinDate = new SimpleDateFormat("yyyy-MM").format(date);
                    timeView.setText(joinDate);
                }
            })
                    .setType(TimePickerView.Type.YEAR_MONTH).build();

            timePicker.setOnDismissListener(new com.bigkoo.pickerview.listener.OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    setDefaultStatusBar();
                }
            });
        }

        // The status bar is switched to its translucent style before showing, and the dismiss
        // listener above switches it back.
        setStatusBarWithAlpha();
        timePicker.show();
    }

    String[] ethnics={"汉族", "蒙古族", "回族", "藏族", "维吾尔族", "苗族", "彝族", "壮族", "布依族", "朝鲜族", "满族",
            "侗族", "瑶族", "白族", "土家族", "哈尼族", "哈萨克族", "傣族", "黎族", "傈僳族", "佤族", "畲族", "高山族",
            "拉祜族", "水族", "东乡族", "纳西族", "景颇族", "柯尔克孜族", "土族", "达斡尔族", "仫佬族", "羌族", "布朗族",
            "撒拉族", "毛南族", "仡佬族", "锡伯族", "阿昌族", "普米族", "塔吉克族", "怒族", "乌孜别克族", "俄罗斯族",
            "鄂温克族", "德昂族", "保安族", "裕固族", "京族", "塔塔尔族", "独龙族", "鄂伦春族", "赫哲族", "门巴族",
            "珞巴族", "基诺族"};
    String ethnic=ethnics[0];
    /**
     * Defaults to the same value as studyTypes[0], matching the first popup row.
     */
    private String studyType = "正式生";
    String[] studyTypes={"正式生","借读生"};
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_commit,menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The selected item is not checked, so any menu item shows the toast and attempts a
        // submit.
        ToastUtils.showShort("添加");
        submitStudent();
        return super.onOptionsItemSelected(item);
    }
    private String headPath;
    UploadManager imageUploader;
    /**
     * Checks name, then student number, then register number; the first empty one shows its toast
     * and nothing is sent. Every other text field is optional and is sent as an empty string when
     * blank.
     */
    private void submitStudent() {
        String name = nameEdit.getText().toString();
        String registerNumber = registerNumberEdit.getText().toString();
        String studentNumber = studentNumberEdit.getText().toString();
        String place = placeEdit.getText().toString();
        String parentAddress = parentAddressEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String idCard = idCardEdit.getText().toString();
        String frId = frIdEdit.getText().toString();
        if (TextUtils.isEmpty(name)){
            ToastUtils.showShort("学生姓名不能为空");
        }else if (TextUtils.isEmpty(studentNumber)){
            ToastUtils.showShort("学号不能为空");
        }else if (TextUtils.isEmpty(registerNumber)){
            ToastUtils.showShort("学籍号不能为空");
        }else {
            StudentInfo studentInfo = new StudentInfo();
            studentInfo.setAreaSchoolId(user.getOrganizationId());
            studentInfo.setAreaSchoolName(user.getOrganizationName());
            studentInfo.setSchoolOrganizationId(user.getClassId());
            studentInfo.setSchoolOrganizationName(user.getClazzName());
            studentInfo.setGradeId(gradeId);
            studentInfo.setGradeName(gradeName);
            studentInfo.setMZM(ethnic);
            // Every new student is sent with auditing 1 and isDelete 2.
            studentInfo.setAuditing(1);
            studentInfo.setFamilyAddress(parentAddress);
            studentInfo.setCreateUserId(user.getUserId());
            studentInfo.setCreateUserName(user.getTrueName());
            studentInfo.setIDCode(frId);
            studentInfo.setIsDelete(2);
            studentInfo.setJoinDateTime(joinDate);
            studentInfo.setJG(place);
            studentInfo.setLXDH(phone);
            studentInfo.setSFZJH(idCard);
            studentInfo.setStudyType(studyType);
            studentInfo.setXBM(gender);
            studentInfo.setXM(name);
            studentInfo.setXH(studentNumber);
            studentInfo.setXJH(registerNumber);
            // If no upload has succeeded yet, headPath is null; a submit made before a pending
            // upload finishes sends the previous path.
            studentInfo.setZP(headPath);

            StudentRequest request = new StudentRequest();
            request.setStudentInfo(studentInfo);
            // The response returns through onRankItemClick.
            presenter.createStudent(request);
        }

    }


    /**
     * Stays 1 until a radio change sets it.
     */
    int gender=1;
    String joinDate;

    @Override
    public void showLoading() {

        // Loading state is shown with the base fragment's popup.
        showPopup();
    }

    @Override
    public void hideLoading() {

        dismissPopup();
    }

    @Override
    public void onError(String e) {

    }

    @Override
    public void onRankItemClick(Object data, int requestCode) {
        // The createStudent response arrives here; requestCode is not examined. Code 0 returns the
        // created member and closes, and any other code shows the server message.
        BaseBean baseBean = (BaseBean) data;
        if (baseBean.getCode()==0){
            setResultMember((EvaluationMember) baseBean.getTarget());
            activity.onBackPressed();
        }else {
            ToastUtils.showShort(baseBean.getMessage());
        }

    }

    /**
     * Wraps the member as a Serializable under "data" with RESULT_OK; it is called before
     * onBackPressed so the result is in place when the activity finishes.
     */
    private void setResultMember(EvaluationMember member) {

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", member);
        intent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, intent);
             }

}
