/*
 * Tests IndexUploadActivity as opened with a CreateEvaluationRequest and an optional IndexBean.
 * evaluate() taps the commit menu item and idles the looper. The index's mark type and method
 * choose the flow: (1, 2) takes a title and media and sends an attachment, while (2, 1) asks for a
 * score in a dialog capped by the full score. The photo test starts the upload service by hand
 * from the intent the screen recorded, then waits for the attachment before evaluating.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.request.CreateEvaluationRequest;
import com.albevik.growthcompass2.bean.response.IndexBean;
import com.albevik.growthcompass2.service.UploadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import server.StandInServer;

/** Material for one index (long-press on an index in the daily evaluation grid -> 添加材料): media and title, score. */
@RunWith(RobolectricTestRunner.class)
public class IndexUploadActivityTest {

    private StandInServer server;
    private IndexUploadActivity activity;

    @Before
    public void start() throws Exception {
        // The "daily" data answers the requests, and files() prepares the server for the upload.
        server = StandIn.start("daily");
        StandIn.files(server);
        // A type-1 user is saved; the evaluation body is expected to carry SchoolId s1.
        StandIn.user(server, "u1", 1);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** As LessonsEvaluationFragment opens it for Amy's evaluation; index null when the grid had none. */
    private void open(IndexBean index) {
        // These fields show up in the evaluation body, for example objectids s2 and ActivityId
        // act1.
        CreateEvaluationRequest request = new CreateEvaluationRequest();
        request.setObjectids("s2");
        request.setActivityId("act1");
        request.setPEvaluationObjectId("peo1");
        request.setEvaluationObjectType(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndexUploadActivity.class)
                .putExtra("request", request).putExtra("indexBean", index);
        activity = Robolectric.buildActivity(IndexUploadActivity.class, intent).setup().get();
    }

    private static IndexBean index(int markType, int method) {
        IndexBean index = new IndexBean();
        index.setId("i1");
        index.setZBMC("举手发言");
        index.setMarkType(markType);
        index.setEvaluationMethod(method);
        // A full score of 5 is the cap the dialog enforces: 9 is refused and 3 is sent.
        index.setFullScore(5);
        index.setScore(1);
        index.setIndexScourceType(1);
        return index;
    }

    private void evaluate() {
        shadowOf(activity).clickMenuItem(R.id.menu_commit); // 评价
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sendsThePhotoAndTitleWithTheEvaluation() throws Exception {
        open(index(1, 2));
        assertEquals("添加附件", activity.getSupportActionBar().getTitle().toString());
        ((EditText) activity.findViewById(R.id.index_title)).setText("答得好");

        RecyclerView media = activity.findViewById(R.id.upload_recycler);
        // Row 0 of the media list is the add tile.
        ListRows.row(media, 0).performClick(); // the add tile
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_media_photo).performClick();
        UiTaps.pickInAlbum(activity, "daily/photo.png");

        // The upload service the widget starts sends the photo, then tells the widget its address
        StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Robolectric only records started services, so the test builds UploadService from that
        // intent and runs its start with flags 0 and start id 1.
        Robolectric.buildService(UploadService.class, service).create().startCommand(0, 1);
        StandIn.assertSent(server, "/uploadFile", "\"FileExten\":\".png\"", "\"FileStatus\":5");
        // Evaluating before the attachment is in would send no photo address.
        StandIn.await(() -> !activity.uploadView.getAttachments().isEmpty());

        evaluate();
        // The index fields appear with escaped quotes because they sit inside a JSON string nested
        // in the body. The photo address from the upload must appear as well.
        StandIn.assertSent(server, "/postCreateEvaluation", "\"objectids\":\"s2\"", "\"ActivityId\":\"act1\"", "\"SchoolId\":\"s1\"",
                "\\\"IndexId\\\":\\\"i1\\\"", "\\\"Content\\\":\\\"答得好\\\"", "upload/photo.png");
        StandIn.await(() -> activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The photo flow returns popType 2 and the score flow returns 1.
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("popType", 0));
    }

    @Test
    public void scoresThroughTheDialogWithinTheFullScore() {
        open(index(2, 1));
        evaluate();
        UiTaps.score("9");
        // 9 is above the full score of 5, so only a toast shows and nothing is sent.
        assertEquals("输入分数不能超过最大分数!", ShadowToast.getTextOfLatestToast());

        evaluate();
        UiTaps.score("3");
        StandIn.assertSent(server, "/postCreateEvaluation", "\\\"Score\\\":3.0", "\\\"IndexId\\\":\\\"i1\\\"");
        StandIn.await(() -> activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("popType", 0));
        // Exactly one evaluation went out, which shows the refused 9 sent no request.
        assertEquals(1, StandIn.requests(server, "/postCreateEvaluation").size());
    }

    @Test
    public void anEmptyScoreIsRefusedWithAMessage() {
        open(index(2, 1));
        evaluate();
        UiTaps.score("");
        assertEquals("请输入正确的分数!", ShadowToast.getTextOfLatestToast());
        // An empty entry is refused with its own message, and no request is made.
        assertTrue(StandIn.requests(server, "/postCreateEvaluation").isEmpty());
    }

    @Test
    public void withoutAnIndexItSaysTheDataFailedAndCloses() {
        // A null index extra is the case where the grid had no index.
        open(null);
        evaluate();
        assertEquals("数据获取异常!", ShadowToast.getTextOfLatestToast());
        // Finishing is checked right away, without waiting, after the error toast.
        assertTrue(activity.isFinishing());
    }
}
