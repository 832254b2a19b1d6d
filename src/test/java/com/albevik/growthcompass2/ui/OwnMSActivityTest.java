/*
 * Drives the duty-record review screens against a StandInServer that each test starts and stops.
 * The list screen loads the class's records under a status chip, and a tapped row starts the
 * record screen for a result. The record screen either shows a finished review read-only or offers
 * pass and reject, which post a new status and finish with RESULT_OK. The list answers that result
 * by reloading with the chip still chosen. Setup saves the teacher's class and current term first,
 * because the list request carries both.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.request.OwnMsBean;
import com.albevik.growthcompass2.bean.response.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.StandInServer;

/**
 * 服务他人: the class's duty records to review (OwnMSActivity), opened as CampusOfficeActivity opens it for a
 * teacher, and one record's review (OwnMSDActivity), opened as the list opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class OwnMSActivityTest {

    private StandInServer server;

    @Before
    public void start() {
        // A fresh server per test keeps each test's recorded requests apart; stop() shuts it after
        // every test.
        server = StandIn.start("duties");
        UserBean teacher = StandIn.user(server, "u1", 1);
        // The class id must be set before save(), since the list request reads ClassId c1 from the
        // saved user.
        teacher.setClassId("c1");
        teacher.save();
        // Gives the user the current term that every list request sends as TermId t1.
        StandIn.currentTerm("u1");
    }

    @After
    public void stop() {
        server.stop();
    }

    private OwnMSActivity openList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OwnMSActivity.class)
                .putExtra("title", "服务他人").putExtra("userId", "u1");
        // setup() runs the activity through create, start and resume, so the first list request is
        // already sent when this returns.
        return Robolectric.buildActivity(OwnMSActivity.class, intent).setup().get();
    }

    /**
     * The record travels in memory as the serializable "data" extra, so what the record screen
     * shows comes from this bean and its verify status.
     */
    private OwnMSDActivity openRecord(String id, int status) {
        OwnMsBean record = new OwnMsBean();
        record.setId(id);
        record.setCreateUserName("Alan");
        record.setCreateTime("2024-10-08T09:30:00");
        record.setDutyName("图书管理员");
        record.setDescription("整理图书角");
        record.setVerifyStatus(status);
        // Reviewer name and time are set whatever the status, so the tests show that the screen
        // decides whether they appear; with status 1 the reviewer block ll_auth stays hidden.
        record.setVerifyName("Name u2");
        record.setVerifiedTime("2024-10-09T10:00:00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OwnMSDActivity.class)
                .putExtra("data", record).putExtra("userId", "u1");
        return Robolectric.buildActivity(OwnMSDActivity.class, intent).setup().get();
    }

    /**
     * Casts without a check, so an id that belongs to a view other than a TextView fails with
     * ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheClassDutyRecordsFilteredByReviewStatus() {
        OwnMSActivity activity = openList();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Rows arrive asynchronously, so this polls until all three names are present before the
        // order-dependent asserts below.
        StandIn.await(() -> ListRows.texts(list, R.id.tv_name).equals(List.of("Alan", "Bob", "Cid")));
        assertEquals(List.of("未审核", "审核通过", "审核不通过"), ListRows.texts(list, R.id.tv_state));
        // Only the date part of each create time is shown, and rows keep the server's order, which
        // is not sorted by date.
        assertEquals(List.of("2024-10-08", "2024-10-03", "2024-10-04"), ListRows.texts(list, R.id.tv_time));
        // With no chip chosen the request sends VerifyStatus 0, and records in all three states
        // come back.
        StandIn.assertSent(server, "/getOwnMsList", "\"VerifyStatus\":0", "\"ClassId\":\"c1\"", "\"TermId\":\"t1\"");
        // The list is asked for by class only and never names a student.
        assertFalse(StandIn.request(server, "/getOwnMsList").body.contains("StudentId"));

        ViewGroup chips = activity.findViewById(R.id.fl_class);
        chips.getChildAt(1).performClick(); // 未审核
        // Chip 1 sends VerifyStatus 1, and only the one record in state 未审核 is left.
        StandIn.await(() -> ListRows.texts(list, R.id.tv_name).equals(List.of("Alan")));
        StandIn.assertSent(server, "/getOwnMsList", "\"VerifyStatus\":1");
    }

    @Test
    public void opensARecordToReviewAndReloadsWhenReviewed() {
        OwnMSActivity activity = openList();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waiting for the first load keeps it from landing after the chip's reload and overwriting
        // the filtered rows.
        StandIn.await(() -> ListRows.texts(list, R.id.tv_name).size() == 3);
        ((ViewGroup) activity.findViewById(R.id.fl_class)).getChildAt(1).performClick();
        StandIn.await(() -> ListRows.texts(list, R.id.tv_name).equals(List.of("Alan")));
        ListRows.row(list, 0).performClick();
        // Robolectric records the for-result start instead of launching it, so the intent and its
        // extras can be checked here.
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(OwnMSDActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals("d1", ((OwnMsBean) opened.intent.getSerializableExtra("data")).getId());
        assertEquals("u1", opened.intent.getStringExtra("userId"));

        // Counting requests first lets the await below prove that the result triggers exactly one
        // more load.
        int sent = StandIn.requests(server, "/getOwnMsList").size();
        // Delivers RESULT_OK as if the record screen had finished after a review.
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK, opened.intent);
        StandIn.await(() -> StandIn.requests(server, "/getOwnMsList").size() == sent + 1);
        StandIn.assertSent(server, "/getOwnMsList", "\"VerifyStatus\":1"); // the filter chosen
    }

    @Test
    public void showsAReviewedRecordAndItsReviewer() {
        // Status 2 is a record already reviewed; it shows as 审核通过.
        OwnMSDActivity activity = openRecord("d2", 2);
        assertEquals("Alan", text(activity, R.id.tv_name));
        assertEquals("2024-10-08", text(activity, R.id.tv_time));
        assertEquals("岗位名称:图书管理员", text(activity, R.id.tv_dutyNmae));
        assertEquals("岗位描述：整理图书角", text(activity, R.id.tv_dutyDes));
        assertEquals("审核通过", text(activity, R.id.tv_auditState));
        assertEquals("Name u2", text(activity, R.id.tv_auditName));
        assertEquals("2024-10-09", text(activity, R.id.tv_auditTime));
        // Once reviewed, the bottom bar is gone, so nothing more can be done to the record.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void approvesARecord() {
        OwnMSDActivity activity = openRecord("d1", 1);
        assertEquals("未审核", text(activity, R.id.tv_auditState));
        // A pending record hides the reviewer block, since nobody has reviewed it yet.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_auth).getVisibility());
        activity.findViewById(R.id.tv_pass).performClick();
        // Pass sends status 2 with the record's id, and VerifyUserId comes from the userId extra.
        StandIn.assertSent(server, "/getOwnStatus", "\"id\":\"d1\"", "\"VerifyStatus\":2", "\"VerifyUserId\":\"u1\"");
        // Polled, because the screen finishes only after the request rather than on the click
        // itself.
        StandIn.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void rejectsARecordWithARemark() {
        OwnMSDActivity activity = openRecord("d1", 1);
        activity.findViewById(R.id.tv_nopass).performClick();
        // Reject does not post at once; it opens a dialog for the remark.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edit)).setText("没有做完");
        dialog.findViewById(R.id.dialog_unpass_positive).performClick();
        // Runs the work the dialog's button posted to the main looper before its state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Reject sends status 3 with the typed remark.
        StandIn.assertSent(server, "/getOwnStatus", "\"id\":\"d1\"", "\"VerifyStatus\":3",
                "\"VerifiedRemark\":\"没有做完\"", "\"VerifyUserId\":\"u1\"");
        StandIn.await(activity::isFinishing);
        // Rejecting returns the same RESULT_OK as passing, so the list reloads either way.
        assertTrue(shadowOf(activity).getResultCode() == Activity.RESULT_OK);
    }
}
