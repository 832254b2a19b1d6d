/*
 * Drives AlbumUploadActivity against the "circle/album" server data with user u1 of type 3 and the
 * stored file fixtures. Pressing commit with no photo picked shows a toast and keeps the screen
 * open. A photo picked through the add tile starts UploadService, which the test then runs itself.
 * Once the server has taken the upload, a second commit finishes the screen with RESULT_OK and the
 * uploaded paths.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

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

import java.util.List;

import server.StandInServer;

/** Picking and uploading photos for the class album (its upload button opens this for a result). */
@RunWith(RobolectricTestRunner.class)
public class AlbumUploadActivityTest {

    private StandInServer server;

    /**
     * Runs before each test, so every activity starts with a fresh server, the file fixtures and a
     * saved user.
     */
    @Before
    public void start() throws Exception {
        server = StandIn.start("circle/album");
        StandIn.files(server);
        StandIn.user(server, "u1", 3);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void uploadsPickedPhotosAndReturnsTheirPaths() throws Exception {
        AlbumUploadActivity activity = Robolectric.buildActivity(AlbumUploadActivity.class).setup().get();
        assertEquals("上传照片", activity.getSupportActionBar().getTitle().toString());
        // With no attachment yet, commit only shows a toast, and the activity must not finish.
        shadowOf(activity).clickMenuItem(R.id.menu_commit);
        assertEquals("请选择照片!", ShadowToast.getTextOfLatestToast()); // nothing picked yet
        assertFalse(activity.isFinishing());

        RecyclerView photos = activity.findViewById(R.id.upload_recycler);
        ListRows.row(photos, 0).performClick(); // the add tile
        UiTaps.pickInAlbum(activity, "daily/photo.png");
        // Robolectric records a started service but does not run it, so the test waits for the
        // start intent to appear.
        StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Creates UploadService from the captured intent and delivers it with startId 1, which
        // sends the /uploadFile request checked next.
        Robolectric.buildService(UploadService.class, service).create().startCommand(0, 1);
        StandIn.assertSent(server, "/uploadFile", "\"FileExten\":\".png\"");
        // Commit is pressed only after the attachments are non-null; pressing earlier would take
        // the same empty-selection branch as above.
        StandIn.await(() -> activity.uploadView.getAttachments() != null);

        shadowOf(activity).clickMenuItem(R.id.menu_commit);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The returned path differs from the picked daily/photo.png, so the result carries the
        // uploaded path rather than the local file.
        assertEquals(List.of("upload/new.png"), shadowOf(activity).getResultIntent().getStringArrayListExtra("picture"));
    }
}
