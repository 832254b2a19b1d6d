/*
 * Drives EvaluateActivity in three modes chosen by the index extra: a class (TYPE_TEAM), picked
 * members (TYPE_MEMBER) and a record sent for audit (TYPE_RECORD). start saves user u1 with class
 * and student fields, which the activity uses for the organization in member mode and for the
 * student whose records record mode opens. Tests type text, set stars, commit through menu_save or
 * btn_commit, then check the /evaluateNonClub body, the toast, finishing and the result code. A
 * photo upload runs through UploadService, which the test builds itself from the intent the
 * activity started.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.request.NonClubEvaluateRequest;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.service.UploadService;
import com.albevik.growthcompass2.widget.UpLoadRecyclerView;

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

/** Writing an evaluation: a class (from ClassEvaluateActivity), picked members (NonClubPersionActivity) or a record for audit. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateActivityTest {

    private StandInServer server;
    private UserBean user;
    private EvaluateActivity activity;

    @Before
    public void start() throws Exception {
        server = StandIn.start("evaluate");
        StandIn.files(server);
        user = StandIn.user(server, "u1", 1);
        user.setClassId("c1");
        user.setClassName("一年级1班");
        user.setStudentId("st1");
        user.setStudentName("李明");
        // Saved so the activity sees these fields: c1 and 一年级1班 are sent as the organization in
        // member mode, and st1 and 李明 head the records in record mode.
        user.save();
        StandIn.currentTerm("u1");
    }

    @After
    public void stop() {
        server.stop();
    }

    private void open(Intent intent) {
        // Every open adds activityId act1, later checked as ActivityId.
        activity = Robolectric.buildActivity(EvaluateActivity.class, intent.putExtra("activityId", "act1")).setup().get();
    }

    private static Intent intent(int index) {
        return new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class).putExtra("index", index);
    }

    /**
     * Two members, s1 and s2, passed under "data"; both ids must appear in the member-mode
     * request.
     */
    private static NonClubEvaluateRequest members() {
        NonClubEvaluateRequest request = new NonClubEvaluateRequest();
        List<NonClubEvaluateRequest.MemberList> list = new ArrayList<>();
        for (String id : new String[]{"s1", "s2"}) {
            NonClubEvaluateRequest.MemberList member = new NonClubEvaluateRequest.MemberList();
            member.setMemberId(id);
            member.setMemberName("name " + id);
            list.add(member);
        }
        request.setMemberList(list);
        return request;
    }

    private void write(String text, float stars) {
        ((EditText) activity.findViewById(R.id.et_info)).setText(text);
        ((RatingBar) activity.findViewById(R.id.rb)).setRating(stars);
    }

    /**
     * The menu click may post its work, so the main looper is idled before anything is checked.
     */
    private void commit() {
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void evaluatesAClassWithTextStarsAndAPhoto() throws Exception {
        open(intent(EvaluateActivity.TYPE_TEAM).putExtra("id", "c9").putExtra("title", "二年级3班"));
        assertEquals("二年级3班", activity.getSupportActionBar().getTitle().toString());
        StandIn.assertSent(server, "/getClubScores", "\"SchoolId\":\"s1\"", "\"ActivityType\":2");

        UpLoadRecyclerView upload = activity.findViewById(R.id.uploadview);
        ListRows.row(upload.findViewById(R.id.upload_recycler), 0).performClick(); // the add tile
        UiTaps.pickInAlbum(activity, "daily/photo.png");
        // Robolectric only records started services, so the test waits for the intent, then builds
        // and runs UploadService itself.
        StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(UploadService.class, service).create().startCommand(0, 1);
        // Attachments turn non-null once the upload has finished, so the commit below includes the
        // uploaded path.
        StandIn.await(() -> upload.getAttachments() != null);

        write("上课认真", 4);
        commit();
        // Team mode sends MemberType 2 with the id and title as member; "Score":4 ends with a
        // comma so a longer number cannot match.
        StandIn.assertSent(server, "/evaluateNonClub", "\"MemberType\":2", "\"MemberId\":\"c9\"", "\"MemberName\":\"二年级3班\"",
                "\"SchoolOrganizationId\":\"c9\"", "\"ActivityId\":\"act1\"", "\"TermId\":\"t1\"", "\"Score\":4,",
                "\"EvluationContent\":\"上课认真\"", "\"VerifyStatus\":2", "\"DataSourcesType\":1", "upload/photo.png");
        StandIn.await(() -> activity.isFinishing());
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletesAPhotoStillUploading() throws Exception {
        open(intent(EvaluateActivity.TYPE_TEAM).putExtra("id", "c9").putExtra("title", "二年级3班"));
        RecyclerView tiles = activity.findViewById(R.id.uploadview).findViewById(R.id.upload_recycler);
        ListRows.row(tiles, 0).performClick(); // the add tile
        UiTaps.pickInAlbum(activity, "daily/photo.png");
        // A long press shows the delete mark; deleting works while the upload service was never
        // run.
        ListRows.row(tiles, 0).performLongClick();
        ListRows.row(tiles, 0).findViewById(R.id.iv_delimg).performClick();
        // Only the add tile is left, so the picked photo was removed.
        assertEquals(1, tiles.getAdapter().getItemCount()); // the add tile again
    }

    @Test
    public void evaluatesPickedMembersAndReturnsOk() {
        open(intent(EvaluateActivity.TYPE_MEMBER).putExtra("data", members()));
        assertEquals("个人评价", activity.getSupportActionBar().getTitle().toString());
        write("积极发言", 3);
        commit();
        // Member mode sends MemberType 1, one entry per picked member, and the saved user's class
        // as the organization.
        StandIn.assertSent(server, "/evaluateNonClub", "\"MemberType\":1", "\"MemberId\":\"s1\"", "\"MemberId\":\"s2\"",
                "\"SchoolOrganizationId\":\"c1\"", "\"SchoolOrganizationName\":\"一年级1班\"", "\"Score\":3,", "\"VerifyStatus\":2");
        StandIn.await(() -> activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void submitsARecordForAudit() {
        open(intent(EvaluateActivity.TYPE_RECORD).putExtra("data", members()));
        // Record mode hides the star row, so no rating is set.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_showStart).getVisibility());
        ((EditText) activity.findViewById(R.id.et_info)).setText("参加了义卖");
        // Record mode sends through btn_commit, not the menu.
        activity.findViewById(R.id.btn_commit).performClick();
        // It goes out unscored and pending audit: Score 0, VerifyStatus 1 where the other modes
        // send 2, and DataSourcesType 2.
        StandIn.assertSent(server, "/evaluateNonClub", "\"VerifyStatus\":1", "\"DataSourcesType\":2", "\"Score\":0,",
                "\"EvluationContent\":\"参加了义卖\"");
        StandIn.await(() -> activity.isFinishing());
    }

    @Test
    public void opensTheStudentsRecordsInRecordMode() {
        open(intent(EvaluateActivity.TYPE_RECORD).putExtra("data", members()));
        // The same menu item opens the records instead of sending.
        commit(); // the menu reads 评价记录 here
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EvaluatRecordActivity.class.getName(), next.getComponent().getClassName());
        // Title and ObjectId come from the saved user's student, teamId is the current term t1,
        // and index 3 picks the term mode of EvaluatRecordActivity.
        assertEquals("李明", next.getStringExtra("title"));
        assertEquals("st1", next.getStringExtra("ObjectId"));
        assertEquals("t1", next.getStringExtra("teamId"));
        assertEquals(3, next.getIntExtra("index", 0));
        assertTrue(StandIn.requests(server, "/evaluateNonClub").isEmpty());
    }

    @Test
    public void asksForContentThenStarsBeforeSending() {
        open(intent(EvaluateActivity.TYPE_MEMBER).putExtra("data", members()));
        // With empty text the content check fires first; the next commit, with text but 0 stars,
        // reaches the rating check.
        commit();
        assertEquals("请输入评价内容!", ShadowToast.getTextOfLatestToast());
        write("积极发言", 0);
        commit();
        assertEquals("请选择评分!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Neither failed commit reached the server.
        assertTrue(StandIn.requests(server, "/evaluateNonClub").isEmpty());
    }
}
