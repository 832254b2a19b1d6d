/*
 * Robolectric tests of MemberManagerActivity, built with a type, an optional groupManager flag and
 * a list of EvaluationMember. They check the title and menu, delete a student through a confirm
 * dialog, open a group, save a group order, and read back the members list the activity returns.
 * Only POST requests count as the screen's API calls.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.EvaluationMember;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import server.StandInServer;

/** Managing a class's students or groups (opened for a result from the class member list's manager menu). */
@RunWith(RobolectricTestRunner.class)
public class MemberManagerActivityTest {

    private StandInServer server;

    @Before
    public void start() {
        server = StandIn.start("members");
        StandIn.user(server, "u1", 1);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Builds a bare member with only an id and a name, which is enough for the rows and the
     * returned names.
     */
    private static EvaluationMember member(String id, String name) {
        EvaluationMember member = new EvaluationMember();
        member.setId(id);
        member.setName(name);
        return member;
    }

    /** As DailyMenmberFragment opens it; a student list starts with its blank "whole class" entry. */
    private MemberManagerActivity open(int type, boolean groupManager, EvaluationMember... members) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberManagerActivity.class)
                .putExtra("type", type).putExtra("members", new ArrayList<>(List.of(members)));
        // groupManager is put only when true, so otherwise the extra is absent rather than false.
        if (groupManager) intent.putExtra("groupManager", true);
        return Robolectric.buildActivity(MemberManagerActivity.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static List<String> returnedNames(Activity activity) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The returned "members" extra is cast back to a list of EvaluationMember and reduced to
        // names for comparison.
        List<EvaluationMember> members = (List<EvaluationMember>) shadowOf(activity).getResultIntent().getSerializableExtra("members");
        return members.stream().map(EvaluationMember::getName).collect(Collectors.toList());
    }

    /** The API calls the screen made (photos it loads left out). */
    private List<StandInServer.Request> calls() {
        // Filtering to POST keeps photo loads out, so an empty result means no API call was made.
        return server.requests().stream().filter(r -> r.method.equals("POST")).collect(Collectors.toList());
    }

    @Test
    public void removesAStudentAndReturnsTheRest() {
        // The first member, with an empty id, is the whole-class entry; it is not shown as a row,
        // so two rows remain.
        MemberManagerActivity activity = open(1, false, member("", "全班"), member("s1", "李雷"), member("s2", "韩梅梅"));
        assertEquals("学生管理", activity.toolbar.getTitle().toString());
        // For type 1 the commit item is hidden, while the type 3 order test expects it visible.
        assertFalse(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_commit).isVisible());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(List.of("李雷", "韩梅梅"), ListRows.texts(list, R.id.item_member_name));

        // Row 0 is the first real student because the whole-class entry is not a row.
        View delete = ListRows.row(list, 0).findViewById(R.id.item_member_delete);
        delete.performClick();
        UiTaps.answer("是否将李雷移除该班级?", DialogInterface.BUTTON_NEGATIVE); // changed my mind
        // The negative answer must send nothing, which the empty POST list shows.
        assertTrue(calls().isEmpty());
        delete.performClick();
        UiTaps.answer("是否将李雷移除该班级?", DialogInterface.BUTTON_POSITIVE);
        StandIn.await(() -> ListRows.texts(list, R.id.item_member_name).equals(List.of("韩梅梅")));
        // The confirmed removal goes out as a POST to /addStudentMember.
        assertEquals("/addStudentMember", calls().get(0).path);

        // Navigating up finishes the screen with the remaining members as its result.
        UiTaps.navigateUp(activity.toolbar);
        assertEquals(List.of("韩梅梅"), returnedNames(activity));
    }

    @Test
    public void groupManagerOpensAGroup() {
        MemberManagerActivity activity = open(3, true, member("g1", "一组"), member("g2", "二组"));
        assertEquals("小组管理", activity.toolbar.getTitle().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // With groupManager set, rows hide the delete control.
        assertEquals(View.GONE, ListRows.row(list, 0).findViewById(R.id.item_member_delete).getVisibility());

        ListRows.row(list, 1).performClick();
        Intent group = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddedMemberActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("二组", group.getStringExtra("title"));
        // Opening a group passes memberType 628, the group's name as its title and the group
        // itself in the "group" extra.
        assertEquals(628, group.getIntExtra("memberType", 0));
        assertEquals("g2", ((EvaluationMember) group.getSerializableExtra("group")).getId());
    }

    @Test
    public void savesTheGroupOrder() {
        MemberManagerActivity activity = open(3, false, member("g2", "二组"), member("g1", "一组"));
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_commit).isVisible());
        // In this mode nothing is started when the screen opens.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(activity).clickMenuItem(R.id.menu_commit);
        StandIn.await(activity::isFinishing);
        StandInServer.Request save = calls().get(0);
        // Ids must keep the order given, g2 then g1, and the returned names follow that same
        // order.
        assertTrue(save.toString(), save.path.equals("/submitGroupMember") && save.body.contains("\"Ids\":[\"g2\",\"g1\"]"));
        assertEquals(List.of("二组", "一组"), returnedNames(activity));
    }
}
