/*
 * Drives ElectiveMemberListActivity in three modes, chosen by the memberType extra. Mode 0 adds
 * students to elective e1 from a grade-and-class picker, within a seat count. Mode 2 returns
 * picked members for a new group without a request. Mode 3 adds picked members to group g1 on the
 * server. picker() builds the opening intent with the ids already taken, and organization() stores
 * the school's grades and classes, which mode 0 needs. A last test covers mode 0 with nothing
 * stored.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.ClassBean;
import com.albevik.growthcompass2.bean.GradeBean;
import com.albevik.growthcompass2.bean.Organization;
import com.albevik.growthcompass2.bean.response.ElectiveMember;
import com.albevik.growthcompass2.ui.elective.teacher.ElectiveMemberListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** Picking students for an elective (添加学生), for a new group, or for a group's members. */
@RunWith(RobolectricTestRunner.class)
public class ElectiveMemberListActivityTest {

    private StandInServer server;
    private ElectiveMemberListActivity activity;
    private RecyclerView list;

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

    private void open(Intent intent) {
        activity = Robolectric.buildActivity(ElectiveMemberListActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recyclerView);
    }

    /**
     * memberIds are the ids already taken, and those students are left out of the list shown.
     */
    private static Intent picker(int memberType, String... memberIds) {
        return new Intent(RuntimeEnvironment.getApplication(), ElectiveMemberListActivity.class)
                .putExtra("curriculaId", "e1").putExtra("curriculaName", "围棋").putExtra("categoryName", "艺术")
                .putExtra("categoryId", "k1").putExtra("classId", "c1").putExtra("memberType", memberType)
                .putStringArrayListExtra("members", new ArrayList<>(List.of(memberIds)));
    }

    /** The school's grades and classes, as login stores them. */
    private static void organization() {
        GradeBean first = new GradeBean();
        first.setGradeId("gr1");
        first.setGradeName("一年级");
        first.setClassList(List.of(new ClassBean("c1", "1班"), new ClassBean("c2", "2班")));
        GradeBean second = new GradeBean();
        second.setGradeId("gr2");
        second.setGradeName("二年级");
        second.setClassList(List.of(new ClassBean("c3", "1班")));
        Organization school = new Organization();
        school.setIsAll(1);
        school.setUserId("u1");
        school.setChildResult(List.of(first, second));
        school.save();
    }

    /**
     * Walks the view tree depth first and adds every NumberPicker it finds to found, without
     * descending into a picker itself. The same list is returned so the caller can start the walk
     * with an empty one.
     */
    private static List<NumberPicker> wheels(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) found.add((NumberPicker) view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) wheels(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    @Test
    public void addsStudentsByGradeAndClassWithinFreeSeats() {
        organization();
        // count 1 allows one more student, and s1 is excluded because it is already taken.
        open(picker(0, "s1").putExtra("count", 1)); // as 管理 → 添加学生 opens it: one seat left, 李雷 in already
        TextView clazz = activity.findViewById(R.id.tv_class);
        StandIn.await(() -> ListRows.texts(list, R.id.item_member_name).equals(List.of("周五", "吴六")));
        assertEquals("一年级1班", clazz.getText().toString()); // the grades open to the elective only

        clazz.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = wheels(picker.getWindow().getDecorView(), new ArrayList<>());
        assertEquals(List.of("一年级"), List.of(wheels.get(0).getDisplayedValues()));
        // The second wheel holds the classes of the chosen grade, so setValue(1) picks its second
        // class, c2.
        wheels.get(1).setValue(1); // 2班
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.await(() -> ListRows.texts(list, R.id.item_member_name).equals(List.of("郑七", "钱八")));

        ListRows.row(list, 0).performClick();
        ListRows.row(list, 1).performClick(); // beyond the free seats
        // Only one seat is free, so tapping a second student shows this toast and leaves that
        // student unselected. The body then holds s7 and not s8.
        assertEquals("最多还能添加1人", ShadowToast.getTextOfLatestToast());
        shadowOf(activity).clickMenuItem(R.id.menu_commit);
        String body = StandIn.request(server, "/fetchElectiveResult").body;
        assertTrue(body, body.contains("\"MemberId\":\"s7\"") && body.contains("\"CategoryName\":\"艺术\""));
        assertFalse(body, body.contains("\"MemberId\":\"s8\""));
        StandIn.await(activity::isFinishing);
        // The screen reports how many students were added and how many failed, then finishes with
        // RESULT_OK.
        assertEquals("操作成功!添加成功1人，添加失败0人", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void picksElectiveMembersForANewGroup() {
        open(picker(2, "s2")); // as 添加小组 opens it, 王芳 picked already
        StandIn.await(() -> ListRows.texts(list, R.id.item_member_name).equals(List.of("李雷")));
        ListRows.row(list, 0).performClick();
        shadowOf(activity).clickMenuItem(R.id.menu_commit);
        // isFinishing() is asserted with no await because in this mode the picks go back in the
        // result intent rather than to the server.
        assertTrue(activity.isFinishing());
        ArrayList<ElectiveMember> picked = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("members");
        assertEquals(1, picked.size());
        assertEquals("s1", picked.get(0).getMemberId());
    }

    @Test
    public void addsPickedMembersToAGroup() {
        open(picker(3, "s1").putExtra("groupId", "g1")); // as a group's 添加成员 opens it, 李雷 in the group
        StandIn.await(() -> ListRows.texts(list, R.id.item_member_name).equals(List.of("王芳")));
        ListRows.row(list, 0).performClick();
        shadowOf(activity).clickMenuItem(R.id.menu_commit);
        // The picked id goes out as Ids, together with the group and the elective.
        StandIn.assertSent(server, "/fetchElectiveConfirmation", "\"Ids\":\"s2\"", "\"GroupId\":\"g1\"", "\"ActivityId\":\"e1\"");
        StandIn.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
    @Test
    public void offersNoClassPickerWhenNoGradeHasClasses() {
        open(picker(0)); // the school's grades and classes are not stored
        StandIn.await(() -> "没有可添加学生的班级".equals(ShadowToast.getTextOfLatestToast()));
        // The toast is cleared so that the next assertion proves the tap raised a new toast rather
        // than matching the one from start-up.
        ShadowToast.reset();
        activity.findViewById(R.id.tv_class).performClick();
        assertEquals("没有可添加学生的班级", ShadowToast.getTextOfLatestToast());
    }
}
