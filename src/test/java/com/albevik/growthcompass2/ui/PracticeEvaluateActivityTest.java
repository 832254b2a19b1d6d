/*
 * Runs PracticeEvaluateActivity in the three modes chosen by the "index" extra. TYPE_INDEX
 * evaluates one target given by "id" and "title", and TYPE_MEMBERS evaluates the members passed as
 * "data". TYPE_AUDIT submits a record for audit or, without IsAudit, opens the user's evaluation
 * materials. open() always adds the activity act1 and class c2 extras, write() fills the text and
 * the stars, and commit() clicks save and drains the main looper. Each request to /evaluateNonClub
 * is checked by its JSON fragments, and the test then waits for the screen to finish.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.request.NonClubEvaluateRequest;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.service.UploadService;
import com.albevik.growthcompass2.widget.UpLoadMediaRecyclerView;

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

/** Writing a practice evaluation (opened with the extras PracticeDetailActivity and a child's row in SchoolBasedActivity give). */
@RunWith(RobolectricTestRunner.class)
public class PracticeEvaluateActivityTest {

    private StandInServer server;
    private PracticeEvaluateActivity activity;

    @Before
    public void start() throws Exception {
        server = StandIn.start("evaluate");
        StandIn.files(server);
        UserBean user = StandIn.user(server, "u1", 1);
        // The student id is saved on the user because audit mode passes it on as "studentId" to
        // EvaluateMaterialActivity.
        user.setStudentId("st1");
        user.save();
        StandIn.currentTerm("u1");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Adds the extras that every mode shares; callers choose the mode and its own extras.
     */
    private void open(Intent intent) {
        activity = Robolectric.buildActivity(PracticeEvaluateActivity.class, intent.putExtra("activityId", "act1")
                .putExtra("classId", "c2").putExtra("className", "三年级2班")).setup().get();
    }

    private static Intent intent(int index) {
        return new Intent(RuntimeEnvironment.getApplication(), PracticeEvaluateActivity.class).putExtra("index", index);
    }

    /**
     * A single member, s5 named 赵六, used as the "data" extra for TYPE_MEMBERS and TYPE_AUDIT.
     */
    private static NonClubEvaluateRequest members() {
        NonClubEvaluateRequest request = new NonClubEvaluateRequest();
        List<NonClubEvaluateRequest.MemberList> list = new ArrayList<>();
        NonClubEvaluateRequest.MemberList member = new NonClubEvaluateRequest.MemberList();
        member.setMemberId("s5");
        member.setMemberName("赵六");
        list.add(member);
        request.setMemberList(list);
        return request;
    }

    private void write(String text, float stars) {
        ((EditText) activity.findViewById(R.id.et_info)).setText(text);
        ((RatingBar) activity.findViewById(R.id.rb)).setRating(stars);
    }

    private void commit() {
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        // Idling the main looper runs the work that the save click posted, so the request has been
        // sent before assertSent looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void evaluatesOneTargetWithTextStarsAndMedia() throws Exception {
        open(intent(PracticeEvaluateActivity.TYPE_INDEX).putExtra("id", "g1").putExtra("title", "环保小组"));
        assertEquals("环保小组", activity.getSupportActionBar().getTitle().toString());
        UpLoadMediaRecyclerView upload = activity.findViewById(R.id.uploadview);
        // Row 0 of the upload list is the add tile, and its popup offers the photo source.
        ListRows.row(upload.findViewById(R.id.upload_recycler), 0).performClick(); // the add tile
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_media_photo).performClick();
        UiTaps.pickInAlbum(activity, "daily/photo.png");
        // Picking the photo starts UploadService, which Robolectric does not run by itself, so the
        // test creates the service and delivers the start command.
        StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(UploadService.class, service).create().startCommand(0, 1);
        // The text is written and submitted only after attachments exist. The request then carries
        // upload/photo.png, not the picked daily/photo.png.
        StandIn.await(() -> upload.getAttachments() != null && !upload.getAttachments().isEmpty());

        write("垃圾分类做得好", 5);
        commit();
        // For TYPE_INDEX the target g1 is both MemberId and SchoolOrganizationId, with MemberType
        // 2.
        StandIn.assertSent(server, "/evaluateNonClub", "\"MemberType\":2", "\"MemberId\":\"g1\"", "\"SchoolOrganizationId\":\"g1\"",
                "\"SchoolOrganizationName\":\"环保小组\"", "\"Score\":5,", "\"VerifyStatus\":2", "\"DataSourcesType\":1", "upload/photo.png");
        StandIn.await(() -> activity.isFinishing());
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void evaluatesPickedMembersOfTheClass() {
        open(intent(PracticeEvaluateActivity.TYPE_MEMBERS).putExtra("data", members()));
        write("积极参与", 2);
        commit();
        // For TYPE_MEMBERS the member s5 is sent with MemberType 1, and the class c2 fills the
        // organization fields.
        StandIn.assertSent(server, "/evaluateNonClub", "\"MemberType\":1", "\"MemberId\":\"s5\"", "\"SchoolOrganizationId\":\"c2\"",
                "\"SchoolOrganizationName\":\"三年级2班\"", "\"Score\":2,");
        StandIn.await(() -> activity.isFinishing());
        // RESULT_OK is the result on which PracticeDetailActivity reloads its scores.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void submitsAPracticeRecordForAudit() {
        open(intent(PracticeEvaluateActivity.TYPE_AUDIT).putExtra("data", members()).putExtra("IsAudit", 2));
        // Audit mode hides the star rating row, and the commit button sends in place of the menu.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_showStart).getVisibility());
        ((EditText) activity.findViewById(R.id.et_info)).setText("去敬老院");
        activity.findViewById(R.id.btn_commit).performClick();
        // Audit submissions carry DataSourcesType 2, against 1 for the teacher's evaluation above.
        StandIn.assertSent(server, "/evaluateNonClub", "\"VerifyStatus\":2", "\"DataSourcesType\":2", "\"EvluationContent\":\"去敬老院\"");
        StandIn.await(() -> activity.isFinishing());
    }

    @Test
    public void opensMyEvaluationMaterialsInAuditMode() {
        open(intent(PracticeEvaluateActivity.TYPE_AUDIT).putExtra("data", members()));
        commit(); // the menu reads 评价记录 here
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EvaluateMaterialActivity.class.getName(), next.getComponent().getClassName());
        // activityType 8 and peroid 5 are the same values that PracticeSelectReportActivity passes
        // for a member's material.
        assertEquals(8, next.getIntExtra("activityType", 0));
        assertEquals(5, next.getIntExtra("peroid", 0));
        assertEquals("st1", next.getStringExtra("studentId"));
        assertEquals("c2", next.getStringExtra("classId"));
        // In this mode the menu only navigates, and nothing is evaluated.
        assertTrue(StandIn.requests(server, "/evaluateNonClub").isEmpty());
    }
}
