/*
 * Stores two grades with their classes, opens the class picker and follows one path through it:
 * the first grade's classes show at once, picking the second grade from the popup swaps the list,
 * and tapping a class starts StudentCompoiseRankActivity with that class's id and name.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StandInServer;

/** The class picker for personal analysis (ComprehensiveReportStudentClassActivity, as ComprehensiveReportActivity opens it: no extras). */
@RunWith(RobolectricTestRunner.class)
public class ComprehensiveReportStudentClassActivityTest {

    private StandInServer server;

    @Before
    public void start() {
        server = StandIn.start("ranking");
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
        // Each string is grade id, grade name and its classes as id=name pairs.
        SchoolData.grades("u1", "g1:一年级:c1=一(1)班,c2=一(2)班", "g2:二年级:c3=二(1)班");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void picksAGradeAndClassToOpenItsStudentRanking() {
        ComprehensiveReportStudentClassActivity activity =
                Robolectric.buildActivity(ComprehensiveReportStudentClassActivity.class).setup().get();
        RecyclerView classes = activity.findViewById(R.id.recyclerView);
        TextView grade = activity.findViewById(R.id.tv_grade);
        // Asserted right after setup with no wait, so grade and classes must already be shown from
        // the stored grades.
        assertEquals("一年级", grade.getText().toString());
        assertEquals(List.of("一(1)班", "一(2)班"), ListRows.texts(classes, R.id.item_comprehensive_report_class_name));

        grade.performClick();
        assertEquals(List.of("一年级", "二年级"), ReportViews.popupItems());
        ReportViews.pickFromPopup(1);
        assertEquals("二年级", grade.getText().toString());
        assertEquals(List.of("二(1)班"), ListRows.texts(classes, R.id.item_comprehensive_report_class_name));

        ListRows.row(classes, 0).performClick();
        Intent ranking = shadowOf(activity).getNextStartedActivity();
        assertEquals(StudentCompoiseRankActivity.class.getName(), ranking.getComponent().getClassName());
        // c3 is the only class of g2, the grade picked above.
        assertEquals("c3", ranking.getStringExtra("classId"));
        assertEquals("二(1)班", ranking.getStringExtra("className"));
    }
}
