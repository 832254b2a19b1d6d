/*
 * Opens the feedback screen as user u1 of type 3, fills in the title and description, adds one
 * photo through the upload list, and checks the submitted body and the closing toast. Robolectric
 * does not run started services by itself, so the test builds UploadService from the captured
 * intent and waits for the attachment before committing.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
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

/** Feedback (意见与反馈), opened from "my" page with no extras. */
@RunWith(RobolectricTestRunner.class)
public class ProblemFeedActivityTest {

    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandIn.start("circle/notice");
        StandIn.files(server);
        StandIn.user(server, "u1", 3);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void sendsFeedbackWithTitleDescriptionAndAttachments() throws Exception {
        ProblemFeedActivity activity = Robolectric.buildActivity(ProblemFeedActivity.class).setup().get();
        assertEquals("意见与反馈", activity.getSupportActionBar().getTitle().toString());
        ((EditText) activity.findViewById(R.id.et_title)).setText("无法上传");
        ((EditText) activity.findViewById(R.id.et_info)).setText("相册上传一直转圈");
        ListRows.row(activity.findViewById(R.id.upload_recycler), 0).performClick(); // the add tile
        UiTaps.pickInAlbum(activity, "daily/photo.png");
        // Picking the photo starts UploadService; the wait ends once that service intent is
        // queued.
        StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Running the service by hand performs the upload whose result becomes the attachment.
        Robolectric.buildService(UploadService.class, service).create().startCommand(0, 1);
        StandIn.await(() -> activity.uploadView.getAttachments() != null);

        // The commit must come after the attachment, because the body is expected to carry the
        // uploaded Path.
        shadowOf(activity).clickMenuItem(R.id.menu_commit);
        StandIn.assertSent(server, "/submitProblem", "\"Title\":\"无法上传\"", "\"Description\":\"相册上传一直转圈\"",
                "\"CreateUserId\":\"u1\"", "\"UserType\":3", "\"Path\":\"upload/shot.png\"");
        StandIn.await(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
