/*
 * Drives ElectiveIndexUploadActivity through a full evaluation with material. The test opens the
 * screen for index i1 under parent p1 and member s1, and types a description. It then picks a
 * photo through the add tile and its popup, and runs the UploadService that the media widget
 * starts. Once the widget holds the uploaded attachment, 评价 sends the evaluation, and the screen
 * finishes with RESULT_OK and popType 2.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.request.ElectiveChildIndexBean;
import com.albevik.growthcompass2.bean.request.ElectiveIndexBean;
import com.albevik.growthcompass2.service.UploadService;
import com.albevik.growthcompass2.ui.elective.teacher.ElectiveIndexUploadActivity;
import com.albevik.growthcompass2.widget.UpLoadMediaRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** Material for an elective evaluation, as the evaluate screen's long-press → 添加材料 opens it. */
@RunWith(RobolectricTestRunner.class)
public class ElectiveIndexUploadActivityTest {

    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandIn.start("electives");
        // Unlike the other elective tests, this one calls files(server) before signing in, ahead
        // of the photo upload below.
        StandIn.files(server);
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void evaluatesWithUploadedMediaAndADescription() throws Exception {
        ElectiveChildIndexBean index = new ElectiveChildIndexBean();
        index.setIndexId("i1");
        index.setIndexName("专注");
        index.setScore(2);
        index.setMarkType(1);
        ElectiveIndexBean parent = new ElectiveIndexBean();
        parent.setParentIndexId("p1");
        parent.setParentIndexName("课堂");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElectiveIndexUploadActivity.class)
                .putParcelableArrayListExtra("members", ElectiveEvaluateActivityTest.oneStudent()).putExtra("curriculaId", "e1")
                .putExtra("curriculaName", "围棋").putExtra("classId", "c1").putExtra("indexBean", index).putExtra("parentIndex", parent);
        // The screen is built directly from the intent that the evaluate screen's long press would
        // send.
        ElectiveIndexUploadActivity activity = Robolectric.buildActivity(ElectiveIndexUploadActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.index_title)).setText("作品很有创意");

        RecyclerView media = activity.findViewById(R.id.upload_recycler);
        // Row 0 of the media list is the add tile. It opens a popup, and tv_media_photo leads to
        // the album.
        ListRows.row(media, 0).performClick(); // the add tile
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_media_photo).performClick();
        UiTaps.pickInAlbum(activity, "daily/photo.png");
        // The upload service the widget starts sends the photo, then tells the widget its address
        StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Robolectric.buildService(UploadService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService())
                .create().startCommand(0, 1);
        UpLoadMediaRecyclerView upload = activity.findViewById(R.id.uploadview);
        // Committing before the widget has an attachment would send a body without the uploaded
        // path, so the test waits.
        StandIn.await(() -> !upload.getAttachments().isEmpty());

        shadowOf(activity).clickMenuItem(R.id.menu_commit); // 评价
        String body = StandIn.request(server, "/fetchElectiveEvaluation").body;
        assertTrue(body, body.contains("\"Description\":\"作品很有创意\"") && body.contains("upload/photo.png")
                && body.contains("\"IndexId\":\"i1\"") && body.contains("\"ParentIndexId\":\"p1\"")
                && body.contains("\"MemberId\":\"s1\""));
        StandIn.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // popType 2 is what ElectiveEvaluateActivity turns into its result popup.
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("popType", 0)); // a reward popup
    }
}
