/*
 * Checks that AddGroupActivity, opened with an ActivityId, refuses to save without a name. It
 * gathers members from MemberActivity, lets a picked member be tapped out again, and posts the
 * named group. The server is started per test with user u1 and its current term, and person builds
 * the PersonBean rows handed back as the picker's result.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.request.PersonBean;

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

/** A new group of a club (opened for a result from the club detail's "添加小组" with the club's ActivityId). */
@RunWith(RobolectricTestRunner.class)
public class AddGroupActivityTest {

    private StandInServer server;

    @Before
    public void start() {
        server = StandIn.start("clubs");
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Only the id and student name are set: the list shows the name and the post uses the id.
     */
    private static PersonBean person(String id, String name) {
        PersonBean person = new PersonBean();
        person.setId(id);
        person.setStudentName(name);
        return person;
    }

    @Test
    public void createsANamedGroupOfPickedMembers() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddGroupActivity.class).putExtra("ActivityId", "a1");
        AddGroupActivity activity = Robolectric.buildActivity(AddGroupActivity.class, intent).setup().get();
        assertEquals("添加小组", activity.toolbar.getTitle().toString());
        // Saving with an empty name is tried first; the empty request log proves the check stops
        // before any call.
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        assertEquals("小组名称不能为空!", ShadowToast.getTextOfLatestToast()); // no name yet
        assertTrue(server.requests().isEmpty());

        activity.findViewById(R.id.rl_people).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberActivity.class.getName(), picker.getComponent().getClassName());
        // The picker receives the club id under activityId with a lower-case a, together with mode
        // 34.
        assertEquals("a1", picker.getStringExtra("activityId"));
        assertEquals(34, picker.getIntExtra("mode", 0));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("person", new ArrayList<>(List.of(person("s1", "李雷"), person("s2", "韩梅梅")))));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(List.of("李雷", "韩梅梅"), ListRows.texts(list, R.id.item_menu_text));
        // Tapping row 1 removes the second member, so only s1 remains and is later sent.
        ListRows.row(list, 1).performClick(); // taken out again
        assertEquals(List.of("李雷"), ListRows.texts(list, R.id.item_menu_text));

        ((EditText) activity.findViewById(R.id.et_name)).setText("一组");
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        StandIn.await(activity::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Ids holds only s1 after the removal; the group name goes out under GraoupName to
        // /loadClubDetail together with the club id a1.
        StandIn.assertSent(server, "/loadClubDetail", "\"GraoupName\":\"一组\"", "\"Ids\":\"s1\"", "\"ActivityId\":\"a1\"");
    }
}
