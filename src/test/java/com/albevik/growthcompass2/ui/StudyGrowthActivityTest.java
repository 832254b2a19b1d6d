/*
 * Drives StudyGrowthActivity under Robolectric against a StandInServer started with
 * "growth/report", checking both what its charts show and what it sends. start puts the user and
 * current term in place, then builds the activity with the student, class, term and dimension
 * extras. setup() returns before the server's answers arrive, so each chart test first waits for
 * chart data before asserting. ys turns chart data sets into strings that compare in one
 * assertion. stop shuts the server so every test begins with a fresh one.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.request.LessonReportRequest;
import com.albevik.growthcompass2.ui.growthreport.StudyGrowthActivity;
import com.albevik.growthcompass2.widget.flexbox.FlexLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** The study dimension's report, opened from the growth radar (edyType 2). */
@RunWith(RobolectricTestRunner.class)
public class StudyGrowthActivityTest {

    private StandInServer server;
    private StudyGrowthActivity activity;

    @Before
    public void start() {
        // The server, user and current term are prepared before the activity is built, because the
        // activity sends its report requests as soon as setup runs.
        server = StandIn.start("growth/report");
        StandIn.user(server, "p1", 3);
        StandIn.currentTerm("p1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudyGrowthActivity.class)
                .putExtra("studentId", "st1").putExtra("studentName", "李雷").putExtra("classId", "c1")
                .putExtra("className", "一班").putExtra("termId", "t1").putExtra("dimensionId", "w2")
                .putExtra("dimensionName", "学业发展");
        // setup() runs create, start and resume, which is where the requests go out; the charts
        // are filled later, when the answers come back.
        activity = Robolectric.buildActivity(StudyGrowthActivity.class, intent).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Renders each data set as "label:y1,y2,…", with the comma only between entries. For example,
     * a set labelled 个人 with entries 92 and 97 gives "个人:92.0,97.0". Set order and entry order are
     * both kept, so an assertion against the list also checks ordering.
     */
    private static List<String> ys(List<? extends com.github.mikephil.charting.interfaces.datasets.IDataSet<?>> sets) {
        List<String> out = new ArrayList<>();
        for (com.github.mikephil.charting.interfaces.datasets.IDataSet<?> set : sets) {
            StringBuilder b = new StringBuilder(set.getLabel() + ":");
            for (int i = 0; i < set.getEntryCount(); i++) b.append(i == 0 ? "" : ",").append(set.getEntryForIndex(i).getY());
            out.add(b.toString());
        }
        return out;
    }

    @Test
    public void showsTheStudyDimensionsPie() {
        PieChart pie = activity.findViewById(R.id.report_growth_morality_pie);
        // Polls until the pie has data, since the dimension report is filled in asynchronously.
        StandIn.await(() -> pie.getData() != null);
        assertEquals(List.of("日常表现:8.0=8.0", "校园表现:6.0=6.0"), ReportViews.slices(pie));
        // The DimensionalityId sent is the "dimensionId" extra from start, so the request follows
        // the intent and not a default.
        StandIn.assertSent(server, "/getDimensionReport", "\"DimensionalityId\":\"w2\"");
    }

    @Test
    public void chartsCourseScoresAgainstClassWithTermEndAndComposite() {
        RadarChart radar = activity.findViewById(R.id.report_radar_chart);
        BarChart composite = activity.findViewById(R.id.report_bar_composit);
        // The wait covers the radar and composite charts only. The term bar chart at the lines
        // below is read without its own wait, so the assertion also requires that it is already
        // filled once these two are.
        StandIn.await(() -> radar.getData() != null && composite.getData() != null);
        List<IRadarDataSet> radarSets = radar.getData().getDataSets();
        assertEquals(List.of("个人表现:90.0,95.0", "班级表现:85.0,88.0"), ys(radarSets));
        // The x-axis formatter turns entry index 1 into the name of the second course, which lines
        // up with the second value in each radar set.
        assertEquals("数学", radar.getXAxis().getValueFormatter().getFormattedValue(1, radar.getXAxis()));
        List<IBarDataSet> termSets = ((BarChart) activity.findViewById(R.id.report_bar_term)).getData().getDataSets();
        assertEquals(List.of("个人:92.0,97.0", "班级:86.0,89.0"), ys(termSets));
        FlexLayout term = activity.findViewById(R.id.flexLayout_term);
        // Child 1 of the term flex layout is the second course tile; its result text is read from
        // the tile's own view.
        assertEquals("A+", ((TextView) term.getChildAt(1).findViewById(R.id.item_report_course_result)).getText().toString());
        // The composite chart holds a single entry per set: one for the student and one for the
        // class.
        assertEquals(List.of("个人:91.0", "班级:85.0"), ys(composite.getData().getDataSets()));
        StandIn.assertSent(server, "/getStudyReport", "\"StudentId\":\"st1\"", "\"ClassId\":\"c1\"", "\"TermId\":\"t1\"");
    }

    @Test
    public void opensTheClassroomPerformanceDetail() {
        // Tapping the detail link must start the classroom detail screen. The shadow records that
        // start instead of running it, so the intent can be inspected.
        activity.findViewById(R.id.tv_detail).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LessonEvaluationReportDetailActivity.class.getName(), next.getComponent().getClassName());
        // The screen is told what to show through a serialized LessonReportRequest plus separate
        // int extras. The key "peroidType" is matched exactly as spelled.
        assertEquals(1, ((LessonReportRequest) next.getSerializableExtra("request")).getActivityType());
        assertEquals(1, next.getIntExtra("evaluationType", 0));
        assertEquals(5, next.getIntExtra("peroidType", 0));
        assertEquals("st1", next.getStringExtra("studentId"));
    }
}
