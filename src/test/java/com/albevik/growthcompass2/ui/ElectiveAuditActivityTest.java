/*
 * Drives ElectiveAuditActivity against a StandInServer for elective e1 in category k1 and class
 * c1. In start(), the first page of three pending join requests is loaded before any test runs.
 * From there the tests cover paging, switching to the audited tab, searching by name or pinyin,
 * approving or rejecting the selected rows, and the result dialog of an audited row. The helpers
 * auditedTab() and audit() stand for the tab switch and the audit dialog. stop() clears RxJava
 * hooks before stopping the server.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.ui.elective.teacher.ElectiveAuditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.List;

import server.StandInServer;

/** Join requests of an elective, as the members screen's 管理 → 审核加入 opens it. */
@RunWith(RobolectricTestRunner.class)
public class ElectiveAuditActivityTest {

    private StandInServer server;
    private ElectiveAuditActivity activity;
    private RecyclerView list;

    @Before
    public void start() {
        server = StandIn.start("electives");
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElectiveAuditActivity.class)
                .putExtra("courseName", "围棋").putExtra("curriculaId", "e1").putExtra("categoryId", "k1").putExtra("classId", "c1");
        activity = Robolectric.buildActivity(ElectiveAuditActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        // Every test starts from the same three pending rows, so the row positions used below are
        // stable.
        StandIn.await(() -> ListRows.texts(list, R.id.tv_student_name).size() == 3);
    }

    @After
    public void stop() {
        // Resets every RxJava plugin hook, so a scheduler set up during one test can't reach the
        // next.
        RxJavaPlugins.reset();
        server.stop();
    }

    /**
     * Selects tab 1 and waits until its two audited rows are in.
     */
    private void auditedTab() {
        ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(1).select();
        StandIn.await(() -> ListRows.texts(list, R.id.tv_student_name).equals(List.of("李四", "赵五")));
    }

    /** Answers the audit dialog: pass or reject (with a reason), then 确定. */
    private void audit(int choice, String reason) {
        shadowOf(activity).clickMenuItem(R.id.menu_commit); // 审核
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(choice)).setChecked(true);
        if (reason != null) ((EditText) dialog.findViewById(R.id.et_result)).setText(reason);
        dialog.findViewById(R.id.tv_sure).performClick();
    }

    @Test
    public void listsPendingAndAuditedRequestsPaged() {
        // Pending rows show a date in tv_status. Audited rows show the outcome there instead, as
        // the audited-tab check below shows.
        assertEquals(List.of("李雷", "王芳", "林涛"), ListRows.texts(list, R.id.tv_student_name));
        assertEquals(List.of("男", "女", "男"), ListRows.texts(list, R.id.tv_gender));
        assertEquals("2024-09-02", ListRows.texts(list, R.id.tv_status).get(0));
        StandIn.assertSent(server, "/fetchElectiveMemberRoster", "\"TermId\":\"t1\"", "\"PageSize\":50");
        // Pulling up at the end of the list requests the next page, which takes the three rows to
        // four.
        UiTaps.drag(activity.findViewById(R.id.refreshLayout), 400, 100); // pull up at the end
        StandIn.await(() -> ListRows.texts(list, R.id.tv_student_name).size() == 4);

        auditedTab();
        assertEquals(List.of("同意加入", "拒绝加入"), ListRows.texts(list, R.id.tv_status));
        // After the tab switch, the request asks for audit status 2 and starts again from page 1.
        StandIn.assertSent(server, "/fetchElectiveMemberRoster", "\"AuditStatus\":2", "\"PageIndex\":1");
    }

    @Test
    public void searchesPendingRequestsByNameOrPinyin() {
        EditText search = activity.findViewById(R.id.et_search);
        search.setText("王");
        activity.findViewById(R.id.iv_search).performClick();
        // The results are asserted straight after the tap with no await, so the search filters
        // rows already loaded rather than asking the server. An empty query brings all three rows
        // back.
        assertEquals(List.of("王芳"), ListRows.texts(list, R.id.tv_student_name));
        search.setText("");
        activity.findViewById(R.id.iv_search).performClick();
        assertEquals(List.of("李雷", "王芳", "林涛"), ListRows.texts(list, R.id.tv_student_name));
        search.setText("LIN"); // pinyin of 林涛
        activity.findViewById(R.id.iv_search).performClick();
        assertEquals(List.of("林涛"), ListRows.texts(list, R.id.tv_student_name));
    }

    @Test
    public void rejectsOrApprovesSelectedRequests() {
        // The returned scheduler holds network answers until settle() runs it, so each answer is
        // in before the next tap.
        TestScheduler network = ReportViews.holdNetwork(); // each answer is in before the next tap
        UiTaps.drag(activity.findViewById(R.id.refreshLayout), 400, 100); // pull up: page 2, 韩梅
        ReportViews.settle(network);
        ListRows.row(list, 0).performClick(); // 李雷
        // Rows 0 and 2 are selected and row 1 is not, which is why s2 must be missing from the
        // body.
        ListRows.row(list, 2).performClick(); // 林涛
        // Rejecting sends AuditStat 3 along with the typed reason. Approving further down sends
        // AuditStat 2 and no reason.
        audit(R.id.rbtn_unpass, "名额已满");
        ReportViews.settle(network);
        String body = StandIn.request(server, "/fetchElectiveSwitch").body;
        assertTrue(body, body.contains("\"AuditStat\":3") && body.contains("\"Description\":\"名额已满\"")
                && body.contains("\"CurriculaId\":\"e1\"") && body.contains("\"CategoryId\":\"k1\"")
                && body.contains("\"MemberId\":\"s1\"") && body.contains("\"MemberId\":\"s3\""));
        assertFalse(body, body.contains("\"MemberId\":\"s2\""));
        ReportViews.settle(network);
        // Three roster requests in total: the first page, page 2 from the pull-up, and the reload
        // after the audit. The reload starts at page 1, so the page-2 row drops out.
        assertEquals(3, StandIn.requests(server, "/fetchElectiveMemberRoster").size()); // reloaded from page 1
        assertTrue(StandIn.request(server, "/fetchElectiveMemberRoster").body.contains("\"PageIndex\":1"));
        assertEquals(List.of("李雷", "王芳", "林涛"), ListRows.texts(list, R.id.tv_student_name));

        ListRows.row(list, 1).performClick(); // 王芳
        audit(R.id.rbtn_pass, null);
        ReportViews.settle(network);
        // The second audit adds exactly one switch request, two in all.
        assertEquals(2, StandIn.requests(server, "/fetchElectiveSwitch").size());
        assertTrue(StandIn.request(server, "/fetchElectiveSwitch").body.contains("\"AuditStat\":2"));
        UiTaps.navigateUp(activity.toolbar);
        // Audits change the elective's members, so going up returns RESULT_OK to the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode()); // the members change
    }

    @Test
    public void showsAnAuditedRequestsResult() {
        auditedTab();
        ListRows.row(list, 1).performClick(); // 赵五
        Dialog result = ShadowDialog.getLatestDialog();
        // Tapping an audited row opens a dialog instead of selecting the row. Its member line
        // joins class, name and gender with double tabs.
        assertEquals("一班\t\t赵五\t\t女", ((TextView) result.findViewById(R.id.tv_member_info)).getText().toString());
        assertEquals("拒绝加入", ((TextView) result.findViewById(R.id.tv_audit_status)).getText().toString());
        assertEquals("审核时间：2024-09-02", ((TextView) result.findViewById(R.id.tv_audit_date)).getText().toString());
        assertEquals("备注：名额已满", ((TextView) result.findViewById(R.id.tv_remark)).getText().toString());
    }
    @Test
    public void asksForAChoiceInEachNewAuditDialog() {
        TestScheduler network = ReportViews.holdNetwork();
        ListRows.row(list, 0).performClick(); // 李雷
        audit(R.id.rbtn_pass, null);
        ReportViews.settle(network);
        ListRows.row(list, 1).performClick(); // 王芳
        shadowOf(activity).clickMenuItem(R.id.menu_commit); // 审核
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick(); // no choice made
        ReportViews.settle(network);
        assertEquals("请选择审核情况", ShadowToast.getTextOfLatestToast());
        assertEquals(1, StandIn.requests(server, "/fetchElectiveSwitch").size());
    }
}
