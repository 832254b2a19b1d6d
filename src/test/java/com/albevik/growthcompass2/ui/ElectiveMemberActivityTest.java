/*
 * Drives ElectiveMemberActivity for elective e1 (joined by students) or e2 (joined by class)
 * against a StandInServer. Each test opens the screen through open() with the extras from
 * opening(). The tests then check the member and group lists, the class picker, single and
 * multiple selection for evaluation, and the screens launched from the bottom buttons and the 管理
 * sheet. next() pops the next started activity and checks its class. manage() taps one row of the
 * sheet.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.ElectiveMember;
import com.albevik.growthcompass2.ui.elective.teacher.ElectiveAddGroupActivity;
import com.albevik.growthcompass2.ui.elective.teacher.ElectiveAttendanceActivity;
import com.albevik.growthcompass2.ui.elective.teacher.ElectiveAuditActivity;
import com.albevik.growthcompass2.ui.elective.teacher.ElectiveEvaluateActivity;
import com.albevik.growthcompass2.ui.elective.teacher.ElectiveMemberActivity;
import com.albevik.growthcompass2.ui.elective.teacher.ElectiveMemberListActivity;
import com.albevik.growthcompass2.ui.elective.teacher.ElectiveMemberManagerActivity;
import com.albevik.growthcompass2.ui.elective.teacher.ElectiveReportActivity;
import com.albevik.growthcompass2.ui.elective.teacher.ElectiveRevokeActivity;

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

/** An elective's members and groups, as the teacher's electives list opens it. */
@RunWith(RobolectricTestRunner.class)
public class ElectiveMemberActivityTest {

    private StandInServer server;
    private ElectiveMemberActivity activity;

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

    /** Opens the screen with the extras the teacher's list puts for this elective. */
    static Intent opening(String curriculaId, int joinType) {
        return new Intent(RuntimeEnvironment.getApplication(), ElectiveMemberActivity.class)
                .putExtra("curriculaId", curriculaId).putExtra("curriculaName", "围棋")
                .putExtra("categoryName", "艺术").putExtra("categoryId", "k1").putExtra("termId", "t1")
                .putExtra("joinType", joinType).putExtra("beginTime", "2024-09-01T00:00:00")
                .putExtra("endTime", "2099-01-01T00:00:00").putExtra("position", 0).putExtra("totalCount", 30);
    }

    private RecyclerView open(String curriculaId, int joinType) {
        activity = Robolectric.buildActivity(ElectiveMemberActivity.class, opening(curriculaId, joinType)).setup().get();
        return activity.findViewById(R.id.recyclerview);
    }

    /**
     * Each call consumes one started intent, so calls must follow the order in which the screens
     * were launched.
     */
    private Intent next(Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the item at this position of the management sheet (0, 4 and 8 are headings). */
    private void manage(int position) {
        shadowOf(activity).clickMenuItem(R.id.menu_commit); // 管理
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListRows.row(sheet.findViewById(R.id.recyclerView), position).performClick();
    }

    @Test
    public void listsMembersOrGroupsWithScores() {
        RecyclerView list = open("e1", 1);
        // The list is sorted by pinyin rather than by server order.
        StandIn.await(() -> ListRows.texts(list, R.id.item_member_name).equals(List.of("李雷", "王芳"))); // in pinyin order
        assertEquals(List.of("5.0", "3.0"), ListRows.texts(list, R.id.item_member_score));
        StandIn.assertSent(server, "/fetchElectiveMembers", "\"TermId\":\"t1\"", "\"MemberJoinType\":1");

        TabLayout tabs = activity.findViewById(R.id.tablayout);
        tabs.getTabAt(1).select(); // 小组
        StandIn.await(() -> ListRows.texts(list, R.id.item_member_name).equals(List.of("一组", "二组")));
        assertEquals(List.of("8.0", "2.0"), ListRows.texts(list, R.id.item_member_score));
    }

    @Test
    public void picksTheClassOfAClassJoinedElective() {
        RecyclerView list = open("e2", 2);
        // A class-joined elective asks for the first class, c1, and its name becomes the toolbar
        // subtitle.
        StandIn.assertSent(server, "/fetchElectiveMembers", "\"ClassId\":\"c1\"", "\"MemberJoinType\":2");
        StandIn.await(() -> ListRows.texts(list, R.id.item_member_name).equals(List.of("孙七")));
        assertEquals("一班", activity.getSupportActionBar().getSubtitle().toString());

        subtitle().performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // ElectiveParentActivityTest.wheel returns the single class wheel. setValue(1) picks its
        // second entry, 二班, which reloads the list for that class.
        NumberPicker wheel = ElectiveParentActivityTest.wheel(picker.getWindow().getDecorView());
        assertEquals(List.of("一班", "二班"), List.of(wheel.getDisplayedValues()));
        wheel.setValue(1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.await(() -> ListRows.texts(list, R.id.item_member_name).equals(List.of("赵六")));
        assertEquals("二班", activity.getSupportActionBar().getSubtitle().toString());

        // Adding students is refused for a class-joined elective and only shows a toast.
        manage(1); // 添加学生: not for a class-joined elective
        assertEquals("该活动为班级参与，不能进行此操作!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Finds the toolbar's subtitle view by its text, so it works only while 一班 is shown. That is
     * why it is called before the class is changed. It throws if no such child exists.
     */
    private TextView subtitle() {
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            View child = activity.toolbar.getChildAt(i);
            if (child instanceof TextView && "一班".contentEquals(((TextView) child).getText())) return (TextView) child;
        }
        throw new AssertionError("no subtitle");
    }

    @Test
    public void picksManyMembersOrAGroupToEvaluate() {
        RecyclerView list = open("e1", 1);
        StandIn.await(() -> ListRows.texts(list, R.id.item_member_name).size() == 2);
        activity.findViewById(R.id.rb_more).performClick(); // 点评多人
        // Multiple selection adds a 全选 row on top. Tapping it selects every member, so two members
        // go to the evaluate screen, s1 first.
        assertEquals(List.of("全选", "李雷", "王芳"), ListRows.texts(list, R.id.item_member_name));
        ListRows.row(list, 0).performClick(); // 全选
        shadowOf(activity).clickMenuItem(R.id.menu_commit); // 确定
        Intent evaluate = next(ElectiveEvaluateActivity.class);
        ArrayList<ElectiveMember> members = evaluate.getParcelableArrayListExtra("members");
        assertEquals(2, members.size());
        assertEquals("s1", members.get(0).getMemberId());
        assertEquals("e1", evaluate.getStringExtra("curriculaId"));

        ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(1).select();
        StandIn.await(() -> ListRows.texts(list, R.id.item_member_name).equals(List.of("一组", "二组")));
        activity.findViewById(R.id.rb_more).performClick();
        // Multiple selection is refused on the groups tab. A single tap on a group goes straight
        // to evaluation with one member carrying the group's id and name.
        assertEquals("不支持选择多个小组!", ShadowToast.getTextOfLatestToast());
        ListRows.row(list, 1).performClick(); // one group
        members = next(ElectiveEvaluateActivity.class).getParcelableArrayListExtra("members");
        assertEquals(1, members.size());
        assertEquals("g2", members.get(0).getMemberId());
        assertEquals("二组", members.get(0).getMemberName());
    }

    @Test
    public void opensAttendanceRevocationOrTheRankingReport() {
        open("e1", 1);
        activity.findViewById(R.id.rb_attendance).performClick();
        Intent attendance = next(ElectiveAttendanceActivity.class);
        assertEquals("e1", attendance.getStringExtra("curriculaId"));
        assertEquals(1, attendance.getIntExtra("joinType", 0));
        activity.findViewById(R.id.rb_cancle).performClick();
        assertEquals("t1", next(ElectiveRevokeActivity.class).getStringExtra("termId"));
        ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(1).select();
        activity.findViewById(R.id.rb_report).performClick();
        // Opened from the groups tab, the ranking report gets index 1.
        assertEquals(1, next(ElectiveReportActivity.class).getIntExtra("index", 0)); // the groups' ranking
    }

    @Test
    public void managesStudentsAuditsGroupsAndIndexesFromAMenu() {
        RecyclerView list = open("e1", 1);
        StandIn.await(() -> ListRows.texts(list, R.id.item_member_name).size() == 2);
        manage(1); // 添加学生
        Intent add = next(ElectiveMemberListActivity.class);
        // The free seats are totalCount minus members: 30 − 2 = 28. The current member ids are
        // passed along so they can be left out of the picker.
        assertEquals(28, add.getIntExtra("count", 0)); // 30 seats, 2 taken
        assertEquals(List.of("s1", "s2"), add.getStringArrayListExtra("members"));
        manage(2); // 删除学生
        // Deleting students and managing group members open the same screen with mode 0 and mode
        // 1.
        assertEquals(0, next(ElectiveMemberManagerActivity.class).getIntExtra("mode", -1));
        manage(3); // 审核加入
        assertEquals("k1", next(ElectiveAuditActivity.class).getStringExtra("categoryId"));
        manage(5); // 添加小组
        next(ElectiveAddGroupActivity.class);
        manage(7); // 管理小组成员
        Intent groups = next(ElectiveMemberManagerActivity.class);
        assertEquals(1, groups.getIntExtra("mode", -1));
        assertEquals(false, groups.getBooleanExtra("isEdit", true));
        manage(9); // 添加指标
        assertEquals(100, next(FirstIndexsActivity.class).getIntExtra("activityType", 0));
        manage(10); // 删除指标
        // Adding and deleting indexes both pass 100, under different extra names.
        assertEquals(100, next(CustomIndexManagerActivity.class).getIntExtra("evaluationType", 0));
    }
}
