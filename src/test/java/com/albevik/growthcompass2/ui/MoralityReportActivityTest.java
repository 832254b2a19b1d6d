/*
 * Runs the moral dimension report for one student, opened the way the growth radar opens it, and
 * checks its three pie charts. The charts fill in after their requests return, so pie waits for
 * chart data before anything is read. ReportViews.slices reads each slice as a label with its
 * value. Gestures on the daily and school pies each start a report activity, and the test checks
 * its extras.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.request.DailyReportRequest;
import com.albevik.growthcompass2.bean.request.LessonReportRequest;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.ui.growthreport.MoralityReportActivity;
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

/** The moral dimension's report, opened from the growth radar (edyType 1). */
@RunWith(RobolectricTestRunner.class)
public class MoralityReportActivityTest {

    private StandInServer server;
    private MoralityReportActivity activity;

    @Before
    public void start() {
        server = StandIn.start("growth/report");
        UserBean teacher = StandIn.user(server, "t1", 1);
        teacher.setClassId("c1");
        // The teacher is saved with class c1 before the activity is built, so that value is in
        // place when the activity reads it.
        teacher.save();
        StandIn.currentTerm("t1");
        // Every extra the radar sends is supplied here, with the dimension's id and the name shown
        // as the toolbar title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoralityReportActivity.class)
                .putExtra("studentId", "st1").putExtra("studentName", "李雷").putExtra("classId", "c1")
                .putExtra("className", "一班").putExtra("termId", "t1").putExtra("dimensionId", "w1")
                .putExtra("dimensionName", "品德发展");
        activity = Robolectric.buildActivity(MoralityReportActivity.class, intent).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    private PieChart pie(int id) {
        PieChart chart = activity.findViewById(id);
        // Waits until the chart has data, which happens once its request has answered.
        StandIn.await(() -> chart.getData() != null);
        return chart;
    }

    @Test
    public void showsTheMoralDimensionsPie() {
        // Each slice reads as its label and its value; in this pie they are the same number.
        assertEquals(List.of("日常表现:8.0=8.0", "校园表现:6.0=6.0"), ReportViews.slices(pie(R.id.report_growth_morality_pie)));
        assertEquals("品德发展", activity.toolbar.getTitle().toString());
        StandIn.assertSent(server, "/getDimensionReport", "\"DimensionalityId\":\"w1\"", "\"StudentId\":\"st1\"", "\"TermId\":\"t1\"");
    }

    @Test
    public void showsTheTermsDailyAndSchoolPerformancePies() {
        // a deduction shows as its size, labelled with its sign
        assertEquals(List.of("讲卫生:5.0分=5.0", "迟到:-2.0分=2.0"), ReportViews.slices(pie(R.id.report_growth_morality_daily_pie)));
        assertEquals(List.of("升旗仪式:3.0分=3.0"), ReportViews.slices(pie(R.id.report_growth_morality_school_pie)));
        // The lesson index list is asked for PeriodType 5 for this student.
        StandIn.assertSent(server, "/getLessonIndexList", "\"PeriodType\":5", "\"StudentId\":\"st1\"");
    }

    @Test
    public void opensTheDailyAndTheSchoolReportFromTheirPies() {
        UiTaps.drag(pie(R.id.report_growth_morality_daily_pie), 50, 50);
        Intent daily = shadowOf(activity).getNextStartedActivity();
        assertEquals(LessonEvaluationReportDetailActivity.class.getName(), daily.getComponent().getClassName());
        // The daily pie opens the lesson detail page with type 3 in both the request and the
        // evaluationType extra.
        assertEquals(3, ((LessonReportRequest) daily.getSerializableExtra("request")).getActivityType());
        assertEquals(3, daily.getIntExtra("evaluationType", 0));
        assertEquals("st1", daily.getStringExtra("studentId"));

        UiTaps.drag(pie(R.id.report_growth_morality_school_pie), 50, 50);
        Intent school = shadowOf(activity).getNextStartedActivity();
        assertEquals(LessonReportActivity.class.getName(), school.getComponent().getClassName());
        // The school pie opens LessonReportActivity with this type and a request whose period
        // description is 本期.
        assertEquals(994, school.getIntExtra("type", 0));
        assertEquals("本期", ((DailyReportRequest) school.getSerializableExtra("request")).getDescription());
    }
}
