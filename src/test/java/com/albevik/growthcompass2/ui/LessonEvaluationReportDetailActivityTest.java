/*
 * Checks LessonEvaluationReportDetailActivity against the reports/lessondetail test server in two
 * modes. Classroom mode, opened with evaluationType 1, loads courses from /getTeacherCourses, then
 * the first course's indexes from /fetchFirstIndexes, a pie of index scores and a paged record
 * list from /getLessonIndexList. Daily mode, opened with type 1 and past term t0, hides the time
 * and course rows. Setup stores parent p1 with class c1, student st1 and term t1. Tests needing a
 * fixed order hold the network with ReportViews.holdNetwork and release each step with settle;
 * report(n) returns the n-th /getLessonIndexList body, counted from 1.
 */
package com.albevik.growthcompass2.ui;

import static com.albevik.growthcompass2.ui.ReportViews.pickFromPopup;
import static com.albevik.growthcompass2.ui.ReportViews.popupItems;
import static com.albevik.growthcompass2.ui.ReportViews.rowText;
import static com.albevik.growthcompass2.ui.ReportViews.rows;
import static com.albevik.growthcompass2.ui.ReportViews.slices;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.request.LessonReportRequest;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import server.StandInServer;

/** A student's classroom report (HomeFragment, 课堂表现) and daily report (MoralityReportActivity, type 1). */
@RunWith(RobolectricTestRunner.class)
public class LessonEvaluationReportDetailActivityTest {

    private StandInServer server;
    /**
     * Set by open; every helper below reads its views from it.
     */
    private LessonEvaluationReportDetailActivity activity;

    @Before
    public void start() {
        server = StandIn.start("reports/lessondetail");
        UserBean user = StandIn.user(server, "p1", 3);
        user.setClassId("c1");
        user.setStudentId("st1");
        user.save();
        StandIn.currentTerm("p1");
    }

    @After
    public void stop() {
        RxJavaPlugins.reset();
        server.stop();
    }

    /** Opened as HomeFragment opens it for a parent (daily false), or as MoralityReportActivity does for a past term. */
    private void open(boolean daily) {
        // Both modes put class c1 and term t1 in the request extra; only daily mode adds the
        // student and ActivityType 3, classroom mode sends ActivityType 1.
        LessonReportRequest request = new LessonReportRequest();
        request.setClassId("c1");
        request.setTermId("t1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LessonEvaluationReportDetailActivity.class);
        if (daily) {
            request.setStudentId("st1");
            request.setActivityType(3);
            // The request holds term t1 but the extras name t0, and the daily report body carries
            // TermId t0, so the extra wins; peroidType 5 is sent as PeriodType 5.
            intent.putExtra("evaluationType", 3).putExtra("type", 1).putExtra("peroidType", 5)
                    .putExtra("studentId", "st1").putExtra("termId", "t0");
        } else {
            request.setActivityType(1);
            intent.putExtra("evaluationType", 1).putExtra("title", "课堂表现");
        }
        intent.putExtra("request", request);
        activity = Robolectric.buildActivity(LessonEvaluationReportDetailActivity.class, intent).setup().get();
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.recyclerView);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        // Each record row's title, e.g. 主动\t2.0, a name and a score separated by a tab.
        for (View row : rows(list())) titles.add(rowText(row, R.id.item_daily_report_detail_title));
        return titles;
    }

    private String report(int nth) {
        // Waits for at least nth requests, then picks by position, so report(3) is the third
        // request even if a fourth has followed.
        StandIn.await(() -> StandIn.requests(server, "/getLessonIndexList").size() >= nth);
        return StandIn.requests(server, "/getLessonIndexList").get(nth - 1).body;
    }

    @Test
    public void classroomModeShowsTheFirstCoursesPieAndPagesRecords() {
        open(false);
        assertEquals("课堂表现", activity.getSupportActionBar().getTitle().toString());
        PieChart pie = activity.findViewById(R.id.chart_member);
        StandIn.await(() -> slices(pie).equals(List.of("发言:8.0分=8.0", "纪律:4.0分=4.0")));
        // The centre text is the total of the slices, 8.0 + 4.0 = 12.0, over the period label
        // 本周得分.
        assertEquals("12.0\n本周得分", pie.getCenterText().toString());
        assertEquals("语文", text(R.id.tv_course));
        assertTrue(StandIn.request(server, "/getTeacherCourses").body.contains("\"ClassId\":\"c1\""));
        String first = StandIn.request(server, "/fetchFirstIndexes").body;
        // The first course k1 and its teacher t9 go to /fetchFirstIndexes, tying the indexes to
        // the course shown as 语文.
        assertTrue(first, first.contains("\"CourseId\":\"k1\"") && first.contains("\"TeacherId\":\"t9\"") && first.contains("\"ActivityType\":1"));
        String body = report(1);
        // Classroom mode starts with PeriodType 2, shown as 本周, and pages from PageIndex 0 with 10
        // records a page.
        assertTrue(body, body.contains("\"StudentId\":\"st1\"") && body.contains("\"CourseId\":\"k1\"") && body.contains("\"PeriodType\":2")
                && body.contains("\"TermId\":\"t1\"") && body.contains("\"SchoolId\":\"s1\"") && body.contains("\"PageIndex\":0,\"PageSize\":10"));
        StandIn.await(() -> titles().equals(List.of("主动\t2.0", "安静\t2.0")));

        // The pie's grandparent is the NestedScrollView; scrolling far past its end puts the view
        // at the bottom, so the drag counts as a pull up.
        NestedScrollView scroll = (NestedScrollView) pie.getParent().getParent();
        scroll.scrollTo(0, 100000);
        UiTaps.drag(activity.findViewById(R.id.refreshLayout), 400, 100); // pull up at the end
        // The next page is PageIndex 1, and its 点名 row is added after the first two.
        assertTrue(report(2).contains("\"PageIndex\":1"));
        StandIn.await(() -> titles().equals(List.of("主动\t2.0", "安静\t2.0", "点名\t-1.0")));
    }

    @Test
    public void dailyModeShowsThePastTermAndFiltersRecordsByIndex() {
        TestScheduler network = ReportViews.holdNetwork(); // the indexes are in before the index popup is tapped
        open(true);
        ReportViews.settle(network);
        assertEquals("日常表现", activity.getSupportActionBar().getTitle().toString());
        // Daily mode hides the time and course rows and shows 往期 for period type 5.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_time).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_course).getVisibility());
        assertEquals("往期", text(R.id.tv_peroid));
        String body = report(1);
        assertTrue(body, body.contains("\"ActivityType\":3") && body.contains("\"PeriodType\":5") && body.contains("\"TermId\":\"t0\""));
        assertTrue(StandIn.request(server, "/fetchFirstIndexes").body.contains("\"ActivityType\":3"));
        assertEquals(List.of("主动\t2.0", "安静\t2.0"), titles());

        activity.findViewById(R.id.tv_index).performClick();
        assertEquals(List.of("全部", "发言", "纪律"), popupItems());
        // Index 2 after 全部 and 发言 is 纪律.
        pickFromPopup(2);
        ReportViews.settle(network);
        assertEquals("纪律", text(R.id.tv_index));
        assertEquals(List.of("安静\t2.0"), titles());
        assertEquals(1, StandIn.requests(server, "/getLessonIndexList").size()); // filtered here, not asked again
    }

    @Test
    public void coursePopupTappedBeforeTheCoursesCameListsThemOnceTheyCome() {
        TestScheduler network = ReportViews.holdNetwork();
        open(false);
        activity.findViewById(R.id.ll_course).performClick();
        // With the network held no course has arrived, so the popup is empty and is dismissed
        // before the next tap opens it again.
        assertEquals(List.of(), popupItems()); // no courses yet
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        // Two settles: the first lets the courses in, the second what they set off.
        ReportViews.settle(network);
        ReportViews.settle(network);
        activity.findViewById(R.id.ll_course).performClick();
        // 日常表现 follows the two courses; index 1 is 数学, whose id k2 goes to /fetchFirstIndexes.
        assertEquals(List.of("语文", "数学", "日常表现"), popupItems());
        pickFromPopup(1);
        ReportViews.settle(network);
        assertEquals("数学", text(R.id.tv_course));
        assertTrue(StandIn.request(server, "/fetchFirstIndexes").body.contains("\"CourseId\":\"k2\""));
    }

    // each pick, made once a pull up has brought page 1, starts the report again at page 0
    @Test
    public void changingPeriodCourseAndIndexReloadsTheReport() {
        TestScheduler network = ReportViews.holdNetwork();
        open(false);
        ReportViews.settle(network);
        ReportViews.settle(network); // the first report, asked once the courses are in
        // Page 1 comes in first, so the reload below must visibly return to page 0 and drop 点名.
        pullUp(network);
        activity.findViewById(R.id.ll_time).performClick(); // the row, not only its text
        assertEquals(List.of("本周", "上周", "本月", "本期"), popupItems());
        pickFromPopup(2);
        ReportViews.settle(network);
        assertEquals("本月", text(R.id.tv_time));
        // Requests so far: 1 the first report, 2 the pull up, 3 this reload; 本月 is sent as
        // PeriodType 4.
        String period = report(3);
        assertTrue(period, period.contains("\"PeriodType\":4") && period.contains("\"PageIndex\":0"));
        assertEquals(List.of("主动\t2.0", "安静\t2.0"), titles());
        // The centre label follows the period, 本月得分 now, with the same total of 12.0.
        assertEquals("12.0\n本月得分", ((PieChart) activity.findViewById(R.id.chart_member)).getCenterText().toString());

        pullUp(network);
        activity.findViewById(R.id.ll_course).performClick();
        assertEquals(List.of("语文", "数学", "日常表现"), popupItems());
        pickFromPopup(1);
        ReportViews.settle(network);
        assertEquals("数学", text(R.id.tv_course));
        assertTrue(StandIn.request(server, "/fetchFirstIndexes").body.contains("\"CourseId\":\"k2\""));
        // Number 5, as the pull up before it was 4; the course change keeps PeriodType 4 from the
        // period picked earlier.
        String course = report(5);
        assertTrue(course, course.contains("\"CourseId\":\"k2\"") && course.contains("\"ActivityType\":1")
                && course.contains("\"PeriodType\":4") && course.contains("\"PageIndex\":0"));

        pullUp(network);
        activity.findViewById(R.id.tv_index).performClick();
        pickFromPopup(1);
        ReportViews.settle(network);
        assertEquals("发言", text(R.id.tv_index));
        // Number 7, after the pull up at 6; 发言 goes out as IndexId i1, so classroom mode asks the
        // server again, where daily mode filtered the loaded rows.
        String index = report(7);
        assertTrue(index, index.contains("\"IndexId\":\"i1\"") && index.contains("\"PageIndex\":0"));
        assertEquals(List.of("主动\t2.0", "安静\t2.0"), titles());
    }

    /** Pulls up at the end of the report for its next page (the stand-in's 点名). */
    private void pullUp(TestScheduler network) {
        ((NestedScrollView) activity.findViewById(R.id.chart_member).getParent().getParent()).scrollTo(0, 100000);
        UiTaps.drag(activity.findViewById(R.id.refreshLayout), 400, 100);
        ReportViews.settle(network);
        // Confirms the pull brought 点名, which the callers count on when they expect a reload to
        // drop it.
        assertEquals(List.of("主动\t2.0", "安静\t2.0", "点名\t-1.0"), titles());
    }

    @Test
    public void tappingARecordsVoicePlaysIt() {
        open(false);
        StandIn.await(() -> rows(list()).size() == 2);
        // Registers a 1000 ms clip at the voice url with Robolectric's MediaPlayer shadow, so
        // playing that source can prepare and run to its end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "voice/a1.mp3"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The first record's attachment list, whose item at position 0 is the voice.
        RecyclerView photos = rows(list()).get(0).findViewById(R.id.upload_recycler);
        View voice = rows(photos).get(0);
        View icon = voice.findViewById(R.id.item_simple_voice_image);
        voice.performClick();
        // The icon's background is an AnimationDrawable only while the clip plays.
        assertTrue(icon.getBackground() instanceof AnimationDrawable); // playing
        StandIn.await(() -> {
            // Each round moves the main looper 200 ms ahead, so the 1000 ms clip ends after about
            // five rounds and the icon loses its animation.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return !(icon.getBackground() instanceof AnimationDrawable); // played to the end
        });
    }
}
