/*
 * Drives the three growth report screens for parent p1 against the "growth/report" server.
 * SoundInBodyAndMindActivity shows rings, analysis, habit and an exercise bar.
 * SoundInBodyAndMindDetailActivity is opened with a type extra, and its list holds a gauge panel
 * row and a line chart row. SoundInBodyAndMindReportActivity shows the examination items. open
 * gives every screen the same student, class and term extras. The field and lines helpers read
 * state the views do not show as text: private float fields by reflection, and each chart's data
 * sets as label-and-points strings.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.ui.growthreport.SoundInBodyAndMindActivity;
import com.albevik.growthcompass2.ui.growthreport.SoundInBodyAndMindDetailActivity;
import com.albevik.growthcompass2.ui.growthreport.SoundInBodyAndMindReportActivity;
import com.albevik.growthcompass2.widget.PanelView;
import com.github.mikephil.charting.charts.LineChart;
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

import server.StandInServer;

/** The health report screens: overview rings, a ring's history over terms, and the medical examination report. */
@RunWith(RobolectricTestRunner.class)
public class SoundInBodyAndMindActivityTest {

    private StandInServer server;

    @Before
    public void start() {
        server = StandIn.start("growth/report");
        StandIn.user(server, "p1", 3);
        StandIn.currentTerm("p1");
    }

    @After
    public void stop() {
        server.stop();
    }

    private <T extends Activity> T open(Class<T> screen, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("studentId", "st1").putExtra("studentName", "李雷").putExtra("classId", "c1")
                .putExtra("className", "一班").putExtra("termId", "t1").putExtra("termName", "2024秋");
        // A type of 0 means no type extra at all, so the overview and report screens open without
        // one.
        if (type != 0) intent.putExtra("type", type);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads a private float declared on the view's own class, so a field inherited from a
     * superclass would not be found. A reflection failure is rethrown as an AssertionError, which
     * makes the test fail rather than error.
     */
    private static float field(View view, String name) {
        try {
            java.lang.reflect.Field f = view.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.getFloat(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The line charts the detail lists, each as its sets "label:y,y". */
    private static List<List<String>> lines(RecyclerView list) {
        List<List<String>> charts = new ArrayList<>();
        // Rows without a line chart, such as the gauge panel, are skipped, so the result has one
        // entry per chart row.
        for (View row : ReportViews.rows(list)) {
            LineChart chart = row.findViewById(R.id.item_sound_in_body_and_mind_line);
            if (chart == null) continue;
            List<String> sets = new ArrayList<>();
            for (ILineDataSet set : chart.getData().getDataSets()) {
                StringBuilder points = new StringBuilder(set.getLabel() + ":");
                // Each y value is a float appended to the text, which is why the expected strings
                // read 17.2 and 1600.0.
                for (int i = 0; i < set.getEntryCount(); i++) points.append(i == 0 ? "" : ",").append(set.getEntryForIndex(i).getY());
                sets.add(points.toString());
            }
            charts.add(sets);
        }
        return charts;
    }

    @Test
    public void showsRingsAnalysisExerciseTimeAndHabits() {
        SoundInBodyAndMindActivity activity = open(SoundInBodyAndMindActivity.class, 0);
        // Waits until the habit text is non-empty, then checks the rings, analysis and exercise
        // bar filled by the same load.
        StandIn.await(() -> text(activity, R.id.report_sound_in_body_and_mind_habit).length() > 0);
        // ringText is borrowed from the physical-health test, so both ring screens are read the
        // same way.
        assertEquals("85", PhysicalAndPsychologicalHealthActivityTest.ringText(activity.findViewById(R.id.report_sound_in_body_and_mind_form)));
        assertEquals("90", PhysicalAndPsychologicalHealthActivityTest.ringText(activity.findViewById(R.id.report_sound_in_body_and_mind_quality)));
        assertEquals("体质良好", text(activity, R.id.report_sound_in_body_and_mind_analyze));
        assertEquals("每天坚持跑步", text(activity, R.id.report_sound_in_body_and_mind_habit));
        View sports = activity.findViewById(R.id.report_sports_progress);
        // The exercise bar keeps progress, max and average as private floats: 40 of 120, with an
        // average of 60.
        assertEquals(List.of(40f, 120f, 60f), List.of(field(sports, "progress"), field(sports, "maxProgress"), field(sports, "averageProgress")));
    }

    @Test
    public void opensARingsHistoryAndTheReport() {
        SoundInBodyAndMindActivity activity = open(SoundInBodyAndMindActivity.class, 0);
        // Tapping the quality ring opens the detail screen with type 382, the type the fitness
        // test below opens directly.
        activity.findViewById(R.id.report_sound_in_body_and_mind_quality).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SoundInBodyAndMindDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(382, next.getIntExtra("type", 0));
        activity.findViewById(R.id.report_sound_in_body_and_mind_report).performClick();
        assertEquals(SoundInBodyAndMindReportActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chartsBmiOverTermsWithItsGauge() {
        // 18.5 lies in the middle of three ranges (sorted by their start)
        SoundInBodyAndMindDetailActivity activity = open(SoundInBodyAndMindDetailActivity.class, 380);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> ReportViews.rows(list).size() == 2);
        assertEquals("身体形态", activity.toolbar.getTitle().toString());
        // There is one chart with two sets, the student's values and the same-age values, with one
        // point per term.
        assertEquals(List.of(List.of("个人BMI:17.2,18.5", "同龄BMI:18.0,18.3")), lines(list));
        assertEquals("备注:无", text(activity, R.id.activity_sound_in_body_and_mind_detail_description));
        View panel = ReportViews.rows(list).get(0);
        assertEquals("BMI指数", ((TextView) panel.findViewById(R.id.item_sound_in_body_and_mind_panel_title)).getText().toString());
        PanelView gauge = panel.findViewById(R.id.item_sound_in_body_and_mind_panel);
        // Traced: 18.5 falls in the second of three ranges, so one full third (1/3) is passed.
        // Inside that range it sits 5 into a width of 8.5, scaled to a third: 5/8.5/3 ≈ 0.196. The
        // total is ≈ 0.529, within 0.0001.
        assertEquals(5 / 8.5f / 3 + 1 / 3f, gauge.getPercent(), 0.0001f);
        StandIn.assertSent(server, "/getSoundMindForm", "\"StudentId\":\"st1\"", "\"ClassId\":\"c1\"");
    }

    @Test
    public void chartsVitalCapacityOverTerms() {
        SoundInBodyAndMindDetailActivity activity = open(SoundInBodyAndMindDetailActivity.class, 381);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> ReportViews.rows(list).size() == 2);
        // Type 381 charts vital capacity. The values are whole numbers but print with .0 because
        // they are floats.
        assertEquals(List.of(List.of("个人肺活量:1600.0,1800.0", "同龄肺活量:1500.0,1700.0")), lines(list));
        assertEquals("肺活量良好", text(activity, R.id.activity_sound_in_body_and_mind_detail_description));
        assertEquals("FVC指数", ((TextView) ReportViews.rows(list).get(0).findViewById(R.id.item_sound_in_body_and_mind_panel_title)).getText().toString());
    }

    @Test
    public void chartsFitnessScoresAgainstGradeWithTestItems() {
        SoundInBodyAndMindDetailActivity activity = open(SoundInBodyAndMindDetailActivity.class, 382);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> ReportViews.rows(list).size() == 2);
        assertEquals("身体素质", activity.toolbar.getTitle().toString());
        assertEquals(List.of(List.of("个人身体素质:80.0,85.0", "年级身体素质:75.0,78.0")), lines(list));
        // The second row holds a nested list of test items, each with its title and evaluation.
        RecyclerView items = ReportViews.rows(list).get(1).findViewById(R.id.recyclerView_child);
        assertEquals(List.of("50米跑"), ListRows.texts(items, R.id.item_report_sound_mind_quality_title));
        assertEquals(List.of("良好"), ListRows.texts(items, R.id.item_report_sound_mind_quality_evaluation));
        // This type asks /getSoundMindAnalyze, where the BMI type asked /getSoundMindForm.
        StandIn.assertSent(server, "/getSoundMindAnalyze", "\"TermId\":\"t1\"");
    }

    @Test
    public void showsTheMedicalExaminationReport() {
        SoundInBodyAndMindReportActivity activity = open(SoundInBodyAndMindReportActivity.class, 0);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits for both report rows before reading their titles and scores.
        StandIn.await(() -> ListRows.texts(list, R.id.item_sound_mind_report_title).size() == 2);
        assertEquals(List.of("视力", "身高"), ListRows.texts(list, R.id.item_sound_mind_report_title));
        assertEquals(List.of("5.0", "150cm"), ListRows.texts(list, R.id.item_sound_mind_report_score));
        assertEquals("身体健康", text(activity, R.id.activity_sound_in_body_and_mind_detail_text));
        // The student name label comes from the studentName extra that open() sets.
        assertEquals("李雷", text(activity, R.id.report_student_name));
        assertEquals("体检报告", activity.toolbar.getTitle().toString());
    }
}
