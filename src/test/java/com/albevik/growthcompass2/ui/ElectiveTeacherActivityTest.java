/*
 * Drives ElectiveTeacherActivity for teacher u1 with the current term t1 and two past terms, t0
 * and t9, so the history screen has terms to pick. The activity shows this term's electives in the
 * fragment in elective_container and, from the menu, swaps in a fragment tagged historyFragment;
 * list() finds either one's RecyclerView. Tests wait for server data, then check request bodies,
 * paging by pull-up, switching terms through a NumberPicker dialog, and how a result from
 * ElectiveMemberActivity rewrites one row.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.ui.elective.teacher.ElectiveMemberActivity;
import com.albevik.growthcompass2.ui.elective.teacher.ElectiveTeacherActivity;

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

/** A teacher's electives, as the home screens open them: this term's, or a past term's. */
@RunWith(RobolectricTestRunner.class)
public class ElectiveTeacherActivityTest {

    private StandInServer server;
    private ElectiveTeacherActivity activity;

    @Before
    public void start() {
        server = StandIn.start("electives");
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
        // Past terms come from ElectiveParentActivityTest's helper; the picker later lists them as
        // 2024春 then 2023秋.
        ElectiveParentActivityTest.pastTerm("u1", "t0", "2024春");
        ElectiveParentActivityTest.pastTerm("u1", "t9", "2023秋");
        // The title extra becomes the action bar title that the history screen later replaces and
        // back restores.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElectiveTeacherActivity.class)
                .putExtra("title", "走班活动").putExtra("type", 1).putExtra("functionCode", "f1");
        activity = Robolectric.buildActivity(ElectiveTeacherActivity.class, intent).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * A null tag means this term's fragment in the container; otherwise it is looked up by tag,
     * and a missing fragment fails on getView.
     */
    private RecyclerView list(String tag) {
        Fragment fragment = tag == null ? activity.getSupportFragmentManager().findFragmentById(R.id.elective_container)
                : activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment.getView().findViewById(R.id.recyclerView);
    }

    private void openHistory() {
        // Waits for this term's first page before the menu click so that list is loaded before it
        // is replaced.
        StandIn.await(() -> ListRows.texts(list(null), R.id.tv_elective_name).size() == 2);
        shadowOf(activity).clickMenuItem(R.id.menu_commit); // 往期活动
        // Runs the fragment swap now, so list("historyFragment") can find the new fragment
        // straight away.
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    @Test
    public void showsMyElectivesAndSwitchesToPastTerms() {
        assertEquals("走班活动", activity.getSupportActionBar().getTitle().toString());
        openHistory();
        assertEquals("往期活动", activity.getSupportActionBar().getTitle().toString());
        StandIn.await(() -> ListRows.texts(list("historyFragment"), R.id.tv_elective_name).equals(List.of("剪纸")));

        // Back pops the history fragment, and executePendingTransactions makes the pop happen
        // before the title is checked.
        activity.onBackPressed(); // back to this term's
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals("走班活动", activity.getSupportActionBar().getTitle().toString());
        // No wait here: the returning fragment still holds the rows it loaded before.
        assertEquals(List.of("围棋", "合唱"), ListRows.texts(list(null), R.id.tv_elective_name));
    }

    @Test
    public void listsMyElectivesThisTermPaged() {
        RecyclerView list = list(null);
        StandIn.await(() -> ListRows.texts(list, R.id.tv_elective_name).equals(List.of("围棋", "合唱")));
        String body = StandIn.request(server, "/fetchElectives").body;
        // The body is the failure message, so a mismatch shows what was actually sent.
        assertTrue(body, body.contains("\"TeacherId\":\"u1\"") && body.contains("\"TermId\":\"t1\"") && body.contains("\"PageIndex\":1"));
        assertEquals("限报30人", ((TextView) ListRows.row(list, 0).findViewById(R.id.tv_total_num)).getText().toString());

        // Page 2 adds one elective, taking the list from 2 to 3 rows.
        UiTaps.drag(activity.findViewById(R.id.refreshLayout), 400, 100); // pull up at the end
        StandIn.await(() -> ListRows.texts(list, R.id.tv_elective_name).equals(List.of("围棋", "合唱", "书法")));
    }

    @Test
    public void listsAPastTermsElectivesChosenByTerm() {
        openHistory();
        RecyclerView list = list("historyFragment");
        StandIn.await(() -> ListRows.texts(list, R.id.tv_elective_name).equals(List.of("剪纸")));
        // tv_term sits outside the list in the fragment's layout, so it is found from the root
        // view.
        TextView term = list.getRootView().findViewById(R.id.tv_term);
        assertEquals("2024春", term.getText().toString());
        // The list's parent is the refresh layout; page 2 returns 剪纸 again, doubling the rows.
        UiTaps.drag((View) list.getParent(), 400, 100); // pull up: page 2
        StandIn.await(() -> ListRows.texts(list, R.id.tv_elective_name).equals(List.of("剪纸", "剪纸")));

        term.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker wheel = ElectiveParentActivityTest.wheel(picker.getWindow().getDecorView());
        assertEquals(List.of("2024春", "2023秋"), List.of(wheel.getDisplayedValues()));
        // Index 1 is the second displayed value, 2023秋, which is term t9.
        wheel.setValue(1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The new term replaces the rows rather than appending: only 航模 remains.
        StandIn.await(() -> ListRows.texts(list, R.id.tv_elective_name).equals(List.of("航模")));
        StandIn.assertSent(server, "/fetchElectives", "\"TermId\":\"t9\"", "\"PageIndex\":1"); // the new term from its page 1
    }

    @Test
    public void opensAnElectivesMembersAndUpdatesItsCountOnReturn() {
        RecyclerView list = list(null);
        StandIn.await(() -> ListRows.texts(list, R.id.tv_elective_name).size() == 2);
        // Clicking a row opens its members, carrying the row's data as extras.
        ListRows.row(list, 0).performClick();
        Intent members = shadowOf(activity).getNextStartedActivity();
        assertEquals(ElectiveMemberActivity.class.getName(), members.getComponent().getClassName());
        assertEquals("e1", members.getStringExtra("curriculaId"));
        assertEquals("围棋", members.getStringExtra("curriculaName"));
        assertEquals("t1", members.getStringExtra("termId"));
        assertEquals(30, members.getIntExtra("totalCount", 0));
        assertEquals("2024-09-01T00:00:00", members.getStringExtra("beginTime"));

        // The returned position picks which row to update and number sets its count: row 0 reads
        // 已报名15人, while row 1 keeps its own text.
        shadowOf(activity).receiveResult(members, Activity.RESULT_OK,
                new Intent().putExtra("position", 0).putExtra("number", 15));
        assertEquals(List.of("已报名15人", "按班级参与"), ListRows.texts(list, R.id.tv_join_num));
    }
}
