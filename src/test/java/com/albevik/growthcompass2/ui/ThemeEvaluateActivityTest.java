/*
 * Opens ThemeEvaluateActivity the way a club detail screen would. It passes a ClubScoreRequest
 * naming activity act1 and the evaluating user, and only the "index" extra varies. Tests rate
 * index rows with RatingBars, attach a photo through the upload widget and its UploadService,
 * submit, and check the /loadClubScore body. They also check which report screen the menu opens
 * for each index. Each test calls open itself, because the index extra decides what is loaded and
 * where the menu leads.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RatingBar;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.request.ClubScoreRequest;
import com.albevik.growthcompass2.service.UploadService;
import com.albevik.growthcompass2.widget.UpLoadMediaRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.StandInServer;

/** Star-rating an activity's indexes for a club member, as ClubDetailActivity.openEvaluate opens it. */
@RunWith(RobolectricTestRunner.class)
public class ThemeEvaluateActivityTest {

    private StandInServer server;
    private ThemeEvaluateActivity activity;

    @Before
    public void start() throws Exception {
        server = StandIn.start("evaluate");
        StandIn.files(server);
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Builds the request with only its result info set, carrying activity, creator and term, in
     * the way the evaluate screen receives it.
     */
    private void open(int index) {
        ClubScoreRequest request = new ClubScoreRequest();
        ClubScoreRequest.AssociationEvaluationResultInfo info = new ClubScoreRequest.AssociationEvaluationResultInfo();
        info.setActivityId("act1");
        info.setCreateUserId("u1");
        info.setTermId("t1");
        request.setAssociationEvaluationResultInfo(info);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeEvaluateActivity.class)
                .putExtra("index", index).putExtra("dataRequest", request).putExtra("title", "李明")
                .putExtra("userId", "u1").putExtra("userName", "Name u1").putExtra("StudentIds", "st1").putExtra("activityId", "act1");
        activity = Robolectric.buildActivity(ThemeEvaluateActivity.class, intent).setup().get();
    }

    @Test
    public void ratesIndexesWithARemarkAndAPhotoThenSubmits() throws Exception {
        open(1);
        assertEquals("评价李明", activity.getSupportActionBar().getTitle().toString());
        // With index 1 the screen loads its rating items with IndexType 1.
        StandIn.assertSent(server, "/loadThemeEvaluates", "\"IndexType\":1");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(List.of("合作", "创意"), ListRows.texts(list, R.id.item_rating_index_name));
        RatingBar first = ListRows.row(list, 0).findViewById(R.id.item_rating_index_rating);
        assertEquals(5, first.getNumStars()); // 100 / 20
        assertEquals(3, ((RatingBar) ListRows.row(list, 1).findViewById(R.id.item_rating_index_rating)).getNumStars());
        first.setRating(4); // 创意 stays unrated

        UpLoadMediaRecyclerView upload = activity.findViewById(R.id.uploadview);
        ListRows.row(upload.findViewById(R.id.upload_recycler), 0).performClick(); // the add tile
        // The add tile opens a popup window. Its photo option starts the album, which pickInAlbum
        // then answers.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_media_photo).performClick();
        UiTaps.pickInAlbum(activity, "daily/photo.png");
        // Robolectric only records started services. The test waits for the upload intent, then
        // builds and starts UploadService from it so the upload actually runs.
        StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(UploadService.class, service).create().startCommand(0, 1);
        // Attachments appear only once the upload service has finished and reported back.
        StandIn.await(() -> upload.getAttachments() != null && !upload.getAttachments().isEmpty());

        ((EditText) activity.findViewById(R.id.et_info)).setText("配合默契");
        activity.findViewById(R.id.btn_commit).performClick();
        String body = StandIn.request(server, "/loadClubScore").body;
        // Only the rated index goes into IndexStarList; the unrated one is left out entirely. The
        // body must also carry the remark, the uploaded path and the activity id.
        assertTrue(body, body.contains("\"IndexStarList\":[{\"ItemId\":\"x1\",\"ItemName\":\"合作\",\"StarNum\":4}]")
                && body.contains("\"Remark\":\"配合默契\"") && body.contains("upload/photo.png") && body.contains("\"ActivityId\":\"act1\""));
        // Submitting does not close the screen at once; it closes only after the praise popup has
        // gone.
        assertFalse(activity.isFinishing());
        StandIn.await(() -> activity.isFinishing()); // the praise popup closes itself after 2 s
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aRowReusedForAnotherIndexKeepsTheFirstRating() {
        // as scrolling rebinds a row: 合作's rated row now shows the unrated 创意
        open(1);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> list.getAdapter().getItemCount() == 2);
        // The row at position 0 is rated 4 and then rebound to position 1.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        ((RatingBar) row.itemView.findViewById(R.id.item_rating_index_rating)).setRating(4);
        list.getAdapter().bindViewHolder(row, 1);
        activity.findViewById(R.id.btn_commit).performClick();
        String body = StandIn.request(server, "/loadClubScore").body;
        // The submission still lists only the first index with 4 stars and nothing for the second,
        // so the rebinding neither moved nor copied the rating.
        assertTrue(body, body.contains("\"IndexStarList\":[{\"ItemId\":\"x1\",\"ItemName\":\"合作\",\"StarNum\":4}]"));
    }

    @Test
    public void opensTheReportOrTheEvaluationRecords() {
        open(1);
        shadowOf(activity).clickMenuItem(R.id.menu_report); // 查看报表
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(AfterSchoolActivitiesRecordActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("st1", report.getStringExtra("ObjectId"));
        assertEquals("act1", report.getStringExtra("activityId"));
        // Index 1 opens the activities record screen with index 4, peroidType 2 and the student id
        // as ObjectId.
        assertEquals(4, report.getIntExtra("index", 0));
        assertEquals(2, report.getIntExtra("peroidType", 0));

        // A second open replaces the activity field. Index 2 leads instead to the evaluation
        // records with index 5 and a begin time.
        open(2);
        shadowOf(activity).clickMenuItem(R.id.menu_report);
        Intent records = shadowOf(activity).getNextStartedActivity();
        assertEquals(EvaluatRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals(5, records.getIntExtra("index", 0));
        assertEquals("2024-09-01T00:00:00", records.getStringExtra("begin"));
    }
}
