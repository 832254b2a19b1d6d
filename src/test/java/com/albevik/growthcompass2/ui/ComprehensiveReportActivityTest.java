/*
 * Opens ComprehensiveReportActivity for user u1 against the "ranking" data and checks that it asks
 * for the term's tops by TermId and SchoolId, shows the top three classes and students in order,
 * fetches the three students' head images, and that the class and student icons start the two
 * drill-down activities.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** The term's composite report (ComprehensiveReportActivity, as HomeFragment opens it: no extras). */
@RunWith(RobolectricTestRunner.class)
public class ComprehensiveReportActivityTest {

    private StandInServer server;
    private ComprehensiveReportActivity activity;

    @Before
    public void start() {
        server = StandIn.start("ranking");
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
        activity = Robolectric.buildActivity(ComprehensiveReportActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Reads each id's text in argument order, so texts(a, b, c) lines up with the expected list;
     * every id must be a TextView or the cast fails.
     */
    private List<String> texts(int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) texts.add(((TextView) activity.findViewById(id)).getText().toString());
        return texts;
    }

    @Test
    public void showsTheTermsTopThreeClassesAndStudents() {
        // Waits until the third student's name is non-empty before checking anything, so the
        // request and all six names are in place.
        StandIn.await(() -> texts(R.id.tv_student_three).get(0).length() > 0);
        StandIn.assertSent(server, "/fetchReportTops", "\"TermId\":\"t1\"", "\"SchoolId\":\"s1\"");
        assertEquals("综合报告", activity.getSupportActionBar().getTitle());
        assertEquals(List.of("三(2)班", "一(1)班", "二(3)班"),
                texts(R.id.tv_class_top_one, R.id.tv_class_top_two, R.id.tv_class_top_three));
        assertEquals(List.of("陈小明", "林小红", "周小刚"),
                texts(R.id.tv_student_one, R.id.tv_student_two, R.id.tv_student_three));
        // the three students' heads are fetched from the file host
        StandIn.await(() -> List.of("/h/t1.png", "/h/t2.png", "/h/t3.png").stream()
                .allMatch(path -> !StandIn.requests(server, path).isEmpty()));
    }

    @Test
    public void drillsIntoClassAnalysisOrTheClassPickerForStudentRanking() {
        // Each click is followed at once by reading the next started intent, so each assertion
        // sees only the intent that click queued.
        activity.findViewById(R.id.iv_class).performClick();
        assertEquals(ComprehensiveReportByClassActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.iv_student).performClick();
        assertEquals(ComprehensiveReportStudentClassActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
