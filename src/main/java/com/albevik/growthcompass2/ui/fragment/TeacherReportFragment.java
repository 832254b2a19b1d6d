/*
 * Shows a teacher's weekly summary as a list of rows and lets the user switch the week from a
 * popup anchored to the toolbar. initData picks the current term and the first week from
 * TermManager. requestReport sends the class, school, teacher, term and week range to
 * TeacherReportPresenter with request code 930. The answer comes back through onFilterSelect, and
 * showReport turns it into fixed summary rows plus the server's activity audit list. Picking
 * another week in the popup updates the dates and label and requests the report again. A click on
 * a row opens a review, evaluation, courtesy-list or prize screen, chosen by the row's id or name.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.TeacherReportAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.TeacherReportRequest;
import com.albevik.growthcompass2.bean.response.ActivityAuditBean;
import com.albevik.growthcompass2.bean.response.TeacherReportBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.bean.response.WeekBean;
import com.albevik.growthcompass2.presenter.TeacherReportPresenter;
import com.albevik.growthcompass2.ui.MoralEvaluationReportActivity;
import com.albevik.growthcompass2.ui.PersionReviewActivity;
import com.albevik.growthcompass2.ui.PersonReportListActivity;
import com.albevik.growthcompass2.ui.PrizeActivity;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.view.FilterContract;
import com.albevik.growthcompass2.widget.popup.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 老师 汇报fragment
 */
public class TeacherReportFragment extends BaseFragment<FilterContract, TeacherReportPresenter> implements FilterContract {
    View tipView;
    RecyclerView recyclerView;
    List<ActivityAuditBean> items;
    TeacherReportAdapter adapter;
    private UserBean user;
    /**
     * Date range of the selected week, sent as begin and end time. These stay null if TermManager
     * returns no weeks.
     */
    String beginDay;
    String endDay;
    /**
     * Label of the first week, shown in the toolbar action view when the menu is built.
     */
    String weekText;
    private List<WeekBean> weeks;
    ListPopupWindow<WeekBean> weekPopup;
    private TermBean term;
    TextView weekTextView;
    public TeacherReportFragment() {
    }

    public static TeacherReportFragment newInstance() {
        TeacherReportFragment fragment = new TeacherReportFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_report;
    }

    @Override
    protected void initView() {
        tipView = findView(R.id.tv_tip);
        recyclerView = findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .build();
    }

    @Override
    protected void initListener() {
        // The adapter must already exist here; it is created in initData.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ActivityAuditBean item =adapter.getItem(position);
                Bundle bundle = new Bundle();
                // Rows that carry an id are opened for review by that id. Rows without one are
                // routed by matching parts of the names that showReport builds. The contribution
                // and unevaluated-class rows match none of the three names, so clicking them opens
                // nothing if their id is empty.
                if (!TextUtils.isEmpty(item.getId())) {
                    bundle.putString("activityId",item.getId());
                    goActivity(PersionReviewActivity.class,bundle);
                } else {
                    if (item.getName().contains("德教评价")) {
                        bundle.putInt("type",2);
                        goActivity(MoralEvaluationReportActivity.class,bundle);
                    } else if (item.getName().contains("校园有礼")) {
                        goActivity(PersonReportListActivity.class);
                    } else if (item.getName().contains("荣誉管理")) {
                        bundle.putBoolean("vertify",true);
                        bundle.putBoolean("isPersion",true);
                        bundle.putInt("type",1);
                        goActivity(PrizeActivity.class, bundle);
                    }

                }
            }
        });
    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        weeks = TermManager.getInstance().getWeekList();
        // Defaults to the first week in TermManager's list. With an empty list the range stays
        // null and the request is sent without dates.
        if (weeks.size()> 0) {
            WeekBean week = weeks.get(0);
            beginDay = week.BeginDay;
            endDay = week.EndDay;
            weekText = week.getItemText();
        }

        items = new ArrayList<>();
        adapter = new TeacherReportAdapter(items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        requestReport();
    }

    private void requestReport() {
        TeacherReportRequest request = new TeacherReportRequest();
        request.setClassId(user.getClassId());
        request.setSchoolId(user.getOrganizationId());
        request.setTeacherId(user.getUserId());
        request.setTermId(term.getTermId());
        request.setBeginTime(beginDay);
        request.setEndTime(endDay);
        // 930 tags this request so that onFilterSelect only handles the matching response.
        mPresenter.loadReportForTeacher(request, 930);
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_filter_grade, menu);
        final MenuItem menuItem = menu.findItem(R.id.menu_filter_grade);
        // A custom text action view replaces the plain menu item so the current week label can be
        // shown in the toolbar.
        menuItem.setActionView(R.layout.layout_menu_text);
        weekTextView = (TextView) menuItem.getActionView();
        // The action view takes the touch itself, so the click is forwarded to
        // onOptionsItemSelected by hand to open the week popup.
        weekTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menuItem);
            }
        });
        weekTextView.setText(weekText);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        showWeekPopup();
        return super.onOptionsItemSelected(item);
    }

    private void showWeekPopup() {
        // The popup is built once and reused. Its click listener reads weeks by position, so the
        // popup's items and the weeks field must stay the same list.
        if (weekPopup == null) {
            weekPopup = new ListPopupWindow<>(mActivity,0.4f, 0.5f);
            weekPopup.setItems(weeks);
            weekPopup.setGravity(Gravity.CENTER);
            weekPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Changes the selected range and label, then reloads. The popup is dismissed
                    // only after the new request has been started.
                    WeekBean week = weeks.get(position);
                    beginDay = week.BeginDay;
                    endDay = week.EndDay;
                    weekTextView.setText(week.getItemText());
                    requestReport();
                    weekPopup.dismiss();
                }
            });
        }

        int[] location = new int[2];

        // Places the popup at the tip view's screen position, aligned top-right within the
        // container view.
        tipView.getLocationOnScreen(location);
        weekPopup.showAtLocation(findView(R.id.container), Gravity.TOP | Gravity.RIGHT, location[0],location[1]);
    }

    @Override
    public void showLoading() {
        showPopup();
    }

    @Override
    public void hideLoading() {
        dismissPopup();
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onFilterSelect(int requestCode, Object o) {
        if (requestCode == 930) {
            // The payload's target is cast to TeacherReportBean, since code 930 only comes from
            // requestReport.
            TeacherReportBean report = (TeacherReportBean) ((BaseBean)o).getTarget();
            showReport(report);
        }
    }

    private void showReport(TeacherReportBean report) {
        // Rebuilds the whole list on every response, so switching weeks never leaves rows from the
        // previous week behind.
        items.clear();
        ActivityAuditBean contributionBean = new ActivityAuditBean("本周贡献度",report.getEvaluationCount(),report.getEvaluationRemark());
        items.add(contributionBean);
        int noClassNum = report.getNoEvaluationCount();
        // The remark for the unevaluated-class row depends on whether the count is zero: the first
        // text when it is zero, the second otherwise.
        ActivityAuditBean noClassBean = new ActivityAuditBean("本周未评课堂",noClassNum, noClassNum == 0? "给你大大的赞!" : "期待你的关注!");
        items.add(noClassBean);

        // The three class-level rows appear only when the user's isHeadMaster value equals
        // "headMaster"; an empty or null value skips them.
        if (!TextUtils.isEmpty(user.getIsHeadMaster())&&user.getIsHeadMaster().equals("headMaster")) {
            ActivityAuditBean studentEvaluatedBean = new ActivityAuditBean("本周班上学生被评",report.getStudentByEvaluationCount(),report.getStudentByEvaluationRemark());
            items.add(studentEvaluatedBean);

            // The score is cast to int, so a fractional score such as 4.8 is shown as 4.
            ActivityAuditBean moralEvaluationBean = new ActivityAuditBean("本周的德教评价被",(int) report.getMoralByEvaluationScore(),"去看看");
            items.add(moralEvaluationBean);

            ActivityAuditBean proprietyBean = new ActivityAuditBean("本周学生在校园有礼上被评",report.getProprietyByEvaluationCount(),"去看看");
            items.add(proprietyBean);
        }

        // The award count appears twice: inside the label text and as the row's count.
        ActivityAuditBean awardAuditBean = new ActivityAuditBean("你在荣誉管理里有"+report.getAwardAuditCount()+"个奖项需要去审核",report.getAwardAuditCount(),"去看看");
        items.add(awardAuditBean);
        // The server's per-activity audit rows are added last, after the built-in summary rows.
        items.addAll(report.getSchoolActivityAuditCountList());
        adapter.setData(items);
    }
}
