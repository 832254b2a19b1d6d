/*
 * Drives DailyReportActivity in its class, student and group forms. Tests read the pie and bar
 * charts and the list rows through ReportViews helpers, and check the requests the server
 * recorded. open starts the server with a chosen folder, saves teacher u1 of class c1, sets the
 * current term and builds the activity from a DailyReportRequest. With no mode it is the class
 * report titled 一班; with a mode it targets one student or group. Some tests hold requests on a
 * TestScheduler until settle lets them go, and stop resets RxJava's plugins so later tests run
 * normally.
 */
package com.albevik.growthcompass2.ui;

import static com.albevik.growthcompass2.ui.ReportViews.bars;
import static com.albevik.growthcompass2.ui.ReportViews.pickFromPopup;
import static com.albevik.growthcompass2.ui.ReportViews.rowText;
import static com.albevik.growthcompass2.ui.ReportViews.rowTitles;
import static com.albevik.growthcompass2.ui.ReportViews.rows;
import static com.albevik.growthcompass2.ui.ReportViews.slices;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.request.DailyReportRequest;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.utils.DateRangeUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.highlight.Highlight;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import server.StandInServer;

/** The daily (campus) evaluation reports a teacher opens from the member screen; BaseFragment's loading popup through the group report. */
@RunWith(RobolectricTestRunner.class)
public class DailyReportActivityTest {

    /**
     * Started inside open rather than in a Before method, because the folder differs between
     * tests.
     */
    private StandInServer server;
    private DailyReportActivity activity;

    @After
    public void stop() {
        // Clears any RxJava hooks a test installed before its server is stopped.
        RxJavaPlugins.reset();
        server.stop();
    }

    /** A logged-in teacher of class c1 opens the report: mode null as DailyMenmberFragment opens it, else as LessonsEvaluationFragment. */
    private DailyReportActivity open(String folder, Integer mode, String studentId) {
        server = StandIn.start(folder);
        UserBean user = StandIn.user(server, "u1", 1);
        user.setClassId("c1");
        user.save();
        StandIn.currentTerm("u1");
        DailyReportRequest request = new DailyReportRequest();
        request.setClassId("c1");
        request.setTeacherId("u1");
        request.setUserId("u1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyReportActivity.class);
        // With no mode the request names the class. With a mode it names a student or group: mode
        // 898 sets EvaluationObjectType 1, and any other mode sets 3.
        if (mode == null) {
            request.setClassName("一班");
            intent.putExtra("title", "一班");
        } else {
            request.setStudentId(studentId);
            request.setEvaluationObjectType(mode == 898 ? 1 : 3);
            intent.putExtra("mode", mode);
        }
        intent.putExtra("request", request);
        activity = Robolectric.buildActivity(DailyReportActivity.class, intent).setup().get();
        return activity;
    }

    private int count(String path) {
        return StandIn.requests(server, path).size();
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.recyclerView);
    }

    /** Class report rows once both answers are in: the index pie, a pie per index, the group bars. */
    private void showsClassReport() {
        // Matches only once both reports have answered: the class pie row 班级报表, one row per index
        // (纪律, 卫生), and the group bar row 小组报表.
        StandIn.await(() -> rowTitles(list()).equals(List.of("班级报表", "纪律", "卫生", "小组报表")));
    }

    @Test
    public void classReportShowsIndexPieAndGroupBars() {
        open("dailyreport", null, null);
        showsClassReport();
        // The period starts as the current week, so StartDate must be the first value of
        // DateRangeUtil's current week range.
        String week = DateRangeUtil.getInstance().getCurrentWeekRange()[0];
        String body = StandIn.request(server, "/getDailyReports").body;
        assertTrue(body, body.contains("\"ClassId\":\"c1\"") && body.contains("\"TeacherId\":\"u1\"")
                && body.contains("\"TermId\":\"t1\"") && body.contains("\"SchoolId\":\"s1\"")
                && body.contains("\"StartDate\":\"" + week + "\""));
        // The group report is requested with exactly the same body as the class report.
        assertEquals(body, StandIn.request(server, "/getDailyGroupReports").body);

        PieChart pie = activity.findViewById(R.id.item_head_pie);
        // Slices read label=value, where the value is the size of the score: 卫生 at -3.0 gives a
        // slice of 3.0. The centre shows the signed total, 5.0 + -3.0 = 2.0.
        assertEquals(List.of("纪律:5.0分=5.0", "卫生:-3.0分=3.0"), slices(pie));
        assertEquals("总分:2.0分", pie.getCenterText().toString());
        PieChart firstIndex = rows(list()).get(1).findViewById(R.id.item_report_pie);
        assertEquals(List.of("守时:3人=3.0", "安静:2人=2.0"), slices(firstIndex));
        BarChart groups = activity.findViewById(R.id.item_foot_bar);
        assertEquals(List.of("一组=4.0", "二组=7.0"), bars(groups));
    }

    @Test
    public void periodPopupReloadsBothReportsForLastWeek() {
        open("dailyreport", null, null);
        showsClassReport();
        activity.findViewById(R.id.ll_time).performClick();
        assertEquals(List.of("本周", "上周", "本月", "本期"), ReportViews.popupItems());
        pickFromPopup(1);
        assertEquals("上周", ((TextView) activity.findViewById(R.id.tv_time)).getText().toString());
        String lastWeek = "\"StartDate\":\"" + DateRangeUtil.getInstance().getLastWeekRange()[0] + "\"";
        // Each report has now been requested twice, the second time with last week's start date.
        StandIn.await(() -> count("/getDailyReports") == 2 && count("/getDailyGroupReports") == 2);
        assertTrue(StandIn.request(server, "/getDailyReports").body.contains(lastWeek));
        assertTrue(StandIn.request(server, "/getDailyGroupReports").body.contains(lastWeek));
    }

    @Test
    public void emptyPeriodShowsNeitherPieNorBars() {
        TestScheduler network = ReportViews.holdNetwork();
        open("dailyreport-empty", null, null);
        // settle lets both held requests finish. The empty answers then leave the list with no
        // items and no pie or bar views.
        ReportViews.settle(network);
        assertEquals(1, count("/getDailyReports"));
        assertEquals(1, count("/getDailyGroupReports"));
        assertEquals(0, list().getAdapter().getItemCount());
        assertNull(activity.findViewById(R.id.item_head_pie));
        assertNull(activity.findViewById(R.id.item_foot_bar));
    }

    @Test
    public void indexSliceOpensItsRecordsByTimeAndByCount() {
        open("dailyreport", null, null);
        showsClassReport();
        PieChart firstIndex = rows(list()).get(1).findViewById(R.id.item_report_pie);
        // Passing true makes the highlight call the chart's listener, as a tap on the first slice
        // would.
        firstIndex.highlightValue(new Highlight(0f, 0), true); // taps 守时
        String body = StandIn.request(server, "/getDailyIndexDetails").body;
        assertTrue(body, body.contains("\"EvaluationIndexId\":\"s1\"") && body.contains("\"ClassId\":\"c1\""));
        StandIn.await(() -> rows(list()).size() == 1);
        View row = rows(list()).get(0);
        // Detail fields are joined by pairs of tabs, here the index name and 2.
        assertEquals("守时\t\t2", rowText(row, R.id.item_daily_report_detail_title));
        assertEquals("张三\t\t于2024-10-08 09:30获得", rowText(row, R.id.item_daily_report_detail_content));

        TabLayout tabs = activity.findViewById(R.id.tablayout);
        tabs.getTabAt(1).select(); // 次数
        assertTrue(StandIn.request(server, "/getDailyIndexList").body.contains("\"EvaluationIndexId\":\"s1\""));
        // The 次数 tab lists counts per student for the same index s1.
        StandIn.await(() -> rowText(rows(list()).get(0), R.id.item_daily_report_detail_title).equals("张三\t\t守时\t\t3次"));
    }

    @Test
    public void classDetailRanksStudentsFiltersByIndexAndOpensAStudent() {
        TestScheduler network = ReportViews.holdNetwork(); // each step's answers are in before the next tap
        open("dailyreport", null, null);
        ReportViews.settle(network);
        showsClassReport();
        activity.findViewById(R.id.item_head_detail).performClick();
        ReportViews.settle(network);
        assertEquals("姓名", ((TextView) activity.findViewById(R.id.tv_title_name)).getText().toString());
        // Students are ranked by score, 李四 with 6.0 above 张三.
        assertEquals(List.of("李四", "张三"), List.of(rowText(rows(list()).get(0), R.id.item_name), rowText(rows(list()).get(1), R.id.item_name)));
        assertEquals("6.0", rowText(rows(list()).get(0), R.id.item_score));
        assertTrue(StandIn.request(server, "/fetchFirstIndexes").body.contains("\"ActivityType\":3"));

        // In this view tv_time opens the index filter: 全部, then the first-level indexes fetched
        // with ActivityType 3.
        activity.findViewById(R.id.tv_time).performClick();
        assertEquals(List.of("全部", "纪律", "卫生"), ReportViews.popupItems());
        // Position 2 is 卫生. Picking it refetches the stats with IndexId i2 and narrows the list to
        // one row.
        pickFromPopup(2);
        ReportViews.settle(network);
        assertTrue(StandIn.request(server, "/getDailyGroupStats").body.contains("\"IndexId\":\"i2\""));
        assertEquals(1, rows(list()).size());
        assertEquals("卫生", ((TextView) activity.findViewById(R.id.tv_time)).getText().toString());

        // Tapping a student opens another DailyReportActivity in mode 898 for that student, st2.
        rows(list()).get(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DailyReportActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(898, next.getIntExtra("mode", 0));
        DailyReportRequest request = (DailyReportRequest) next.getSerializableExtra("request");
        assertEquals("st2", request.getStudentId());
        assertEquals(1, request.getEvaluationObjectType());
    }

    @Test
    public void groupDetailAddsUpEachGroupsRows() {
        open("dailyreport", null, null);
        showsClassReport();
        activity.findViewById(R.id.item_foot_detail).performClick();
        assertTrue(StandIn.request(server, "/getDailyGroupSummaries").body.contains("\"ClassId\":\"c1\""));
        StandIn.await(() -> rows(list()).size() == 2);
        assertEquals("小组名称", ((TextView) activity.findViewById(R.id.tv_title_name)).getText().toString());
        // Each group's rows are added up: 一组 at 5.0 and 二组 at 4.0.
        assertEquals("一组 5.0", rowText(rows(list()).get(0), R.id.item_name) + " " + rowText(rows(list()).get(0), R.id.item_score));
        assertEquals("二组 4.0", rowText(rows(list()).get(1), R.id.item_name) + " " + rowText(rows(list()).get(1), R.id.item_score));
    }

    @Test
    public void studentReportShowsPieAndPagedRecords() {
        open("dailyreport", 898, "st1");
        // Mode 898 gives the student report, titled 学生报表.
        assertEquals("学生报表", activity.getSupportActionBar().getTitle().toString());
        PieChart pie = activity.findViewById(R.id.chart_member);
        StandIn.await(() -> slices(pie).equals(List.of("纪律:6.0分=6.0", "卫生:-2.0分=2.0")));
        String chart = StandIn.request(server, "/getDailyReportSummaries").body;
        assertTrue(chart, chart.contains("\"TeacherId\":\"u1\"") && chart.contains("\"TermId\":\"t1\""));
        StandIn.await(() -> rows(list()).size() == 1);
        View row = rows(list()).get(0);
        assertEquals("守时\t+2.0", rowText(row, R.id.item_daily_report_detail_title));
        assertEquals("准时到校", rowText(row, R.id.item_daily_report_detail_description));
        String page1 = StandIn.request(server, "/getDailyContents").body;
        // The first page of records is asked for with PageIndex 1 and PageSize 20.
        assertTrue(page1, page1.contains("\"StudentId\":\"st1\"") && page1.contains("\"EvaluationObjectType\":1")
                && page1.contains("\"PageIndex\":1") && page1.contains("\"PageSize\":20"));

        // The scroll view is the pie's grandparent. Scrolling far past the end puts the records at
        // the bottom, so the pull-up below loads the next page.
        NestedScrollView scroll = (NestedScrollView) pie.getParent().getParent();
        scroll.scrollTo(0, 100000); // to the end of the records
        UiTaps.drag(activity.findViewById(R.id.refreshLayout), 400, 100); // pull up at the end
        StandIn.await(() -> rows(list()).size() == 2);
        // Page 2 is requested, and its row is appended after the first.
        assertTrue(StandIn.request(server, "/getDailyContents").body.contains("\"PageIndex\":2"));
        assertEquals("扫地\t-1.0", rowText(rows(list()).get(1), R.id.item_daily_report_detail_title));
    }

    @Test
    public void studentReportPlaysARecordsVoice() {
        open("dailyreport", 898, "st1");
        StandIn.await(() -> rows(list()).size() == 1);
        // the record's voice file, one second long, as the player finds it on the file server
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "voice/a1.mp3"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The voice entry is the first item in the record's upload list.
        RecyclerView photos = rows(list()).get(0).findViewById(R.id.upload_recycler);
        View voice = rows(photos).get(0);
        View icon = voice.findViewById(R.id.item_simple_voice_image);
        voice.performClick();
        // While the voice plays, the icon's background is an animation.
        assertTrue(icon.getBackground() instanceof AnimationDrawable); // playing
        StandIn.await(() -> {
            // Advances the main looper 200 ms at a time until the one-second clip ends and the
            // icon drops its animation.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return !(icon.getBackground() instanceof AnimationDrawable); // played to the end
        });
    }

    @Test
    public void loadingPopupHoldsBackWhileTheRequestRuns() {
        TestScheduler network = ReportViews.holdNetwork(); // the requests wait until the test lets them go
        // Mode 473 is not 898, so the request carries EvaluationObjectType 3 and the screen is
        // titled 小组报表.
        open("dailyreport", 473, "g1");
        assertEquals("小组报表", activity.getSupportActionBar().getTitle().toString());
        PopupWindow loading = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(loading != null && loading.isShowing());
        assertTrue(loading.getContentView().findViewById(R.id.loading_text) != null);
        pressBack();
        // While the request is held, back does not finish the activity.
        assertFalse(activity.isFinishing());

        ReportViews.settle(network);
        // Once the request has finished, the popup is hidden and back finishes the screen.
        assertFalse(loading.isShowing());
        assertTrue(StandIn.request(server, "/getDailyContents").body.contains("\"EvaluationObjectType\":3"));
        pressBack();
        assertTrue(activity.isFinishing());
    }

    private void pressBack() {
        // Back is sent as a key-down then a key-up, the same pair of events a real press delivers.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
