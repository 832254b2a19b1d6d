/*
 * Shows a student's assessment for one elective: a pie chart of scores per index and a paged list
 * of records, which may carry voice attachments. start packs the elective, student, period and
 * term into extras, and parseIntent reads them back before the views are built. The chart and the
 * list each load through ElectiveStudentReportPresenter. Choosing a period reloads both, while
 * picking a pie slice or swiping reloads only the records, filtered by the selected index. Tapping
 * a voice attachment animates its icon and plays the audio from the user's web file path until
 * playback completes.
 */
package com.albevik.growthcompass2.ui.elective.parent;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.ElectiveReportAdapter;
import com.albevik.growthcompass2.bean.request.Attachment;
import com.albevik.growthcompass2.bean.response.ElectiveReportBean;
import com.albevik.growthcompass2.bean.response.ElectiveReportRecordBean;
import com.albevik.growthcompass2.bean.response.IndexScoreBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.ElectiveReportContract;
import com.albevik.growthcompass2.presenter.ElectiveStudentReportPresenter;
import com.albevik.growthcompass2.ui.BaseActivity;
import com.albevik.growthcompass2.utils.AudioPlayer;
import com.albevik.growthcompass2.utils.ChartStyler;
import com.albevik.growthcompass2.utils.ColorPalette;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.DiyDecoration;
import com.albevik.growthcompass2.widget.PhotosView;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 家长社团考核
 */
public class ElectiveStudentReportActivity
        extends BaseActivity<ElectiveReportContract.ElectiveReportView, ElectiveStudentReportPresenter>
        implements ElectiveReportContract.ElectiveReportView {

    /**
     * Extra keys shared by start and parseIntent. The period key's string is spelled
     * "peroidType", and both sides use the constant.
     */
    private static final String KEY_CURRICULA_ID = "curriculaId";
    private static final String KEY_CURRICULA_NAME = "curriculaName";
    private static final String KEY_STUDENT_ID = "studentId";
    private static final String KEY_STUDENT_NAME = "studentName";
    private static final String KEY_PERIOD_TYPE = "peroidType";
    private static final String KEY_TERM_ID = "termId";

    RadioGroup periodRadioGroup;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recordRecyclerView;

    PieChart pieChart;

    String curriculaId;
    String curriculaName;
    String studentId;
    String studentName;
    /**
     * Period sent with both loads. The radio buttons set 2 for current week, 3 for last week, 4
     * for current month and 5 for the whole term, and a value of 0 hides the selector.
     */
    int peroidType;
    String termId;
    /**
     * 1-based page of records; only the list is paged, and the chart always loads whole.
     */
    int pageIndex = 1;

    List<ElectiveReportRecordBean> records;
    ElectiveReportAdapter recordAdapter;
    UserBean user;

    /**
     * Index filter for the records, set from the selected slice; null means all indexes.
     */
    String indexId;
    /**
     * Item view whose voice icon is currently animating, or null.
     */
    View playingVoiceView;

    /**
     * Keys go through the shared constants so parseIntent finds each value.
     */
    public static void start(Context context, String curriculaId, String curriculaName,
                              String studentId, String studentName, int peroidType, String termId) {
        Intent intent = new Intent(context, ElectiveStudentReportActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CURRICULA_ID, curriculaId);
        bundle.putString(KEY_CURRICULA_NAME, curriculaName);
        bundle.putString(KEY_STUDENT_ID, studentId);
        bundle.putString(KEY_STUDENT_NAME, studentName);
        bundle.putInt(KEY_PERIOD_TYPE, peroidType);
        bundle.putString(KEY_TERM_ID, termId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                curriculaId = bundle.getString(KEY_CURRICULA_ID);
                curriculaName = bundle.getString(KEY_CURRICULA_NAME);
                studentId = bundle.getString(KEY_STUDENT_ID);
                studentName = bundle.getString(KEY_STUDENT_NAME);
                termId = bundle.getString(KEY_TERM_ID);
                // A missing period falls back to 2, the current-week choice.
                peroidType = bundle.getInt(KEY_PERIOD_TYPE, 2);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_elective_student_report;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar();
        // Title and subtitle come from fields filled in parseIntent, so parseIntent has to run
        // before this.
        setTitle(curriculaName);
        setSubTitle(studentName);
        periodRadioGroup = (RadioGroup) findView(R.id.radio_report);
        // Period 0 hides the selector right away; initData may hide it again for a past term.
        if (peroidType == 0) {
            periodRadioGroup.setVisibility(View.GONE);
        }
        refreshLayout = (SwipeRefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        setSwipeColors(refreshLayout);
        presenter.setRefreshLayout(refreshLayout);
        recordRecyclerView = (RecyclerView) findView(R.id.recyclerView);
        recordRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        recordRecyclerView.addItemDecoration(new DiyDecoration(this,
                1, R.color.bg_main));
        pieChart = (PieChart) findView(R.id.item_elective_pie);
        ChartStyler.stylePieChart(pieChart);
        // The hole is added on top of ChartStyler's shared styling, and the center text from
        // setupPieChart is drawn inside it.
        pieChart.setDrawHoleEnabled(true);
    }

    @Override
    protected void setListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // setupPieChart attaches each IndexScoreBean as its entry's data, and this cast
                // reads it back.
                IndexScoreBean indexScore = (IndexScoreBean) e.getData();
                indexId = indexScore.getIndexId();
                // Choosing or clearing a slice restarts the records at page 1 with the new filter;
                // the chart itself is not reloaded.
                pageIndex = 1;
                loadRecords();
            }

            @Override
            public void onNothingSelected() {
                indexId = null;
                pageIndex = 1;
                loadRecords();
            }
        });
        periodRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An ID outside the four buttons leaves peroidType unchanged, but the reloads
                // below still run.
                switch (checkedId) {
                    case R.id.rbtn_current_week:
                        peroidType = 2;
                        break;
                    case R.id.rbtn_last_week:
                        peroidType = 3;
                        break;
                    case R.id.rbtn_current_month:
                        peroidType = 4;
                        break;
                    case R.id.rbtn_current_term:
                        peroidType = 5;
                        break;
                }
                // A new period clears the slice filter and reloads both the chart and the records,
                // since both requests carry the period.
                indexId = null;
                pageIndex = 1;
                loadPieData();
                loadRecords();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down reloads only the records, not the chart.
                pageIndex = 1;
                loadRecords();
            }
        });
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                pageIndex++;
                loadRecords();
            }
        });
        recordAdapter.setOnVoiceClickListener(new PhotosView.OnVoiceClickListener() {
            @Override
            public void onVoiceClick(View view, Attachment attachment) {
                // The animation starts on the calling thread, and the URL is then handed to
                // AudioPlayer on an io() thread.
                playVoice(view);
                // The audio URL is the user's web file path with the attachment's path appended.
                Observable.just(user.getWebFilePath() + attachment.getPath())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String url) {
                                AudioPlayer.play(url, new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        // On completion the player is stopped and the icon is set
                                        // back.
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
     * Only one icon animates at a time, because any earlier one is set back to the static icon
     * first. The play_voice background has to be an AnimationDrawable for the cast below to work.
     */
    public void playVoice(View view) {
        //如果当前正在播放录音，先停止
        if (playingVoiceView != null) {
            ImageView imageView = (ImageView) playingVoiceView.findViewById(R.id.item_simple_voice_image);
            imageView.setBackgroundResource(R.drawable.icon_voicesingle);
            playingVoiceView = null;
        }
        // 开始播放动画
        ImageView imageView = (ImageView) view.findViewById(R.id.item_simple_voice_image);
        imageView.setBackgroundResource(R.drawable.play_voice);
        AnimationDrawable drawable = (AnimationDrawable) imageView.getBackground();
        drawable.start();
        playingVoiceView = view;
    }

    public void stopVoice() {
        // Does nothing when no icon is animating.
        if (playingVoiceView != null) {
            ImageView imageView = (ImageView) playingVoiceView.findViewById(R.id.item_simple_voice_image);
            imageView.setBackgroundResource(R.drawable.icon_voicesingle);
            playingVoiceView = null;
        }
    }

    @Override
    protected void initData() {
        // user must be set before loadPieData and loadRecords, which read its organization id.
        user = DataSupport.findLast(UserBean.class);
        if (TermManager.getInstance().getTerm(termId).getIsCurrentTerm() != 1) {//非本学期时隐藏周期选择，按整学期查看
            periodRadioGroup.setVisibility(View.GONE);
            // Set before the first loads below, so they already request the whole term.
            peroidType = 5;
        }
        records = new ArrayList<>();
        // setListeners uses recordAdapter, so this method needs to run before it.
        recordAdapter = new ElectiveReportAdapter(records);
        recordRecyclerView.setAdapter(recordAdapter);
        loadPieData();
        loadRecords();
    }

    @Override
    protected void onViewReady(View view) {
    }

    private void loadPieData() {
        presenter.loadPieDatas(curriculaId, termId, user.getOrganizationId(), studentId, peroidType);
    }

    private void loadRecords() {
        presenter.loadRecords(curriculaId, termId, user.getOrganizationId(), studentId, indexId, peroidType, pageIndex);
    }

    @Override
    public void showLoading() {
        loadingView.show(anchorView);
    }

    @Override
    public void hideLoading() {
        loadingView.dismiss();
        // Also ends both pull indicators, so whichever gesture started the load stops spinning.
        refreshLayout.setRefreshing(false);
        refreshLayout.setPullUpRefreshing(false);
    }

    @Override
    public void showReport(ElectiveReportBean report) {
        setupPieChart(pieChart, report);
    }

    private void setupPieChart(PieChart pieChart, ElectiveReportBean report) {
        List<IndexScoreBean> scores = report.getIndexScoreList();
        ArrayList<PieEntry> pieScores = new ArrayList<>();
        for (int i = 0; i < scores.size(); i++) {
            IndexScoreBean score = scores.get(i);
            // Slice size uses the absolute score because a pie cannot show negative values, while
            // the label keeps the sign: a score of -3 gives a slice of weight 3 labelled with -3.
            pieScores.add(new PieEntry((float) Math.abs(score.getScore()), score.getIndexName() + ":" + score.getScore() + "分", score));
        }
        PieDataSet dataSet = new PieDataSet(pieScores, "");
        dataSet.setColors(ColorPalette.getPaletteList());
        PieData data = new PieData(dataSet);
        // Slice values are formatted by PercentFormatter and drawn in white at size 11.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        // Both axes animate for 2000 ms, replayed on every new report.
        pieChart.animateXY(2000, 2000);
        pieChart.setData(data);
        pieChart.setCenterTextColor(getResources().getColor(R.color.colorPrimary));
        // The center shows the report's overall score.
        pieChart.setCenterText("总分:" + report.getScore() + "分");
        pieChart.invalidate();
    }

    @Override
    public void showReportRecords(List<ElectiveReportRecordBean> recordList) {
        // Page 1 replaces the records; later pages append.
        if (pageIndex == 1) {
            records.clear();
        }
        records.addAll(recordList);
        recordAdapter.updateData(records);
    }
}
