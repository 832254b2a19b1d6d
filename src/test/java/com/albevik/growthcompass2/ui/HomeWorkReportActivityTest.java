/*
 * Opens HomeWorkReportActivity for u1 in the current term with the title 作业统计 and workType 3, and
 * start waits until the completion count label is filled. Tests drive the period picker and the
 * class-and-course picker through pick, which sets the wheels of the latest dialog by reflection
 * and confirms it. They then check both the requests sent and the pie slices and count the screen
 * shows. Tapping the pie swaps in a per-student detail that reuses the toolbar, and back leaves
 * it.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.utils.DateRangeUtil;
import com.albevik.growthcompass2.utils.TermManager;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** Homework statistics from the campus office: a class and course's completion chart and its per-student detail. */
@RunWith(RobolectricTestRunner.class)
public class HomeWorkReportActivityTest {

    private StandInServer server;
    private HomeWorkReportActivity activity;

    @Before
    public void start() {
        server = StandIn.start("homework/report");
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeWorkReportActivity.class)
                .putExtra("title", "作业统计").putExtra("workType", 3);
        activity = Robolectric.buildActivity(HomeWorkReportActivity.class, intent).setup().get();
        // The label can be missing before the first report arrives, so the wait checks for null
        // before the prefix; every test starts from a filled chart.
        StandIn.await(() -> count() != null && count().startsWith("作业总次数"));
    }

    @After
    public void stop() {
        server.stop();
    }

    private String text(int id) {
        TextView view = activity.findViewById(id);
        // Returns null when the view is not in the current layout, so a wait can keep polling
        // without crashing.
        return view == null ? null : view.getText().toString();
    }

    private String count() {
        return text(R.id.tv_finish_count);
    }

    private List<String> slices() {
        return ReportViews.slices((PieChart) activity.findViewById(R.id.item_head_pie));
    }

    private static List<NumberPicker> wheels(View view, List<NumberPicker> found) {
        // Walks the tree depth first, so wheels are collected in layout order, and pick relies on
        // that order to match its values to wheels.
        if (view instanceof NumberPicker) found.add((NumberPicker) view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) wheels(((ViewGroup) view).getChildAt(i), found);
        return found;
    }

    /** Turns the picker dialog's wheels to these values, as a user's spins do, and confirms. */
    private static void pick(int... values) throws Exception {
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = wheels(picker.getWindow().getDecorView(), new ArrayList<>());
        // setValueInternal with notify true is used because NumberPicker.setValue does not fire
        // the value-change listener, and a real spin does.
        Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        for (int i = 0; i < values.length; i++) set.invoke(wheels.get(i), values[i], true);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the confirm click posted before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsThisWeeksCompletionChartOfTheFirstClassAndCourse() {
        assertEquals("作业统计", activity.toolbar.getTitle().toString());
        // The expected dates come from the same DateRangeUtil the screen uses, so the check holds
        // on any day it runs.
        String[] week = DateRangeUtil.getInstance().getCurrentWeekRange();
        StandIn.assertSent(server, "/getHomeworkReport", "\"SchoolId\":\"s1\"", "\"UserId\":\"u1\"",
                "\"BeginTime\":\"" + week[0] + "\"", "\"EndTime\":\"" + week[1] + "\"");
        assertEquals("本周", text(R.id.tv_time)); // the period the chart is for
        assertEquals("一班", text(R.id.tv_grade));
        assertEquals("语文", text(R.id.tv_course));
        assertEquals("作业总次数:12次", count());
        // Slices render as label=value; 10 done plus 2 not done gives the 12 in the count label.
        assertEquals(List.of("已完成:10=10.0", "未完成:2=2.0"), slices());
    }

    @Test
    public void changesThePeriodToThisTerm() throws Exception {
        activity.findViewById(R.id.tv_time).performClick();
        // Index 3 on the period wheel is 本期, and a later test shows that index 1 gives last week's
        // range.
        pick(3);
        assertEquals("本期", text(R.id.tv_time));
        String[] term = DateRangeUtil.getInstance().getTermRange(TermManager.getInstance().getCurrentTerm());
        StandIn.assertSent(server, "/getHomeworkReportSummary", "\"BeginTime\":\"" + term[0] + "\"",
                "\"EndTime\":\"" + term[1] + "\"", "\"ClassId\":\"c1\"", "\"CourseId\":\"k1\"");
        // Unlike the first report request, the summary request carries class and course ids and no
        // UserId.
        assertFalse(StandIn.request(server, "/getHomeworkReportSummary").body.contains("UserId"));
        StandIn.await(() -> "作业总次数:30次".equals(count()));
        assertEquals(List.of("已完成:25=25.0", "未完成:5=5.0"), slices());
    }

    @Test
    public void changesTheClassAndCourse() throws Exception {
        activity.findViewById(R.id.tv_course).performClick();
        // There are two wheels, class then course: index 0 keeps 一班 and index 1 picks 数学, which
        // are sent as c1 and k2.
        pick(0, 1); // 一班, 数学
        assertEquals("数学", text(R.id.tv_course));
        StandIn.assertSent(server, "/getHomeworkReportSummary", "\"ClassId\":\"c1\"", "\"CourseId\":\"k2\"");
        StandIn.await(() -> "作业总次数:5次".equals(count()));
        assertEquals(List.of("已完成:4=4.0", "未完成:1=1.0"), slices());
    }

    @Test
    public void opensPerStudentCompletionFromTheChart() throws Exception {
        activity.findViewById(R.id.item_head_pie).performClick();
        // The chart tap replaces the chart with the per-student list and changes the toolbar title
        // to 详情.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("详情", activity.toolbar.getTitle().toString());
        StandIn.assertSent(server, "/getHomeworkReportDetails", "\"WebOrAPP\":2", "\"ClassId\":\"c1\"", "\"CourseId\":\"k1\"");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> ListRows.texts(list, R.id.item_homework_report_name).equals(List.of("林涛", "王芳")));
        // The unfinished counts line up with the names: 林涛 has 0 and 王芳 has 2.
        assertEquals(List.of("0", "2"), ListRows.texts(list, R.id.item_homework_report_count_unfinish));

        activity.findViewById(R.id.tv_time).performClick(); // with the detail on top, the detail is asked again
        pick(1);
        String[] lastWeek = DateRangeUtil.getInstance().getLastWeekRange();
        // With the detail showing, the new period is sent to /getHomeworkReportDetails instead of
        // the summary.
        StandIn.assertSent(server, "/getHomeworkReportDetails", "\"BeginTime\":\"" + lastWeek[0] + "\"");

        activity.onBackPressed();
        // Back leaves the detail and the toolbar shows 作业统计 again.
        assertEquals("作业统计", activity.toolbar.getTitle().toString());
    }
}
