/*
 * Tests for ClubGroupActivity, opened for group g1 of activity a1. The @Before waits for two
 * members plus the 添加成员 tile. Tapping a member deletes it with no dialog answered, then the list
 * reloads. Tapping the tile starts MemberActivity in mode 34, and the people picked come back as a
 * "person" list whose ids are sent joined by commas. The last test builds a second screen for a
 * group the server refuses and expects only the tile.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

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

/** A club group's members (opened from the club's group list). */
@RunWith(RobolectricTestRunner.class)
public class ClubGroupActivityTest {

    private StandInServer server;
    private ClubGroupActivity activity;
    private RecyclerView list;

    @Before
    public void start() {
        server = StandIn.start("clubs");
        StandIn.user(server, "u1", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClubGroupActivity.class)
                .putExtra("GroupId", "g1").putExtra("GroupName", "一组").putExtra("ActivityId", "a1");
        activity = Robolectric.buildActivity(ClubGroupActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        // Three rows: 李雷, 韩梅梅 and the trailing add tile.
        StandIn.await(() -> ListRows.texts(list, R.id.item_menu_text).size() == 3);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void listsTheGroupsMembers() {
        assertEquals("一组", activity.toolbar.getTitle().toString());
        assertEquals(List.of("李雷", "韩梅梅", "添加成员"), ListRows.texts(list, R.id.item_menu_text));
        // The member list is asked for by GroupId alone.
        StandIn.assertSent(server, "/getClubDetailList", "\"GroupId\":\"g1\"");
    }

    @Test
    public void removesAMember() {
        // Tapping row 1, 韩梅梅, sends the delete for record m2 without any confirmation being
        // answered.
        ListRows.row(list, 1).performClick();
        StandIn.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        StandIn.assertSent(server, "/getClubDetailInfo", "\"Id\":\"m2\"");
        // The second /getClubDetailList request is the reload after the delete; the first came
        // from setup.
        StandIn.await(() -> StandIn.requests(server, "/getClubDetailList").size() == 2);
    }

    @Test
    public void addsPickedMembers() {
        ListRows.row(list, 2).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberActivity.class.getName(), picker.getComponent().getClassName());
        // Mode 34, the activity id a1 and hasGroupMember true go to the picker. The false default
        // makes a missing flag fail the check.
        assertEquals(34, picker.getIntExtra("mode", 0));
        assertEquals("a1", picker.getStringExtra("activityId"));
        assertTrue(picker.getBooleanExtra("hasGroupMember", false));

        PersonBean s3 = new PersonBean();
        s3.setId("s3");
        PersonBean s4 = new PersonBean();
        s4.setId("s4");
        // Two people are picked, in order s3 then s4.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("person", new ArrayList<>(List.of(s3, s4))));
        StandIn.await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // The ids are joined in pick order as "s3,s4", sent with the group g1.
        StandIn.assertSent(server, "/getClubDetailText", "\"Ids\":\"s3,s4\"", "\"GroupId\":\"g1\"");
    }

    @Test
    public void aRefusedMemberListLeavesOnlyTheAddTile() {
        // a group the server refuses (error code, no list)
        Intent intent = new Intent(activity.getIntent()).putExtra("GroupId", "g0");
        activity = Robolectric.buildActivity(ClubGroupActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        // With no members returned, the add tile is still offered.
        StandIn.await(() -> ListRows.texts(list, R.id.item_menu_text).equals(List.of("添加成员")));
    }
}
