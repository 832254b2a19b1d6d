/*
 * Checks that ElectiveAddGroupActivity builds a new group from a name and picked members and saves
 * it. The elective and class come in as intent extras, tapping rl_people starts
 * ElectiveMemberListActivity, and the picked members come back as a "members" result. The save
 * menu item then sends one /loadClubDetail request built from the remaining members, the typed
 * name, the class from the intent and the signed-in user's term and school. A successful save
 * shows a toast and finishes with RESULT_OK. start has to store user u1 and the current term
 * before the activity is built.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.ElectiveMember;
import com.albevik.growthcompass2.ui.elective.teacher.ElectiveAddGroupActivity;
import com.albevik.growthcompass2.ui.elective.teacher.ElectiveMemberListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** A new group of an elective, as the members screen's 管理 → 添加小组 opens it. */
@RunWith(RobolectricTestRunner.class)
public class ElectiveAddGroupActivityTest {

    private StandInServer server;

    @Before
    public void start() {
        server = StandIn.start("electives");
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Only the id and name are set, and those are the only member fields the list and the saved
     * request use.
     */
    private static ElectiveMember member(String id, String name) {
        ElectiveMember member = new ElectiveMember();
        member.setMemberId(id);
        member.setMemberName(name);
        return member;
    }

    @Test
    public void createsAGroupWithANameAndPickedMembers() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElectiveAddGroupActivity.class)
                .putExtra("curriculaId", "e1").putExtra("curriculaName", "围棋").putExtra("categoryId", "k1")
                .putExtra("categoryName", "艺术").putExtra("classId", "c1");
        ElectiveAddGroupActivity activity = Robolectric.buildActivity(ElectiveAddGroupActivity.class, intent).setup().get();
        activity.findViewById(R.id.rl_people).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(ElectiveMemberListActivity.class.getName(), pick.getComponent().getClassName());
        // memberType 2 is the value the picker is started with in this flow; the test only checks
        // that it is passed through.
        assertEquals(2, pick.getIntExtra("memberType", 0));
        // receiveResult delivers the result as if the picker had closed with RESULT_OK, carrying
        // three members in this order.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("members",
                new ArrayList<>(List.of(member("s1", "李雷"), member("s2", "王芳"), member("s3", "林涛")))));
        RecyclerView picked = activity.findViewById(R.id.recyclerView);
        assertEquals(List.of("李雷", "王芳", "林涛"), ListRows.texts(picked, R.id.item_menu_text));
        // Tapping a picked row removes that member, and the others keep their order.
        ListRows.row(picked, 0).performClick(); // takes 李雷 out again
        assertEquals(List.of("王芳", "林涛"), ListRows.texts(picked, R.id.item_menu_text));

        ((EditText) activity.findViewById(R.id.et_name)).setText("一组");
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        // Ids joins the remaining member ids in list order with commas, so s1 is left out after
        // being removed. The term and school ids are not in the intent, so they come from the user
        // and term stored in start.
        StandIn.assertSent(server, "/loadClubDetail", "\"Ids\":\"s2,s3\"", "\"GraoupName\":\"一组\"",
                "\"ClassId\":\"c1\"", "\"TermId\":\"t1\"", "\"SchoolId\":\"s1\"");
        // The screen finishes only after the save has been answered, so the wait comes before the
        // toast and result code are checked.
        StandIn.await(activity::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
