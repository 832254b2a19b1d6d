/*
 * Tests EvaluateDetailActivity under Robolectric against the server that StandIn.start("evaluate")
 * returns, with user u1 of type 1 saved before each test. Every test goes through open(). It
 * builds the screen for record r1, checks that the detail request was sent and waits until the
 * content text has arrived, so later assertions see loaded data. Passing an index opens the
 * read-only view, which plays voice attachments. Passing no index opens the audit view, which
 * posts a pass or a reject and then finishes. The server is stopped after each test, so recorded
 * requests never carry over.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import server.StandInServer;

/** One evaluation, read-only (from its record) or for audit. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateDetailActivityTest {

    private StandInServer server;
    private EvaluateDetailActivity activity;

    @Before
    public void start() {
        server = StandIn.start("evaluate");
        StandIn.user(server, "u1", 1);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Passing null leaves the index extra out, which gives the audit view, while any number gives
     * the read-only view. The wait on tv_content is needed because the detail arrives after setup
     * returns; asserting earlier would read an empty screen.
     */
    private void open(Integer index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateDetailActivity.class).putExtra("activityId", "r1");
        if (index != null) intent.putExtra("index", index);
        activity = Robolectric.buildActivity(EvaluateDetailActivity.class, intent).setup().get();
        StandIn.assertSent(server, "/fetchEvaluationDetail", "\"Id\":\"r1\"");
        StandIn.await(() -> text(R.id.tv_content).equals("表现很好"));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private RatingBar stars() {
        return activity.findViewById(R.id.rb);
    }

    @Test
    public void showsTheEvaluationWithItsAuditStateAndPlaysItsVoice() {
        open(3); // as a term record opens it
        assertEquals("审核状态:审核通过", text(R.id.tv_name));
        assertEquals("王老师\t\t2024-10-03", text(R.id.tv_time));
        // The rating comes from the record, and isIndicator shows the stars cannot be changed in
        // this view, unlike the audit view where the test sets them.
        assertEquals(4f, stars().getRating(), 0f);
        assertTrue(stars().isIndicator());
        assertEquals(View.GONE, activity.findViewById(R.id.bt_pass).getVisibility());
        // The photos view holds its own nested RecyclerView; it has two items here, with the voice
        // at position 1.
        RecyclerView media = activity.findViewById(R.id.photosView).findViewById(R.id.upload_recycler);
        assertEquals(2, media.getAdapter().getItemCount());

        // The media info for the voice URL must be registered before the click, so that
        // ShadowMediaPlayer can prepare this source with a 1000 ms duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "voice/a1.mp3"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        View voice = ListRows.row(media, 1);
        View icon = voice.findViewById(R.id.item_simple_voice_image);
        voice.performClick();
        assertTrue(icon.getBackground() instanceof AnimationDrawable); // playing
        // Each poll advances the main looper by 200 ms, so the 1000 ms clip completes after about
        // five polls and the icon loses its animation.
        StandIn.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return !(icon.getBackground() instanceof AnimationDrawable); // played to the end
        });
    }

    @Test
    public void passesAnEvaluationWithStars() {
        open(null); // the audit view, as a club record opens it
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bt_pass).getVisibility());
        // Five stars set here must come back as Score 5 in the request, beside VerifyStatus 2 and
        // the AuditUserId of the user saved in start().
        stars().setRating(5);
        activity.findViewById(R.id.bt_pass).performClick();
        StandIn.assertSent(server, "/fetchNonClubAudit", "\"id\":\"r1\"", "\"VerifyStatus\":2", "\"Score\":5", "\"AuditUserId\":\"u1\"");
        // Finishing follows the server's reply, so the toast and RESULT_OK are checked only once
        // isFinishing is true.
        StandIn.await(() -> activity.isFinishing());
        assertEquals("审核提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void rejectsAnEvaluationWithARemark() {
        open(null);
        // Rejecting goes through a dialog: the remark typed there is sent as Remark, with
        // VerifyStatus 3 instead of the 2 a pass sends.
        activity.findViewById(R.id.bt_nopass).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_remark)).setText("内容不符");
        dialog.findViewById(R.id.tv_sure).performClick();
        StandIn.assertSent(server, "/fetchNonClubAudit", "\"VerifyStatus\":3", "\"Remark\":\"内容不符\"");
        StandIn.await(() -> activity.isFinishing());
    }
}
