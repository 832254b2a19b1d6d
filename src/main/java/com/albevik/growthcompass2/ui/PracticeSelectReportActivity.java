/*
 * Shows a per-member score report for one activity and class, which can be sorted by self, teacher
 * or total score. initData resolves the term and date range, creates the empty list and its
 * adapter, then requests the statistics. The presenter passes the result to onPagerItemClick,
 * which replaces reportList and refreshes the adapter. Tapping a score header sorts the list in
 * place from highest to lowest, and tapping a row opens that member's evaluation material for the
 * same activity, class and term. initListener uses adapter, which initData creates, so initData
 * must run first.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.PracticeSelectReportAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.SelectReportRequest;
import com.albevik.growthcompass2.bean.response.SelectReportBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.PagerContract;
import com.albevik.growthcompass2.presenter.SelectReportPresenter;
import com.albevik.growthcompass2.utils.DateRangeUtil;
import com.albevik.growthcompass2.utils.TermManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.crud.DataSupport;

public class PracticeSelectReportActivity extends BaseActivity<PagerContract.PagerView, SelectReportPresenter>
        implements PagerContract.PagerView {
    private String emptyText = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_select_report;
    }

    private String activityId;    //活动Id
    private String classId;
    private String className;
    private String beginDay;
    private String endDay;
    TermBean term;
    String termId;
    SelectReportRequest request;
    UserBean user;

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle bundle = intent.getExtras();
        // With no extras every id stays null, and a null termId makes initData fall back to the
        // current term.
        if (bundle != null) {
            activityId = bundle.getString("activityId", "");
            classId = bundle.getString("classId", "");
            termId = bundle.getString("termId");
            className = bundle.getString("className", "");
        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        setBackNavigation();
        // Loaded here; requestReport takes the school id from it.
        user = DataSupport.findLast(UserBean.class);
        setTitle("查看报表");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        selfScoreText = (TextView) findView(R.id.tv3);
        teacherScoreText = (TextView) findView(R.id.tv4);
        totalScoreText = (TextView) findView(R.id.tv5);
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes reportList, which is the list the adapter currently shows,
                // sorted or fresh. termId is forwarded as received and may be null.
                EvaluateMaterialActivity.startWithTerm(PracticeSelectReportActivity.this, 8, 5,
                        reportList.get(position).getMemberId(), null, null, activityId, classId, 0,termId);
            }
        });
        setOnClick(selfScoreText);
        setOnClick(teacherScoreText);
        setOnClick(totalScoreText);
    }

    @Override
    protected void initData() {

        // Without a termId, the current term is used and its range comes from DateRangeUtil as
        // [begin, end]. With a termId, that term's own BeginDay and EndDay are used.
        if (TextUtils.isEmpty(termId)) {
            term = TermManager.getInstance().getCurrentTerm();
            String[] times = DateRangeUtil.getInstance().getTermRange( TermManager.getInstance().getCurrentTerm());
            beginDay = times[0];
            endDay = times[1];
        } else {
            term = TermManager.getInstance().getTermById(termId);
            beginDay = term.BeginDay;
            endDay = term.EndDay;
        }
        // The list exists before the request returns, so a header tap before then sorts an empty
        // list.
        reportList = new ArrayList<>();
        adapter = new PracticeSelectReportAdapter(reportList);
        recyclerView.setAdapter(adapter);
        requestReport();
    }


    private void requestReport() {
        request = new SelectReportRequest();
        request.setActivityId(activityId);
        request.setBeginTime(beginDay);
        request.setEndTime(endDay);
        request.setMemberType(1);
        // Takes the id from the resolved term rather than the termId extra, so the current term's
        // id is sent when none was passed.
        request.setTermId(term.getTermId());
        request.setOrgCode(classId);
        request.setSchoolId(user.getOrganizationId());
        // onPagerItemClick ignores this tag and treats every callback as the report list.
        presenter.getNonClubOrgstatis(request, 1);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv3:
                // The raw Comparator casts each element. Scores are ordered from high to low, so
                // 3, 9, 5 become 9, 5, 3, and Collections.sort is stable, so equal scores keep
                // their order.
                Collections.sort(reportList, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareSelfScore((SelectReportBean) o1, (SelectReportBean) o2);
                    }

                    public int compareSelfScore(SelectReportBean data1, SelectReportBean data2) {
                        if (data1.getSelfScore() < data2.getSelfScore()) {
                            return 1;
                        } else if (data1.getSelfScore() > data2.getSelfScore()) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                });
                break;
            case R.id.tv4:
                // Same descending pattern, keyed on the teacher score.
                Collections.sort(reportList, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareTeacherScore((SelectReportBean) o1, (SelectReportBean) o2);
                    }

                    public int compareTeacherScore(SelectReportBean data1, SelectReportBean data2) {
                        if (data1.getTeacherScore() < data2.getTeacherScore()) {
                            return 1;
                        } else if (data1.getTeacherScore() > data2.getTeacherScore()) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                });
                break;
            case R.id.tv5:
                // Same descending pattern, keyed on the total score.
                Collections.sort(reportList, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareTotalScore((SelectReportBean) o1, (SelectReportBean) o2);
                    }

                    public int compareTotalScore(SelectReportBean data1, SelectReportBean data2) {
                        if (data1.getTotalScore() < data2.getTotalScore()) {
                            return 1;
                        } else if (data1.getTotalScore() > data2.getTotalScore()) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                });
                break;
        }
        // Runs after every click, handing the reordered list back to the adapter.
        adapter.setData(reportList);
    }

    @Override
    public void showLoading() {
        if (!loadingPopup.isShowing()) {
            loadingPopup.show(parentView);
        }
    }

    @Override
    public void hideLoading() {
        loadingPopup.dismiss();
    }


    @Override
    public void onPagerItemClick(Object o, int action) {
        // Replaces the list reference, so later sorts and row clicks work on the new list.
        BaseBean<List<SelectReportBean>> resp = (BaseBean<List<SelectReportBean>>) o;
        reportList = resp.getTarget();
        adapter.setData(reportList);
    }

    @Override
    public void showError(String msg) {

    }


    private RecyclerView recyclerView;
    private List<SelectReportBean> reportList;
    private PracticeSelectReportAdapter adapter;
    private TextView selfScoreText, teacherScoreText, totalScoreText;


}
