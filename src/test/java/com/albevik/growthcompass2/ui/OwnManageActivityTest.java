/*
 * Drives the class self-management evaluation list. Setup opens it with objType 2 and the
 * teacher's id and name, then waits for three rows, so every test starts on a full list. Row 0 is
 * the whole class and the rest are students. A tap, or the select-mode menu, starts
 * OwnEvaluateOneActivity for a result, passing the students' ids, a title and an isEvaluate flag.
 * A commit there posts the ratings, and handing its result back makes this list ask for the
 * students again.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RatingBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StandInServer;

/** Self-management evaluation of the class (OwnManageActivity), opened as CampusOfficeActivity's 班级岗位 opens it. */
@RunWith(RobolectricTestRunner.class)
public class OwnManageActivityTest {

    private StandInServer server;
    /**
     * Built once in setup and shared by the helpers and tests below; each test gets a new one.
     */
    private OwnManageActivity activity;
    private RecyclerView list;

    @Before
    public void start() {
        server = StandIn.start("duties");
        UserBean teacher = StandIn.user(server, "u1", 1);
        teacher.setClassId("c1");
        teacher.save();
        StandIn.currentTerm("u1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OwnManageActivity.class)
                .putExtra("title", "班级岗位").putExtra("objType", 2).putExtra("userId", "u1").putExtra("userName", "Name u1");
        activity = Robolectric.buildActivity(OwnManageActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        // Three rows means the whole-class row plus the two students have loaded.
        StandIn.await(() -> ListRows.texts(list, R.id.item_menu_text).size() == 3);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The tick box lives inside each row, so a row must be laid out before this finds it.
     */
    private CheckBox check(int position) {
        return ListRows.row(list, position).findViewById(R.id.cb_select);
    }

    @Test
    public void listsTheClassStudentsWithTheirScoresOrNotYetEvaluated() {
        assertEquals(List.of("全班", "Alan", "Bob"), ListRows.texts(list, R.id.item_menu_text));
        // The whole-class row carries no score.
        assertEquals(View.GONE, ListRows.row(list, 0).findViewById(R.id.tv_number).getVisibility());
        // A student with no evaluation reads 未评, and one with an evaluation shows the score.
        assertEquals(List.of("未评", "4.5"), ListRows.texts(list, R.id.tv_number).subList(1, 3));
        StandIn.assertSent(server, "/getThemeStudents", "\"ClassId\":\"c1\"", "\"TermId\":\"t1\"",
                "\"SCObjectType\":2", "\"UserId\":\"u1\"");
    }

    /**
     * Fails fast if the tap started any screen other than the evaluation one, then hands back the
     * intent for the extras checks.
     */
    private ShadowActivity.IntentForResult evaluation() {
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(OwnEvaluateOneActivity.class.getName(), next.intent.getComponent().getClassName());
        return next;
    }

    @Test
    public void picksStudentsToEvaluateInSelectMode() {
        // Outside select mode the tick boxes are hidden.
        assertEquals(View.GONE, check(1).getVisibility());
        // The first menu tap enters select mode; the second, with nothing ticked, raises only a
        // toast and starts nothing.
        shadowOf(activity).clickMenuItem(R.id.menu_own_select);
        shadowOf(activity).clickMenuItem(R.id.menu_own_select);
        assertEquals("请选择学生", ShadowToast.getTextOfLatestToast()); // nothing picked
        assertEquals(View.GONE, check(0).getVisibility()); // the whole class is not one to tick
        // In select mode a tap ticks the row instead of opening it, and leaves the other rows
        // unticked.
        ListRows.row(list, 2).performClick();
        assertTrue(check(2).isChecked());
        assertFalse(check(1).isChecked());
    }

    @Test
    public void evaluatesTheTickedStudentsTogetherAndReloads() {
        shadowOf(activity).clickMenuItem(R.id.menu_own_select);
        ListRows.row(list, 1).performClick();
        ListRows.row(list, 2).performClick();
        // With students ticked, the same menu item starts one evaluation for all of them.
        shadowOf(activity).clickMenuItem(R.id.menu_own_select);
        ShadowActivity.IntentForResult next = evaluation();
        // The title joins the ticked names with 、 in list order.
        assertEquals("Alan、Bob", next.intent.getStringExtra("title"));
        // isEvaluate false opens an editable evaluation rather than a saved one.
        assertFalse(next.intent.getBooleanExtra("isEvaluate", true));

        // Builds the evaluation screen from the very intent the list sent, so it sees the same
        // extras.
        OwnEvaluateOneActivity evaluate = Robolectric.buildActivity(OwnEvaluateOneActivity.class, next.intent).setup().get();
        ((RatingBar) evaluate.findViewById(R.id.rb_td)).setRating(5);
        shadowOf(evaluate).clickMenuItem(R.id.menu_commit);
        // The ticked ids go out comma-joined in list order, and the rb_td rating of 5 becomes
        // Attitude 5.
        StandIn.assertSent(server, "/getOwnText", "\"StudentIds\":\"st1,st2\"", "\"SCObjectType\":2", "\"CommentType\":1",
                "\"CreateUserId\":\"u1\"", "\"CreateUserName\":\"Name u1\"", "\"Attitude\":5");
        StandIn.await(evaluate::isFinishing);
        // Passes the evaluation screen's own result back to the list, as the framework would.
        shadowOf(activity).receiveResult(next.intent, shadowOf(evaluate).getResultCode(), shadowOf(evaluate).getResultIntent());
        // A second student request is the list reloading after the result.
        StandIn.await(() -> StandIn.requests(server, "/getThemeStudents").size() == 2); // reloaded
    }

    @Test
    public void tappingTheWholeClassEvaluatesEveryStudent() {
        // The whole-class row opens an evaluation straight away, with no select mode.
        ListRows.row(list, 0).performClick();
        Intent next = evaluation().intent;
        assertEquals("全班", next.getStringExtra("title"));
        // Whole class means every student's id, comma-joined.
        assertEquals("st1,st2", next.getStringExtra("studentId"));
        assertEquals(2, next.getIntExtra("objType", 0));
    }

    @Test
    public void opensAStudentsSavedEvaluationOrEvaluatesOneNotYetEvaluated() {
        // A student reading 未评 opens a new evaluation.
        ListRows.row(list, 1).performClick();
        Intent alan = evaluation().intent;
        assertEquals("st1", alan.getStringExtra("studentId"));
        assertFalse(alan.getBooleanExtra("isEvaluate", true));

        ListRows.row(list, 2).performClick();
        Intent bob = evaluation().intent;
        assertEquals("Bob", bob.getStringExtra("title"));
        // An evaluated student opens with isEvaluate true, so the saved evaluation is shown.
        assertTrue(bob.getBooleanExtra("isEvaluate", false));
        OwnEvaluateOneActivity saved = Robolectric.buildActivity(OwnEvaluateOneActivity.class, bob).setup().get();
        // With isEvaluate true the evaluation screen asks for the saved evaluation of that student
        // and term.
        StandIn.assertSent(server, "/getOwnEvaluate", "\"StudentId\":\"st2\"", "\"SCObjectType\":2", "\"CommentType\":1", "\"TermId\":\"t1\"");
        // The rating is filled in from the reply, so this polls until it reads 5.
        StandIn.await(() -> ((RatingBar) saved.findViewById(R.id.rb_td)).getRating() == 5f);
        assertEquals("评价Bob", saved.getSupportActionBar().getTitle().toString());
        // A saved evaluation is read-only: the commit item is hidden.
        assertFalse(shadowOf(saved).getOptionsMenu().findItem(R.id.menu_commit).isVisible());
    }
}
