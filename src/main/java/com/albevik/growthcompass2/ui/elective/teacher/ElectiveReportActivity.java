/*
 * Shows one elective course's per-member report for a term and a period, and lets the teacher
 * re-sort it or open a single member. Intent extras fix the course, class, term, view mode and
 * join type. initData resolves the term, builds the adapter and asks the presenter for rows, which
 * come back through showReports. The header clicks re-sort the shared records list in place and
 * push it to the adapter, while the period popup changes periodType and reloads. The period menu
 * exists only when the resolved term is the current one.
 */
package com.albevik.growthcompass2.ui.elective.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.ElectiveReportListAdapter;
import com.albevik.growthcompass2.bean.response.ElectiveReportListBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.presenter.ElectiveReportListPresenter;
import com.albevik.growthcompass2.ui.BaseActivity;
import com.albevik.growthcompass2.ui.elective.parent.ElectiveStudentReportActivity;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.view.ElectiveReportListContract;
import com.albevik.growthcompass2.widget.DiyDecoration;
import com.albevik.growthcompass2.widget.popup.ListPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 走班活动报表页面
 */
public class ElectiveReportActivity extends BaseActivity<ElectiveReportListContract.ElectiveReportListView, ElectiveReportListPresenter> implements ElectiveReportListContract.ElectiveReportListView {

    RecyclerView recyclerView;

    String curriculaId;
    String curriculaName;
    String termId;
    UserBean user;
    TermBean term;
    int index;
    int joinType;
    String classId;
    List<ElectiveReportListBean> records;
    ElectiveReportListAdapter adapter;

    MenuItem commitMenuItem;

    //活动周期类型，默认为本期
    int periodType = 5;
    /**
     * Popup positions map to period codes as position + 2, so the four labels cover codes 2 to 5,
     * and the last one, 本期, matches the default 5.
     */
    String[] periodLabels = new String[]{"本周", "上周", "本月", "本期"};

    ListPopupWindow<String> periodPopup;

    /**
     * Sort direction flags. Each sort method flips its own flag and clears the other one, so the
     * next click on the other column always starts from a known state.
     */
    boolean scoreAscending = true;
    boolean absenteeismAscending;

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null){
            curriculaId = extras.getString("curriculaId");
            curriculaName = extras.getString("curriculaName");
            termId = extras.getString("termId");
            classId = extras.getString("classId");
            index = extras.getInt("index");
            joinType = extras.getInt("joinType");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_elective_report;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle(curriculaName);

        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DiyDecoration(this));

        // In mode 1 the two header columns are relabelled to group and rank, and the absenteeism
        // header is hidden, so that sort cannot be triggered.
        if (index == 1){
            ((TextView) findView(R.id.tv1)).setText("小组");
            ((TextView) findView(R.id.tv2)).setText("名次");
            findView(R.id.fl_absenteeism).setVisibility(View.GONE);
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

        setOnClick(findView(R.id.fl_absenteeism));
        setOnClick(findView(R.id.fl_total));

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                ElectiveReportListBean bean = adapter.getItem(position);
                // Opens the tapped member's report, passing along the currently chosen period code
                // and the resolved term's id.
                ElectiveStudentReportActivity.start(
                        ElectiveReportActivity.this,
                        curriculaId,
                        curriculaName,
                        bean.getMemberId(),
                        bean.getMemberName(),
                        periodType,
                        term.getTermId()
                );
            }
        });
    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);

        // A missing or empty termId extra falls back to the current term; otherwise the term is
        // looked up by id.
        if (TextUtils.isEmpty(termId)){
            term = TermManager.getInstance().getCurrentTerm();
        }else{
            term = TermManager.getInstance().getTermById(termId);
        }

        //如果不是本期，不显示菜单
        if (term.getIsCurrentTerm() != 1){
            // The menu item may not exist yet. onCreateOptionsMenu also skips inflating it for a
            // non-current term, so either way no period menu is shown for a past term.
            if (commitMenuItem != null){
                commitMenuItem.setVisible(false);
            }
        }else{
            //默认为本期
            setPeriodTitle("本期");
        }

        // The adapter starts with an empty list. showReports later replaces the records field with
        // the presenter's list, so the adapter gets rows only through setData.
        records = new ArrayList<>();
        adapter = new ElectiveReportListAdapter(records);
        adapter.setViewMode(index);
        recyclerView.setAdapter(adapter);

        loadRecordList();
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.fl_absenteeism:
                sortByAbsenteeism();
                break;
            case R.id.fl_total:
                sortByScore();
                break;
            default:
                break;
        }
        // Every click, including one that falls through to default, pushes the current records
        // list to the adapter.
        adapter.setData(records);
    }

    /**
     * Sorts by not-attend count in the direction given by the toggled flag. Equal counts compare
     * as 0, and Collections.sort is stable, so ties keep their previous order. Clearing
     * scoreAscending means a following score click flips it to true and sorts ascending.
     */
    private void sortByAbsenteeism(){
        scoreAscending = false;
        absenteeismAscending = !absenteeismAscending;
        Collections.sort(records, new Comparator<ElectiveReportListBean>() {
            @Override
            public int compare(ElectiveReportListBean o1, ElectiveReportListBean o2) {
                if (o1.getNotAttendCount() == o2.getNotAttendCount()){
                    return 0;
                }else if (absenteeismAscending){
                    return o1.getNotAttendCount() < o2.getNotAttendCount() ? -1 : 1;
                }else{
                    return o1.getNotAttendCount() < o2.getNotAttendCount() ? 1 : -1;
                }
            }
        });
    }

    /**
     * Same toggle pattern, applied to score. Example: after showReports, scores 80, 95, 70 come
     * out as 95, 80, 70, and one click on the total header flips to ascending, giving 70, 80, 95.
     */
    private void sortByScore(){
        absenteeismAscending = false;
        scoreAscending = !scoreAscending;
        Collections.sort(records, new Comparator<ElectiveReportListBean>() {
            @Override
            public int compare(ElectiveReportListBean o1, ElectiveReportListBean o2) {
                if (o1.getScore() == o2.getScore()){
                    return 0;
                }else if (scoreAscending){
                    return o1.getScore() < o2.getScore() ? -1 : 1;
                }else{
                    return o1.getScore() < o2.getScore() ? 1 : -1;
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The period menu is inflated only for a current term, and its item's title is replaced
        // with 周期.
        if (term != null && term.getIsCurrentTerm() == 1){
            getMenuInflater().inflate(R.menu.menu_commit, menu);
            commitMenuItem = menu.findItem(R.id.menu_commit);
            commitMenuItem.setTitle("周期");
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected menu item opens the period popup before the default handling runs.
        showPeriodPopup();
        return super.onOptionsItemSelected(item);
    }

    private void showPeriodPopup(){
        // The popup is built once and reused. Picking row p sets periodType to p + 2 (for example,
        // 上周 at row 1 gives 3), updates the title, reloads and dismisses the popup.
        if (periodPopup == null){
            periodPopup = new ListPopupWindow<>(this, .3F, ViewGroup.LayoutParams.WRAP_CONTENT);
            periodPopup.setGravity(Gravity.CENTER);
            periodPopup.setItems(Arrays.asList(periodLabels));
            periodPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    periodType = position + 2;
                    setPeriodTitle(periodLabels[position]);
                    loadRecordList();
                    periodPopup.dismiss();
                }
            });
        }

        // Anchors the popup at the toolbar's on-screen x and just below its bottom edge, with
        // right and top gravity.
        int[] titleLocation = new int[2];
        toolbar.getLocationOnScreen(titleLocation);
        periodPopup.showAtLocation(rootView, Gravity.RIGHT | Gravity.TOP,
                titleLocation[0],
                titleLocation[1] + toolbar.getMeasuredHeight());
    }

    private void loadRecordList(){
        // The view type argument is 1 for mode 0 and 3 for any other mode. This call reads user
        // and term, so it relies on initData having set them.
        presenter.loadRecordList(
                user.getOrganizationId(),
                curriculaId,
                term.getTermId(),
                periodType,
                classId,
                index == 0 ? 1 : 3,
                joinType
        );
    }

    @Override
    public void showReports(List<ElectiveReportListBean> records) {
        // Adopts the delivered list as the backing list and resets both flags. sortByScore then
        // flips the score flag to descending, and the first absenteeism click will sort ascending.
        this.records = records;
        scoreAscending = true;
        absenteeismAscending = false;
        sortByScore();
        adapter.setData(this.records);
    }
}
