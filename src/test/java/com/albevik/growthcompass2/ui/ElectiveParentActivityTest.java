/*
 * Tests ElectiveParentActivity for a parent account in two uses: this term's electives, paged,
 * with a tap opening one elective's report, and a history mode that browses past terms chosen in a
 * picker dialog. start saves a parent with a student and a class and stores the current term.
 * pastTerm saves further terms before open so the history mode has terms to offer. wheel searches
 * the dialog's view tree for its NumberPicker, so the test can read and set the wheel directly.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.ui.elective.parent.ElectiveParentActivity;
import com.albevik.growthcompass2.ui.elective.parent.ElectiveStudentReportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.StandInServer;

/** A parent's electives for the child: this term's, paged, or a past term's (opened from the home screens). */
@RunWith(RobolectricTestRunner.class)
public class ElectiveParentActivityTest {

    private StandInServer server;

    @Before
    public void start() {
        server = StandIn.start("electives");
        // The parent is given student st1 and class c1 and saved; the list request is later
        // checked to carry both ids.
        UserBean parent = StandIn.user(server, "p1", 3);
        parent.setStudentId("st1");
        parent.setStudentName("小明");
        parent.setClassId("c1");
        parent.save();
        StandIn.currentTerm("p1");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Stores a past term of the parent, as login does. */
    static void pastTerm(String userId, String termId, String name) {
        TermBean term = new TermBean(name);
        term.setTermId(termId);
        term.setUserId(userId);
        // Saved with isCurrentTerm 0, unlike the term that currentTerm stores; the history test
        // expects the picker to leave the current term out.
        term.setType(2);
        term.setIsCurrentTerm(0);
        term.save();
    }

    private ElectiveParentActivity open(boolean history) {
        // The history extra decides which of the two uses the screen shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElectiveParentActivity.class)
                .putExtra("title", "走班选课").putExtra("history", history);
        return Robolectric.buildActivity(ElectiveParentActivity.class, intent).setup().get();
    }

    @Test
    public void listsThisTermsElectivesPagedAndOpensOnesReport() {
        ElectiveParentActivity activity = open(false);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The first page holds two electives, and its request carries the term, student, class and
        // page index 1.
        StandIn.await(() -> ListRows.texts(list, R.id.tv_elective_name).equals(List.of("围棋", "合唱")));
        String body = StandIn.request(server, "/fetchElectiveBeanList").body;
        assertTrue(body, body.contains("\"TermId\":\"t1\"") && body.contains("\"StudentId\":\"st1\"")
                && body.contains("\"ClassId\":\"c1\"") && body.contains("\"PageIndex\":1"));
        // The join text differs per row: the first row shows a count, the second a by-class label.
        assertEquals(List.of("已报名12人", "按班级参与"), ListRows.texts(list, R.id.tv_join_num));
        assertEquals("王老师", ((TextView) ListRows.row(list, 0).findViewById(R.id.tv_teacher)).getText().toString());

        // Dragging the refresh layout at the list's end asks for the next page, which is appended
        // after the first two rows.
        UiTaps.drag(activity.findViewById(R.id.refreshLayout), 400, 100); // pull up at the end
        StandIn.await(() -> ListRows.texts(list, R.id.tv_elective_name).equals(List.of("围棋", "合唱", "书法")));

        // Tapping a row opens the report with the elective id, the student id, peroidType 5 and
        // the current term id.
        ListRows.row(list, 0).performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ElectiveStudentReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("e1", report.getStringExtra("curriculaId"));
        assertEquals("st1", report.getStringExtra("studentId"));
        assertEquals(5, report.getIntExtra("peroidType", 0));
        assertEquals("t1", report.getStringExtra("termId"));
    }

    @Test
    public void browsesAPastTermsElectivesChosenByTerm() {
        // Two past terms are saved in this order, and the picker shows them in the same order.
        pastTerm("p1", "t0", "2024春");
        pastTerm("p1", "t9", "2023秋");
        ElectiveParentActivity activity = open(true);
        // History mode hides the sign-up button.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_sign_up).getVisibility());
        TextView term = activity.findViewById(R.id.tv_term);
        assertEquals("2024春", term.getText().toString()); // the current term is left out
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> ListRows.texts(list, R.id.tv_elective_name).equals(List.of("剪纸")));
        UiTaps.drag(activity.findViewById(R.id.refreshLayout), 400, 100); // pull up: page 2
        // Page 2 of the past term returns the same name again; it is appended, so the name appears
        // twice.
        StandIn.await(() -> ListRows.texts(list, R.id.tv_elective_name).equals(List.of("剪纸", "剪纸")));

        term.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The NumberPicker is found by walking the dialog's decor view, not by an id.
        NumberPicker wheel = wheel(picker.getWindow().getDecorView());
        assertEquals(List.of("2024春", "2023秋"), List.of(wheel.getDisplayedValues()));
        // Value 1 picks the second displayed term.
        wheel.setValue(1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming replaces the list with the chosen term's first page instead of appending to
        // the old one.
        StandIn.await(() -> ListRows.texts(list, R.id.tv_elective_name).equals(List.of("航模")));
        assertEquals("2023秋", term.getText().toString());
        StandIn.assertSent(server, "/fetchElectiveBeanList", "\"TermId\":\"t9\"", "\"PageIndex\":1"); // the new term from its page 1
    }

    /**
     * Depth-first search that returns the first NumberPicker found, or null if the tree has none;
     * on null the caller's getDisplayedValues would throw.
     */
    static NumberPicker wheel(View view) {
        if (view instanceof NumberPicker) return (NumberPicker) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                NumberPicker found = wheel(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
