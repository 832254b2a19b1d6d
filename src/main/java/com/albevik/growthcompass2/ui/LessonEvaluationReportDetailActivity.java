/*
 * Shows one student's evaluation report: a pie chart of per-index scores with the total in its
 * centre, and a paged list of index records below it, filtered by period, course and index. Intent
 * extras seed a shared LessonReportRequest, which loadLessonReport fills from the current filters
 * and sends to the presenter. Results come back through onItemAction, keyed by action code: 216
 * for courses, 39 for indexes and 470 for a report page. In lesson mode (type 0) the course list
 * loads first, and its first entry triggers the initial index and report loads. In daily mode
 * (type 1) both load at once and the course picker is hidden, while voice attachments play through
 * AudioPlayer as the tapped item's icon animates.
 */
package com.albevik.growthcompass2.ui;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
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
import com.albevik.growthcompass2.adapter.DailyEvaluationReportDetailAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.request.Attachment;
import com.albevik.growthcompass2.bean.request.LessonReportRequest;
import com.albevik.growthcompass2.bean.response.IndexBean;
import com.albevik.growthcompass2.bean.response.ReportIndexBean;
import com.albevik.growthcompass2.bean.response.ReportIndexRoot;
import com.albevik.growthcompass2.bean.response.TeacherCourseBean;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * @desc 课堂表现个人报表详情表
 */
public class LessonEvaluationReportDetailActivity extends BaseActivity<CountActionView, DailyReportPresenter> implements CountActionView {

    String title;
    LessonReportRequest request;

    /**
     * Reads the launch extras. Without a bundle every field keeps its default and request stays
     * null. The period is read under the key "peroidType" and defaults to 2, which is 本周 in
     * periodNames.
     */
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            title = extras.getString("title", "课堂表现");
            request = (LessonReportRequest) extras.getSerializable("request");
            studentId = extras.getString("studentId");
            termId = extras.getString("termId");
            periodType = extras.getInt("peroidType", 2);
            type = extras.getInt("type",0);
        }
    }

    LinearLayout timeLayout;
    TextView timeText;
    LinearLayout courseLayout;
    TextView courseText;
    TextView indexText;
    PieChart chart;
    TextView periodText;


    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    /**
     * Position i corresponds to periodType i + 2, so 本周 to 本期 map to 2 through 5. Both initView
     * and the time popup rely on this offset.
     */
    String[] periodNames = new String[]{
            "本周",
            "上周",
            "本月",
            "本期",
    };
    ListPopupWindow<String> timePopup;
    ListPopupWindow<TeacherCourseBean> coursePopup;
    ListPopupWindow<IndexBean> indexPopup;

    /**
     * Values 2 to 5 follow periodNames. The value 5 is also forced when a past termId is given,
     * and the field is sent as the report's period type.
     */
    private int periodType;

    private int unitNum;
    private String courseId;
    String teacherNo;
    String indexId;
    String termId;
    String studentId;
    /**
     * Zero-based page sent with each report request. Page 0 replaces the list and redraws the
     * chart, while higher pages are appended (see case 470).
     */
    private int pageIndex;

    List<IndexBean> indexes;

    DailyEvaluationReportDetailAdapter adapter;

    private List<TeacherCourseBean> courses;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_evaluation_report_detail;
    }

    private UserBean user;
    private TermBean term;


    int type = 0;//0-课堂表现 1-日常表现
    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle(title);

        indexText = findView(R.id.tv_index);
        timeLayout = findView(R.id.ll_time);
        timeText = findView(R.id.tv_time);
        periodText = findView(R.id.tv_peroid);
        // Labels the time picker and the chart's period caption with the name for periodType. For
        // example, periodType 4 matches i = 2 and shows 本月. A value outside 2 to 5 matches nothing
        // and leaves the layout's own text.
        for (int i = 0; i < periodNames.length; i++) {
            if (i + 2 == periodType) {
                timeText.setText(i + 2 == periodType ? periodNames[i] : "本周");
                periodText.setText(timeText.getText().toString());
                break;
            }
        }

        // A given termId means a past term. The time picker is hidden, the caption reads 往期 and
        // periodType 5 is sent whatever the extra said.
        if (!TextUtils.isEmpty(termId)) {
            timeLayout.setVisibility(View.GONE);
            periodText.setText("往期");
            periodType = 5;
        }

        courseLayout = findView(R.id.ll_course);
        courseText = findView(R.id.tv_course);
        courseLayout.setVisibility(View.VISIBLE);



        chart = findView(R.id.chart_member);
        ChartStyler.stylePieChart(chart);
        chart.setDrawHoleEnabled(true);

        refreshLayout = findView(R.id.refreshLayout);
        initRefreshLayout(refreshLayout);
        // BOTH enables pull-to-refresh, which reloads page 0, and pull-up loading of the next
        // page; both are wired in initListener.
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        recyclerView = findView(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListener() {
        setOnClick(courseLayout);
        setOnClick(courseText);
        setOnClick(timeLayout);
        setOnClick(timeText);
        setOnClick(indexText);
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                // Asks for the next page, whose records case 470 appends to the current list.
                pageIndex += 1;
                loadLessonReport();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                loadLessonReport();
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // adapter is created in initData, so this listener setup needs initData to have run first.
        adapter.setOnVoiceClickListener(new PhotosView.OnVoiceClickListener() {
            @Override
            public void onVoiceClick(View view, Attachment attachment) {
                // The icon animation starts at once and only playback runs on the io scheduler.
                // The URL, the user's web file path plus the attachment path, is built before that
                // switch.
                playVoice(view);
                Observable.just(user.getWebFilePath() + attachment.getPath())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String filePath) {
                                AudioPlayer.play(filePath, new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        // When playback finishes, the player is stopped and the
                                        // tapped item's icon returns to its static image.
                                        LogUtils.d(mp.isPlaying() + "<----------播放完成" + mp);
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
     * Item view whose icon is animating, or null when nothing plays. At most one is held at a
     * time.
     */
    View playingVoiceView;

    /**
     * Resets the previously playing item's icon before animating the new one, so tapping a second
     * voice leaves only one animation running. The play_voice background is cast to
     * AnimationDrawable, so that drawable must be an animation list.
     */
    public void playVoice(View view) {
        if (playingVoiceView != null) {
            ImageView voiceImage = playingVoiceView.findViewById(R.id.item_simple_voice_image);
            voiceImage.setBackgroundResource(R.drawable.icon_voicesingle);
            playingVoiceView = null;
        }
        ImageView voiceImage = view.findViewById(R.id.item_simple_voice_image);
        voiceImage.setBackgroundResource(R.drawable.play_voice);
        AnimationDrawable downAction = (AnimationDrawable) voiceImage.getBackground();
        downAction.start();
        playingVoiceView = view;
    }

    /**
     * Undoes playVoice's icon change, and does nothing if no item is marked.
     */
    public void stopVoice() {
        if (playingVoiceView != null) {
            ImageView voiceImage = playingVoiceView.findViewById(R.id.item_simple_voice_image);
            voiceImage.setBackgroundResource(R.drawable.icon_voicesingle);
            playingVoiceView = null;
        }
    }
    @Override
    protected void initData() {
        // The logged-in user is the last stored UserBean. Its class, student, school and file path
        // feed every later request.
        term = TermManager.getInstance().getCurrentTerm();
        user = DataSupport.findLast(UserBean.class);
        courses = new ArrayList<>();
        indexes = new ArrayList<>();
        indexCache = new HashMap<>();
        reportIndexes = new ArrayList<>();
        // The adapter starts bound to the empty reportIndexes list. Later pages replace or extend
        // the list through setData.
        adapter = new DailyEvaluationReportDetailAdapter(reportIndexes);
        recyclerView.setAdapter(adapter);
        // Daily mode uses activity type 3 with no course filter, so indexes and the report load
        // straight away. Lesson mode instead waits for the course list (code 216) to choose a
        // course first.
        if(type==1){
            setTitle("日常表现");
            activityType=3;
            loadFirstIndexes();
            loadLessonReport();
            courseLayout.setVisibility(View.GONE);
        }else{
            presenter.loadTeacherCourse(null, user.getClassId(), 216);
        }

    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
            case R.id.ll_time:
                showTimePopup();
                break;
            case R.id.tv_course:
            case R.id.ll_course:
                showCoursePopup();
                break;
            case R.id.tv_index:
                showIndexPopup();
                break;
        }
    }

    private void showTimePopup() {
        if (timePopup == null) {
            // The popup is wider in daily mode, where the course picker beside it is hidden.
            timePopup = new ListPopupWindow<>(this,type==1?1f:0.5f, WindowManager.LayoutParams.WRAP_CONTENT);
            timePopup.setItems(Arrays.asList(periodNames));
            timePopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    timeText.setText(periodNames[pos]);
                    periodText.setText(periodNames[pos]);
                    // Tapping 上周 (pos 1), for example, gives periodType 3, and the report then
                    // reloads from page 0.
                    periodType = pos + 2;
                    pageIndex = 0;
                    loadLessonReport();
                    timePopup.dismiss();
                }
            });
            timePopup.setGravity(Gravity.CENTER);
            timePopup.setTextSize(14);
            timePopup.setOutsideTouchable(true);
        }
        timePopup.showBelow(anchorView, timeLayout);
    }

    private void showCoursePopup() {
        if (coursePopup == null) {
            coursePopup = new ListPopupWindow<>(this, 0.5f, WindowManager.LayoutParams.WRAP_CONTENT);
            coursePopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    // The synthetic 日常表现 entry, which has an empty course number, switches to
                    // activity type 3, while any real course uses 1. Both the field and the
                    // request are updated, and the index filter resets to 全部.
                    TeacherCourseBean bean = courses.get(pos);
                    courseText.setText(bean.getKCMC());
                    courseId = bean.getRKKCH();
                    teacherNo = bean.getSKJSGH();
                    courseName = bean.getKCMC();
                    indexId=null;
                    indexText.setText("全部");
                    if(TextUtils.isEmpty(courseId)&&courseName.equals("日常表现")){
                        activityType=3;
                        request.setActivityType(3);
                    }else{
                        activityType=1;
                        request.setActivityType(1);
                    }
                    onCourseChanged(bean);
                    loadCourseIndexes();
                    // The report reloads only when the course number differs from the one already
                    // in the request. Picking the current course again just refreshes the index
                    // list.
                    if (!courseId.equals(request.getCourseId())) {
                        request.setCourseId(courseId);
                        pageIndex = 0;
                        loadLessonReport();
                    }
                    coursePopup.dismiss();
                }
            });
            coursePopup.setGravity(Gravity.CENTER);
            coursePopup.setTextSize(14);
            coursePopup.setOutsideTouchable(true);
        }
        // The courses may have come since the popup was made, as a new list.
        coursePopup.setItems(courses);
        coursePopup.showBelow(anchorView, courseLayout);
    }

    /**
     * Uses the cached index list for this course if one exists. Otherwise it fetches the list
     * (code 39) when there is a course number or the 日常表现 entry is chosen. Any other empty course
     * number leaves the previous list in place.
     */
    private void loadCourseIndexes() {
        if (indexCache.containsKey(courseId)) {
            indexes = indexCache.get(courseId);
        }else if(!TextUtils.isEmpty(courseId)||courseName.equals("日常表现")){
            loadFirstIndexes();
        }

    }

    /**
     * A course change resets unitNum to 0 and reloads the period names into the time popup if it
     * already exists.
     */
    private void onCourseChanged(TeacherCourseBean bean) {
        unitNum = 0;
        if (timePopup != null) {
            timePopup.setItems(Arrays.asList(periodNames));
        }
    }

    /**
     * Name of the selected course. Together with an empty courseId, the value 日常表现 marks the daily
     * entry, whose index choice filters locally.
     */
    String courseName ="日常表现";
    int activityType=1;//1-课堂表现 3-每日常规

    private void showIndexPopup() {
        if (indexPopup == null) {
            indexPopup = new ListPopupWindow<>(this, 0.5f, WindowManager.LayoutParams.WRAP_CONTENT);
            indexPopup.setItems(indexes);
            indexPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    IndexBean bean = indexes.get(pos);
                    indexId = bean.getId();
                    indexText.setText(bean.getZBMC());
                    // For the daily entry, the loaded records are filtered in place without a
                    // request. For a course, the server is asked again from page 0 with the new
                    // indexId.
                    if(TextUtils.isEmpty(courseId)&&courseName.equals("日常表现")){
                        filterReports(indexId);
                    }else{
                        pageIndex = 0;
                        loadLessonReport();
                    }
                    indexPopup.dismiss();
                }
            });
            indexPopup.setGravity(Gravity.CENTER);
            indexPopup.setTextSize(14);
            indexPopup.setOutsideTouchable(true);
        }
        // Items are set again on each show, because indexes is replaced whenever a new list
        // arrives or a cached one is taken.
        indexPopup.setItems(indexes);
        indexPopup.showBelow(anchorView, indexText);
    }

    /**
     * An empty id shows the whole loaded list, and the 全部 entry is created without an id.
     * Otherwise only records whose index id contains the given id are kept. The result is a new
     * list, so reportIndexes stays unfiltered for the next choice.
     */
    private void filterReports(String indexId) {
        if(TextUtils.isEmpty(indexId)){
            adapter.setData(reportIndexes);
            return;
        }
        List<ReportIndexBean> newReports = new ArrayList<>();
        for (ReportIndexBean bean : reportIndexes) {
            if(bean.getIndexId().contains(indexId)){
                newReports.add(bean);
            }
        }
        adapter.setData(newReports);
    }

    @Override
    public void showLoading() {
        loadingDialog.show(anchorView);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
        // Stops both refresh indicators, whichever gesture started the load.
        refreshLayout.setRefreshing(false);
        refreshLayout.setPullUpRefreshing(false);
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Index lists keyed by course number, filled by code 39 responses.
     */
    Map<String, List<IndexBean>> indexCache;
    private List<ReportIndexBean> reportIndexes;

    @Override
    public void onItemAction(Object data, int actionCode) {
        switch (actionCode) {
            case 216:
                // Code 216 returns the teacher's courses. In lesson mode the synthetic 日常表现 entry,
                // with an empty course number, is appended to the returned list. With an empty
                // server list it becomes the only entry, and so the default choice.
                courses = ((BaseBean<List<TeacherCourseBean>>) data).getTarget();
                if(courses!=null&&type==0){
                    TeacherCourseBean bean = new TeacherCourseBean();
                    bean.setKCMC("日常表现");
                    bean.setRKKCH("");
                    courses.add(bean);
                }
                if (courses != null&&courses.size()>0) {
                    TeacherCourseBean bean = courses.get(0);
                    // Only while courseId is empty does the first entry become the filter and
                    // drive the initial index and report loads. Once a course number is set, a
                    // later 216 response does not override the user's pick.
                    if(TextUtils.isEmpty(courseId)){
                        courseId = bean.getRKKCH();
                        request.setCourseId(courseId);
                        teacherNo=bean.getSKJSGH();
                        courseText.setText(bean.getKCMC());
                        // The period resets to this week (2), or to 5 when a past term was given.
                        periodType=TextUtils.isEmpty(termId)?2:5;
                        loadFirstIndexes();
                        loadLessonReport();
                    }
                }
                break;
            case 39:
                // Code 39 returns the index list for the course. A 全部 entry without an id goes
                // first so that choosing it clears the filter. The list is cached under the
                // courseId current when the response arrives.
                indexes = ((BaseBean<List<IndexBean>>) data).getTarget();
                IndexBean bean = new IndexBean();
                bean.setZBMC("全部");
                indexes.add(0, bean);
                indexCache.put(courseId, indexes);
                break;
            case 470:
                // Code 470 returns one report page, and only its first root is used. Page 0
                // redraws the chart and replaces the list, while later pages append their children
                // to reportIndexes. An empty page 0 clears both list and chart, and an empty later
                // page changes nothing.
                List<ReportIndexRoot> data1 = ((BaseBean<List<ReportIndexRoot>>) data).getTarget();
                if (data1 != null && data1.size() > 0) {
                    ReportIndexRoot root=data1.get(0);
                    if (pageIndex == 0) {
                        showPieChart(data1);
                        reportIndexes = root.getChildrenIndexList();
                        adapter.setData(reportIndexes);
                    } else {
                        reportIndexes.addAll(root.getChildrenIndexList());
                        adapter.setData(reportIndexes);
                    }
                } else if (pageIndex == 0) {
                    adapter.setData((List<ReportIndexBean>) null);
                    chart.clear();
                }
                break;
        }
    }

    /**
     * Builds one slice per index in the first root's list, with the bean attached as entry data.
     * Slice size is the absolute score, since a slice cannot be negative, while the label keeps
     * the signed score. Scores 6 and -3, for example, give slices sized 6 and 3, two thirds and
     * one third of the pie. The centre shows the total score above the current period caption
     * followed by 得分.
     */
    private void showPieChart(List<ReportIndexRoot> data1) {
        ReportIndexRoot rootIndex = data1.get(0);
        List<ReportIndexBean> list = rootIndex.getList();
        List<PieEntry> entries = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ReportIndexBean bean =list.get(i);
            PieEntry entry = new PieEntry((float) Math.abs(bean.getScore()), bean.getIndexName() + ":" + bean.getScore() + "分", bean);
            entries.add(entry);
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(ColorPalette.getPaletteList());
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        chart.setCenterText(rootIndex.getTotalScore() + "\n" + periodText.getText().toString() + "得分");
        chart.animateXY(2000, 2000);
        chart.setData(data);
        chart.invalidate();
    }

    /**
     * Requests the first-level indexes for the current activity type, class, course and teacher.
     * The answer arrives as code 39.
     */
    private void loadFirstIndexes() {
        presenter.loadFirstIndex(activityType,request.getClassId(), courseId, teacherNo, 39);
    }

    /**
     * request1 is the same object as request, so the filters written here persist in the shared
     * request and both pager assignments set the same field. The student defaults to the logged-in
     * user's and the term to the current one when no extras gave them. Pages hold 10 records, and
     * the answer arrives as code 470.
     */
    private void loadLessonReport() {
        LessonReportRequest request1 = this.request;
        request1.setPeriodType(periodType);
        request1.setUnitNum(unitNum);
        request1.setIndexId(indexId);
        request1.setStudentId(TextUtils.isEmpty(studentId)?user.getStudentId():studentId);
        request1.setMemberType(1);
        request1.setTermId(TextUtils.isEmpty(termId)?term.getTermId():termId);
        request1.setSchoolId(user.getOrganizationId());
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);
        pagerInfo.setPageSize(10);
        this.request.setPagerInfo(pagerInfo);
        request1.setPagerInfo(pagerInfo);
        presenter.loadLessonStudentReport(request1, 470);
    }
}
