/*
 * Opens a grade's class analysis with two stored grades and a menu that renames two activity
 * types, then checks both bar charts: evaluation counts per class, and each class's score against
 * the grade average. Setup and each re-pick of grade or activity type from a popup wait until both
 * charts show the expected first bars. The last test checks the extras passed to the count table
 * and to TeacherReportActivity. Requests are checked by their JSON fields.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.FunctionMenu;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** A grade's class analysis (ComprehensiveReportByClassActivity, as ComprehensiveReportActivity opens it: no extras). */
@RunWith(RobolectricTestRunner.class)
public class ComprehensiveReportByClassActivityTest {

    private StandInServer server;
    private ComprehensiveReportByClassActivity activity;
    private BarChart counts;
    private BarChart pandect;

    @Before
    public void start() {
        server = StandIn.start("ranking");
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
        // The first grade listed is the one the screen opens on, as the GradeId g1 in the first
        // test shows.
        SchoolData.grades("u1", "g1:一年级", "g2:二年级");
        // The school's menu names two of the activity types its own way.
        new FunctionMenu("u1", "{\"Name\":\"首页\",\"Code\":\"T_Home\",\"ClientList\":["
                + "{\"Name\":\"雅行课堂\",\"Code\":\"T_ClassroomPerformance\"},{\"Name\":\"礼仪\",\"Code\":\"T_EvaluationPerson\"}]}")
                .save();
        activity = Robolectric.buildActivity(ComprehensiveReportByClassActivity.class).setup().get();
        counts = activity.findViewById(R.id.chart_count);
        pandect = activity.findViewById(R.id.chart_pandect);
        // The first bar of each chart tells a fresh load apart from the one before it.
        awaitCharts("一(1)班=30.0", "一(1)班=9.5/9.0");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The class score bars against the average bars, as "axis label=score/average". */
    private static List<String> scores(BarChart chart) {
        List<String> bars = new ArrayList<>();
        // Empty while the chart has no data, so awaitCharts can poll before the load completes.
        if (chart.getData() == null) return bars;
        XAxis axis = chart.getXAxis();
        // Data set 0 holds the class scores and 1 the averages; both are read at the same index i,
        // so they must have the same entry count.
        IBarDataSet score = chart.getData().getDataSetByIndex(0);
        IBarDataSet average = chart.getData().getDataSetByIndex(1);
        for (int i = 0; i < score.getEntryCount(); i++) {
            // The x value goes through the axis formatter to give the class name, so the first bar
            // reads as "一(1)班=9.5/9.0".
            bars.add(axis.getValueFormatter().getFormattedValue(score.getEntryForIndex(i).getX(), axis) + "="
                    + score.getEntryForIndex(i).getY() + "/" + average.getEntryForIndex(i).getY());
        }
        return bars;
    }

    /** Waits until both charts show these as their first bars. */
    private void awaitCharts(String firstCount, String firstScore) {
        // Both charts must show their new first bar; waiting on one alone could pass while the
        // other still shows the previous grade or type.
        StandIn.await(() -> counts.getData() != null && ReportViews.bars(counts).get(0).equals(firstCount)
                && !scores(pandect).isEmpty() && scores(pandect).get(0).equals(firstScore));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void chartsTheFirstGradesCountsAndClassScoresAgainstTheAverage() {
        // ActivityType 0 goes with the "全部" entry shown in tv_index.
        StandIn.assertSent(server, "/fetchReportCounts", "\"TermId\":\"t1\"", "\"SchoolId\":\"s1\"", "\"GradeId\":\"g1\"",
                "\"ActivityType\":0");
        StandIn.assertSent(server, "/fetchExpressionPandect", "\"TermId\":\"t1\"", "\"GradeId\":\"g1\"", "\"ActivityType\":0");
        assertEquals("一年级", text(R.id.tv_time));
        assertEquals("全部", text(R.id.tv_index));
        assertEquals(List.of("一(1)班=30.0", "一(2)班=12.0"), ReportViews.bars(counts));
        assertEquals("评价量", counts.getData().getDataSetByIndex(0).getLabel());
        assertEquals(List.of("一(1)班=9.5/9.0", "一(2)班=8.5/9.0"), scores(pandect));
        assertEquals("班级得分", pandect.getData().getDataSetByIndex(0).getLabel());
        assertEquals("均值", pandect.getData().getDataSetByIndex(1).getLabel());
        // both charts get the bar chart style (its legend text)
        assertEquals(11f, counts.getLegend().getTextSize(), 0f);
        assertEquals(11f, pandect.getLegend().getTextSize(), 0f);
    }

    @Test
    public void reloadsBothChartsForAnotherGradeAndActivityType() {
        activity.findViewById(R.id.tv_time).performClick();
        assertEquals(List.of("一年级", "二年级"), ReportViews.popupItems());
        // Index 1 of the popup is 二年级, so the charts reload for g2.
        ReportViews.pickFromPopup(1);
        awaitCharts("二(1)班=20.0", "二(1)班=8.0/8.5");
        assertEquals("二年级", text(R.id.tv_time));
        StandIn.assertSent(server, "/fetchExpressionPandect", "\"GradeId\":\"g2\"", "\"ActivityType\":0");

        activity.findViewById(R.id.tv_index).performClick();
        // Positions 1 and 3 carry the menu's names while 青雅班级 keeps its own; subList(0, 4) leaves
        // out any further popup items.
        assertEquals(List.of("全部", "雅行课堂", "青雅班级", "礼仪"), ReportViews.popupItems().subList(0, 4));
        // Index 3 of the popup goes out as ActivityType 3.
        ReportViews.pickFromPopup(3);
        awaitCharts("二(1)班=5.0", "二(1)班=6.0/6.5");
        assertEquals("礼仪", text(R.id.tv_index));
        StandIn.assertSent(server, "/fetchReportCounts", "\"GradeId\":\"g2\"", "\"ActivityType\":3");
        assertEquals(List.of("二(1)班=5.0", "二(2)班=7.0"), ReportViews.bars(counts));
        assertEquals(List.of("二(1)班=6.0/6.5", "二(2)班=7.0/6.5"), scores(pandect));
    }

    @Test
    public void opensTheCountTableOrTheGradesClassPerformanceReport() {
        activity.findViewById(R.id.card_count).performClick();
        Intent table = shadowOf(activity).getNextStartedActivity();
        assertEquals(ComprehensiveReportCountDetailActivity.class.getName(), table.getComponent().getClassName());
        assertEquals("g1", table.getStringExtra("gradeId"));
        assertEquals("一年级", table.getStringExtra("gradeName"));
        // copyOf keeps the first four entries, so any entries after them do not affect the check.
        assertArrayEquals(new String[]{"全部", "雅行课堂", "青雅班级", "礼仪"},
                java.util.Arrays.copyOf(table.getStringArrayExtra("actives"), 4));

        // Highlights the last score bar, here 一(2)班 at x 1 in data set 0; passing true calls the
        // chart's selection listener, which starts the report.
        pandect.highlightValue(new Highlight(scores(pandect).size() - 1, 0), true);
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeacherReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("g1", report.getStringExtra("gradeId"));
        assertEquals("一年级", report.getStringExtra("gradeName"));
        assertEquals(314, report.getIntExtra("type", 0));
    }
}
