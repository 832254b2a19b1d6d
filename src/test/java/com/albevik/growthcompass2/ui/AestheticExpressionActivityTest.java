/*
 * Opens AestheticExpressionActivity with the extras the growth radar gives it and checks that it
 * fetches the dimension's report detail, draws a pie and three counts from the answer, and hands
 * its student, class, term and dimension on to the two detail screens it opens. start() logs in a
 * user of type 3 with a current term and builds the activity once, and each test works on that
 * instance.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.ui.growthreport.AestheticExpressionActivity;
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

/** The aesthetic dimension's report, opened from the growth radar (edyType 4). */
@RunWith(RobolectricTestRunner.class)
public class AestheticExpressionActivityTest {

    private StandInServer server;
    private AestheticExpressionActivity activity;

    @Before
    public void start() {
        server = StandIn.start("growth/report");
        StandIn.user(server, "p1", 3);
        StandIn.currentTerm("p1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AestheticExpressionActivity.class)
                .putExtra("studentId", "st1").putExtra("studentName", "李雷").putExtra("classId", "c1")
                .putExtra("className", "一班").putExtra("termId", "t1").putExtra("dimensionId", "w4")
                .putExtra("dimensionName", "审美表现");
        activity = Robolectric.buildActivity(AestheticExpressionActivity.class, intent).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheAestheticPieWithActivityStarAndAwardCounts() {
        assertEquals("审美表现", activity.getSupportActionBar().getTitle().toString());
        PieChart pie = activity.findViewById(R.id.report_growth_morality_pie);
        // The report arrives asynchronously; waiting for both the pie data and the prize count
        // means the whole answer is bound before anything is read.
        StandIn.await(() -> pie.getData() != null && !text(R.id.tv_prize_count).isEmpty());
        assertEquals(List.of("日常表现:8.0=8.0", "校园表现:6.0=6.0"), ReportViews.slices(pie));
        // The counts are joined to their labels with tab characters, so the expected strings
        // contain \t.
        assertEquals("参与了\t4\t个活动", text(R.id.tv_active_count));
        assertEquals("获得了\t7\t颗星星", text(R.id.tv_star_count));
        assertEquals("获得了\t1\t个奖项", text(R.id.tv_prize_count));
        // The request has to carry the dimension, student and class taken from the intent extras.
        StandIn.assertSent(server, "/getGrowthReportDetail", "\"WdId\":\"w4\"", "\"StudentId\":\"st1\"", "\"ClassId\":\"c1\"");
    }

    @Test
    public void opensTheStudentsAfterSchoolActivities() {
        activity.findViewById(R.id.report_growth_detail_active).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AfterSchoolActivitiesActivity.class.getName(), next.getComponent().getClassName());
        // The term is passed through unchanged from the extra, and isReport is set so the next
        // screen lists joined activities only.
        assertEquals("t1", next.getStringExtra("termId"));
        assertTrue(next.getBooleanExtra("isReport", false));
        assertEquals("st1", next.getStringExtra("studentId"));
        assertEquals("c1", next.getStringExtra("classId"));
    }

    @Test
    public void opensTheStudentsAwardsInThisDimension() {
        activity.findViewById(R.id.report_growth_detail_prize).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HonourReportActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(153, next.getIntExtra("type", 0));
        assertEquals("w4", next.getStringExtra("dimensionId"));
        assertEquals("审美表现", next.getStringExtra("dimensionName"));
        // s1 is not among the extras given in start(), so the activity gets the school id from
        // somewhere other than its intent.
        assertEquals("s1", next.getStringExtra("schoolId"));
    }
}
