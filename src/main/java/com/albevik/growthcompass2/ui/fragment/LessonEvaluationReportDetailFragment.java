/*
 * Shows a list of lesson evaluation totals, one row per student or per group, and lets the user
 * narrow it by evaluation index and, when no period name was passed in, by period. Arguments
 * packed by newInstance are read back in onCreate. loadData asks the presenter for the index list
 * (tag 329) and then for the report through loadReport (tag 659), and onItemAction takes both
 * replies by tag. The index list feeds the time popup, whose choice sets indexId, while the period
 * popup writes periodType onto the request field. Either choice reloads the report, and tapping a
 * row passes that row's id and name to the OnStudentClickListener.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.LessonEvaluationDetailAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.LessonDetailBean;
import com.albevik.growthcompass2.bean.request.LessonReportRequest;
import com.albevik.growthcompass2.bean.response.IndexBean;
import com.albevik.growthcompass2.bean.response.ReportIndexRoot;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.CountActionView;
import com.albevik.growthcompass2.presenter.DailyReportPresenter;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.widget.DiyDecoration;
import com.albevik.growthcompass2.widget.popup.ListPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Acts as the CountActionView for its DailyReportPresenter, so loading state and results come back
 * through showLoading, hideLoading and onItemAction.
 */
public class LessonEvaluationReportDetailFragment extends BaseFragment<CountActionView, DailyReportPresenter> implements CountActionView {
    String[] periodNames = {"本周", "上周", "本月", "本期"};
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;

    /**
     * Built in initData over detailList and used by initListener for row clicks.
     */
    LessonEvaluationDetailAdapter adapter;
    ListPopupWindow<String> coursePopup;

    String[] unitNames = {"一单元", "二单元", "三单元", "四单元", "五单元", "六单元"};
    LinearLayout courseLayout;
    TextView courseText;

    LinearLayout timeLayout;
    ListPopupWindow<IndexBean> timePopup;
    TextView timeText;

    /**
     * Id of the chosen index, copied onto the request in loadReport before each load.
     */
    String indexId;
    private List<IndexBean> indexList;
    private List<LessonDetailBean> detailList;
    private int type;
    private int periodType;
    /**
     * Request passed in through the arguments; loadReport fills in the school and index, and the
     * period popup sets the period type.
     */
    LessonReportRequest request;
    String peroidName;
    TextView titleNameText;
    String description;

    /**
     * Packs the arguments into a Bundle under string keys, which onCreate reads back under the
     * same keys.
     */
    public static LessonEvaluationReportDetailFragment newInstance(int type, LessonReportRequest request, String peroidName, String description) {
        LessonEvaluationReportDetailFragment fragment = new LessonEvaluationReportDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("request", request);
        bundle.putString("peroidName", peroidName);
        bundle.putString("description", description);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default, and request stays null.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            request = (LessonReportRequest) getArguments().getSerializable("request");
            peroidName = getArguments().getString("peroidName");
            description = getArguments().getString("description");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_student_report_for_course;
    }

    @Override
    protected void initView() {
        recyclerView = findView(R.id.recyclerView);
        refreshLayout = findView(R.id.refreshLayout);
        setSwipeColors(refreshLayout);
        ((ViewStub) findView(R.id.viewstub_pop)).inflate();
        findView(R.id.ll_title).setVisibility(View.VISIBLE);
        courseLayout = findView(R.id.ll_course);
        courseText = findView(R.id.tv_course);
        courseText.setText("本周");
        // The period selector shows only when no period name was passed in.
        courseLayout.setVisibility(TextUtils.isEmpty(peroidName) ? View.VISIBLE : View.GONE);
        timeLayout = findView(R.id.ll_time);
        timeText = findView(R.id.tv_time);
        timeText.setText("全部");
        titleNameText = findView(R.id.tv_title_name);
        // The header label depends on whether type is 21, the same value that makes loadReport ask
        // for the group report.
        titleNameText.setText(type == 21 ? "小组名称" : "姓名");
        new RecyclerViewHelper.Builder(recyclerView)
                .setItemDecoration(new DiyDecoration(context))
                .useLinearLayout()
                .build();
    }

    @Override
    protected void initListener() {
        bindClick(timeLayout);
        bindClick(timeText);
        bindClick(courseLayout);
        bindClick(courseText);
        // Each tapped row reports its own id and name, the course id from the request, and a mode
        // value that is 3 when type is 21 and 1 otherwise.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LessonDetailBean detailBean = adapter.getItem(position);
                // A tap with no listener set does nothing.
                if (listener != null) {
                    listener.onStudentClick(detailBean.getId(),
                            detailBean.getStudentName(),
                            request.getCourseId(),
                            type == 21 ? 3 : 1,
                            peroidName);
                }
            }
        });
    }

    @Override
    protected void initData() {
        indexList = new ArrayList<>();
        detailList = new ArrayList<>();
        // The adapter is given detailList itself, so onItemAction's clear and refill of that list
        // is what the rows show.
        adapter = new LessonEvaluationDetailAdapter(detailList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // Asks for the index list and then the report one after the other; the two replies can
        // come back in either order because onItemAction handles each by its tag.
        presenter.loadFirstIndex(1, request.getClassId(), request.getCourseId(), request.getTeacherId(), 329);
        refreshData();
    }

    private void showCoursePopup() {
        if (coursePopup == null) {
            // The popup is built once on first use and then reused, with a width factor of 0.5
            // when no period name was passed in and 1 otherwise.
            coursePopup = new ListPopupWindow<>(context, TextUtils.isEmpty(peroidName) ?0.5f:1f, WindowManager.LayoutParams.WRAP_CONTENT);
            coursePopup.setItems(Arrays.asList(periodNames));
            coursePopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    courseText.setText(periodNames[position]);
                    // period type values start at 2 for the first list entry
                    periodType = position + 2;
                    // Stored on the request, so later reloads from the index popup keep the chosen
                    // period; for example the second entry gives periodType 3.
                    request.setPeriodType(periodType);
                    refreshData();
                    coursePopup.dismiss();
                }
            });
            coursePopup.setGravity(Gravity.CENTER);
            coursePopup.setTextSize(14f);
            coursePopup.setOutsideTouchable(true);
        }
        coursePopup.showBelow(findView(R.id.daiyl_detail_ll), courseLayout);
    }

    @Override
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_course:
            case R.id.ll_course:
                showCoursePopup();
                break;
            case R.id.ll_time:
            case R.id.tv_time:
                showTimePopup();
                break;
        }
    }

    private void showTimePopup() {
        if (timePopup == null) {
            timePopup = new ListPopupWindow<>(context, TextUtils.isEmpty(peroidName) ? 0.5f : 1f, WindowManager.LayoutParams.WRAP_CONTENT);
            timePopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Position 0 is the entry that onItemAction puts at the front of indexList.
                    IndexBean indexBean = indexList.get(position);
                    indexId = indexBean.getId();
                    timeText.setText(indexBean.getZBMC());
                    refreshData();
                    timePopup.dismiss();
                }
            });
            timePopup.setGravity(Gravity.CENTER);
            timePopup.setTextSize(14f);
            timePopup.setOutsideTouchable(true);
        }
        // The indexes may have come since the popup was made, as a new list.
        timePopup.setItems(indexList);
        timePopup.showBelow(findView(R.id.daiyl_detail_ll), timeLayout);
    }

    private void loadReport() {
        // The school id is taken from the last stored UserBean each time, so a user record must
        // already be saved.
        request.setSchoolId(DataSupport.findLast(UserBean.class).getOrganizationId());
        request.setIndexId(indexId);
        // Type 732 asks for the detail report and type 21 for the group report, both under tag
        // 659; any other type sends no request.
        if (type == 732) {
            presenter.loadLessonDetailReport(request, 659);
        } else if (type == 21) {
            presenter.loadLessonGroupReport(request, 659);
        }
    }

    private void refreshData() {
        loadReport();
    }

    /**
     * The popup indicator is skipped while the swipe indicator is already showing.
     */
    @Override
    public void showLoading() {
        if (!refreshLayout.isRefreshing()) {
            showPopup();
        }
    }

    @Override
    public void hideLoading() {
        // Both the pull-down and pull-up indicators are stopped, since either gesture may have
        // started the load.
        refreshLayout.setRefreshing(false);
        refreshLayout.setPullUpRefreshing(false);
        dismissPopup();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onItemAction(Object data, int tag) {
        switch (tag) {
            case 329:
                // Replaces indexList with the reply's list, which showTimePopup reads each time it
                // opens.
                indexList = ((BaseBean<List<IndexBean>>) data).getTarget();
                IndexBean indexBean = new IndexBean();
                indexBean.setZBMC("全部");
                // The extra entry at position 0 matches the default text on timeText.
                indexList.add(0, indexBean);
                break;
            case 659:
                // Clearing first makes each reply replace the rows instead of adding to them.
                detailList.clear();
                List<ReportIndexRoot> indexRoots = ((BaseBean<List<ReportIndexRoot>>) data).getTarget();
                // Each report root becomes one row carrying the root's object id, object name and
                // total score.
                for (ReportIndexRoot root : indexRoots) {
                    LessonDetailBean detailBean = new LessonDetailBean();
                    detailBean.setId(root.getObjectId());
                    detailBean.setStudentName(root.getObjectName());
                    detailBean.setTotalScore(root.getTotalScore());
                    detailList.add(detailBean);
                }
                adapter.setList(detailList);
                break;
        }
    }

    /**
     * Receives row taps; it is set through setListener and may stay null.
     */
    OnStudentClickListener listener;

    public interface OnStudentClickListener {
        /**
         * Gets the row's id and name, the course id, a mode value of 1 or 3, and the period name
         * given to newInstance.
         */
        void onStudentClick(String objectId, String objectName, String courseId, int type,String peroidName);
    }

    public void setListener(OnStudentClickListener listener) {
        this.listener = listener;
    }
}
