/*
 * Collects a plan's name, content, start and end dates, frequency, family type and optional people
 * from a form, checks them, and sends an AddPlanRequest through the presenter. initView loads the
 * last stored UserBean and the current term. initData builds the fixed frequency list and asks the
 * presenter for the type list under request code 68. Picker callbacks, the type layout and
 * onActivityResult write shared fields (periodCount, familyTypeId, selectedPersonIds,
 * wholeClassFlag, status) that submit reads later. Presenter replies return through
 * onCommentItemClick, and the request code picks what happens next.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.alnora.baselibrary.app.BaseApplication;
import com.alnora.baselibrary.utils.KeyboardUtils;
import com.alnora.baselibrary.utils.TimeUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.FamilyTypeFlexAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.NoticeSelectFlexBean;
import com.albevik.growthcompass2.bean.request.AddPlanRequest;
import com.albevik.growthcompass2.bean.request.PersonBean;
import com.albevik.growthcompass2.bean.response.FamilyTypeBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.CommentContract;
import com.albevik.growthcompass2.presenter.AddPlanPresenter;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.flexbox.FlexLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

public class AddPlanActivity extends BaseActivity<CommentContract.CommentView,AddPlanPresenter> implements CommentContract.CommentView {
    private TimePickerView timePicker;

    private OptionsPickerView ratePicker;
    private EditText nameEdit ;
    private EditText contentEdit ;
    private FamilyTypeFlexAdapter adapter;
    private TextView defaultPeopleText ;
    private TextView peopleText ;
    private TextView startTimeText ;
    private TextView endTimeText ;
    private TextView rateText ;
    private List<NoticeSelectFlexBean> rateItems ;
    private FlexLayout classLayout ;
    private Button selectStudentPlanButton ;
    private List<FamilyTypeBean> familyTypes;
    private RelativeLayout showLayout ;
    EditText equivalentTimeEdit ;
    /**
     * Never changed in this class, so every request carries activity type 1.
     */
    private int activityType = 1 ;
    /**
     * Starts at 3, is forced to 1 in initView when userType is 3, and the sound toggle switches it
     * between 1 (checked) and 2 (unchecked); submit sends whatever value it holds last.
     */
    private int status = 3 ;
    /**
     * Sent as isWholeClassStudent; it stays 2 unless a non-empty person list comes back from the
     * member screen, which sets it to 1.
     */
    private int wholeClassFlag = 2 ;
    private ToggleButton soundToggle ;
    private ImageView backImage ;
    /**
     * Stays 0 until a frequency is picked, and submit refuses to send while it is 0, so picking a
     * frequency is required.
     */
    private int periodCount = 0 ;
    private int userType = 1 ;
    AddPlanRequest request ;
    UserBean user ;
    TermBean term ;
    /**
     * Set to the first loaded type's id by default and replaced when a type is tapped; it stays
     * null if the type list is empty or has not arrived yet.
     */
    String  familyTypeId ;
    /**
     * Comma-joined ids of the people picked on the member screen; submit sends it only on the
     * userType 1 path.
     */
    private String selectedPersonIds ;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_plan;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle("添加计划");
        // findLast returns the most recently stored UserBean row; user is dereferenced right
        // below, so a stored user must exist before this screen opens.
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        nameEdit = findViewById(R.id.et_name);
        contentEdit = findViewById(R.id.et_planinfo);
        defaultPeopleText = findViewById(R.id.tv_peopleDefalut);
        peopleText = findViewById(R.id.tv_people);
        startTimeText = findViewById(R.id.tv_startTime);
        endTimeText = findViewById(R.id.tv_endtime);
        rateText = findViewById(R.id.tv_rate);
        classLayout = findViewById(R.id.fl_class);
        showLayout = findViewById(R.id.rl_show);
        selectStudentPlanButton = findViewById(R.id.btn_select_student_plan);
        equivalentTimeEdit = (EditText) findView(R.id.et_equivalent_time);
        soundToggle = findViewById(R.id.tglSound);
        backImage = findViewById(R.id.iv_back);
        userType = user.getUserType();
        // For userType 3 the name is prefilled from the "name" extra, status is forced to 1, and
        // the people line shows the user's own student name instead of the default text.
        if (userType == 3){
            Bundle bundle = getIntent().getExtras();
            nameEdit.setText(bundle.getString("name",""));
            status = 1 ;
            showLayout.setVisibility(View.VISIBLE);
            defaultPeopleText.setVisibility(View.GONE);
            peopleText.setText(user.getStudentName());
            backImage.setVisibility(View.GONE);
        }
    }
    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        selectStudentPlanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setOnClick(findViewById(R.id.rl_selectRate));
        setOnClick(findViewById(R.id.rl_selectStartTime));
        setOnClick(findViewById(R.id.rl_selectEndTime));
        setOnClick(findViewById(R.id.rl_selectPeople));
        setOnClick(selectStudentPlanButton);
        soundToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    status = 1;
                }else {
                    status = 2 ;
                }
            }
        });
        classLayout.setOnItemClickListener(new FlexLayout.ItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, int childIndex) {
                // childIndex indexes familyTypes directly, which holds because the adapter is
                // built from that same list in onCommentItemClick.
                FamilyTypeBean bean = familyTypes.get(childIndex);
                familyTypeId = bean.getId();
            }
        });
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()){
            case R.id.rl_selectStartTime:
                KeyboardUtils.hideSoftInput(this);
                // A fresh picker is built on every tap; type 1 makes the chosen date fill the
                // start field and type 2 the end field.
                showDatePicker(1);
                if (timePicker != null) {
                    timePicker.show(view);
                }
                break;
            case R.id.rl_selectEndTime:
                KeyboardUtils.hideSoftInput(this);
                showDatePicker(2);
                if (timePicker != null) {
                    timePicker.show(view);
                }
                break;
            case R.id.btn_select_student_plan:
                KeyboardUtils.hideSoftInput(this);
                submit();
                break;
            case R.id.rl_selectPeople:
              KeyboardUtils.hideSoftInput(this);
              // Only userType 1 opens the member screen; its result returns under request code
              // 1001 and is read in onActivityResult.
              if (userType ==1) {
                  Bundle bundle = new Bundle();
                  bundle.putInt("memberType",121);
                  bundle.putInt("mode",36);
                  openActivityForResult(MemberActivity.class,bundle,1001);
              }
                break;
            case R.id.rl_selectRate:
                KeyboardUtils.hideSoftInput(this);
                // ratePicker is built in initData, so it is ready before any click can reach here.
                ratePicker.show();
                break;
            default:
                break;
        }
    }

    /**
     * The checks run in a fixed order, and the first failing one shows its toast and stops the
     * submit, so no request is sent until every field passes.
     */
    private void submit(){
        request = new AddPlanRequest();
        if (TextUtils.isEmpty(nameEdit.getText().toString())){
            ToastUtils.show("请输入计划名称!");
        }else if (TextUtils.isEmpty(contentEdit.getText().toString())){
            ToastUtils.show("请输入计划内容!");
        }else if (TextUtils.isEmpty(startTimeText.getText().toString())){
            ToastUtils.show("请输入开始时间!");
        }else if (TextUtils.isEmpty(endTimeText.getText().toString())){
            ToastUtils.show("请输入结束时间!");
        }else if (TimeUtils.compareDate(startTimeText.getText().toString(),endTimeText.getText().toString(),getDateFormat()) != -1){
            ToastUtils.show("计划结束时间必须大于计划开始时间!");
        }else if (periodCount == 0){
            ToastUtils.show("请选择频率!");
        }else{
            AddPlanRequest.ExtracurricularActivitiesInfo info = new AddPlanRequest.ExtracurricularActivitiesInfo();
            info.setActivityName(nameEdit.getText().toString());
            info.setActivityContent(contentEdit.getText().toString());
            info.setActivityType(activityType);
            info.setTypeId(familyTypeId);
            info.setBeginDate(startTimeText.getText().toString());
            info.setEndDate(endTimeText.getText().toString());
            info.setPeriodCount(periodCount);
            info.setStatus(status);
            info.setCreateUserId(user.getUserId());
            info.setCreateUserName(user.getTrueName());
            info.setSchoolOrganizationId(user.getClassId());
            info.setSchoolId(user.getOrganizationId());
            info.setTermId(term.getTermId());
            info.setStudentId(user.getStudentId());
            // Equivalent time is optional. Text that is not an integer makes parseInt throw
            // NumberFormatException.
            if (!TextUtils.isEmpty(equivalentTimeEdit.getText().toString())){
                info.setEquivalentTime(Integer.parseInt(equivalentTimeEdit.getText().toString()));
            }
            request.setIsWholeClassStudent(wholeClassFlag);
            request.setExtracurricularActivitiesInfo(info);
            // userType 1 goes through teacherAdd with code 1 and carries the picked ids; every
            // other type goes through parentAdd with code 2 and sends no student ids.
            if (userType ==1) {
                request.setStudentIds(selectedPersonIds);
                presenter.teacherAdd(request,1);
            }else {
                presenter.parentAdd(request,2);
            }

        }
    }

    private void showDatePicker(int type){
        // The type argument is captured by the listener, so each picker instance writes into only
        // the field it was opened for.
        timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (type == 1) {
                    startTimeText.setText(getDateFormat().format(date));
                }else{
                    endTimeText.setText(getDateFormat().format(date));
                }
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY).build();
    }

    /**
     * This one pattern both formats picked dates and parses them in submit's date check, so the
     * two uses must stay in step.
     */
    private SimpleDateFormat getDateFormat(){
        return  new SimpleDateFormat("yyyy-MM-dd");
    }

    private void initRatePicker() {
        ratePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes rateItems, and getSum supplies the day count. For example,
                // picking the eighth entry, "10天1次", sets periodCount to 10 and shows that label.
                periodCount = rateItems.get(options1).getSum();
                rateText.setText(rateItems.get(options1).getCourseName());
            }
        }).setTitleText("选择频率").setContentTextSize(20).build();
        ratePicker.setPicker(rateItems);
    }
    @Override
    protected void initData() {
        familyTypes = new ArrayList<>() ;
        rateItems = new ArrayList<>() ;
        rateItems.add(new NoticeSelectFlexBean("1天1次",false, 1));
        rateItems.add(new NoticeSelectFlexBean("2天1次",false, 2));
        rateItems.add(new NoticeSelectFlexBean("3天1次",false, 3));
        rateItems.add(new NoticeSelectFlexBean("4天1次",false, 4));
        rateItems.add(new NoticeSelectFlexBean("5天1次",false, 5));
        rateItems.add(new NoticeSelectFlexBean("6天1次",false, 6));
        rateItems.add(new NoticeSelectFlexBean("7天1次",false, 7));
        rateItems.add(new NoticeSelectFlexBean("10天1次",false, 10));
        rateItems.add(new NoticeSelectFlexBean("15天1次",false, 15));
        rateItems.add(new NoticeSelectFlexBean("20天1次",false, 20));
        rateItems.add(new NoticeSelectFlexBean("30天1次",false, 30));
        initRatePicker();
        // The type list reply arrives in onCommentItemClick under request code 68.
        presenter.getTypeList(term.getTermId(),68);
    }

    @Override
    public void showLoading() {
        // The isShowing check stops a second show call while the popup is already visible.
        if (!loadingPopup.isShowing()){
            loadingPopup.show(anchorView);
        }
    }

    @Override
    public void hideLoading() {
        loadingPopup.dismiss();
    }

    @Override
    public void onCommentItemClick(Object response, int requestCode) {
        // Code 68 carries the type list. The layout is told to select index 0 before the adapter
        // is attached, and familyTypeId is set to match that first item.
        if (requestCode == 68 ){
            familyTypes = (List<FamilyTypeBean>)((BaseBean)response).getTarget();
            adapter = new FamilyTypeFlexAdapter(familyTypes) ;
            classLayout.setDefauleSelect(0);
            classLayout.setAdapter(adapter);
            if ( familyTypes != null && familyTypes.size()>0){
                familyTypeId = familyTypes.get(0).getId();
            }
        }else if (requestCode == 2){
            if (((BaseBean) response).getCode() == 0){
                ToastUtils.show("计划添加成功!");
                BaseApplication.finishActivitiesOf(FamilySchoolEducationActivity.class);
                BaseApplication.finishActivitiesOf(StartGrowupPlanActivity.class);
                openActivity(FamilySchoolEducationActivity.class);
                onBackPressed();
            }
        }else{
            if (((BaseBean) response).getCode() == 0){
                ToastUtils.show("计划添加成功!");
                setResult(RESULT_OK,getIntent());
                onBackPressed();
            }
        }
    }

    @Override
    public void onError(String s) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful member-screen result with data is used; a cancel leaves the earlier
        // selection and flags as they were.
        if (requestCode == 1001  && resultCode == RESULT_OK && data != null){
            List<PersonBean> persons = (List<PersonBean>)data.getExtras().getSerializable("person");
            peopleText.setText("当前选中"+persons.size()+"人");
            // Reset first so a second pick replaces the earlier ids rather than adding to them.
            // For example, ids 5 and 8 build "5,8,", which is trimmed to "5,8", and the label
            // shows 2 people.
            selectedPersonIds = "" ;
            for(int i = 0 ; i < persons.size() ; i ++){
                selectedPersonIds += persons.get(i).getId()+",";
            }
            // An empty list leaves selectedPersonIds as "" and wholeClassFlag unchanged.
            if (!TextUtils.isEmpty(selectedPersonIds)){
                // drop the trailing comma
                selectedPersonIds = selectedPersonIds.substring(0,selectedPersonIds.length()-1);
                wholeClassFlag = 1 ;
            }
        }
    }
}
