/*
 * Drives ElectiveStudentReportActivity under Robolectric against a StandInServer loaded with
 * "electives" data, launched through ElectiveParentActivity's own start method so the intent
 * carries the elective, student and term ids. Each test polls with StandIn.await until the
 * network-fed views settle, then checks the score pie, the paged record list filtered by pie
 * slice, and voice playback from a record's attachments. The server is started fresh in start and
 * stopped in stop, so every test reads only its own request log.
 */
package com.albevik.growthcompass2.ui;

import static com.albevik.growthcompass2.ui.ReportViews.rowText;
import static com.albevik.growthcompass2.ui.ReportViews.rows;
import static com.albevik.growthcompass2.ui.ReportViews.slices;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.ui.elective.parent.ElectiveParentActivity;
import com.albevik.growthcompass2.ui.elective.parent.ElectiveStudentReportActivity;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.highlight.Highlight;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;

import server.StandInServer;

/** A student's report for one elective, as the parent's electives list opens it (whole term). */
@RunWith(RobolectricTestRunner.class)
public class ElectiveStudentReportActivityTest {

    /**
     * Created per test in start; assertSent and request read the requests recorded on it.
     */
    private StandInServer server;
    private ElectiveStudentReportActivity activity;

    @Before
    public void start() {
        server = StandIn.start("electives");
        StandIn.user(server, "p1", 3);
        StandIn.currentTerm("p1");
        // Built with get() only, never set up: it exists so ElectiveStudentReportActivity.start
        // can build the intent, which shadowOf(caller).getNextStartedActivity() then hands to the
        // report activity.
        ElectiveParentActivity caller = Robolectric.buildActivity(ElectiveParentActivity.class).get();
        // Student name 小明 becomes the action bar subtitle, and st1 and t1 are sent as StudentId
        // and TermId in the report request.
        ElectiveStudentReportActivity.start(caller, "e1", "围棋", "st1", "小明", 5, "t1");
        // setup() runs the create, start and resume steps, so the first report and record fetches
        // go out before any test starts waiting.
        activity = Robolectric.buildActivity(ElectiveStudentReportActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    private PieChart pie() {
        return activity.findViewById(R.id.item_elective_pie);
    }

    private RecyclerView records() {
        return activity.findViewById(R.id.recyclerView);
    }

    @Test
    public void showsTheScorePieForAChosenPeriod() {
        assertEquals("小明", activity.getSupportActionBar().getSubtitle().toString());
        // Whole-term pie: each label carries the signed score, but the slice value is its absolute
        // size, so 迟到 at -1.0 is drawn as a slice of 1.0.
        StandIn.await(() -> slices(pie()).equals(List.of("专注:6.0分=6.0", "迟到:-1.0分=1.0")));
        // The centre total is the signed sum, 6.0 + (-1.0) = 5.0, not the sum of slice sizes
        // (7.0).
        assertEquals("总分:5.0分", pie().getCenterText().toString());
        StandIn.assertSent(server, "/fetchElectiveReport", "\"StudentId\":\"st1\"", "\"TermId\":\"t1\"");

        ((RadioButton) activity.findViewById(R.id.rbtn_current_week)).setChecked(true); // 本周
        // Choosing the week button refetches the pie, which drops to one slice whose 3.0 is also
        // the new total.
        StandIn.await(() -> slices(pie()).equals(List.of("专注:3.0分=3.0")));
        assertEquals("总分:3.0分", pie().getCenterText().toString());
    }

    @Test
    public void listsRecordsFilteredByTheTappedSlice() {
        // Waits for both views, because the slice taps below need the slices and the comparisons
        // need the first page of records.
        StandIn.await(() -> rows(records()).size() == 2 && slices(pie()).size() == 2);
        // The title joins the index name and the signed score with a tab.
        assertEquals("专注\t+2.0", rowText(rows(records()).get(0), R.id.tv_title));
        assertEquals("2024-10-08 15:30 获得", rowText(rows(records()).get(0), R.id.tv_content));
        assertEquals("认真听讲", rowText(rows(records()).get(0), R.id.tv_description));
        // A record with no description hides its view instead of showing empty text.
        assertEquals(View.GONE, rows(records()).get(1).findViewById(R.id.tv_description).getVisibility());
        assertTrue(StandIn.request(server, "/fetchElectiveReportRecords").body.contains("\"PageIndex\":1"));
        // Pulling up appends a page, so the rows double from 2 to 4.
        pullUp(4);

        // The Highlight's x of 1 picks the second slice; the second argument makes the chart call
        // its selection listener, which restarts paging for that index.
        pie().highlightValue(new Highlight(1f, 0), true); // taps 迟到: its page 1 replaces the rows
        StandIn.await(() -> rows(records()).size() == 1);
        assertEquals("迟到\t-1.0", rowText(rows(records()).get(0), R.id.tv_title));
        // i2 is the tapped slice's index id, and paging restarts at 1.
        StandIn.assertSent(server, "/fetchElectiveReportRecords", "\"IndexId\":\"i2\"", "\"PageIndex\":1");
        // The filtered list doubles on pull-up, 1 to 2.
        pullUp(2);

        pie().highlightValue(null, true); // taps beside the slices: all records again, from page 1
        // Both conditions are needed: a count of 2 alone would already hold for the filtered list
        // after its pull-up.
        StandIn.await(() -> rows(records()).size() == 2 && rowText(rows(records()).get(0), R.id.tv_title).startsWith("专注"));
        StandIn.assertSent(server, "/fetchElectiveReportRecords", "\"PageIndex\":1");
    }

    /** Pulls up at the end of the records for their page 2, which the stand-in answers as page 1. */
    private void pullUp(int rows) {
        // Drags the refresh layout from 400 to 100, which the layout takes as a pull-up that loads
        // the next page.
        UiTaps.drag(activity.findViewById(R.id.refreshLayout), 400, 100);
        StandIn.await(() -> rows(records()).size() == rows);
    }

    @Test
    public void playsARecordsVoice() {
        // The voice sits in the first record's attachment list, so that record must be loaded.
        StandIn.await(() -> rows(records()).size() == 2);
        // the voice file, one second long, as the player finds it on the file server
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "voice/a1.mp3"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Each record row holds its own nested RecyclerView of attachments; the voice is its first
        // tile.
        RecyclerView photos = rows(records()).get(0).findViewById(R.id.upload_recycler);
        View voice = rows(photos).get(0);
        View icon = voice.findViewById(R.id.item_simple_voice_image);
        // Starting playback swaps the icon's background to an AnimationDrawable, which is how the
        // test tells playing from stopped.
        voice.performClick();
        assertTrue(icon.getBackground() instanceof AnimationDrawable); // playing
        StandIn.await(() -> {
            // The main looper is paused under Robolectric, so each poll advances it 200 ms; after
            // about five polls the 1000 ms track completes and the icon reverts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return !(icon.getBackground() instanceof AnimationDrawable); // played to the end
        });
    }
}
