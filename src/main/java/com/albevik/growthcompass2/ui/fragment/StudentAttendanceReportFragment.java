/*
 * Shows a class's student attendance counts for a chosen date range and lets the user reorder them
 * by one of three counts. initData reads the last stored user and the current term, builds five
 * range options into the flex selector and defaults the range to the current week, so loadData's
 * first request covers this week. loadAttendance sends class, term and range to the presenter.
 * onSelect is the only method that fills reports from a response. Tapping a range option reloads;
 * tapping a sort header sorts the current list in place and redraws it.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.NoticeFlexAdapter;
import com.albevik.growthcompass2.adapter.StudentAttendanceReportAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.WheelBean;
import com.albevik.growthcompass2.bean.request.StudentAttendanceRequest;
import com.albevik.growthcompass2.bean.response.StudentAttendanceReportBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.SelectContract;
import com.albevik.growthcompass2.presenter.StudentAttendancePresenter;
import com.albevik.growthcompass2.utils.DateRangeUtil;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.flexbox.FlexLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 学生出勤情况
 */
public class StudentAttendanceReportFragment extends BaseFragment<SelectContract, StudentAttendancePresenter> implements SelectContract{

    /**
     * Both are set in initData and read by loadAttendance and by the term option in
     * buildWheelBeans, so initData has to run before any load or the getClassId and getTermId
     * calls hit null.
     */
    private UserBean currentUser;
    private TermBean currentTerm;

    private List<StudentAttendanceReportBean> reports;


    /**
     * Range strings sent with each request; buildWheelBeans sets them to the current week, and
     * each tap on a flex option replaces them with that option's id and code.
     */
    private String beginTime;
    private String endTime;

    FlexLayout attendanceFlex;

    TextView inSchoolOrderView;
    TextView notInSchoolOrderView;
    TextView leaveSchoolOrderView;

    RecyclerView reportRecyclerView;
    StudentAttendanceReportAdapter reportAdapter;


    /**
     * Range options in display order; each bean carries its begin time in id and its end time in
     * code, and the flex position doubles as the list index.
     */
    List<WheelBean> wheelBeans;
    NoticeFlexAdapter wheelAdapter;



    /**
     * Passes an empty argument bundle; onCreate reads nothing from it.
     */
    public static StudentAttendanceReportFragment newInstance() {
        StudentAttendanceReportFragment fragment = new StudentAttendanceReportFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_student_attendance_report;
    }

    @Override
    protected void initViews() {

        attendanceFlex = (FlexLayout) findView(R.id.attendance_flex);
        // Position 0 is the current-week option, matching the beginTime and endTime that
        // buildWheelBeans sets first, so the highlighted chip agrees with the first load.
        attendanceFlex.setDefauleSelect(0);

        inSchoolOrderView = (TextView) findView(R.id.tv_order1);
        notInSchoolOrderView = (TextView) findView(R.id.tv_order2);
        leaveSchoolOrderView = (TextView) findView(R.id.tv_order3);

        reportRecyclerView = (RecyclerView) findView(R.id.recyclerView);

        new RecyclerViewHelper.Builder(reportRecyclerView)
                .useLinearLayout()
                .build();

    }

    @Override
    protected void initListeners() {

        bindClick(inSchoolOrderView);
        bindClick(notInSchoolOrderView);
        bindClick(leaveSchoolOrderView);

        attendanceFlex.setOnItemClickListener(new FlexLayout.ItemClickListener() {
            @Override
            public void onItemClick(ViewGroup v, int pos) {

                // pos maps straight onto wheelBeans: 0 this week, 1 last week, 2 this month, 3
                // last month, 4 this term.
                WheelBean bean = wheelBeans.get(pos);
                beginTime = bean.getId();
                endTime = bean.getCode();
                loadAttendance();
            }
        });
    }

    @Override
    protected void initData() {

        currentUser = DataSupport.findLast(UserBean.class);
        currentTerm = TermManager.getInstance().getCurrentTerm();

        buildWheelBeans();
        wheelAdapter = new NoticeFlexAdapter(wheelBeans);
        attendanceFlex.setAdapter(wheelAdapter);

        // Starts with an empty list so the adapter has data to bind before the first response
        // arrives.
        reports = new ArrayList<>();
        reportAdapter = new StudentAttendanceReportAdapter(reports);
        reportRecyclerView.setAdapter(reportAdapter);
    }

    private void buildWheelBeans() {

        wheelBeans = new ArrayList<>();


        DateRangeUtil dateRangeUtil = DateRangeUtil.getInstance();
        // Default range equals the first option's range, so the first request and the preselected
        // chip cover the same dates.
        this.beginTime = dateRangeUtil.getCurrentWeekRange()[0];
        this.endTime = dateRangeUtil.getCurrentWeekRange()[1];


        WheelBean thisWeek = new WheelBean();
        thisWeek.setName("本周");
        thisWeek.setId(dateRangeUtil.getCurrentWeekRange()[0]);
        thisWeek.setCode(dateRangeUtil.getCurrentWeekRange()[1]);
        // Explicit indexes 0 to 4 keep the list order equal to the positions the flex layout
        // reports on click.
        wheelBeans.add(0, thisWeek);

        WheelBean lastWeek = new WheelBean();
        lastWeek.setName("上周");
        lastWeek.setId(dateRangeUtil.getLastWeekRange()[0]);
        lastWeek.setCode(dateRangeUtil.getLastWeekRange()[1]);
        wheelBeans.add(1, lastWeek);


        WheelBean thisMonth = new WheelBean();
        thisMonth.setName("本月");
        thisMonth.setId(dateRangeUtil.getCurrentMonthRange()[0]);
        thisMonth.setCode(dateRangeUtil.getCurrentMonthRange()[1]);
        wheelBeans.add(2, thisMonth);


        WheelBean lastMonth = new WheelBean();
        lastMonth.setName("上月");
        // getMonthRange is called with -1 for the option labelled 上月.
        lastMonth.setId(dateRangeUtil.getMonthRange(-1)[0]);
        lastMonth.setCode(dateRangeUtil.getMonthRange(-1)[1]);
        wheelBeans.add(3, lastMonth);


        WheelBean thisTerm = new WheelBean();
        thisTerm.setName("本期");
        // Needs currentTerm already set; initData reads the term before calling buildWheelBeans.
        thisTerm.setId(dateRangeUtil.getTermRange(currentTerm)[0]);
        thisTerm.setCode(dateRangeUtil.getTermRange(currentTerm)[1]);
        wheelBeans.add(4, thisTerm);

    }

    @Override
    protected void loadData() {

        loadAttendance();

    }

    private void loadAttendance() {

        StudentAttendanceRequest request = new StudentAttendanceRequest();
        request.setClassId(currentUser.getClassId());
        request.setTermId(currentTerm.getTermId());
        request.setBeginTime(beginTime);
        request.setEndTime(endTime);

        // Each call sends a fresh request with whatever range is current; no earlier result is
        // kept or merged.
        presenter.loadAttendanceList(request);
    }

    @Override
    protected void onClick(View v) {

        // Every branch sorts ascending by one count and repeating a tap gives the same order, not
        // a reversal; Collections.sort is stable, so equal counts keep their order. Example:
        // in-school counts 3, 1, 2 become 1, 2, 3.
        switch (v.getId()){
            case R.id.tv_order1:
                Collections.sort(reports, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {

                        StudentAttendanceReportBean student1 = (StudentAttendanceReportBean) o1;
                        StudentAttendanceReportBean student2 = (StudentAttendanceReportBean) o2;

                        if(student1.getInSchoolCount() < student2.getInSchoolCount()){
                            return -1;
                        }else if(student1.getInSchoolCount() == student2.getInSchoolCount()){
                            return 0;
                        }else{
                            return 1;
                        }
                    }
                });

                break;
            case R.id.tv_order2:
                Collections.sort(reports, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {

                        StudentAttendanceReportBean student1 = (StudentAttendanceReportBean) o1;
                        StudentAttendanceReportBean student2 = (StudentAttendanceReportBean) o2;

                        if(student1.getNon_InSchoolCount() < student2.getNon_InSchoolCount()){
                            return -1;
                        }else if(student1.getNon_InSchoolCount() == student2.getNon_InSchoolCount()){
                            return 0;
                        }else{
                            return 1;
                        }
                    }
                });
                break;
            case R.id.tv_order3:
                Collections.sort(reports, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {

                        StudentAttendanceReportBean student1 = (StudentAttendanceReportBean) o1;
                        StudentAttendanceReportBean student2 = (StudentAttendanceReportBean) o2;

                        if(student1.getLeaveSchoolCount() < student2.getLeaveSchoolCount()){
                            return -1;
                        }else if(student1.getLeaveSchoolCount() == student2.getLeaveSchoolCount()){
                            return 0;
                        }else{
                            return 1;
                        }
                    }
                });
                break;
        }

        // Runs after every click, so the adapter always shows the list as it stands after sorting.
        reportAdapter.refresh(reports);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onSelect(int type, Object data) {
        // The cast is unchecked; whatever list the response carries becomes reports, and later
        // sorts act on that list.
        BaseBean<List<StudentAttendanceReportBean>> bean = (BaseBean<List<StudentAttendanceReportBean>>) data;
        reports = bean.getTarget();
        reportAdapter.refresh(reports);
    }
}
