/*
 * Tests EvaluateMaterialActivity as its static starters launch it from a plain host Activity. Each
 * test first calls startWithTerm or start on host; opened() then takes the intent the host
 * recorded and builds the screen from it, so the extras are exactly those the starter wrote. The
 * user type saved through user() decides which extra requests run: type 3 also loads total stars.
 * start(), which is given no term, also loads first-level indexes as filter chips. Materials load
 * through loadEvaluateMaterials from PageIndex 1, and pulling up asks for the next page.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.UserBean;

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

/** A student's evaluation materials, as the practice report opens them (startWithTerm) or start() with an index filter. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateMaterialActivityTest {

    private StandInServer server;
    private EvaluateMaterialActivity activity;
    private Activity host; // the caller

    @Before
    public void start() {
        server = StandIn.start("evaluate");
        // The current term saved here is t1. It is what start() sends in the filter test, where no
        // term is passed, while startWithTerm sends its own t2 instead.
        StandIn.currentTerm("u1");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The class c1 saved on the user is what fetchFirstIndexes sends as ClassId.
     */
    private void user(int userType) {
        UserBean user = StandIn.user(server, "u1", userType);
        user.setClassId("c1");
        user.save();
    }

    /** Builds the screen from the intent the static starter sent. */
    private void opened() {
        // getNextStartedActivity consumes the recorded intent, so opened() must follow exactly one
        // starter call.
        Intent intent = shadowOf(host).getNextStartedActivity();
        activity = Robolectric.buildActivity(EvaluateMaterialActivity.class, intent).setup().get();
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.recyclerView);
    }

    private List<String> contents() {
        return ListRows.texts(list(), R.id.item_studies_evaluate_detail_content);
    }

    @Test
    public void browsesAStudentsMaterialsPageByPage() {
        user(1);
        // The arguments end up as ActivityType 8, PeriodType 5, StudentId st1, ActivityId act1 and
        // TermId t2, as the request assertion below confirms.
        EvaluateMaterialActivity.startWithTerm(host, 8, 5, "st1", null, null, "act1", "c1", 0, "t2");
        opened();
        assertEquals("评价详情", activity.getSupportActionBar().getTitle().toString());
        // This path loads no index filter, so the chip row flexLayout stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.flexLayout).getVisibility());
        StandIn.await(() -> list().getAdapter().getItemCount() == 2);
        assertEquals(List.of("朗读课文", "打扫教室"), contents());
        assertEquals("语文\t\t表达\t\t\t\t王老师\t\t2024-10-01", ListRows.texts(list(), R.id.item_studies_evaluate_detail_extra).get(0));
        StandIn.assertSent(server, "/loadEvaluateMaterials", "\"StudentId\":\"st1\"", "\"TermId\":\"t2\"", "\"ActivityType\":8",
                "\"PeriodType\":5", "\"ActivityId\":\"act1\"", "\"PageIndex\":1");

        // Dragging from y 400 to y 100 is a pull up; page 2 adds one item, taking the count from 2
        // to 3.
        UiTaps.drag(activity.findViewById(R.id.refreshLayout), 400, 100); // pull up at the end
        StandIn.await(() -> list().getAdapter().getItemCount() == 3);
        assertEquals("整理书架", contents().get(2));
        assertTrue(StandIn.request(server, "/loadEvaluateMaterials").body.contains("\"PageIndex\":2"));
        // startWithTerm never asks for first-level indexes; that request belongs to start() alone.
        assertTrue(StandIn.requests(server, "/fetchFirstIndexes").isEmpty());
    }

    @Test
    public void filtersMaterialsByAFirstLevelIndex() {
        user(1);
        EvaluateMaterialActivity.start(host, 1, 2, "st1", "co1", "te1", "act1", "c1", 0);
        opened();
        assertEquals("素材查看", activity.getSupportActionBar().getTitle().toString());
        // TeacherId te1 and ActivityType 1 come from the start() arguments, and ClassId c1 comes
        // from the saved user.
        StandIn.assertSent(server, "/fetchFirstIndexes", "\"ActivityType\":1", "\"ClassId\":\"c1\"", "\"TeacherId\":\"te1\"");
        ViewGroup chips = activity.findViewById(R.id.flexLayout);
        // There are three chips: a leading chip for all materials, then the two fetched indexes,
        // with the second index at child 2.
        StandIn.await(() -> chips.getChildCount() == 3);
        assertEquals("全部", ((TextView) chips.getChildAt(0).findViewById(R.id.item_home_btn_text)).getText().toString());
        assertEquals("互助", ((TextView) chips.getChildAt(2).findViewById(R.id.item_home_btn_text)).getText().toString());
        StandIn.await(() -> list().getAdapter().getItemCount() == 2);

        // Tapping a chip reloads from page 1, filtered by that index's id i2 and using the current
        // term t1.
        chips.getChildAt(2).performClick();
        StandIn.await(() -> contents().equals(List.of("帮同学讲题")));
        StandIn.assertSent(server, "/loadEvaluateMaterials", "\"IndexId\":\"i2\"", "\"TermId\":\"t1\"", "\"PageIndex\":1");
    }

    @Test
    public void showsAParentTheTotalStars() {
        // User type 3 is what adds the total-stars request, sent with the same student, activity
        // and term as the list.
        user(3);
        EvaluateMaterialActivity.startWithTerm(host, 8, 5, "st1", null, null, "act1", "c1", 0, "t2");
        opened();
        StandIn.assertSent(server, "/loadEvaluateMaterialStars", "\"StudentId\":\"st1\"", "\"ActivityId\":\"act1\"", "\"TermId\":\"t2\"");
        // The wait is on the view itself, because findViewById returns null until tv_total_star is
        // in the layout.
        StandIn.await(() -> activity.findViewById(R.id.tv_total_star) != null);
        assertEquals("12", ((TextView) activity.findViewById(R.id.tv_total_star)).getText().toString());
    }

    @Test
    public void playsAMaterialsVoice() {
        user(1);
        EvaluateMaterialActivity.startWithTerm(host, 8, 5, "st1", null, null, "act1", "c1", 0, "t2");
        opened();
        StandIn.await(() -> list().getAdapter().getItemCount() == 2);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "voice/a1.mp3"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Here the voice is item 0 of the nested media list inside the first material row.
        RecyclerView media = ListRows.row(list(), 0).findViewById(R.id.upload_recycler);
        View voice = ListRows.row(media, 0);
        View icon = voice.findViewById(R.id.item_simple_voice_image);
        voice.performClick();
        assertTrue(icon.getBackground() instanceof AnimationDrawable); // playing
        // The looper advances 200 ms per poll until the 1000 ms clip ends and the icon's animation
        // is dropped.
        StandIn.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return !(icon.getBackground() instanceof AnimationDrawable); // played to the end
        });
    }
}
