/*
 * Checks JudgeActivity, opened for club activity "a1" by teacher u1 against the "clubs" data.
 * start waits for the two pending applications, so every test begins with the pending tab loaded.
 * One test switches to the reviewed tab: that tab asks /getClubDetails with MemberStatus 2 and
 * shows rows that have no arrow and open no dialog. The other test audits through the dialog. It
 * rejects with a remark (MemberStatus 3 to /getClubInfo), expects the pending list (MemberStatus
 * 1) to be fetched again, and then passes the next application with the dialog's default choice
 * (MemberStatus 2).
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;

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

/** A club's join applications, audited by its teacher (opened from the club detail with the club's activityId). */
@RunWith(RobolectricTestRunner.class)
public class JudgeActivityTest {

    private StandInServer server;
    private JudgeActivity activity;
    private RecyclerView list;

    @Before
    public void start() {
        server = StandIn.start("clubs");
        StandIn.user(server, "u1", 1);
        // The user and term are set before buildActivity, so the activity's first load already
        // finds them.
        StandIn.currentTerm("u1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JudgeActivity.class).putExtra("activityId", "a1");
        activity = Robolectric.buildActivity(JudgeActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        // The first request, for the pending list, counts as the first /getClubDetails call that
        // rejectsAnApplicationWithARemark waits past.
        StandIn.await(() -> ListRows.texts(list, R.id.tv_info).size() == 2);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void listsPendingAndReviewedApplications() {
        // toolbar is a field the activity exposes, so the test reads its title directly.
        assertEquals("申请审核", activity.toolbar.getTitle().toString());
        assertEquals(List.of("一年级1班李雷申请加入", "一年级2班韩梅梅申请加入"), ListRows.texts(list, R.id.tv_info));
        assertEquals(List.of("2024-09-03", "2024-09-04"), ListRows.texts(list, R.id.tv_time));
        assertEquals(List.of("审核", "审核"), ListRows.texts(list, R.id.tv_shenhe));

        TabLayout tabs = activity.findViewById(R.id.tablayout);
        // Tab index 1 is the reviewed list, and selecting it sends a new /getClubDetails request.
        tabs.getTabAt(1).select();
        StandIn.await(() -> ListRows.texts(list, R.id.tv_info).equals(List.of("二年级1班林涛申请加入")));
        assertEquals(List.of("已审核"), ListRows.texts(list, R.id.tv_shenhe));
        // Reviewed rows hide the arrow that pending rows show as a sign that they can be tapped.
        assertEquals(View.GONE, ListRows.row(list, 0).findViewById(R.id.iv_next).getVisibility());
        StandIn.assertSent(server, "/getClubDetails", "\"ActivityId\":\"a1\"", "\"MemberStatus\":2");
        ListRows.row(list, 0).performClick(); // a reviewed one can't be audited again
        // Robolectric resets shadow state between tests, so a null here shows that the click
        // opened no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void rejectsAnApplicationWithARemark() {
        // Row 1 is application "j2".
        ListRows.row(list, 1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View remark = dialog.findViewById(R.id.ll_remark);
        // The remark field stays hidden while the default pass option is selected, and choosing
        // rb_nopass reveals it.
        assertEquals(View.GONE, remark.getVisibility());
        dialog.findViewById(R.id.rb_nopass).performClick();
        assertEquals(View.VISIBLE, remark.getVisibility());
        ((EditText) dialog.findViewById(R.id.et_remark)).setText("名额已满");
        dialog.findViewById(R.id.tv_sure).performClick();
        // The audit carries the application id, status 3 for a rejection, the typed remark, and
        // the auditor's id and name taken from the signed-in user.
        StandIn.assertSent(server, "/getClubInfo", "\"Id\":\"j2\"", "\"MemberStatus\":3", "\"Remark\":\"名额已满\"",
                "\"AuditorId\":\"u1\"", "\"AuditorName\":\"Name u1\"");
        // Two /getClubDetails requests means the pending list was fetched again after the audit;
        // the first came from start.
        StandIn.await(() -> StandIn.requests(server, "/getClubDetails").size() == 2); // the pending list again
        StandIn.assertSent(server, "/getClubDetails", "\"MemberStatus\":1");

        // After the reload, row 0 is "j1". Its dialog is confirmed without touching the options,
        // so the MemberStatus 2 below shows the dialog starts at pass again.
        ListRows.row(list, 0).performClick(); // the next dialog starts at pass again
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // The test waits for the second audit before checking it.
        StandIn.await(() -> StandIn.requests(server, "/getClubInfo").size() == 2);
        StandIn.assertSent(server, "/getClubInfo", "\"Id\":\"j1\"", "\"MemberStatus\":2");
    }
}
