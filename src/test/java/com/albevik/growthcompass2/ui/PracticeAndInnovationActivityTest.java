/*
 * Checks PracticeAndInnovationActivity, the report for one dimension of one student. The screen is
 * opened with the student, class, term and dimension ids as extras. start() signs in p1 with role
 * value 3 and a current term, then builds the screen. The summary arrives asynchronously and fills
 * a pie and three count lines. The two detail entries are checked only for the Intent they start,
 * never for the screens behind them.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.ui.growthreport.PracticeAndInnovationActivity;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.StandInServer;

/** The practice dimension's report, opened from the growth radar (edyType 5). */
@RunWith(RobolectricTestRunner.class)
public class PracticeAndInnovationActivityTest {

    private StandInServer server;
    private PracticeAndInnovationActivity activity;

    @Before
    public void start() {
        // Uses the "growth/report" data; every test starts and stops its own server.
        server = StandIn.start("growth/report");
        StandIn.user(server, "p1", 3);
        StandIn.currentTerm("p1");
        // The dimension id w5 and the student st1 passed here reappear in the summary request and
        // in the extras of the screens opened below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PracticeAndInnovationActivity.class)
                .putExtra("studentId", "st1").putExtra("studentName", "李雷").putExtra("classId", "c1")
                .putExtra("className", "一班").putExtra("termId", "t1").putExtra("dimensionId", "w5")
                .putExtra("dimensionName", "实践创新");
        activity = Robolectric.buildActivity(PracticeAndInnovationActivity.class, intent).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePracticePieWithActivityStarAndAwardCounts() {
        PieChart pie = activity.findViewById(R.id.report_growth_morality_pie);
        // The pie data and the prize line come from the same load; waiting on both avoids reading
        // the views while they are half filled.
        StandIn.await(() -> pie.getData() != null && !text(R.id.tv_prize_count).isEmpty());
        // ReportViews.slices renders each pie entry as text; two categories arrive, with the
        // values 8.0 and 6.0.
        assertEquals(List.of("日常表现:8.0=8.0", "校园表现:6.0=6.0"), ReportViews.slices(pie));
        // Each count sits between tab characters: 3 activities, 5 stars and 2 awards.
        assertEquals("参与了\t3\t个活动", text(R.id.tv_active_count));
        assertEquals("获得了\t5\t颗星星", text(R.id.tv_star_count));
        assertEquals("获得了\t2\t个奖项", text(R.id.tv_prize_count));
        // The summary request carries the dimension as WdId, plus the student and class ids.
        StandIn.assertSent(server, "/getGrowthReportSummary", "\"WdId\":\"w5\"", "\"StudentId\":\"st1\"", "\"ClassId\":\"c1\"");
    }

    @Test
    public void opensTheStudentsSchoolBasedActivities() {
        // Clicked without waiting for the summary load.
        activity.findViewById(R.id.report_growth_detail_active).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SchoolBasedActivity.class.getName(), next.getComponent().getClassName());
        // The student id comes from the launch extras, while type 2 and the isReport flag are
        // fixed by this entry.
        assertEquals(2, next.getIntExtra("type", 0));
        assertTrue(next.getBooleanExtra("isReport", false));
        assertEquals("st1", next.getStringExtra("studentId"));
    }

    @Test
    public void opensTheStudentsAwardsInThisDimension() {
        activity.findViewById(R.id.report_growth_detail_prize).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HonourReportActivity.class.getName(), next.getComponent().getClassName());
        // The award list is asked for with type 153 and the dimension's id and name. The schoolId
        // s1 does not come from the launch extras.
        assertEquals(153, next.getIntExtra("type", 0));
        assertEquals("w5", next.getStringExtra("dimensionId"));
        assertEquals("实践创新", next.getStringExtra("dimensionName"));
        assertEquals("s1", next.getStringExtra("schoolId"));
    }
}
