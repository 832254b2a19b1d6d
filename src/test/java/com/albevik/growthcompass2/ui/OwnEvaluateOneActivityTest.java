/*
 * Robolectric tests open OwnEvaluateOneActivity with the extras it reads and check its three uses.
 * These are a new attitude and quality rating with an attached photo, a student's class post when
 * objType is 2, and a saved evaluation shown read-only with a playable voice note. The photo test
 * drives the whole attachment path: the add tile, the media popup, the album pick and the upload
 * service the screen starts. It ends with the commit request, which carries both ratings and the
 * uploaded file's path.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import server.StandInServer;

/** Rating one student's attitude and quality, or their post (no caller in the code: opened with the extras it reads). */
@RunWith(RobolectricTestRunner.class)
public class OwnEvaluateOneActivityTest {

    private StandInServer server;
    private OwnEvaluateOneActivity activity;

    @Before
    public void start() throws Exception {
        server = StandIn.start("evaluate");
        StandIn.files(server);
        UserBean user = StandIn.user(server, "u1", 1);
        user.setClassId("c1");
        user.save();
        StandIn.currentTerm("u1");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * objType chooses what the screen shows, 1 for the rating form and 2 for the class post; with
     * isEvaluate true it loads an existing evaluation instead of showing an empty form.
     */
    private void open(int objType, boolean evaluated) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OwnEvaluateOneActivity.class)
                .putExtra("objType", objType).putExtra("evaluationType", 1).putExtra("studentId", "st1").putExtra("title", "李明")
                .putExtra("userId", "u1").putExtra("userName", "Name u1").putExtra("isEvaluate", evaluated);
        activity = Robolectric.buildActivity(OwnEvaluateOneActivity.class, intent).setup().get();
    }

    private RatingBar bar(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void ratesAStudentsAttitudeAndQualityWithAPhoto() throws Exception {
        open(1, false);
        // The title is 评价 followed by the title extra.
        assertEquals("评价李明", activity.getSupportActionBar().getTitle().toString());
        UpLoadMediaRecyclerView upload = activity.findViewById(R.id.uploadview);
        // The first tile of an empty upload grid is the add tile.
        ListRows.row(upload.findViewById(R.id.upload_recycler), 0).performClick(); // the add tile
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_media_photo).performClick();
        UiTaps.pickInAlbum(activity, "daily/photo.png");
        // The screen hands the picked file to UploadService, which Robolectric records but does
        // not run; the test therefore builds and runs the service itself and waits for the
        // attachment to appear.
        StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(UploadService.class, service).create().startCommand(0, 1);
        StandIn.await(() -> upload.getAttachments() != null && !upload.getAttachments().isEmpty());

        // The ratings are read from the bars at commit time, giving 4 for attitude and 3 for
        // quality.
        bar(R.id.rb_td).setRating(4);
        bar(R.id.rb_zl).setRating(3);
        shadowOf(activity).clickMenuItem(R.id.menu_commit);
        // The request carries the path returned by the upload, under upload/, not the local daily/
        // path.
        StandIn.assertSent(server, "/getOwnText", "\"StudentIds\":\"st1\"", "\"Attitude\":4", "\"Quality\":3", "\"CommentType\":1",
                "\"SchoolOrganizationId\":\"c1\"", "\"TermId\":\"t1\"", "\"CreateUserId\":\"u1\"", "upload/photo.png");
        StandIn.await(() -> activity.isFinishing());
        assertEquals("评价成功!", ShadowToast.getTextOfLatestToast());
        // On success the screen shows a toast, sets RESULT_OK and finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void showsTheStudentsClassPost() {
        open(2, false);
        // objType 2 requests the student's class duty for the term, sent as DutyType 2.
        StandIn.assertSent(server, "/getDuty", "\"StudentId\":\"st1\"", "\"TermId\":\"t1\"", "\"DutyType\":2");
        StandIn.await(() -> text(R.id.tv_post_name).equals("图书管理员"));
        assertEquals("班级岗位", text(R.id.tv_post_type));
        // The count is shown with a 个 suffix, so 2 becomes 2个.
        assertEquals("2个", text(R.id.tv_post_count));
        assertEquals("整理班级图书角", text(R.id.tv_post_content));
    }

    @Test
    public void showsASavedEvaluationReadOnly() {
        open(1, true);
        // A saved evaluation is loaded by student, comment type and term.
        StandIn.assertSent(server, "/getOwnEvaluate", "\"StudentId\":\"st1\"", "\"CommentType\":1", "\"TermId\":\"t1\"");
        StandIn.await(() -> text(R.id.tv_name).equals("王老师"));
        assertEquals("2024-10-08 14:05:09", text(R.id.tv_time));
        assertEquals(4f, bar(R.id.rb_td).getRating(), 0f);
        assertEquals(3f, bar(R.id.rb_zl).getRating(), 0f);
        // The bars become indicators so the saved ratings cannot be changed, and the extra section
        // and the commit menu item are hidden.
        assertTrue(bar(R.id.rb_td).isIndicator());
        assertEquals(View.GONE, activity.findViewById(R.id.evaluation_extra).getVisibility());
        assertFalse(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_commit).isVisible());
    }

    @Test
    public void playsASavedVoiceNote() {
        open(1, true);
        RecyclerView media = activity.findViewById(R.id.photosView).findViewById(R.id.upload_recycler);
        StandIn.await(() -> media.getAdapter().getItemCount() == 1);
        // ShadowMediaPlayer plays only sources it has been told about; this one lasts 1000 ms and
        // prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "voice/a1.mp3"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        View voice = ListRows.row(media, 0);
        View icon = voice.findViewById(R.id.item_simple_voice_image);
        // Tapping the voice item starts playback and replaces the icon's background with an
        // animation.
        voice.performClick();
        assertTrue(icon.getBackground() instanceof AnimationDrawable); // playing
        StandIn.await(() -> {
            // Each pass advances the main looper by 200 ms, so the 1000 ms clip ends within a few
            // passes and the icon returns to its still background.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return !(icon.getBackground() instanceof AnimationDrawable); // played to the end
        });
    }
}
