/*
 * Shows a ranked statistics report for one activity: per class, per grade or organization, or per
 * member, chosen by the "index" extra. parseIntentExtras stores the activity, the term and the
 * class choice. initView hides the columns that don't fit the report kind. initData fixes the date
 * range, builds the adapter, loads the grade/class tree if it wasn't passed in, and sends the
 * first statistics request. Replies arrive in onPagerItemClick, where tag 128 carries the
 * organization tree and every other tag carries report rows; the period and class pickers change
 * beginTime, endTime, peroidType or orgCode and then resend the same statistics request.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.SelectReportAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.WheelBean;
import com.albevik.growthcompass2.bean.request.NonClubOrganizationRequest;
import com.albevik.growthcompass2.bean.request.SelectReportRequest;
import com.albevik.growthcompass2.bean.response.NonClubOrganizationBean;
import com.albevik.growthcompass2.bean.response.SelectReportBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.PagerContract;
import com.albevik.growthcompass2.presenter.SelectReportPresenter;
import com.albevik.growthcompass2.utils.DateRangeUtil;
import com.albevik.growthcompass2.utils.PickerHelper;
import com.albevik.growthcompass2.utils.TermManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

public class SelectReportActivity extends BaseActivity<PagerContract.PagerView, SelectReportPresenter> implements PagerContract.PagerView {

    /**
     * Report kinds carried in the "index" extra. The kind selects the columns, the adapter layout,
     * which request is sent and which screen a row click opens.
     */
    public static int TYPE_CLASS = 1;
    public static int TYPE_ORGANIZATION = 2;
    public static int TYPE_MEMBER = 3;
    private RelativeLayout periodFilterLayout;
    private RelativeLayout classFilterLayout;
    private TextView periodFilterText;
    private TextView classFilterText;
    private RecyclerView recyclerView;
    private List<SelectReportBean> reportList;
    private SelectReportAdapter reportAdapter;
    /**
     * One of the TYPE_ values. It stays 0 when the extra is missing, and 0 matches none of the
     * branches below.
     */
    private int index = 0;
    /**
     * Read from the extras only for TYPE_MEMBER. A value of 1 selects adapter layout 3 with a
     * score column; any other value selects layout 4 and hides the class column.
     */
    private int memberType = 1;
    private TextView nameColumnText,classColumnText,rankColumnText;
    private String title,activityId,termId;
    private List<WheelBean> weekOptions;
    TermBean term;
    /**
     * Query date range as yyyy-MM-dd strings. Both statistics requests use it, and it is passed on
     * when a row is opened.
     */
    private String beginTime, endTime;
    SelectReportRequest statisticsRequest;
    /**
     * Class or grade id sent with class and organization statistics. It starts as the classId
     * extra and is replaced by each picker selection.
     */
    private String orgCode;
    private String className, classId;
    private String itemId = "";
    NonClubOrganizationBean gradeData;
    List<NonClubOrganizationBean> organizationList;
    UserBean user;
    /**
     * 级联
     */
    final List<WheelBean> gradeWheelItems = new ArrayList<>();
    /**
     * Second and third levels of the cascade, classWheelItems[grade][class] and
     * memberWheelItems[grade][class][member], indexed by the picker's wheel positions.
     */
    final List<List<WheelBean>> classWheelItems = new ArrayList<>();
    final List<List<List<WheelBean>>> memberWheelItems = new ArrayList<>();
    OptionsPickerView weekPicker , threeWheelPicker;
    /**
     * Period code passed to detail screens: 2 this week, 3 last week, 4 this month, 5 whole term.
     * This matches the period picker's option position plus 2.
     */
    int peroidType = 2;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_report;
    }

    @Override
    protected void parseIntentExtras(Intent intentExtras) {
        super.parseIntentExtras(intentExtras);
        Bundle bundle = intentExtras.getExtras();
        if(bundle!=null){
            activityId = bundle.getString("activityId","");
            title = bundle.getString("title","");
            termId = bundle.getString("termId");
            index = bundle.getInt("index",0);
            // Member reports take only the member kind. Class and organization reports take the
            // preselected class and, if present, a serialized grade tree; its data list becomes
            // organizationList, so no network fetch is needed.
            if(index==TYPE_MEMBER){
                memberType = bundle.getInt("MemberType",1);
            }else {
                classId = bundle.getString("classId","");
                className = bundle.getString("className","");
                gradeData = (NonClubOrganizationBean) bundle.getSerializable("gradeData");
                if(gradeData!=null){
                    organizationList = gradeData.getData();
                }
            }
        }
    }

    @Override
    protected void initView(Bundle bundle) {
        initToolbar();
        user = DataSupport.findLast(UserBean.class);
        // Reads the title from the intent again, so the intent's extras must be non-null here.
        title = getIntent().getExtras().getString("title","");
        setTitle(title);
        periodFilterLayout = (RelativeLayout) findViewById(R.id.rl_one);
        classFilterLayout = (RelativeLayout) findViewById(R.id.rl_two);
        periodFilterText = (TextView) findViewById(R.id.tv_titleOne);
        classFilterText = (TextView) findViewById(R.id.tv_titleTwo);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        nameColumnText = (TextView) findView(R.id.tv2);
        rankColumnText = (TextView) findView(R.id.tv5);
        classColumnText = (TextView) findView(R.id.tv3);
        //筛选过滤
        if (index == TYPE_CLASS) {
            nameColumnText.setVisibility(View.VISIBLE);
        } else if (index == TYPE_ORGANIZATION) {
            nameColumnText.setVisibility(View.GONE);
        } else if (index == TYPE_MEMBER) {
            classFilterLayout.setVisibility(View.GONE);
            if(memberType==1){
                rankColumnText.setVisibility(View.GONE);
                classFilterText.setText("全部");
                ((TextView)findView(R.id.tv4)).setText("得分");
            }else {
                rankColumnText.setVisibility(View.GONE);
                classFilterText.setText("全部");
                classColumnText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setOnClick(classFilterLayout);
        setOnClick(periodFilterLayout);

        // reportAdapter is created in initData, so this registration needs initData to have run
        // first. Each branch reads the row at position from reportList, which onPagerItemClick
        // keeps equal to the adapter's data.
        reportAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Member rows open that member's record with the current date range and period
                // code. The "teamId" key carries the term id.
                if(index == TYPE_MEMBER){
                    Bundle bundle = new Bundle();
                    bundle.putString("title",reportList.get(position).getMemberName());
                    bundle.putString("ObjectId",reportList.get(position).getMemberId());
                    bundle.putString("activityId",activityId);
                    bundle.putString("teamId",term.getTermId());
                    bundle.putInt("index",4);
                    bundle.putString("classId",classId);
                    bundle.putString("begin",beginTime);
                    bundle.putString("end",endTime);
                    bundle.putInt("peroidType",peroidType);
                    bundle.putString("ItemId",itemId);
                    openActivity(AfterSchoolActivitiesRecordActivity.class, bundle);
                }else if(index == TYPE_CLASS){
                    // Class rows open material evaluation for the row's member id with the current
                    // period code and orgCode.
                    EvaluateMaterialActivity.startWithTerm(SelectReportActivity.this,
                            8,peroidType,reportList.get(position).getMemberId(),null,null,activityId,orgCode,0,term.getTermId());
                }else if(index == TYPE_ORGANIZATION){
                    Bundle bundle = new Bundle();
                    bundle.putString("title",reportList.get(position).getSchoolOrganizationName());
                    bundle.putString("ObjectId",reportList.get(position).getSchoolOrganizationId());
                    bundle.putString("activityId",activityId);
                    bundle.putString("teamId",term.getTermId());
                    bundle.putInt("index",2);
                    bundle.putString("ItemId",itemId);
                    bundle.putString("begin",beginTime);
                    bundle.putString("end",endTime);
                    openActivity(EvaluatRecordActivity.class, bundle);
                }

            }
        });
    }

    @Override
    protected void initData() {
        // Without a termId the report starts on the current week of the current term. With a
        // termId the period filter is hidden, and the whole term range is used with period code 5.
        if(TextUtils.isEmpty(termId)){
            term = TermManager.getInstance().getCurrentTerm();
            // getThisWeekRange also assigns beginTime and endTime itself, so each of these calls
            // sets the same current-week range.
            getThisWeekRange();
            beginTime = getThisWeekRange().split(",")[0];
            endTime = getThisWeekRange().split(",")[1];
            periodFilterText.setText("本周");
        }else {
            term = TermManager.getInstance().getTerm(termId);
            periodFilterLayout.setVisibility(View.GONE);
            peroidType = 5;
            beginTime = term.BeginDay;
            endTime = term.EndDay;
        }

        reportList = new ArrayList<>();
        // Member reports use adapter layout 3 or 4 by memberType. Class and organization reports
        // reuse index (1 or 2) as the layout.
        if(index == TYPE_MEMBER){
            if(memberType==1){
                reportAdapter = new SelectReportAdapter(reportList,3);
                recyclerView.setAdapter(reportAdapter);
            }else {
                reportAdapter = new SelectReportAdapter(reportList,4);
                recyclerView.setAdapter(reportAdapter);
            }
        }else {
            reportAdapter = new SelectReportAdapter(reportList,index);
            recyclerView.setAdapter(reportAdapter);
        }
        //获取年级与班级数据的三级联动
        if(organizationList!=null ) {
            showGradeOrClassPicker();
        }else {
            requestNonClubOrganization();
        }
        // For both class and organization reports, the first query is filtered by the class passed
        // in.
        if(index == TYPE_ORGANIZATION){
            classFilterText.setText(className);
            orgCode = classId;
        }else if(index == TYPE_CLASS){
            classFilterText.setText(className);
            orgCode = classId;
        }
        //请求数据
        if(index!=TYPE_MEMBER){
            requestOrgStatistics();
        }else {
            requestEvaluationStatistics();
        }
    }

    /**
     * 获取班级数据
     */
    private void requestNonClubOrganization() {
        NonClubOrganizationRequest request = new NonClubOrganizationRequest();
        request.setActivityId(activityId);
        request.setMultiSchoolType(0);
        request.setSchoolId(user.getOrganizationId());
        // Tag 128 routes the reply to the organization branch of onPagerItemClick.
        presenter.getNonClubOrganization(request,128);
    }
    //请求年级/班级统计
    private void requestOrgStatistics() {
        statisticsRequest = new SelectReportRequest();
        statisticsRequest.setActivityId(activityId);
        statisticsRequest.setBeginTime(beginTime);
        statisticsRequest.setEndTime(endTime);
        // MemberType here carries the report kind (1 class, 2 organization), not memberType. Tag 1
        // sends the reply to the report-rows branch of onPagerItemClick.
        statisticsRequest.setMemberType(index);
        statisticsRequest.setTermId(term.getTermId());
        statisticsRequest.setOrgCode(orgCode);
        statisticsRequest.setSchoolId(user.getOrganizationId());
        presenter.getNonClubOrgstatis(statisticsRequest,1);
    }
    //按成员类型统计
    private void requestEvaluationStatistics() {
        SelectReportRequest request = new SelectReportRequest();
        request.setActivityId(activityId);
        request.setBeginTime(beginTime);
        request.setEndTime(endTime);
        // Member statistics are filtered by memberType and itemId instead of orgCode. Tag 2
        // replies are also handled as report rows.
        request.setMemberType(memberType);
        request.setTermId(term.getTermId());
        request.setItemId(itemId);
        request.setSchoolId(user.getOrganizationId());
        presenter.getassociationevaluationresultstatistics(request,2);
    }
    @Override
    protected void onViewClick(View v) {
        switch (v.getId()){
            case R.id.rl_one:
                // Options and picker are built only on first open. Their date ranges are computed
                // at that moment and reused on later opens.
                if(weekOptions==null||weekOptions.size()==0){
                    buildWeekOptions();
                    showWeekPicker();
                    onPickerShow();
                    weekPicker.show();
                }else {
                    onPickerShow();
                    weekPicker.show();
                }
                break;
            case R.id.rl_two:
                //非班主任才可选择班级
                if (!user.getIsHeadMaster().equals("headMaster") && threeWheelPicker != null) {
                    onPickerShow();
                    threeWheelPicker.show();
                }
                break;
        }
    }

    @Override
    public void showLoading() {
        // Skips show while the dialog is already up. initData can start the organization request
        // and the statistics request together.
        if(!loadingDialog.isShowing()) {
            loadingDialog.show(this.anchorView);
        }
    }
    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }
    @Override
    public void onError(String msg) {

    }

    @Override
    public void onPagerItemClick(Object data, int position) {
        // A tag-128 reply replaces organizationList only when it is non-empty, so any earlier tree
        // stays. All other tags replace the report rows; reportList is reassigned so that row
        // clicks index the same list the adapter shows.
        if(position==128){
            BaseBean bean = (BaseBean) data;
            if(bean.getTarget()!=null&&((List)bean.getTarget()).size()!=0){
                organizationList= (List<NonClubOrganizationBean>) bean.getTarget();
                if (organizationList != null && organizationList.size() != 0) {
                    showGradeOrClassPicker();
                }
            }
        }else {
            reportList = (List<SelectReportBean>) ((BaseBean) data).getTarget();
            reportAdapter.setNewData(reportList);
        }
    }

    /**
     * 时间选择
     */
    private void showWeekPicker() {
        weekPicker = new OptionsPickerView.Builder(SelectReportActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The option's id holds the begin date and its code holds the end date, as filled
                // in by buildWeekOptions. Choosing option 1 (last week) gives peroidType 3. The
                // request matching the report kind is then resent.
                periodFilterText.setText(weekOptions.get(options1).getPickerViewText());
                beginTime = weekOptions.get(options1).getId();
                endTime = weekOptions.get(options1).getCode();
                peroidType = options1+2;
                if (index != TYPE_MEMBER) {
                    requestOrgStatistics();
                } else {
                    requestEvaluationStatistics();
                }
            }
        }).setTitleText("选择时间").setContentTextSize(20).build();
        weekPicker.setPicker(weekOptions);
    }

    /**
     * 班级选择
     */
    private void showGradeOrClassPicker() {
        // Organization reports use the organization picker. Class reports use PickerHelper's
        // grade/class picker, whose selected class becomes orgCode. Member reports build no
        // picker.
        if(index==TYPE_ORGANIZATION){
            showOrganizationPicker(organizationList);
        }else if(index==TYPE_CLASS){
            threeWheelPicker = PickerHelper.createGradeClassPicker(this, organizationList, new PickerHelper.OnOptionsSelectListener() {
                @Override
                public void onSelect(final WheelBean gradeBean, final WheelBean classSchoolBean, final WheelBean classBean) {
                    classFilterText.setText(classBean.getName());
                    orgCode = classBean.getId();
                    requestOrgStatistics();
                }
            });
            // Dismissal calls onPickerDismiss, pairing with the onPickerShow call made before each
            // show.
            threeWheelPicker.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    onPickerDismiss();
                }
            });
        }else if(index==TYPE_MEMBER){

        }
    }

    /**
     * 时间构造
     */
    private void buildWeekOptions() {
        // Four options in a fixed order; the picker position plus 2 turns into peroidType.
        // Building them calls getThisWeekRange, which also resets beginTime and endTime to the
        // current week.
        weekOptions = new ArrayList<>();
        WheelBean bean = new WheelBean();
        bean.setName("本周");
        bean.setId(getThisWeekRange().split(",")[0]);
        bean.setCode(getThisWeekRange().split(",")[1]);
        weekOptions.add(bean);

        bean = new WheelBean();
        bean.setName("上周");
        bean.setId(getLastWeekRange().split(",")[0]);
        bean.setCode(getLastWeekRange().split(",")[1]);
        weekOptions.add(bean);

        bean = new WheelBean();
        bean.setName("本月");
        bean.setId(getThisMonthRange().split(",")[0]);
        bean.setCode(getThisMonthRange().split(",")[1]);
        weekOptions.add(bean);

        bean = new WheelBean();
        bean.setName("本期");
        // The whole-term range comes from DateRangeUtil for the current term field.
        bean.setId(DateRangeUtil.getInstance().getTermRange(term)[0]);
        bean.setCode(DateRangeUtil.getInstance().getTermRange(term)[1]);
        weekOptions.add(bean);
    }
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * 获取当月时间段
     */
    public String getThisMonthRange() {
        // Runs from day 1 of the current month to its actual last day, for example the 28th in
        // February of a non-leap year.
        Calendar startCal = Calendar.getInstance();
        startCal.add(Calendar.MONTH, 0);
        startCal.set(Calendar.DAY_OF_MONTH,1);
        String beginDate = dateFormat.format(startCal.getTime());

        Calendar endCal = Calendar.getInstance();
        int lastDay = endCal.getActualMaximum(Calendar.DAY_OF_MONTH);
        endCal.set(Calendar.DAY_OF_MONTH,lastDay);
        String endDate = dateFormat.format(endCal.getTime());
        return beginDate+","+endDate;
    }

    /**
     * 获取本周时间段，并记为当前查询时间
     */
    public String getThisWeekRange(){
        Date date = new Date();
        String beginDate , endDate ;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        // Sunday is moved back one day, so it belongs to the week that starts on the Monday before
        // it, not to the next week.
        if(day== Calendar.SUNDAY){
            calendar.add(Calendar.DATE,-1);
        }
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        int weekday = calendar.get(Calendar.DAY_OF_WEEK);
        // With Monday as the first day, offset is MONDAY minus the weekday. On Wednesday (4) it is
        // 2-4 = -2, which reaches Monday, and adding 6 then reaches Sunday. On Sunday the step
        // above makes the day Saturday (7), so offset is -5 and the same Monday is reached.
        int offset = calendar.getFirstDayOfWeek() - weekday;
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        beginDate = dateFormat.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        endDate = dateFormat.format(calendar.getTime());
        // Side effect: the computed week becomes the current query range.
        beginTime = beginDate;
        endTime = endDate;
        return beginDate+","+endDate;
    }

    /**
     * 获取上周时间段
     */
    public String getLastWeekRange(){
        String beginDate , endDate ;
        Calendar beginCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();
        // Maps Monday to Saturday onto 1 to 6, and Sunday onto 7.
        int today = beginCal.get(Calendar.DAY_OF_WEEK) - 1;
        //周日算作本周最后一天
        if (today == 0) {
            today = 7;
        }
        // On Wednesday (today 3), begin moves 1-3-7 = -9 days to last week's Monday, and end moves
        // -3 days to last week's Sunday.
        beginCal.add(Calendar.DATE, 1 - today - 7);
        endCal.add(Calendar.DATE, 7 - today - 7);
        beginDate = dateFormat.format(beginCal.getTime());
        endDate = dateFormat.format(endCal.getTime());
        return beginDate+","+endDate;
    }

    /**
     * 年级选择
     */
    private void showOrganizationPicker(final List<NonClubOrganizationBean> data) {
        threeWheelPicker = PickerHelper.createOrganizationPicker(this, data, gradeWheelItems, classWheelItems, memberWheelItems, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only the first two wheels are read. The item at
                // classWheelItems[options1][option2] gives both the label and the orgCode sent
                // with the request.
                classFilterText.setText(classWheelItems.get(options1).get(option2).getPickerViewText());
                orgCode = classWheelItems.get(options1).get(option2).getId();
                requestOrgStatistics();
            }
        });
        threeWheelPicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                onPickerDismiss();
            }
        });
    }
}
