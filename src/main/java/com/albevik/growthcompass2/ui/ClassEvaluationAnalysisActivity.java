/*
 * Shows classroom evaluation analysis rows for one week of the current term, optionally limited to
 * one research group. initData loads the stored user and the current term and week from
 * TermManager, then requests the group list (code 286) and the analysis (code 770). Both replies
 * return through onSearchItemClick, which tells them apart by that code. Two list popups change
 * the week or the group, and each choice re-sends the analysis request with the new weekNo or
 * groupId. The group popup is built lazily and discarded when a new group list arrives, so it is
 * rebuilt over the fresh data.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.ClassEvaluationAnalysisAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.TanyaPersonalRequest;
import com.albevik.growthcompass2.bean.response.ClassEvaluationAnalysisBean;
import com.albevik.growthcompass2.bean.response.ResearchGroupBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.bean.response.WeekBean;
import com.albevik.growthcompass2.view.SearchContract;
import com.albevik.growthcompass2.presenter.AnalysisReportPresenter;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.DiyDecoration;
import com.albevik.growthcompass2.widget.popup.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 班级评价分析
 */
public class ClassEvaluationAnalysisActivity extends BaseActivity<SearchContract, AnalysisReportPresenter> implements SearchContract {



    LinearLayout timeLayout;
    TextView timeText;
    LinearLayout indexLayout;
    TextView indexText;
    RecyclerView recyclerView;

    /**
     * Read from the extras, falling back to the default analysis title; stays null when there are
     * no extras.
     */
    String pageTitle;

    ListPopupWindow<WeekBean> weekPopup;
    ListPopupWindow<ResearchGroupBean> groupPopup;

    ClassEvaluationAnalysisAdapter adapter;
    private List<ClassEvaluationAnalysisBean> analysisList;//评价分析数据
    private UserBean user;
    private TermBean term;
    List<WeekBean> weeks;
    private List<ResearchGroupBean> groups;
    /**
     * Null until a group is chosen; picking the prepended "全部" entry sets it from a bean whose id
     * is never set in this class.
     */
    String groupId;
    /**
     * Week sent with every analysis request; it starts at TermManager's current week and changes
     * only through the week popup.
     */
    int weekNo;

    @Override
    protected void readIntent(Intent intent) {
        super.readIntent(intent);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                pageTitle = bundle.getString("title", "课堂评价分析");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_evaluation_analysis;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(pageTitle);
        initToolbar();
        timeLayout = (LinearLayout) findView(R.id.ll_time);
        timeText = (TextView) findView(R.id.tv_time);

        indexLayout = (LinearLayout) findView(R.id.ll_index);
        indexText = (TextView) findView(R.id.tv_index);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .setItemDecoration(new DiyDecoration(this))
                .build();
    }

    @Override
    protected void bindListeners() {
        setOnClick(timeLayout);
        setOnClick(timeText);
        setOnClick(indexLayout);
        setOnClick(indexText);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        WeekBean lastWeek = TermManager.getInstance().getCurrentWeek();
        weeks = TermManager.getInstance().getWeeks();
        weekNo = lastWeek.getWeekNo();
        // Removes leading weeks numbered after the current one while keeping at least one entry.
        // If the list runs [20, 19, 18, ...] and the current week is 18, the first two are
        // removed. The loop stops at the first week that is not later, so the rest of the list is
        // kept as is.
        while (weeks.size() > 1 && weeks.get(0).getWeekNo() > weekNo) {
            weeks.remove(0);
        }
        showWeekText();

        analysisList = new ArrayList<>();
        adapter = new ClassEvaluationAnalysisAdapter(analysisList);
        recyclerView.setAdapter(adapter);
        requestGroups();
        requestAnalysis();
    }

    private void showWeekText() {
        timeText.setText("第" + weekNo + "周");
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            // The label and its container open the same popup.
            case R.id.tv_time:
            case R.id.ll_time:
                showWeekPopup();
                break;
            case R.id.ll_index:
            case R.id.tv_index:
                showGroupPopup();
                break;
            default:
                break;
        }
    }

    /**
     * 显示周
     */
    private void showWeekPopup() {
        // Built once, over the trimmed weeks list as it stands at that moment.
        if (weekPopup == null) {
            weekPopup = new ListPopupWindow<>(this, 0.5f, 0.35f);
            weekPopup.setItems(weeks);
            weekPopup.setGravity(Gravity.CENTER);
            weekPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position indexes weeks directly because the popup shows that same list.
                    WeekBean week = weeks.get(position);
                    weekNo = week.getWeekNo();
                    showWeekText();
                    requestAnalysis();
                    weekPopup.dismiss();
                }
            });
        }

        if (weekPopup != null) {
            weekPopup.showBelow(anchorView, timeLayout);
        }

    }

    private void showGroupPopup() {
        if (groupPopup == null) {
            // This runs again for each new group list, because onSearchItemClick clears groupPopup
            // when groups arrive. "全部" is then added once to each list rather than twice to the
            // same one. If groups have not arrived yet, an empty list is created so the popup
            // still offers "全部".
            groupPopup = new ListPopupWindow<>(this, 0.5f, 0.35f);
            if (groups == null) {
                groups = new ArrayList<>();
            }
            ResearchGroupBean group = new ResearchGroupBean();
            group.setName("全部");
            // Inserted at index 0 so that popup position 0 is the all-groups choice and later
            // positions match the fetched groups.
            groups.add(0, group);
            groupPopup.setItems(groups);
            groupPopup.setGravity(Gravity.CENTER);
            groupPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    ResearchGroupBean group = groups.get(position);
                    groupId = group.getId();
                    indexText.setText(group.getName());
                    requestAnalysis();
                    groupPopup.dismiss();
                }
            });
        }

        if (groupPopup != null) {
            groupPopup.showBelow(anchorView, indexLayout);
        }
    }

    /**
     * 获取教研组
     */
    private void requestGroups() {
        // 286 is the request code that onSearchItemClick checks to recognise the group reply.
        presenter.getTeachGroup(user.getOrganizationId(), 286);
    }

    /**
     * 课堂评价分析
     */
    private void requestAnalysis(){
        TanyaPersonalRequest request = new TanyaPersonalRequest();
        request.setTermId(term.getTermId());
        request.setWeekNo(weekNo);
        request.setGroupId(groupId);
        request.setSchoolId(user.getOrganizationId());
        request.setActivityType(1);
        // 770 tags this reply for onSearchItemClick; termId, weekNo and groupId come from the
        // current fields, so each call reflects the latest popup choices.
        presenter.classEvaluationAnalysis(request, 770);
    }
    /**
     * Loading and error callbacks are left empty, so a failed request leaves the current rows on
     * screen unchanged.
     */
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
    public void onSearchItemClick(Object data, int requestCode) {
        // The new list replaces groups. Any built popup is dismissed and dropped so that the next
        // tap rebuilds it over the new list with "全部" added.
        if(requestCode == 286){
            groups = (List<ResearchGroupBean>) ((BaseBean)data).getTarget();
            if (groupPopup != null) {
                groupPopup.dismiss();
                groupPopup = null;
            }
        }else if(requestCode == 770){
            // Replaces the rows with the reply; the cast expects the target to be a list of
            // ClassEvaluationAnalysisBean.
            analysisList = (List<ClassEvaluationAnalysisBean>) ((BaseBean)data).getTarget();
            adapter.setData(analysisList);
        }
    }

}
