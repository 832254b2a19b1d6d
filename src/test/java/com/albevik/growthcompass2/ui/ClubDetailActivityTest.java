/*
 * Tests for ClubDetailActivity for club c9, as user u1 in the current term, against the "clubs"
 * answers. open() passes isLate, and when it is true the manage menu item refuses with a toast.
 * Members show on tab 0 and groups on tab 1. Managing adds a 添加成员 or 添加小组 tile at the end,
 * rb_comment switches to multi-pick with a 全班 row first, and the other buttons start the report,
 * revoke, attendance and audit screens. Where requests would overlap, ReportViews.holdNetwork
 * holds network work on a TestScheduler that ReportViews.settle releases step by step.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.request.ClubScoreRequest;
import com.albevik.growthcompass2.bean.request.PersonBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import server.StandInServer;

/** A club's detail for its teacher, as HistoryActiveActivity opens it. */
@RunWith(RobolectricTestRunner.class)
public class ClubDetailActivityTest {

    private StandInServer server;
    /**
     * Kept so that a test can pause and resume the screen to make it reload.
     */
    private ActivityController<ClubDetailActivity> controller;
    private ClubDetailActivity activity;
    private RecyclerView list;

    @Before
    public void start() {
        server = StandIn.start("clubs");
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
    }

    @After
    public void stop() {
        // Resets any RxJava scheduler hooks a test installed, so the held network does not carry
        // over into the next test.
        RxJavaPlugins.reset();
        server.stop();
    }

    private void open(boolean isLate) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClubDetailActivity.class)
                .putExtra("activityId", "c9").putExtra("isLate", isLate).putExtra("title", "航模社");
        controller = Robolectric.buildActivity(ClubDetailActivity.class, intent).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.recyclerView);
        // Every test starts only once both members, 李华 and 王小明, are listed.
        StandIn.await(() -> list.getAdapter().getItemCount() == 2);
    }

    private List<String> names() {
        return ListRows.texts(list, R.id.item_menu_text);
    }

    private void groupsTab() {
        ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(1).select();
        // Waits for the groups list, because selecting the tab loads it separately.
        StandIn.await(() -> names().contains("一组"));
    }

    @Test
    public void listsMembersAndGroupsWithThePendingCount() {
        open(false);
        assertEquals("航模社", activity.toolbar.getTitle().toString());
        assertEquals(List.of("李华", "王小明"), names());
        assertEquals(List.of("3.5", "2.0"), ListRows.texts(list, R.id.tv_number));
        // The pending count arrives on its own, so the button's "(2)" suffix is waited for before
        // the exact text is checked.
        StandIn.await(() -> ((TextView) activity.findViewById(R.id.btn_shenhe)).getText().toString().endsWith("(2)"));
        assertEquals("审核申请加入的成员(2)", ((TextView) activity.findViewById(R.id.btn_shenhe)).getText().toString());
        groupsTab();
        assertEquals(List.of("一组", "二组"), names());
        // The detail request carries the club id c9, the school s1 and the term t1.
        StandIn.assertSent(server, "/getClubDetails", "\"ActivityId\":\"c9\"", "\"SchoolId\":\"s1\"", "\"TermId\":\"t1\"");
    }

    @Test
    public void managesMembersAndGroups() {
        open(false);
        // Managing adds the add-member tile after the members.
        shadowOf(activity).clickMenuItem(R.id.menu_save); // 管理
        StandIn.await(() -> names().equals(List.of("李华", "王小明", "添加成员")));
        ListRows.row(list, 2).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberActivity.class.getName(), picker.getComponent().getClassName());
        // The picker opens in mode 35 with the current members st1 and st2, in list order.
        assertEquals(35, picker.getIntExtra("mode", 0));
        assertEquals(List.of("st1", "st2"), picker.getStringArrayListExtra("joinList"));
        PersonBean picked = new PersonBean();
        picked.setStudentId("st7");
        TestScheduler network = ReportViews.holdNetwork(); // the add's reload is in before the delete
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("person", new ArrayList<>(List.of(picked))));
        // Settled twice so that both the add and the reload it starts have run before the delete
        // below.
        ReportViews.settle(network);
        ReportViews.settle(network);
        // The add sends the picked student st7 with the club c9 and the creating user u1.
        StandIn.assertSent(server, "/getClubSummary", "\"StudentId\":\"st7\"", "\"ActivityId\":\"c9\"", "\"CreateUserId\":\"u1\"");

        // While managing, tapping a member asks for confirmation to delete rather than opening
        // evaluation.
        ListRows.row(list, 1).performClick();
        UiTaps.answer("是否删除成员:王小明", DialogInterface.BUTTON_POSITIVE);
        ReportViews.settle(network);
        StandIn.await(() -> names().equals(List.of("李华", "添加成员")));
        // The delete sends both the student st2 and the member record id m2.
        StandIn.assertSent(server, "/getClubNotice", "\"StudentId\":\"st2\"", "\"Id\":\"m2\"");

        ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(1).select();
        // The network is still held, so the groups tab only fills after a settle.
        ReportViews.settle(network);
        assertEquals(List.of("一组", "二组", "添加小组"), names());
        // The delete icon sits inside the row, while tapping the row itself opens the group, as
        // below.
        ListRows.row(list, 0).findViewById(R.id.iv_delet).performClick();
        UiTaps.answer("是否删除小组:一组", DialogInterface.BUTTON_POSITIVE);
        ReportViews.settle(network);
        StandIn.await(() -> names().equals(List.of("二组", "添加小组")));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        StandIn.assertSent(server, "/getClubStatus", "\"Id\":\"gr1\"");
        // With 一组 gone, row 0 is 二组, whose id is gr2, and row 1 is the add tile, which starts
        // AddGroupActivity.
        ListRows.row(list, 0).performClick();
        Intent group = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClubGroupActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("gr2", group.getStringExtra("GroupId"));
        ListRows.row(list, 1).performClick();
        assertEquals(AddGroupActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void evaluatesOneMemberOrSeveral() {
        open(false);
        // Outside manage mode, tapping a member evaluates that one member. The request carries
        // only st2, with MemberType 1.
        ListRows.row(list, 1).performClick();
        Intent one = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemeEvaluateActivity.class.getName(), one.getComponent().getClassName());
        assertEquals("王小明", one.getStringExtra("title"));
        ClubScoreRequest request = (ClubScoreRequest) one.getSerializableExtra("dataRequest");
        assertEquals("st2", request.getObjectList().get(0).getMemberId());
        assertEquals(1, request.getAssociationEvaluationResultInfo().getMemberType());

        activity.findViewById(R.id.rb_comment).performClick();
        assertEquals(List.of("全班", "李华", "王小明"), names());
        // With nobody ticked, 确定 only shows a toast and starts nothing.
        shadowOf(activity).clickMenuItem(R.id.menu_save); // 确定, nobody ticked
        assertEquals("请选择评价学生", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        ListRows.row(list, 0).performClick(); // 全班 ticks everyone
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        // 全班 ticked both members, so the request holds two, with st1 first in list order.
        request = (ClubScoreRequest) shadowOf(activity).getNextStartedActivity().getSerializableExtra("dataRequest");
        assertEquals(2, request.getObjectList().size());
        assertEquals("st1", request.getObjectList().get(0).getMemberId());
    }

    @Test
    public void opensReportRevokeAttendanceAndAudit() {
        open(false);
        activity.findViewById(R.id.rb_report).performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectReportActivity.class.getName(), report.getComponent().getClassName());
        // The 0 defaults make missing extras fail the checks.
        assertEquals(SelectReportActivity.TYPE_MEMBER, report.getIntExtra("index", 0));
        assertEquals(1, report.getIntExtra("MemberType", 0));
        assertEquals("c9", report.getStringExtra("activityId"));
        activity.findViewById(R.id.rb_cancle).performClick();
        assertEquals(RevokeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.rb_attendance).performClick();
        assertEquals(AttendanceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btn_shenhe).performClick();
        Intent audit = shadowOf(activity).getNextStartedActivity();
        assertEquals(JudgeActivity.class.getName(), audit.getComponent().getClassName());
        assertEquals("c9", audit.getStringExtra("activityId"));
    }

    @Test
    public void anEndedClubBlocksManaging() {
        // a past term's club is read-only
        open(true);
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        assertEquals("活动已结束!", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("李华", "王小明"), names());
    }

    @Test
    public void severalPickedAfterAReloadKeepTheFirstMember() {
        // after coming back to the screen, whose reload has no 全班 row
        open(false);
        activity.findViewById(R.id.rb_comment).performClick();
        // Pausing and resuming reloads the multi-pick list without the 全班 row, so row 0 becomes
        // 李华.
        controller.pause().resume();
        StandIn.await(() -> names().equals(List.of("李华", "王小明")));
        ListRows.row(list, 0).performClick(); // 李华
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        ClubScoreRequest request = (ClubScoreRequest) shadowOf(activity).getNextStartedActivity().getSerializableExtra("dataRequest");
        // A single tick after the reload still sends st1 as the first member.
        assertEquals("st1", request.getObjectList().get(0).getMemberId());
    }
}
