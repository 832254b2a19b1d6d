/*
 * Shows one student's lesson evaluation report, or a group report, for a term, period and
 * evaluation index. The isCourseGroup argument picks the layout in initView: group mode inflates
 * only a bar chart, while student mode inflates a pie chart and a paged pull-to-refresh list whose
 * rows can play voice attachments. loadData asks for the index list (tag 732) and the first
 * report. In student mode refreshData builds a LessonReportRequest from the stored
 * DailyReportRequest together with the current periodType, indexId, termId and pageIndex, and the
 * reply arrives in onItemAction under tag 922. The period and index popups go back to page 1 and
 * reload.
 */
package com.albevik.growthcompass2.ui.fragment;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.DailyEvaluationReportDetailAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.request.Attachment;
import com.albevik.growthcompass2.bean.request.DailyReportRequest;
import com.albevik.growthcompass2.bean.request.LessonReportRequest;
import com.albevik.growthcompass2.bean.response.IndexBean;
import com.albevik.growthcompass2.bean.response.ReportIndexBean;
import com.albevik.growthcompass2.bean.response.ReportIndexRoot;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.CountActionView;
import com.albevik.growthcompass2.presenter.DailyReportPresenter;
import com.albevik.growthcompass2.utils.ChartStyler;
import com.albevik.growthcompass2.utils.AudioPlayer;
import com.albevik.growthcompass2.utils.ColorPalette;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.PhotosView;
import com.albevik.growthcompass2.widget.popup.ListPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Acts as the CountActionView for its DailyReportPresenter, so index lists and report pages come
 * back through onItemAction by tag.
 */
public class LessonEvaluationReportForStudentFragment extends BaseFragment<CountActionView, DailyReportPresenter> implements CountActionView {
    private TermBean term;
    private String termId;
    /**
     * Starts at 2, the value for the first period entry; initView may raise it to match the
     * request's description.
     */
    private int periodType = 2;
    /**
     * One-based page number; page 1 replaces the list and any higher page appends to it.
     */
    private int pageIndex = 1;
    /**
     * Request from the arguments; its class, teacher, course, student and member fields are copied
     * into each report request.
     */
    DailyReportRequest request;
    boolean isCourseGroup;
    int evaluationType;
    LinearLayout timeLayout;
    TextView timeText;
    ListPopupWindow<String> timePopup;
    String[] periodNames = {"本周", "上周", "本月", "本期"};

    LinearLayout indexLayout;
    TextView indexText;

    BarChart groupChart;
    PieChart studentChart;
    private List<IndexBean> indexList;
    ListPopupWindow<IndexBean> indexPopup;

    private String indexId;
    private List<ReportIndexBean> reportList;
    DailyEvaluationReportDetailAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    TextView periodText;
    /**
     * Set in onCreate from whether the request carried a description, and decides whether
     * refreshData sends unitNum.
     */
    boolean hasDescription;
    int unitNum;
    /**
     * The row whose voice icon is animating, or null when nothing is playing.
     */
    View playingVoiceView;

    /**
     * Packs the request, mode flag and evaluation type into the arguments, which onCreate reads
     * back.
     */
    public static LessonEvaluationReportForStudentFragment newInstance(DailyReportRequest request, int evaluationType, boolean isCourseGroup) {
        LessonEvaluationReportForStudentFragment fragment = new LessonEvaluationReportForStudentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("request", request);
        bundle.putBoolean("isCourseGroup", isCourseGroup);
        bundle.putInt("evaluationType", evaluationType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            request = (DailyReportRequest) getArguments().getSerializable("request");
            isCourseGroup = getArguments().getBoolean("isCourseGroup");
            evaluationType = getArguments().getInt("evaluationType");
            // The request is read without a null check here, so a Bundle with no request would
            // fail at this line.
            hasDescription=!TextUtils.isEmpty(request.getDescription());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daily_report_for_student;
    }

    @Override
    protected void initView() {
        timeLayout = findView(R.id.ll_time);
        indexLayout = findView(R.id.ll_index);

        timeText = findView(R.id.tv_time);
        // An empty description shows the first period name; otherwise the description itself is
        // shown.
        timeText.setText(TextUtils.isEmpty(request.getDescription()) ? "本周" : request.getDescription());
        // period type values start at 2 for the first list entry
        for (int i = 0; i < periodNames.length; i++) {
            // If the description matches no period name, periodType stays 2 while timeText still
            // shows the description; for example a description equal to the third name gives
            // periodType 4.
            if (periodNames[i].equals(request.getDescription())) {
                periodType = i + 2;
                break;
            }
        }
        indexText = findView(R.id.tv_index);

        // Only one of the two ViewStubs is inflated, so in group mode refreshLayout, recyclerView,
        // studentChart and periodText are never assigned.
        if (isCourseGroup) {
            ((ViewStub) findView(R.id.viewstub_group)).inflate();
            groupChart = findView(R.id.chart_group);
            ChartStyler.styleBarChart(groupChart);
        } else {
            ((ViewStub) findView(R.id.viewstub_student)).inflate();
            studentChart = findView(R.id.chart_member);
            ChartStyler.stylePieChart(studentChart);
            studentChart.setDrawHoleEnabled(true);
            periodText = findView(R.id.tv_peroid);
            refreshLayout = findView(R.id.refreshLayout);
            setSwipeColors(refreshLayout);
            // BOTH mode turns on pull-up as well as pull-down, which drive the two paging
            // listeners set in initListener.
            refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
            recyclerView = findView(R.id.recyclerView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setSmoothScrollbarEnabled(true);
            layoutManager.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            // Nested scrolling is turned off so the list scrolls together with the layout that
            // holds it.
            recyclerView.setNestedScrollingEnabled(false);
        }
    }

    @Override
    protected void initListener() {
        bindClick(timeLayout);
        bindClick(timeText);
        bindClick(indexLayout);
        bindClick(indexText);
        // The paging and voice listeners are set only in student mode, since the swipe layout and
        // the adapter exist only there.
        if (!isCourseGroup) {
            refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
                @Override
                public void onPullUpRefresh() {
                    // Pull-up asks for the next page, which onItemAction appends to reportList.
                    pageIndex++;
                    refreshData();
                }
            });
            refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Pull-down goes back to page 1, so the reply replaces the list and redraws
                    // the pie chart.
                    pageIndex = 1;
                    refreshData();
                }
            });

        adapter.setOnVoiceClickListener(new PhotosView.OnVoiceClickListener() {
            @Override
            public void onVoiceClick(View voiceView, Attachment data) {
                playVoice(voiceView);
                // The full path is the user's web file path joined with the attachment's path, and
                // AudioPlayer.play is called on an io scheduler thread.
                Observable.just(user.getWebFilePath() + data.getPath())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String path) {
                                AudioPlayer.play(path, new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        LogUtils.d(mp.isPlaying() + "<----------播放完成" + mp);
                                        // When playback ends the player is stopped and stopVoice
                                        // restores the row's icon.
                                        AudioPlayer.stop();
                                        stopVoice();
                                    }
                                });
                            }
                        });
            }
        });
        }
    }
    /**
     * Resets the previous row's icon first, so at most one row animates, then swaps in the
     * animation drawable and starts it.
     */
    public void playVoice(View voiceView) {
        if (playingVoiceView != null) {
            ((ImageView) playingVoiceView.findViewById(R.id.item_simple_voice_image))
                    .setBackgroundResource(R.drawable.icon_voicesingle);
            playingVoiceView=null;
        }
        ImageView voiceImage=(ImageView) voiceView.findViewById(R.id.item_simple_voice_image);
        voiceImage.setBackgroundResource(R.drawable.play_voice);
        // The cast relies on play_voice being an animation drawable.
        AnimationDrawable ad = (AnimationDrawable) voiceImage.getBackground();
        ad.start();
        playingVoiceView=voiceView;
    }


    /**
     * 停止播放
     */
    public void stopVoice() {
        // Does nothing when no row is playing, so it can be called more than once.
        if (playingVoiceView != null) {
            ((ImageView) playingVoiceView.findViewById(R.id.item_simple_voice_image))
                    .setBackgroundResource(R.drawable.icon_voicesingle);
            playingVoiceView = null;
        }
    }

    @Override
    protected void initData() {
        // The stored user supplies the web file path used for voice playback.
        user = DataSupport.findLast(UserBean.class);

        // With no term id the current term is used and the period label reads a fixed past-period
        // text; with a term id that is not the current term the period selector is hidden.
        if (TextUtils.isEmpty(request.getTermId())) {
            term = TermManager.getInstance().getCurrentTerm();
            if (!isCourseGroup) {
                periodText.setText("往期");
            }
        } else {
            term = TermManager.getInstance().getTerm(request.getTermId());
            if (term.getIsCurrentTerm() != 1) {
                timeLayout.setVisibility(View.GONE);
            }
        }
        // This term id overrides whatever buildRequest copies from the incoming request.
        termId = term.getTermId();
        reportList = new ArrayList<>();
        if (!isCourseGroup) {
            // The adapter is created only in student mode, which matches the listener setup in
            // initListener.
            adapter = new DailyEvaluationReportDetailAdapter(reportList, LessonEvaluationReportForStudentFragment.this);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    protected void loadData() {
        // indexList starts empty so showIndexPopup has a list to show before the reply under tag
        // 732 arrives.
        indexList = new ArrayList<>();
        // Evaluation type 1 asks for indexes of level 1 for the course; any other type asks for
        // level 4 with no course id.
        if (evaluationType == 1) {
            presenter.loadFirstIndex(1, request.getClassId(), request.getCourseId(), request.getTeacherId(), 732);
        } else {
            presenter.loadFirstIndex(4, request.getClassId(), null, request.getTeacherId(), 732);
        }
        if (!isCourseGroup) {
            refreshData();
        } else {
            loadGroupReport();
        }
    }

    @Override
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time:
            case R.id.ll_time:
                showTimePopup();
                break;
            case R.id.tv_index:
            case R.id.ll_index:
                showIndexPopup();
                break;
        }
    }

    private void showTimePopup() {
        if (timePopup == null) {
            // The popup is built once and reused, and its item list of period names never changes.
            timePopup = new ListPopupWindow<>(context, 0.5f, WindowManager.LayoutParams.WRAP_CONTENT);
            timePopup.setItems(Arrays.asList(periodNames));
            timePopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    pageIndex = 1;
                    timeText.setText(periodNames[position]);
                    if (!isCourseGroup) {
                        periodText.setText(periodNames[position]);
                    }
                    // Maps the chosen position onto period type values starting at 2, so the
                    // fourth entry gives 5.
                    periodType = position + 2;
                    if (isCourseGroup) {
                        loadGroupReport();
                    } else {
                        refreshData();
                    }
                    timePopup.dismiss();
                }
            });
            timePopup.setGravity(Gravity.CENTER);
            timePopup.setTextSize(14f);
            timePopup.setOutsideTouchable(true);
        }
        timePopup.showBelow(findView(R.id.daiyl_detail_ll_for_member), timeLayout);
    }

    private void showIndexPopup() {
        if (indexPopup == null) {
            indexPopup = new ListPopupWindow<>(context, 0.5f, WindowManager.LayoutParams.WRAP_CONTENT);
            indexPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    pageIndex = 1;
                    // Position 0 is the entry that onItemAction puts at the front of indexList.
                    IndexBean indexBean = indexList.get(position);
                    indexText.setText(indexBean.getZBMC());
                    indexId = indexBean.getId();
                    if (isCourseGroup) {
                        loadGroupReport();
                    } else {
                        refreshData();
                    }
                    indexPopup.dismiss();
                }
            });
            indexPopup.setGravity(Gravity.CENTER);
            indexPopup.setTextSize(14f);
            indexPopup.setOutsideTouchable(true);
        }
        // The indexes may have come since the popup was made, as a new list.
        indexPopup.setItems(indexList);
        indexPopup.showBelow(findView(R.id.daiyl_detail_ll_for_member), indexLayout);
    }

    /**
     * Builds a fresh request for each load; the local variable hides the field, which is reached
     * as this.request.
     */
    private void refreshData() {
        LessonReportRequest request = buildRequest();
        request.setPeriodType(periodType);
        request.setIndexId(indexId);
        request.setTermId(termId);
        request.setStudentId(this.request.getStudentId());
        request.setMemberType(this.request.getMemberType());
        request.setSchoolId(DataSupport.findLast(UserBean.class).getOrganizationId());
        // unitNum is sent only when the incoming request had a description.
        if (hasDescription) {
            request.setUnitNum(unitNum);
        }
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);
        // Pages hold 10 rows, and the same PagerInfo is stored on both the stored request and the
        // new one.
        pagerInfo.setPageSize(10);
        this.request.setPagerInfo(pagerInfo);
        request.setPagerInfo(pagerInfo);
        presenter.loadLessonStudentReport(request, 922);
    }

    @NonNull
    private LessonReportRequest buildRequest() {
        // Copies the shared fields from the stored request and sets the activity type to
        // evaluationType; refreshData then fills in the period, index, term and paging fields.
        LessonReportRequest request = new LessonReportRequest();
        request.setClassId(this.request.getClassId());
        request.setTeacherId(this.request.getTeacherId());
        request.setCourseId(this.request.getCourseId());
        request.setCourseName(this.request.getCourseName());
        request.setTermId(this.request.getTermId());
        request.setActivityType(evaluationType);
        return request;
    }

    private void loadGroupReport() {
        // A new DailyReportRequest carrying only the term, period, index and school is sent under
        // tag 378.
        DailyReportRequest request = new DailyReportRequest();
        request.setTermId(termId);
        request.setPeriodType(periodType);
        request.setIndexId(indexId);
        request.setSchoolId(DataSupport.findLast(UserBean.class).getOrganizationId());
        presenter.loadGroupReport(request, 378);
    }

    @Override
    public void showLoading() {
        // isCourseGroup is tested first because refreshLayout is never assigned in group mode.
        if (!isCourseGroup && !refreshLayout.isRefreshing()) {
            showPopup();
        }
    }

    @Override
    public void hideLoading() {
        dismissPopup();
        // The swipe indicators exist only in student mode; the popup indicator is dismissed in
        // both modes.
        if (!isCourseGroup) {
            refreshLayout.setPullUpRefreshing(false);
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showError(String msg) {

    }

    private UserBean user;
    @Override
    public void onItemAction(Object data, int tag) {
        switch (tag) {
            case 732:
                // Replaces indexList with the reply's list, and showIndexPopup hands this list to
                // the popup each time it opens.
                indexList = ((BaseBean<List<IndexBean>>) data).getTarget();
                IndexBean indexBean = new IndexBean();
                indexBean.setZBMC("全部");
                // The extra entry at position 0 is the one the user picks to go back to the
                // default.
                indexList.add(0, indexBean);
                break;
            case 922:
                List<ReportIndexRoot> roots = ((BaseBean<List<ReportIndexRoot>>) data).getTarget();
                // Only the first root is used: page 1 redraws the pie chart and replaces
                // reportList with that root's children, and later pages append their children.
                if (roots != null && roots.size() > 0) {
                    ReportIndexRoot root = roots.get(0);
                    if (pageIndex == 1) {
                        showPieChart(roots);
                        reportList = root.getChildrenIndexList();
                        adapter.setList(reportList);
                    } else {
                        reportList.addAll(root.getChildrenIndexList());
                        adapter.setList(reportList);
                    }
                } else {
                    // An empty or missing reply clears the chart and the list.
                    studentChart.clear();
                    adapter.setList((List<ReportIndexBean>) null);
                }

                break;
        }
    }

    /**
     * Each slice is sized by the absolute score and labelled with the index name and signed score;
     * for example scores 6 and -2 give slices of 6 and 2, which PercentFormatter shows as 75% and
     * 25%.
     */
    private void showPieChart(List<ReportIndexRoot> data) {
        ReportIndexRoot json = data.get(0);
        List<ReportIndexBean> list = json.getList();
        List<PieEntry> entries = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ReportIndexBean bean = list.get(i);
            entries.add(new PieEntry((float) Math.abs(bean.getScore()), bean.getIndexName() + ":" + bean.getScore() + "分", bean));
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        // Slice colors cycle through the palette when there are more slices than colors.
        dataSet.setColors(ColorPalette.getPaletteList());
        PieData pieData = new PieData(dataSet);
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.WHITE);
        // The center text puts the root's total score on the first line and the current period
        // label with a fixed suffix on the second.
        studentChart.setCenterText(json.getTotalScore() + "\n" + periodText.getText().toString() + "得分");
        // Both axes animate over 2000 milliseconds each.
        studentChart.animateXY(2000, 2000);
        studentChart.setData(pieData);
        studentChart.invalidate();
    }
}
