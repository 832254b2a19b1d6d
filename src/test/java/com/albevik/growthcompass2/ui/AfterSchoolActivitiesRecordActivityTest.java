/*
 * Opens AfterSchoolActivitiesRecordActivity for one member and activity and checks its score
 * report: the /getClubDetail request for the chosen period, the pie and paged detail list built
 * from the answer, voice playback inside a detail row, and filtering by a slice or a new period.
 * start() logs in a teacher with a current term and builds the activity for the current week; one
 * test rebuilds it with begin, end and item extras, as another caller does.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.utils.DateRangeUtil;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.highlight.Highlight;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;

import server.StandInServer;

/** A member's after-school score report: the record screen and its report fragment, as ThemeEvaluateActivity's 查看报表 opens them. */
@RunWith(RobolectricTestRunner.class)
public class AfterSchoolActivitiesRecordActivityTest {

    private StandInServer server;
    private AfterSchoolActivitiesRecordActivity activity;

    @Before
    public void start() {
        server = StandIn.start("evaluate");
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AfterSchoolActivitiesRecordActivity.class)
                .putExtra("title", "李明").putExtra("ObjectId", "st1").putExtra("activityId", "act1")
                .putExtra("index", 4).putExtra("peroidType", 2);
        activity = Robolectric.buildActivity(AfterSchoolActivitiesRecordActivity.class, intent).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    private PieChart pie() {
        return activity.findViewById(R.id.chart_member);
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.recyclerView);
    }

    private List<String> titles() {
        return ListRows.texts(list(), R.id.item_daily_report_detail_title);
    }

    @Test
    public void showsAMembersScoreReportForTheActivity() {
        assertEquals("李明", activity.getSupportActionBar().getTitle().toString());
        StandIn.await(() -> list().getAdapter().getItemCount() == 2);
        // The expected week bounds come from the same DateRangeUtil, so the check holds on
        // whatever day the test runs.
        String[] week = DateRangeUtil.getInstance().getCurrentWeekRange();
        StandIn.assertSent(server, "/getClubDetail", "\"StudentId\":\"st1\"", "\"ActivityId\":\"act1\"", "\"TermId\":\"t1\"",
                "\"BeginTime\":\"" + week[0] + "\"", "\"EndTime\":\"" + week[1] + "\"", "\"SchoolId\":\"s1\"");
        // The center text joins the total and the period label; 9.0 is the two slices, 6.0 plus
        // 3.0.
        assertEquals("9.0\n本周得分", pie().getCenterText().toString());
    }

    @Test
    public void showsThePeriodAndItemItWasOpenedFor() { // as SelectReportActivity opens it for 本月 and one item
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AfterSchoolActivitiesRecordActivity.class)
                .putExtra("title", "李明").putExtra("ObjectId", "st1").putExtra("activityId", "act1").putExtra("teamId", "t1")
                .putExtra("index", 4).putExtra("begin", "2026-11-01").putExtra("end", "2026-11-30").putExtra("peroidType", 4)
                .putExtra("ItemId", "x2");
        // Rebuilding replaces the activity field, so the rest of this test reads the new instance.
        activity = Robolectric.buildActivity(AfterSchoolActivitiesRecordActivity.class, intent).setup().get();
        StandIn.assertSent(server, "/getClubDetail", "\"ItemId\":\"x2\"", "\"BeginTime\":\"2026-11-01\"", "\"EndTime\":\"2026-11-30\"");
        // With ItemId x2 only that item's record is listed.
        StandIn.await(() -> titles().equals(List.of("创意\t3.0")));
        assertEquals("本月", ((TextView) activity.findViewById(R.id.tv_peroid)).getText().toString());
    }

    @Test
    public void showsTheScorePieAndDetailsPagedAndPlaysVoice() {
        StandIn.await(() -> list().getAdapter().getItemCount() == 2);
        assertEquals(List.of("合作=6.0", "创意=3.0"), ReportViews.slices(pie()));
        // Detail rows show each record's own score while the pie sums every record: the first
        // row's 2.0 plus the 4.0 on page two give the pie's 6.0.
        assertEquals(List.of("合作\t2.0", "创意\t3.0"), titles());
        assertEquals(List.of("合作\t\t于2024-10-01 08:15获得", "创意\t\t于2024-10-02 09:30获得"),
                ListRows.texts(list(), R.id.item_daily_report_detail_content));
        assertEquals("分工清楚", ListRows.texts(list(), R.id.item_daily_report_detail_description).get(0));

        // Registers a 1000 ms clip for the voice URL, so the shadow media player can prepare and
        // play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "voice/a1.mp3"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The voice item sits in a nested list inside the first detail row.
        View voice = ListRows.row(ListRows.row(list(), 0).findViewById(R.id.upload_recycler), 0);
        View icon = voice.findViewById(R.id.item_simple_voice_image);
        voice.performClick();
        assertTrue(icon.getBackground() instanceof AnimationDrawable); // playing
        StandIn.await(() -> {
            // Each check moves the main looper on 200 ms, so the 1000 ms clip reaches its end
            // after a few checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return !(icon.getBackground() instanceof AnimationDrawable); // played to the end
        });

        ((NestedScrollView) pie().getParent().getParent()).scrollTo(0, 100000); // to the end of the details
        UiTaps.drag(activity.findViewById(R.id.refreshLayout), 400, 100); // pull up at the end
        // The second page is appended after the first two records rather than replacing them.
        StandIn.await(() -> list().getAdapter().getItemCount() == 3);
        assertEquals("合作\t4.0", titles().get(2));
        // The pull-up asks for the next page by index.
        assertTrue(StandIn.request(server, "/getClubDetail").body.contains("\"PageIndex\":2"));
    }

    @Test
    public void changesThePeriodOrFiltersByASlicesItem() {
        StandIn.await(() -> list().getAdapter().getItemCount() == 2);
        // x value 1 is the second slice; the true flag sends the selection to the chart's listener
        // as a tap would.
        pie().highlightValue(new Highlight(1f, 0), true); // taps 创意
        StandIn.await(() -> titles().equals(List.of("创意\t3.0")));
        assertEquals(List.of("合作=6.0", "创意=3.0"), ReportViews.slices(pie())); // the pie stays whole

        activity.findViewById(R.id.tv_time).performClick();
        // The period popup offers these four choices in this order.
        assertEquals(List.of("本周", "上周", "本月", "本期"), ReportViews.popupItems());
        ReportViews.pickFromPopup(2); // 本月
        String[] month = DateRangeUtil.getInstance().getCurrentMonthRange();
        StandIn.await(() -> list().getAdapter().getItemCount() == 2);
        String body = StandIn.request(server, "/getClubDetail").body;
        // Picking a period drops the item filter the slice tap had set.
        assertTrue(body, body.contains("\"BeginTime\":\"" + month[0] + "\"") && !body.contains("ItemId"));
        assertEquals("本月", ((TextView) activity.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("9.0\n本月得分", pie().getCenterText().toString());
    }
}
