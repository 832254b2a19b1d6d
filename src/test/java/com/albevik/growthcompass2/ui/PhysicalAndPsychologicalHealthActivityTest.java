/*
 * Opens the health dimension report for a student whose id, class, term and head image come in as
 * extras. The screen asks the server for the health scores, fills a pie chart and three rings, and
 * each ring or the examination link starts another report screen with the student's details passed
 * on. Ring values are read through reflection, because the ring view keeps its text in a private
 * field.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.ui.growthreport.PhysicalAndPsychologicalHealthActivity;
import com.albevik.growthcompass2.ui.growthreport.SoundInBodyAndMindDetailActivity;
import com.albevik.growthcompass2.ui.growthreport.SoundInBodyAndMindReportActivity;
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

/** The health dimension's report, opened from the growth radar (edyType 3). */
@RunWith(RobolectricTestRunner.class)
public class PhysicalAndPsychologicalHealthActivityTest {

    private StandInServer server;
    private PhysicalAndPsychologicalHealthActivity activity;

    @Before
    public void start() {
        server = StandIn.start("growth/report");
        // The viewer is a saved user with a current term, while the student shown comes from the
        // extras.
        StandIn.user(server, "p1", 3);
        StandIn.currentTerm("p1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhysicalAndPsychologicalHealthActivity.class)
                .putExtra("studentId", "st1").putExtra("studentName", "李雷").putExtra("classId", "c1")
                .putExtra("className", "一班").putExtra("termId", "t1").putExtra("termName", "2024秋")
                .putExtra("headUrl", "/h.png").putExtra("dimensionId", "w3").putExtra("dimensionName", "身心健康");
        // Every extra the screen forwards is set here, so the tests can check what the next
        // screens receive.
        activity = Robolectric.buildActivity(PhysicalAndPsychologicalHealthActivity.class, intent).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** What a ring writes under its name. */
    static String ringText(View ring) {
        try {
            // getDeclaredField looks only at the ring's own class, not its superclasses.
            java.lang.reflect.Field text = ring.getClass().getDeclaredField("subText");
            text.setAccessible(true);
            return (String) text.get(ring);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void showsTheHealthPieWithTheBodyRings() {
        PieChart pie = activity.findViewById(R.id.report_growth_morality_pie);
        View form = activity.findViewById(R.id.report_sound_in_body_and_mind_form);
        // The pie data and the rings load asynchronously, so both are awaited before reading.
        StandIn.await(() -> pie.getData() != null && ringText(form) != null);
        // Each slice reads as label, value and shown value.
        assertEquals(List.of("日常表现:8.0=8.0", "校园表现:6.0=6.0"), ReportViews.slices(pie));
        assertEquals("85", ringText(form));
        assertEquals("70", ringText(activity.findViewById(R.id.report_sound_in_body_and_mind_enginery)));
        assertEquals("90", ringText(activity.findViewById(R.id.report_sound_in_body_and_mind_quality)));
        // The scores are asked for by the student, class and term given in the extras.
        StandIn.assertSent(server, "/getSoundMindBean", "\"StudentId\":\"st1\"", "\"ClassId\":\"c1\"", "\"TermId\":\"t1\"");
    }

    @Test
    public void opensARingsHistoryOverTerms() {
        // A ring tap starts its history screen with that ring's type number.
        activity.findViewById(R.id.report_sound_in_body_and_mind_enginery).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SoundInBodyAndMindDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(381, next.getIntExtra("type", 0));
        assertEquals("st1", next.getStringExtra("studentId"));
        // The head image url is forwarded unchanged.
        assertEquals("/h.png", next.getStringExtra("headUrl"));
    }

    @Test
    public void opensTheMedicalExaminationReport() {
        activity.findViewById(R.id.tv_medical_examination_report).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SoundInBodyAndMindReportActivity.class.getName(), next.getComponent().getClassName());
        // The examination report gets the class name from the extras.
        assertEquals("一班", next.getStringExtra("className"));
    }
}
