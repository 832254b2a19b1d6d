/*
 * Checks how EvaluationManagementActivity builds its menu and title from the saved user's type.
 * Type 1 gets three tools and type 3 gets two under a different title. tap() clicks a row and
 * returns the intent the activity started. StandIn.user must run before open(), because the list
 * and the title are read from the saved user when the screen is created.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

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

/** The comment tools menu, opened as HomeFragment opens it (no extras besides the title). */
@RunWith(RobolectricTestRunner.class)
public class EvaluationManagementActivityTest {

    private StandInServer server;

    @Before
    public void start() {
        server = StandIn.start("moral");
    }

    @After
    public void stop() {
        server.stop();
    }

    private EvaluationManagementActivity open() {
        return Robolectric.buildActivity(EvaluationManagementActivity.class, new Intent()).setup().get();
    }

    /**
     * Returns the intent started by the row's click, which getNextStartedActivity also consumes.
     */
    private Intent tap(EvaluationManagementActivity activity, int position) {
        ListRows.row(activity.findViewById(R.id.recyclerView), position).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void teacherAndParentOpenTheirCommentTools() {
        // a teacher gets 评价学生 too; the tools go by name, not position
        StandIn.user(server, "u1", 1);
        EvaluationManagementActivity teacher = open();
        RecyclerView list = teacher.findViewById(R.id.recyclerView);
        assertEquals(List.of("评价学生", "学生自评", "学生互评"), ListRows.texts(list, R.id.item_menu_text));
        assertEquals("评语管理", teacher.getSupportActionBar().getTitle().toString());
        assertEquals(CommentsManagerActivity.class.getName(), tap(teacher, 0).getComponent().getClassName());
        // The peer tool sits at position 2 for a teacher and carries commentType 5, while the self
        // tool, at position 0 for a parent, carries commentType 4. Positions shift by one between
        // users, but the types stay the same.
        Intent peer = tap(teacher, 2);
        assertEquals(GrowthDialogueActivity.class.getName(), peer.getComponent().getClassName());
        assertEquals(5, peer.getIntExtra("commentType", 0));

        // Saving p1 of type 3 takes over from u1 before the second screen is built, so the second
        // open sees only the parent.
        StandIn.user(server, "p1", 3);
        EvaluationManagementActivity parent = open();
        assertEquals(List.of("学生自评", "学生互评"), ListRows.texts(parent.findViewById(R.id.recyclerView), R.id.item_menu_text));
        assertEquals("成长对话", parent.getSupportActionBar().getTitle().toString());
        assertEquals(4, tap(parent, 0).getIntExtra("commentType", 0));
    }
}
