/*
 * Shows a daily-report summary for one student or group: a pie chart of score totals over a chosen
 * date range, with a paged list of report entries below it that can be filtered by index. The
 * arguments supply a base DailyReportRequest and an evaluation object type. initData builds the
 * period choices and the adapter; loadData then fetches the index list and the chart, and the
 * chart request also reloads the list. Every presenter result returns through onItemAction, told
 * apart by the integer tag each request passes (840, 47, 586). Period and index choices,
 * pull-to-refresh and pull-up paging all share pageIndex, startDate, endDate and indexId, which
 * every list request reads.
 */
package com.albevik.growthcompass2.ui.fragment;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.albevik.growthcompass2.adapter.DailyReportDetailAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.custom.WheelBean;
import com.albevik.growthcompass2.bean.request.Attachment;
import com.albevik.growthcompass2.bean.request.DailyReportRequest;
import com.albevik.growthcompass2.bean.response.DailyReportContentBean;
import com.albevik.growthcompass2.bean.response.IndexBean;
import com.albevik.growthcompass2.bean.response.ReportDailyBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.CountActionView;
import com.albevik.growthcompass2.presenter.DailyReportPresenter;
import com.albevik.growthcompass2.utils.AudioPlayer;
import com.albevik.growthcompass2.utils.ChartStyler;
import com.albevik.growthcompass2.utils.ColorPalette;
import com.albevik.growthcompass2.utils.DateRangeUtil;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.DiyDecoration;
import com.albevik.growthcompass2.widget.PhotosView;
import com.albevik.growthcompass2.widget.popup.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/***
 * 学生总报表
 */

public class DailyStudentOrGroupReportFragment extends BaseFragment<CountActionView, DailyReportPresenter>
        implements CountActionView {


    /**
     * Base request read from the arguments; the chart request changes and reuses this same object,
     * and loadReportList copies its ids into pagerRequest once.
     */
    DailyReportRequest request;
    LinearLayout courseLayout;
    TextView courseText;
    LinearLayout timeLayout;
    TextView timeText;
    PieChart pieChart;
    TextView periodText;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    private UserBean user;
    DailyReportDetailAdapter adapter;
    private List<DailyReportContentBean> reportList;
    /**
     * 1-based list page; refresh and every popup choice reset it to 1, so the next 586 result
     * replaces the list instead of being appended.
     */
    private int pageIndex = 1;
    /**
     * Row whose voice icon is animating, or null; a new playback uses it to reset the previous
     * row's icon.
     */
    View playingVoiceView;
    List<IndexBean> indexList;
    DateRangeUtil dateHelper;
    TermBean term;
    List<WheelBean> wheelList;
    /**
     * Sent as the evaluation object type of each list request; stays 1 only when the fragment has
     * no arguments, since getInt yields 0 for a missing key.
     */
    int reportType = 1;//日报类型
    /**
     * Start and end of the selected period, seeded with the current week by buildWheelList and
     * replaced from a WheelBean's id and code on each period choice.
     */
    String startDate;// 开始日期
    String endDate;// 结束日期
    /**
     * Index filter for the list only; requestChart always clears the index fields on the chart
     * request.
     */
    String indexId;//指标id
    ListPopupWindow<IndexBean> indexPopup;
    ListPopupWindow<WheelBean> wheelPopup;
    /**
     * List request built lazily and reused across pages, so only range, index, term, school and
     * page change between calls.
     */
    DailyReportRequest pagerRequest;

    /**
     * Puts the base request and the evaluation object type into the arguments, which onCreate
     * reads back under the same keys.
     */
    public static DailyStudentOrGroupReportFragment newInstance(DailyReportRequest request, int type) {
        DailyStudentOrGroupReportFragment fragment = new DailyStudentOrGroupReportFragment();
        Bundle args = new Bundle();
        args.putSerializable("request", request);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            request = (DailyReportRequest) getArguments().getSerializable("request");
            reportType = getArguments().getInt("type");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daily_student_report;
    }

    @Override
    protected void initView() {
        // The time views open the index popup and the course views open the period popup (see
        // onClick), so the initial texts match the defaults: all indexes and the current week.
        timeLayout = findView(R.id.ll_time);
        timeText = findView(R.id.tv_time);
        timeText.setText("全部");
        courseLayout = findView(R.id.ll_course);
        courseText = findView(R.id.tv_course);
        courseText.setText("本周");
        courseLayout.setVisibility(View.VISIBLE);
        pieChart = findView(R.id.chart_member);
        ChartStyler.stylePieChart(pieChart);
        pieChart.setDrawHoleEnabled(true);
        periodText = findView(R.id.tv_peroid);

        refreshLayout = findView(R.id.refreshLayout);
        setSwipeColors(refreshLayout);
        // BOTH turns on pull-down refresh (page 1) and pull-up paging, both wired in initListener.
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);

        recyclerView = findView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DiyDecoration(activity));
    }

    @Override
    protected void initListener() {
        bindClick(courseLayout);
        bindClick(courseText);
        bindClick(timeLayout);
        bindClick(timeText);
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                // Pull-up asks for the next page; its 586 result is appended because pageIndex is
                // above 1.
                pageIndex++;
                loadReportList();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadReportList();
            }
        });
        // adapter is created in initData, so initData must have run before this line or the call
        // throws.
        adapter.setOnVoiceClickListener(new PhotosView.OnVoiceClickListener() {
            @Override
            public void onVoiceClick(View view, Attachment attachment) {
                // The icon animation starts at once; the audio URL is the user's web file path
                // joined with the attachment path, and AudioPlayer.play runs on an io-scheduler
                // thread.
                playVoice(view);
                Observable.just(user.getWebFilePath() + attachment.getPath()).subscribeOn(Schedulers.io()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        AudioPlayer.play(s, new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                LogUtils.log(mp.isPlaying() + "<----------播放完成" + mp);
                                // On completion the player is stopped and the row icon goes back
                                // to the static voice image.
                                AudioPlayer.stop();
                                stopVoice();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Keeps one animating row: an earlier row gets its static icon back, then the tapped row
     * switches to the play_voice background, which is cast to AnimationDrawable and started, so
     * that drawable must be an animation list.
     */
    public void playVoice(View voiceView) {
        if (playingVoiceView != null) {
            ImageView imageView = playingVoiceView.findViewById(R.id.item_simple_voice_image);
            imageView.setBackgroundResource(R.drawable.icon_voicesingle);
            playingVoiceView = null;
        }

        ImageView voiceImage = voiceView.findViewById(R.id.item_simple_voice_image);
        voiceImage.setBackgroundResource(R.drawable.play_voice);
        AnimationDrawable animation = (AnimationDrawable) voiceImage.getBackground();
        animation.start();
        playingVoiceView = voiceView;
    }

    /**
     * Restores the static icon on the playing row and forgets it; does nothing when no row is
     * playing.
     */
    public void stopVoice() {
        if (playingVoiceView != null) {
            ImageView imageView = playingVoiceView.findViewById(R.id.item_simple_voice_image);
            imageView.setBackgroundResource(R.drawable.icon_voicesingle);
            playingVoiceView = null;
        }
    }

    @Override
    protected void initData() {
        // The last stored UserBean supplies the file path and the class, user and school ids used
        // by the requests.
        user = DataSupport.findLast(UserBean.class);
        indexList = new ArrayList<>();
        dateHelper = DateRangeUtil.getInstance();
        term = TermManager.getInstance().getCurrentTerm();
        // buildWheelList reads dateHelper and term, so it must come after both are assigned.
        buildWheelList();
        reportList = new ArrayList<>();
        adapter = new DailyReportDetailAdapter(reportList, this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds four period choices (this week, last week, this month, this term); each WheelBean
     * holds its range start in id and its end in code, which the period popup copies into
     * startDate and endDate. It also sets the default range to the current week.
     */
    private void buildWheelList() {
        wheelList = new ArrayList<>();
        WheelBean thisWeek = new WheelBean();
        thisWeek.setName("本周");
        startDate = dateHelper.getCurrentWeekRange()[0];
        endDate = dateHelper.getCurrentWeekRange()[1];
        thisWeek.setId(dateHelper.getCurrentWeekRange()[0]);
        thisWeek.setCode(dateHelper.getCurrentWeekRange()[1]);
        wheelList.add(thisWeek);

        WheelBean lastWeek = new WheelBean();
        lastWeek.setName("上周");
        lastWeek.setId(dateHelper.getLastWeekRange()[0]);
        lastWeek.setCode(dateHelper.getLastWeekRange()[1]);
        wheelList.add(lastWeek);

        WheelBean thisMonth = new WheelBean();
        thisMonth.setName("本月");
        thisMonth.setId(dateHelper.getCurrentMonthRange()[0]);
        thisMonth.setCode(dateHelper.getCurrentMonthRange()[1]);
        wheelList.add(thisMonth);

        WheelBean thisTerm = new WheelBean();
        thisTerm.setName("本期");
        thisTerm.setId(dateHelper.getTermRange(term)[0]);
        thisTerm.setCode(dateHelper.getTermRange(term)[1]);
        wheelList.add(thisTerm);

    }

    @Override
    protected void loadData() {
        // Index list and chart are requested one after the other; loadChart also requests the
        // first page of the list.
        loadIndexes();
        loadChart();
    }

    @Override
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_time:
            case R.id.tv_time:
                showIndexPopup();
                break;
            case R.id.tv_course:
            case R.id.ll_course:
                showWheelPopup();
                break;
        }
    }

    private void showIndexPopup() {
        // The popup is built on the first tap and reused after that.
        if (indexPopup == null) {
            indexPopup = new ListPopupWindow<>(activity, 0.5F, ViewGroup.LayoutParams.WRAP_CONTENT);
            indexPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    // Choosing an index restarts paging and reloads only the list; the chart is
                    // not filtered by index.
                    pageIndex = 1;
                    IndexBean data = indexList.get(position);
                    // Position 0 is the entry inserted in onItemAction, which has only its name
                    // set, so no id is assigned to it in this code.
                    indexId = data.getId();
                    timeText.setText(data.getZBMC());
                    loadReportList();
                    indexPopup.dismiss();
                }
            });
            indexPopup.setGravity(Gravity.CENTER);
            indexPopup.setTextSize(14);
            indexPopup.setOutsideTouchable(true);
        }
        // The indexes may have come since the popup was made, as a new list.
        indexPopup.setItems(indexList);
        indexPopup.showBelow(rootView, timeLayout);
    }

    private void showWheelPopup() {
        if (wheelPopup == null) {
            wheelPopup = new ListPopupWindow<>(activity, 0.5F, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Items are set once because wheelList is built once in initData and never replaced.
            wheelPopup.setItems(wheelList);
            wheelPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    // A period choice resets paging and, through loadChart, reloads both the chart
                    // and the first list page for the new range.
                    pageIndex = 1;
                    WheelBean data = wheelList.get(position);
                    courseText.setText(data.getName());
                    periodText.setText(data.getName());
                    startDate = data.getId();
                    endDate = data.getCode();
                    wheelPopup.dismiss();
                    loadChart();
                }
            });
            wheelPopup.setGravity(Gravity.CENTER);
            wheelPopup.setTextSize(14);
            wheelPopup.setOutsideTouchable(true);
        }
        wheelPopup.showBelow(rootView, courseLayout);
    }

    private void loadIndexes() {
        // Falls back to the signed-in user's id when the request has no teacher id; 840 tags the
        // reply for onItemAction.
        presenter.loadFirstIndex(3, user.getClassId(), request.getTeacherId() == null ? user.getUserId() : request.getTeacherId(), 840);
    }

    /**
     * 加载图表数据
     */
    private void loadChart() {
        requestChart();
    }

    /**
     * The user id becomes the teacher id, the current range and term are applied and both index
     * fields are cleared, so the chart covers all indexes. It ends by reloading the list, so chart
     * and list share one date range.
     */
    private void requestChart() {
        request.setUserId(request.getTeacherId());
        request.setStartDate(startDate);
        request.setEndDate(endDate);
        request.setTermId(term.getTermId());
        request.setIndexId(null);
        request.setEvaluationIndexId(null);
        request.setSchoolId(user.getOrganizationId());
        presenter.loadDailyReportForChart(request, 47);
        loadReportList();
    }

    /**
     * Ids that never change are copied once; range, index, term, school and page are set on every
     * call, so a new period or index takes effect on the next request. Pages hold 20 entries, so
     * page 3 covers entries 41 to 60.
     */
    private void loadReportList() {
        if (pagerRequest == null) {
            pagerRequest = new DailyReportRequest();
            pagerRequest.setUserId(request.getTeacherId());
            pagerRequest.setStudentId(request.getStudentId());
            pagerRequest.setTeacherId(request.getTeacherId());
            pagerRequest.setClassId(request.getClassId());
            pagerRequest.setTermId(term.getTermId());
            pagerRequest.setSchoolId(user.getOrganizationId());
            pagerRequest.setEvaluationObjectType(reportType);
        }
        pagerRequest.setStartDate(startDate);
        pagerRequest.setEndDate(endDate);
        pagerRequest.setIndexId(indexId);
        pagerRequest.setEvaluationIndexId(indexId);
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);
        pagerInfo.setPageSize(20);
        pagerRequest.setPagerInfo(pagerInfo);
        pagerRequest.setTermId(term.getTermId());
        pagerRequest.setSchoolId(user.getOrganizationId());
        presenter.loadDailyReportList(pagerRequest, 586);
    }


    @Override
    public void showLoading() {
        // No loading popup during a pull refresh, since the refresh layout already shows its own
        // indicator.
        if (!refreshLayout.isRefreshing())
            showPopup();
    }

    @Override
    public void hideLoading() {
        // Clears both the pull-down and the pull-up indicator, whichever one started the load.
        dismissPopup();
        refreshLayout.setPullUpRefreshing(false);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onItemAction(Object o, int what) {
        switch (what) {
            case 840:
                BaseBean<List<IndexBean>> indexInfo = (BaseBean<List<IndexBean>>) o;
                // The server list is kept and an all-indexes entry is inserted at position 0, so
                // popup position n maps straight to indexList.get(n).
                indexList = indexInfo.getTarget();
                IndexBean indexBean = new IndexBean();
                indexBean.setZBMC("全部");
                indexList.add(0, indexBean);
                break;
            case 47:
                BaseBean<List<ReportDailyBean>> reportChart = (BaseBean<List<ReportDailyBean>>) o;

                drawPieChart(reportChart.getTarget());
                break;
            case 586:
                BaseBean<List<DailyReportContentBean>> reportPager = (BaseBean<List<DailyReportContentBean>>) o;
                // Page 1 replaces the adapter data; later pages are appended, e.g. after two
                // pull-ups the third page's entries follow the first 40.
                if (pageIndex == 1) {
                    reportList = reportPager.getTarget();
                    adapter.setData(reportList);
                } else {
                    adapter.addData(reportPager.getTarget());
                }
                break;
        }
    }

    /**
     * One slice per report row: the slice size is the absolute score, so negative totals still
     * draw, while the label keeps the sign, e.g. a total of -3 gives a slice of 3 labeled with the
     * name, ':-3' and the 分 suffix. Values use PercentFormatter in 11-point white text (-1 is the
     * white color int), and the chart animates for 2000 ms on both axes.
     */
    private void drawPieChart(List<ReportDailyBean> target) {
        List<PieEntry> entries = new ArrayList<>();
        for (int i = 0; i < target.size(); i++) {
            ReportDailyBean bean = target.get(i);
            entries.add(new PieEntry((float) Math.abs(bean.getSumNumber()), bean.getName() + ":" + bean.getSumNumber() + "分", (Object) bean));
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(ColorPalette.getPaletteList());
        PieData pieData = new PieData(dataSet);
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(-1);
        pieChart.animateXY(2000, 2000);
        pieChart.setData(pieData);
        pieChart.invalidate();
    }
}
