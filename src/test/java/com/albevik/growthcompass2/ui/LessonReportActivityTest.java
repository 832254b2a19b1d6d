/*
 * Drives LessonReportActivity under Robolectric for the three report kinds picked by the "type"
 * extra, each test opening it through open with the same DailyReportRequest and then checking what
 * the screen shows and the JSON bodies it sent. The server from StandIn.start records requests by
 * path; count reads how many have arrived, and body waits for the nth and returns its text. Tests
 * that need answers to land at a chosen moment hold Rx's io scheduler with ReportViews.holdNetwork
 * and release it with settle. The others poll with StandIn.await until the views match.
 */
package com.albevik.growthcompass2.ui;

import static com.albevik.growthcompass2.ui.ReportViews.bars;
import static com.albevik.growthcompass2.ui.ReportViews.pickFromPopup;
import static com.albevik.growthcompass2.ui.ReportViews.popupItems;
import static com.albevik.growthcompass2.ui.ReportViews.rowText;
import static com.albevik.growthcompass2.ui.ReportViews.rowTitles;
import static com.albevik.growthcompass2.ui.ReportViews.rows;
import static com.albevik.growthcompass2.ui.ReportViews.slices;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.request.DailyReportRequest;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.highlight.Highlight;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import server.StandInServer;

/** Classroom performance reports: a student's (994), the class overview a teacher opens from the member screen (497), a group report (833). */
@RunWith(RobolectricTestRunner.class)
public class LessonReportActivityTest {

    private StandInServer server;
    /**
     * Set by open and read by list, text and subtitle, so each of those helpers needs open to have
     * run first.
     */
    private LessonReportActivity activity;

    @Before
    public void start() {
        server = StandIn.start("lessonreport");
        UserBean user = StandIn.user(server, "u1", 1);
        user.setClassId("c1");
        user.save();
        StandIn.currentTerm("u1");
    }

    @After
    public void stop() {
        // Undoes the io scheduler handler that ReportViews.holdNetwork installs, so a test that
        // held the network does not hold the next test's requests.
        RxJavaPlugins.reset();
        server.stop();
    }

    /** Opened as DailyMenmberFragment (497, with the class title) or LessonsEvaluationFragment (994/833, for student st1) open it. */
    private LessonReportActivity open(int type) {
        DailyReportRequest request = new DailyReportRequest();
        request.setActivityId("a1");
        request.setObjectId("o1");
        request.setClassId("c1");
        request.setCourseId("k1");
        request.setTermId("t1");
        request.setTeacherId("u1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LessonReportActivity.class)
                .putExtra("type", type).putExtra("evaluationType", 1);
        // Type 497 gets a course name and the "title" extra, and that title later comes before a
        // student's name in the subtitle (一班 and 李四 give 一班李四). Types 994 and 833 get student st1
        // instead and no title.
        if (type == 497) {
            request.setCourseName("语文");
            intent.putExtra("title", "一班");
        } else {
            request.setStudentId("st1");
            request.setStudentName("张三");
        }
        intent.putExtra("request", request);
        activity = Robolectric.buildActivity(LessonReportActivity.class, intent).setup().get();
        return activity;
    }

    /**
     * nth counts from 1: the method waits until at least nth requests to the path are recorded,
     * then returns the nth body. So body(path, 2) is the second request, such as the one a period
     * pick sends after the first load.
     */
    private String body(String path, int nth) {
        StandIn.await(() -> count(path) >= nth);
        return StandIn.requests(server, path).get(nth - 1).body;
    }

    private int count(String path) {
        return StandIn.requests(server, path).size();
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.recyclerView);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private CharSequence subtitle() {
        return activity.getSupportActionBar().getSubtitle();
    }

    /** A ranked detail list as "rank name score" rows. */
    private List<String> ranking() {
        List<String> ranking = new ArrayList<>();
        // Parts are joined with single spaces, so the group ranking reads "1 一组 6.0", "2 二组 2.0".
        for (View row : rows(list())) {
            ranking.add(rowText(row, R.id.item_ranking) + " " + rowText(row, R.id.item_name) + " " + rowText(row, R.id.item_score));
        }
        return ranking;
    }

    private void showsOverview() {
        // The four titles are the pie header, one pie row for each index (发言, 纪律) and the bar
        // footer.
        StandIn.await(() -> rowTitles(list()).equals(List.of("总览", "发言", "纪律", "小组报表")));
    }

    /**
     * The student pie's slices, 8.0 and 4.0, add up to the 12.0 in its centre. In the period
     * popup, positions 0 to 2 send PeriodType 2 to 4, so the default sends 2 and picking position
     * 2 sends 4 and renames the centre label.
     */
    @Test
    public void studentReportShowsIndexPieRecordsAndChosenPeriod() {
        open(994);
        assertEquals("课堂表现", activity.getSupportActionBar().getTitle().toString());
        PieChart pie = activity.findViewById(R.id.chart_member);
        StandIn.await(() -> slices(pie).equals(List.of("发言:8.0分=8.0", "纪律:4.0分=4.0")));
        assertEquals("12.0\n得分", pie.getCenterText().toString());
        String body = body("/getLessonIndexList", 1);
        // The body is matched as plain text, so "PageIndex":1,"PageSize":10 must appear side by
        // side in that order.
        assertTrue(body, body.contains("\"StudentId\":\"st1\"") && body.contains("\"MemberType\":1")
                && body.contains("\"PeriodType\":2") && body.contains("\"CourseId\":\"k1\"") && body.contains("\"ActivityType\":1")
                && body.contains("\"TermId\":\"t1\"") && body.contains("\"PageIndex\":1,\"PageSize\":10"));
        StandIn.await(() -> rows(list()).size() == 1);
        assertEquals("主动\t2.0", rowText(rows(list()).get(0), R.id.item_daily_report_detail_title));
        assertEquals("积极", rowText(rows(list()).get(0), R.id.item_daily_report_detail_description));

        activity.findViewById(R.id.ll_time).performClick();
        assertEquals(List.of("本周", "上周", "本月", "本期"), popupItems());
        pickFromPopup(2);
        assertTrue(body("/getLessonIndexList", 2).contains("\"PeriodType\":4"));
        StandIn.await(() -> pie.getCenterText().toString().equals("12.0\n本月得分"));
        assertEquals("本月", text(R.id.tv_time));
    }

    /**
     * The header's slices, 5.0 and 3.0, give the 总分 of 8.00, and the group bars, 6.0 and 2.0, also
     * add up to 8. Row 1 is the first index pie because row 0 is the header. Course k2 drops the
     * 发言 row, and a later pick at position 1 sends PeriodType 3 still with CourseId k2, so the
     * chosen course stays.
     */
    @Test
    public void classOverviewShowsIndexPieGroupBarsAndSwitchesCourse() {
        TestScheduler network = ReportViews.holdNetwork(); // the courses are in before the course popup is tapped
        open(497);
        // Idles the main looper, runs the held requests, then idles again, so their answers reach
        // the views before the direct assertions that follow.
        ReportViews.settle(network);
        assertEquals("一班", activity.getSupportActionBar().getTitle().toString());
        showsOverview();
        assertEquals("语文", text(R.id.tv_course));
        String courses = body("/getTeacherCourses", 1);
        assertTrue(courses, courses.contains("\"TeacherId\":\"u1\"") && courses.contains("\"ClassId\":\"c1\""));
        String report = body("/getLessonReport", 1);
        assertTrue(report, report.contains("\"CourseId\":\"k1\"") && report.contains("\"PeriodType\":2")
                && report.contains("\"TermId\":\"t1\"") && report.contains("\"SchoolId\":\"s1\""));
        PieChart pie = activity.findViewById(R.id.item_head_pie);
        assertEquals(List.of("发言:5.0分=5.0", "纪律:3.0分=3.0"), slices(pie));
        assertEquals("总分:8.00分", pie.getCenterText().toString());
        assertEquals(List.of("主动:3人=3.0", "点名:1人=1.0"), slices(rows(list()).get(1).findViewById(R.id.item_report_pie)));
        assertEquals(List.of("一组=6.0", "二组=2.0"), bars((BarChart) activity.findViewById(R.id.item_foot_bar)));

        activity.findViewById(R.id.tv_course).performClick();
        assertEquals(List.of("语文", "数学"), popupItems());
        pickFromPopup(1);
        ReportViews.settle(network);
        assertEquals("数学", text(R.id.tv_course));
        assertTrue(body("/getLessonReport", 2).contains("\"CourseId\":\"k2\""));
        StandIn.await(() -> rowTitles(list()).equals(List.of("总览", "纪律", "小组报表")));

        activity.findViewById(R.id.ll_time).performClick();
        pickFromPopup(1);
        ReportViews.settle(network);
        assertEquals("上周", text(R.id.tv_time));
        String lastWeek = body("/getLessonReport", 3);
        assertTrue(lastWeek, lastWeek.contains("\"PeriodType\":3") && lastWeek.contains("\"CourseId\":\"k2\""));
    }

    /**
     * Picking the course already shown sends no second /getLessonReport or /getLessonIndexSummary;
     * both counts stay at the one made on opening.
     */
    @Test
    public void pickingTheShownCourseAgainLoadsNothing() {
        TestScheduler network = ReportViews.holdNetwork();
        open(497);
        ReportViews.settle(network);
        showsOverview();
        activity.findViewById(R.id.ll_course).performClick();
        pickFromPopup(0); // 语文, already shown
        ReportViews.settle(network);
        assertEquals(1, count("/getLessonReport"));
        assertEquals(1, count("/getLessonIndexSummary"));
        assertEquals("语文", text(R.id.tv_course));
        assertEquals(List.of("总览", "发言", "纪律", "小组报表"), rowTitles(list()));
    }

    /**
     * The first tap lands while every request is still held and before settle has run. After
     * settle, a second tap lists both courses and picking position 1 loads k2.
     */
    @Test
    public void coursePopupTappedBeforeTheCoursesCameListsThemOnceTheyCome() {
        TestScheduler network = ReportViews.holdNetwork();
        open(497);
        activity.findViewById(R.id.ll_course).performClick(); // no courses yet
        ReportViews.settle(network);
        showsOverview();
        activity.findViewById(R.id.ll_course).performClick();
        assertEquals(List.of("语文", "数学"), popupItems());
        pickFromPopup(1);
        ReportViews.settle(network);
        assertEquals("数学", text(R.id.tv_course));
        assertTrue(body("/getLessonReport", 2).contains("\"CourseId\":\"k2\""));
    }

    /**
     * highlightValue with callListener true makes the chart call its selection listener as a tap
     * would; Highlight(0f, 0) picks x 0 of data set 0, the first slice. The detail request carries
     * that slice's index id y1 and the current course.
     */
    @Test
    public void indexSliceOpensItsRecordsByTimeAndByCount() {
        open(497);
        showsOverview();
        PieChart speaking = rows(list()).get(1).findViewById(R.id.item_report_pie);
        speaking.highlightValue(new Highlight(0f, 0), true); // taps 主动
        assertEquals("指标类别详情", subtitle().toString());
        String body = body("/getLessonDetails", 1);
        assertTrue(body, body.contains("\"IndexId\":\"y1\"") && body.contains("\"CourseId\":\"k1\""));
        StandIn.await(() -> rows(list()).size() == 1);
        assertEquals("主动\t\t2.0", rowText(rows(list()).get(0), R.id.item_daily_report_detail_title));
        assertEquals("张三\t\t于2024-10-08 09:30在语文获得", rowText(rows(list()).get(0), R.id.item_daily_report_detail_content));

        ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(1).select(); // 次数
        // Selecting the second tab asks /getLessonDetailSummary for the same index y1, and the
        // first row becomes a per-student count line.
        assertTrue(body("/getLessonDetailSummary", 1).contains("\"IndexId\":\"y1\""));
        StandIn.await(() -> rowText(rows(list()).get(0), R.id.item_daily_report_detail_title).equals("张三\t\t主动\t\t3次"));
    }

    @Test
    public void groupAndClassDetailsRankTheirMembers() {
        open(497);
        showsOverview();
        activity.findViewById(R.id.item_foot_detail).performClick();
        assertEquals("小组报表", subtitle().toString());
        // Opening the overview already sent one /getLessonIndexSummary, so the group detail's
        // request is the second. Its activityId and objectId come from the request built in open.
        String groups = body("/getLessonIndexSummary", 2);
        assertTrue(groups, groups.contains("\"MemberType\":2") && groups.contains("\"activityId\":\"a1\"")
                && groups.contains("\"objectId\":\"o1\""));
        StandIn.await(() -> ranking().equals(List.of("1 一组 6.0", "2 二组 2.0")));
        assertEquals("小组名称", text(R.id.tv_title_name));

        // Going up clears the subtitle to an empty string and brings back the four overview rows.
        UiTaps.navigateUp(activity.mToolbar);
        assertEquals("", subtitle().toString());
        showsOverview();
        activity.findViewById(R.id.item_head_detail).performClick();
        assertEquals("班级详情", subtitle().toString());
        // The class detail asks /getLessonIndexes with MemberType 1, where the group detail used
        // MemberType 2.
        assertTrue(body("/getLessonIndexes", 1).contains("\"MemberType\":1"));
        StandIn.await(() -> ranking().equals(List.of("1 张三 9.0", "2 李四 4.0")));
        assertEquals("姓名", text(R.id.tv_title_name));
    }

    /**
     * Type 833 opens straight into the group ranking, with no overview. Its filter popup lists 全部
     * and 发言; picking 发言 at position 1 sends IndexId i1 and shows 发言 in tv_time.
     */
    @Test
    public void groupReportOpensOnItsOwn() {
        TestScheduler network = ReportViews.holdNetwork(); // the index filter is loaded before it is tapped
        open(833);
        ReportViews.settle(network);
        assertEquals("课堂表现", activity.getSupportActionBar().getTitle().toString());
        assertEquals("小组报表", subtitle().toString());
        String body = body("/getLessonIndexSummary", 1);
        assertTrue(body, body.contains("\"MemberType\":2") && body.contains("\"PeriodType\":2")
                && body.contains("\"ClassId\":\"c1\"") && body.contains("\"activityId\":\"a1\""));
        assertEquals(List.of("1 一组 6.0", "2 二组 2.0"), ranking());
        assertTrue(body("/fetchFirstIndexes", 1).contains("\"ActivityType\":1"));

        activity.findViewById(R.id.ll_time).performClick();
        assertEquals(List.of("全部", "发言"), popupItems());
        pickFromPopup(1);
        ReportViews.settle(network);
        assertEquals("发言", text(R.id.tv_time));
        assertTrue(body("/getLessonIndexSummary", 2).contains("\"IndexId\":\"i1\""));

        // a group opens under its own name, no title being given to put before it
        rows(list()).get(0).performClick(); // 一组
        ReportViews.settle(network);
        assertEquals("一组", subtitle().toString());
        // The group's own report is requested through /getLessonIndexList, with the group id g1 in
        // the StudentId field.
        assertTrue(body("/getLessonIndexList", 1).contains("\"StudentId\":\"g1\""));
    }

    /**
     * Row 1 of the class ranking is 李四 at 4.0, below 张三 at 9.0, and tapping it sends StudentId
     * st2. The subtitle joins the "title" extra and the name, and the period shows 本周.
     */
    @Test
    public void tappingAStudentOpensTheirReport() {
        open(497);
        showsOverview();
        activity.findViewById(R.id.item_head_detail).performClick();
        StandIn.await(() -> ranking().size() == 2);
        rows(list()).get(1).performClick(); // 李四
        assertEquals("一班李四", subtitle().toString());
        String body = body("/getLessonIndexList", 1);
        assertTrue(body, body.contains("\"StudentId\":\"st2\"") && body.contains("\"MemberType\":1")
                && body.contains("\"CourseId\":\"k1\""));
        PieChart pie = activity.findViewById(R.id.chart_member);
        StandIn.await(() -> slices(pie).equals(List.of("纪律:4.0分=4.0")));
        assertEquals("本周", text(R.id.tv_time));
    }
}
