/*
 * Tests HorizontalAnalysisOfClassActivity and the detail activity it starts, for a type-1 user u1
 * whose class id is g2c3. Setup holds the network first, saves the current term, a past term 2024春
 * (t0) and grades g1 and g2, opens the screen with a title, then settles the held responses. The
 * chart is read back through lines() using the x axis formatter, so the labels are the dimension
 * names as drawn. The detail activity is built from the exact intent the main screen started, so
 * the extras asserted there are the ones it runs with.
 */
package com.albevik.growthcompass2.ui;

import static com.albevik.growthcompass2.ui.ReportViews.pickFromPopup;
import static com.albevik.growthcompass2.ui.ReportViews.popupItems;
import static com.albevik.growthcompass2.ui.ReportViews.rowText;
import static com.albevik.growthcompass2.ui.ReportViews.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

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

/** The class horizontal analysis (班级横向分析) a principal opens from the campus office, and its detail table. */
@RunWith(RobolectricTestRunner.class)
public class HorizontalAnalysisOfClassActivityTest {

    private StandInServer server;
    private TestScheduler network;
    private HorizontalAnalysisOfClassActivity activity;

    @Before
    public void start() {
        // Held before the server and activity start, so the screen's first requests are released
        // only by the settle at the end of setup.
        network = ReportViews.holdNetwork();
        server = StandIn.start("reports/horizontal");
        UserBean user = StandIn.user(server, "u1", 1);
        user.setClassId("g2c3"); // no grade of their own: the grade whose id is in their class's
        user.save();
        StandIn.currentTerm("u1");
        // t0 becomes the second term in the term popup, after the current 2024秋.
        TermBean spring = new TermBean("2024春");
        spring.setTermId("t0");
        spring.setUserId("u1");
        spring.setType(2);
        spring.save();
        // Grades are listed in this order, so index 0 of the grade popup is 一年级 (g1).
        SchoolData.grades("u1", "g1:一年级", "g2:二年级");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HorizontalAnalysisOfClassActivity.class).putExtra("title", "班级横向分析");
        activity = Robolectric.buildActivity(HorizontalAnalysisOfClassActivity.class, intent).setup().get();
        ReportViews.settle(network);
    }

    @After
    public void stop() {
        RxJavaPlugins.reset();
        server.stop();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Each class's line as "class: label=score, …", the labels being what the x axis writes. */
    private List<String> lines() {
        LineChart chart = activity.findViewById(R.id.school_analysis_report_linechart);
        XAxis axis = chart.getXAxis();
        List<String> lines = new ArrayList<>();
        // Data sets are read in chart order, so the expected list order is the order of the
        // classes' lines.
        for (ILineDataSet set : chart.getData().getDataSets()) {
            StringBuilder line = new StringBuilder(set.getLabel() + ":");
            for (int i = 0; i < set.getEntryCount(); i++) {
                line.append(" ").append(axis.getValueFormatter().getFormattedValue(set.getEntryForIndex(i).getX(), axis))
                        .append("=").append(set.getEntryForIndex(i).getY());
            }
            lines.add(line.toString());
        }
        return lines;
    }

    @Test
    public void chartsEachClassesDimensionScoresAcrossTheGrade() {
        assertEquals("班级横向分析", activity.getSupportActionBar().getTitle().toString());
        assertEquals("2024秋", text(activity, R.id.tv_time));
        assertEquals("二年级", text(activity, R.id.tv_index));
        String body = StandIn.request(server, "/getReportByClass").body;
        // The body is the failure message, so a failed check prints what was sent.
        assertTrue(body, body.contains("\"GradeId\":\"g2\"") && body.contains("\"TermId\":\"t1\"") && body.contains("\"SchoolId\":\"s1\""));
        assertEquals(List.of("一班: 品德=80.0 学业=70.0", "二班: 品德=90.0 学业=60.0"), lines());
    }

    @Test
    public void changingTermOrGradeRedraws() {
        activity.findViewById(R.id.ll_time).performClick();
        assertEquals(List.of("2024秋", "2024春"), popupItems());
        // Index 1 is 2024春, so the request carries TermId t0.
        pickFromPopup(1);
        ReportViews.settle(network);
        assertEquals("2024春", text(activity, R.id.tv_time));
        assertTrue(StandIn.request(server, "/getReportByClass").body.contains("\"TermId\":\"t0\""));
        // The t0 data has one class with one dimension, so the redraw replaces both earlier lines.
        assertEquals(List.of("一班: 品德=50.0"), lines());

        activity.findViewById(R.id.tv_index).performClick();
        // Index 0 is 一年级. The term picked before stays t0 in the new request.
        pickFromPopup(0);
        ReportViews.settle(network);
        assertEquals("一年级", text(activity, R.id.tv_index));
        String body = StandIn.request(server, "/getReportByClass").body;
        assertTrue(body, body.contains("\"GradeId\":\"g1\"") && body.contains("\"TermId\":\"t0\""));
    }

    /** The detail table's rows as "rank class score". */
    private static List<String> table(Activity detail) {
        List<String> rows = new ArrayList<>();
        // Each row becomes "order name score" from its three text views.
        for (View row : rows((RecyclerView) detail.findViewById(R.id.recyclerView))) {
            rows.add(rowText(row, R.id.item_horizontal_analysis_order) + " " + rowText(row, R.id.item_horizontal_analysis_name)
                    + " " + rowText(row, R.id.item_horizontal_analysis_score));
        }
        return rows;
    }

    @Test
    public void detailRanksTheGradesClassesByADimension() {
        activity.findViewById(R.id.school_analysis_report_detail).performClick();
        // getNextStartedActivity returns the recorded intent, and a second call would not return
        // it again.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HorizontalAnalysisOfClassDetailActivity.class.getName(), next.getComponent().getClassName());
        // The dimension names the chart used travel as the "index" list, in chart order.
        assertEquals(List.of("品德", "学业"), next.getStringArrayListExtra("index"));
        assertEquals("t1 2024秋 g2 二年级", next.getStringExtra("termId") + " " + next.getStringExtra("termName") + " "
                + next.getStringExtra("gradeId") + " " + next.getStringExtra("gradeName"));

        HorizontalAnalysisOfClassDetailActivity detail = Robolectric.buildActivity(HorizontalAnalysisOfClassDetailActivity.class, next).setup().get();
        ReportViews.settle(network);
        assertEquals("2024秋", detail.getSupportActionBar().getSubtitle().toString());
        // The detail requests IsDescending 2, and its table ranks the higher score first.
        assertTrue(StandIn.request(server, "/getReportByClass").body.contains("\"IsDescending\":2"));
        assertEquals("品德", text(detail, R.id.tv_index));
        // For 品德, 二班 at 90.0 ranks above 一班 at 80.0.
        assertEquals(List.of("1 二班 90.0", "2 一班 80.0"), table(detail));

        detail.findViewById(R.id.ll_index).performClick();
        assertEquals(List.of("品德", "学业"), popupItems());
        // No settle follows this pick, so the re-ranking uses data already loaded: for 学业, 一班 at
        // 70.0 now ranks first.
        pickFromPopup(1);
        assertEquals("学业", text(detail, R.id.tv_index));
        assertEquals(List.of("1 一班 70.0", "2 二班 60.0"), table(detail));

        // In the detail screen, tv_time holds the grade, as the assertion on 一年级 shows. Picking
        // index 0 asks again with GradeId g1.
        detail.findViewById(R.id.tv_time).performClick();
        pickFromPopup(0);
        ReportViews.settle(network);
        assertEquals("一年级", text(detail, R.id.tv_time));
        assertTrue(StandIn.request(server, "/getReportByClass").body.contains("\"GradeId\":\"g1\""));
        assertEquals("学业", text(detail, R.id.tv_index));
        assertEquals(List.of("1 五班 65.0"), table(detail)); // still by the dimension picked
    }
}
