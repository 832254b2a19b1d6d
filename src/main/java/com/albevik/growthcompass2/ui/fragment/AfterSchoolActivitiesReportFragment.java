/*
 * Shows a student's after-school activity report for a date range as a pie chart of per-item
 * scores above a paged detail list, and plays voice attachments from that list. initData resolves
 * the term, user and range, or builds the period choices. loadData and every refresh, page load,
 * slice tap or period choice then go through requestReport, which reads the shared fields
 * pageIndex, itemId, beginTime and endTime. The presenter answers through onImageItemClick or
 * onError. requestReport needs user and term to be set first, and the voice hookup in initListener
 * needs detailAdapter to exist.
 */
package com.albevik.growthcompass2.ui.fragment;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.AfterSchoolActivitiesReportDetailAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.custom.WheelBean;
import com.albevik.growthcompass2.bean.request.Attachment;
import com.albevik.growthcompass2.bean.request.ClubDetailRequest;
import com.albevik.growthcompass2.bean.response.AfterSchoolBean;
import com.albevik.growthcompass2.bean.response.AfterSchoolIndex;
import com.albevik.growthcompass2.bean.response.AfterSchoolRoot;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.ImageContract;
import com.albevik.growthcompass2.presenter.AfterSchoolActivitiesPresenter;
import com.albevik.growthcompass2.utils.ChartStyler;
import com.albevik.growthcompass2.utils.ColorPalette;
import com.albevik.growthcompass2.utils.AudioPlayer;
import com.albevik.growthcompass2.utils.DateRangeUtil;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.DiyDecoration;
import com.albevik.growthcompass2.widget.PhotosView;
import com.albevik.growthcompass2.widget.popup.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 课外活动报表页面
 */

public class AfterSchoolActivitiesReportFragment extends BaseFragment<ImageContract, AfterSchoolActivitiesPresenter> implements ImageContract {

    /**
     * Bound in initView from the layout; timeText and periodText both carry the current period
     * label.
     */
    PieChart pieChart;
    TextView periodText;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    TextView timeText;
    LinearLayout timeLayout;


    private String activityId;
    /**
     * Most recently saved UserBean, loaded in initData; supplies the school id for requests, the
     * base path for voice files and, for user types other than 1, the default student id.
     */
    private UserBean user;
    String termId;
    /**
     * Resolved in initData; requestReport reads its term id, so it must be set before any load.
     */
    private TermBean term;
    String studentId;
    String classId;
    /**
     * Rows shown by detailAdapter; replaced on page 1 and appended to on later pages.
     */
    List<AfterSchoolIndex> indexList;
    AfterSchoolActivitiesReportDetailAdapter detailAdapter;
    /**
     * Four period choices in the order this week, last week, this month, this term, so a position
     * plus 2 gives periodType; built only when no termId is given.
     */
    List<WheelBean> wheelList;
    private DateRangeUtil dateRangeHelper;
    /**
     * Page number sent with each 20-row request, starting at 1; onError steps it back after a
     * failed later page.
     */
    int pageIndex = 1;

    /**
     * Slice filter sent with the request; null means all items, and showChart only redraws the
     * chart while it is empty.
     */
    String itemId;
    /**
     * Range bounds sent with every request; wheel entries store them as id (begin) and code (end).
     */
    String beginTime;
    String endTime;

    /**
     * 2-本周 3-上周 4-本月 5-本期(学期)
     */
    int periodType = 2;
    /**
     * Created on the first click of the time selector and reused after that.
     */
    ListPopupWindow<WheelBean> popupWindow;

    /**
     * With a termId and no begin, the whole stored term is shown. Begin and end bound the report
     * to the given period, and itemId filters it to one item.
     */
    public static AfterSchoolActivitiesReportFragment newInstance(String activityId, String studentId, String classId, String begin, String end, int periodType, String termId, String itemId) {
        AfterSchoolActivitiesReportFragment fragment = new AfterSchoolActivitiesReportFragment();
        Bundle bundle = new Bundle();
        bundle.putString("activityId", activityId);
        bundle.putString("studentId", studentId);
        bundle.putString("classId", classId);
        // The key is written as peroidType, and onCreate reads the same spelling back.
        bundle.putInt("peroidType", periodType);
        bundle.putString("termId", termId);
        bundle.putString("begin", begin);
        bundle.putString("end", end);
        bundle.putString("itemId", itemId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            activityId = getArguments().getString("activityId");
            studentId = getArguments().getString("studentId");
            classId = getArguments().getString("classId");
            termId = getArguments().getString("termId");
            beginTime = getArguments().getString("begin");
            endTime = getArguments().getString("end");
            itemId = getArguments().getString("itemId");
            // Falls back to 2 (this week) when the key is missing.
            periodType = getArguments().getInt("peroidType", 2);
        }
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_after_school_activities_report;
    }

    @Override
    protected void initView() {
        pieChart = (PieChart) findView(R.id.chart_member);
        ChartStyler.stylePieChart(pieChart);
        pieChart.setDrawHoleEnabled(true);

        timeLayout = (LinearLayout) findView(R.id.ll_time);
        timeText = (TextView) findView(R.id.tv_time);
        // Matches the default periodType 2; initData may replace it with a passed period or the
        // past-term label.
        timeText.setText("本周");
        periodText = (TextView) findView(R.id.tv_peroid);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .setItemDecoration(new DiyDecoration(activity))
                .build();

        refreshLayout = (SwipeRefreshLayout) findView(R.id.refreshLayout);
        // BOTH enables pull-down refresh and pull-up paging; initListener wires both listeners.
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        setSwipeColors(refreshLayout);
    }

    @Override
    protected void initListener() {
        setOnClick(timeLayout);
        setOnClick(timeText);

        // Loading the next page keeps the slice filter, so the appended rows match the rows
        // already shown.
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                // Incremented before the request; if it fails, onError decrements it so the next
                // pull-up asks for the same page.
                pageIndex++;
                requestReport();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down returns to page 1 and clears the slice filter, so showChart draws the
                // full chart again.
                pageIndex = 1;
                itemId = null;
                requestReport();
            }
        });
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // showChart attaches each AfterSchoolBean as entry data, so this cast recovers the
                // tapped item; with itemId set, the response only replaces the list and the chart
                // stays as drawn.
                AfterSchoolBean bean = (AfterSchoolBean) e.getData();
                itemId = bean.getItemId();
                pageIndex = 1;
                requestReport();
            }

            @Override
            public void onNothingSelected() {
                // Deselecting a slice drops the filter and reloads the full list from the first
                // page.
                itemId = null;
                pageIndex = 1;
                requestReport();
            }
        });


        // 语音播放
        detailAdapter.setOnVoiceClickListener(new PhotosView.OnVoiceClickListener() {
            @Override
            public void onVoiceClick(View layout, final Attachment attachment) {
                // Moves the playing animation onto the tapped row before playback starts.
                playVoice(layout);

                // The playback address is the user's web file path followed directly by the
                // attachment path.
                String voicePath = user.getWebFilePath()+attachment.getPath();

                // Playback is started on an io scheduler thread; on completion the player is
                // stopped and stopVoice restores the row's icon.
                Observable.just(voicePath)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String voiceFile) {
                        AudioPlayer.play(voiceFile, new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                LogUtils.debug(mediaPlayer.isPlaying() + "<----------播放完成" + mediaPlayer);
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
     * Row whose voice icon is animating; null when nothing is playing.
     */
    View currentVoiceView;

    //显示录制声音View逻辑处理
    public void playVoice(View layout) {
        // Resets any previously animating row to the static icon first, so at most one row
        // animates at a time.
        if (currentVoiceView != null) {
            ImageView childAt = (ImageView) currentVoiceView.findViewById(R.id.item_simple_voice_image);
            childAt.setBackgroundResource(R.drawable.icon_voicesingle);
            currentVoiceView = null;
        }
        currentVoiceView = layout;
        ImageView img = (ImageView) currentVoiceView.findViewById(R.id.item_simple_voice_image);
        img.setBackgroundResource(R.drawable.play_voice);

        // The play_voice background is cast to AnimationDrawable and started, so that resource
        // must be an animation.
        AnimationDrawable animationDrawable = (AnimationDrawable) img.getBackground();
        animationDrawable.start();
    }


    public void stopVoice() {
        // Restores the static icon and clears the reference; does nothing when no row is playing.
        if (currentVoiceView != null) {
            ImageView img = (ImageView) currentVoiceView.findViewById(R.id.item_simple_voice_image);
            img.setBackgroundResource(R.drawable.icon_voicesingle);
            currentVoiceView = null;
        }
    }


    @Override
    protected void initData() {
        // With no termId, the current term is used and the range can be chosen from wheelList.
        // With a termId, the selector is hidden: the given begin and end keep their period, and
        // without them the whole stored term is used with the period fixed to 5.
        if (TextUtils.isEmpty(termId)) {
            this.term = TermManager.getInstance().getCurrentTerm();
            dateRangeHelper = DateRangeUtil.getInstance();
            // 初始化默认时间选择数据
            initWheelData();
        } else if (!TextUtils.isEmpty(beginTime)) {
            term = TermManager.getInstance().getTerm(termId);
            // periodType 2 to 5 indexes these four labels at periodType - 2; for example, 4
            // selects 本月.
            timeText.setText(new String[]{"本周", "上周", "本月", "本期"}[periodType - 2]);
            periodText.setText(timeText.getText());
        } else {
            term = TermManager.getInstance().getTerm(termId);
            periodType = 5;
            timeLayout.setVisibility(View.GONE);
            beginTime = term.BeginDay;
            endTime = term.EndDay;
            periodText.setText("往期");
            timeText.setText("往期");
        }
        // requestReport and voice playback both read this user, so it must be loaded before the
        // first request.
        user = DataSupport.findLast(UserBean.class);

        if (TextUtils.isEmpty(termId)) {
            timeLayout.setVisibility(View.VISIBLE);
        } else {
            timeLayout.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(studentId)) {
            // 未指定学生时使用当前用户的学生ID
            if (user.getUserType() != 1) {
                studentId = user.getStudentId();
            }
        }
        indexList = new ArrayList<>();
        // initListener registers the voice listener on this adapter, so the adapter must exist
        // before that runs.
        detailAdapter = new AfterSchoolActivitiesReportDetailAdapter(indexList, this);
        recyclerView.setAdapter(detailAdapter);
    }

    /**
     * 初始化默认时间选择数据
     */
    private void initWheelData() {
        wheelList = new ArrayList<>();
        WheelBean currentWeek = new WheelBean();
        currentWeek.setName("本周");
        // The current week also becomes the starting range, matching the default periodType 2 and
        // the label set in initView.
        beginTime = dateRangeHelper.getCurrentWeekRange()[0];
        endTime = dateRangeHelper.getCurrentWeekRange()[1];
        currentWeek.setId(dateRangeHelper.getCurrentWeekRange()[0]);
        currentWeek.setCode(dateRangeHelper.getCurrentWeekRange()[1]);
        wheelList.add(currentWeek);

        WheelBean lastWeek = new WheelBean();
        lastWeek.setName("上周");
        lastWeek.setId(dateRangeHelper.getLastWeekRange()[0]);
        lastWeek.setCode(dateRangeHelper.getLastWeekRange()[1]);
        wheelList.add(lastWeek);

        WheelBean currentMonth = new WheelBean();
        currentMonth.setName("本月");
        currentMonth.setId(dateRangeHelper.getCurrentMonthRange()[0]);
        currentMonth.setCode(dateRangeHelper.getCurrentMonthRange()[1]);
        wheelList.add(currentMonth);

        WheelBean currentTerm = new WheelBean();
        currentTerm.setName("本期");
        // The term range comes from the term resolved in initData, so term must be set before this
        // runs.
        currentTerm.setId(dateRangeHelper.getTermRange(term)[0]);
        currentTerm.setCode(dateRangeHelper.getTermRange(term)[1]);
        wheelList.add(currentTerm);
    }

    @Override
    protected void loadData() {
        requestReport();
    }

    @Override
    protected void onClick(View view) {
        switch (view.getId()) {
            // Both the layout and its text open the same period picker.
            case R.id.ll_time:
            case R.id.tv_time:
                showPopupWindow();
                break;
        }
    }

    /**
     * 弹出PopupWindow选择时间
     */
    private void showPopupWindow() {
        if (popupWindow == null) {
            popupWindow = new ListPopupWindow<>(activity, 1f, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The picker keeps the wheelList it was given here; later choices are read back from
            // that list by position.
            popupWindow.setItems(wheelList);
            popupWindow.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    pageIndex = 1;
                    WheelBean wheelBean = wheelList.get(position);
                    // Positions 0 to 3 map to periodType 2 to 5; for example, tapping 上周 at
                    // position 1 gives 3.
                    periodType = position + 2;
                    beginTime = wheelBean.getId();
                    endTime = wheelBean.getCode();
                    timeText.setText(wheelBean.getName());
                    periodText.setText(wheelBean.getName());
                    // Clearing the filter lets showChart redraw the chart for the new range.
                    itemId = null;
                    requestReport();

                    popupWindow.dismiss();
                }
            });
            popupWindow.setGravity(Gravity.CENTER);
            popupWindow.setTextSize(14f);
            popupWindow.setOutsideTouchable(true);
        }

        if (popupWindow != null) {
            // Shown below timeLayout, within the list's parent view.
            popupWindow.showBelow((View) recyclerView.getParent(), timeLayout);
        }
    }

    private void requestReport() {
        // A fresh request is built from the current fields on each call, so callers set pageIndex,
        // itemId or the range first and then call this method.
        ClubDetailRequest request = new ClubDetailRequest();
        request.setSchoolId(user.getOrganizationId());
        request.setActivityId(activityId);
        request.setTermId(term.getTermId());
        request.setStudentId(studentId);
        request.setBeginTime(beginTime);
        request.setEndTime(endTime);
        request.setItemId(itemId);

        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);
        // Each page holds 20 rows; pageIndex picks which one.
        pagerInfo.setPageSize(20);
        request.setPagerInfo(pagerInfo);

        presenter.loadAfterSchoolReport(request);
    }

    @Override
    public void showLoading() {
        // A swipe gesture already shows its own indicator, so the blocking popup appears only for
        // other loads.
        if (!refreshLayout.isRefreshing()) {
            showPopup();
        }
    }

    @Override
    public void hideLoading() {
        // Clears the popup and both swipe indicators, whichever of them started the load.
        dismissPopup();
        refreshLayout.setRefreshing(false);
        refreshLayout.setPullUpRefreshing(false);
    }

    @Override
    public void onError(String msg) {
        // Undoes the pull-up increment so the failed page is requested again next time; page 1
        // stays as is.
        if (pageIndex > 1) {
            pageIndex--;
        }
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onImageItemClick(Object object, int pos) {
        // The presenter passes the response as Object, and it is cast here to a BaseBean of
        // AfterSchoolRoot.
        BaseBean<AfterSchoolRoot> baseBean = (BaseBean<AfterSchoolRoot>) object;
        AfterSchoolRoot reportBean = baseBean.getTarget();
        if (reportBean != null) {
            // 针对分页
            if (pageIndex == 1) {
                // Page 1 takes the response's list as indexList, so later pages append into that
                // same list.
                indexList = reportBean.getEvaItemDetailList();
            } else {
                indexList.addAll(reportBean.getEvaItemDetailList());
            }
            detailAdapter.setData(indexList);

            // 饼状图
            showChart(reportBean);
        }
    }

    private void showChart(AfterSchoolRoot reportBean) {
        // Draws only while no slice filter is set, so tapping a slice narrows the list but leaves
        // the full chart in place.
        if (TextUtils.isEmpty(itemId)) {
            List<AfterSchoolBean> itemScorList = reportBean.getItemScorList();
            if (itemScorList != null && itemScorList.size() != 0) {
                List<PieEntry> list = new ArrayList<>();
                for (AfterSchoolBean bean : itemScorList) {
                    // Each slice's value is the item's score, labelled with the item name and
                    // carrying the bean for onValueSelected.
                    PieEntry pieEntry = new PieEntry((float) (bean.getScore()), bean.getItemName(), bean);
                    list.add(pieEntry);
                }
                PieDataSet dataSet = new PieDataSet(list, "");
                dataSet.setColors(ColorPalette.getPaletteList());
                PieData data = new PieData(dataSet);
                data.setValueFormatter(new PercentFormatter());
                data.setValueTextSize(11f);
                data.setValueTextColor(Color.WHITE);

                // The first line of the centre text shows the total score, and the second shows
                // the period label followed by 得分.
                pieChart.setCenterText(reportBean.getTotalScore() + "\n" + timeText.getText().toString() + "得分");
                pieChart.animateXY(2000, 2000);
                pieChart.setData(data);
                pieChart.invalidate();
            } else {
                // A missing or empty score list clears the chart instead of drawing it.
                pieChart.clear();
            }
        }
    }

}
