/*
 * Tests the root pages that MoralEducationActivity shows for each activity type, building the host
 * through MoralEducationActivityTest.host with a type and a title. opens() taps a tile or the menu
 * item, idles, checks the action bar title and the fragment in container_moral, then presses back,
 * so every check starts and ends on the home page. Tiles that leave the activity are checked
 * through the intent the host recorded. Types 4 and 6 also load a ranking list from
 * fetchMoralTopByClass.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.ui.fragment.EvaluationResultFragment;
import com.albevik.growthcompass2.ui.fragment.MoralClassFragment;
import com.albevik.growthcompass2.ui.fragment.MoralEvaluationResultFragment;
import com.albevik.growthcompass2.ui.fragment.RevokeEvaluationFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StandInServer;

/**
 * The evaluation home's tiles: MoralManagerFragment (type 2), EducationalManagerFragment (type 5) and
 * GreenAndPersonalFragment (other types), each the root page of MoralEducationActivity as the home page's tile opens
 * it. Evaluating a class (the start tile) is driven on in MoralEducationActivityTest.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationHomeFragmentsTest {

    private StandInServer server;
    private MoralEducationActivity host;

    @Before
    public void start() {
        server = StandIn.start("moral");
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
        SchoolData.weeks("u1");
        // One grade g1 with class c1 is saved, as the pushed pages draw on the saved grades.
        SchoolData.grades("u1", "g1:一年级:c1=一(1)班");
    }

    @After
    public void stop() {
        server.stop();
    }

    private String title() {
        return String.valueOf(host.getSupportActionBar().getTitle());
    }

    private Fragment page() {
        return host.getSupportFragmentManager().findFragmentById(R.id.container_moral);
    }

    /** Taps the tile (or the menu's 取消) and checks the page pushed and its title, then goes back home. */
    private void opens(int tile, String title, Class<?> page) {
        // menu_commit is a menu item rather than a view, so it goes through clickMenuItem; every
        // other id is a view found and clicked.
        if (tile == R.id.menu_commit) shadowOf(host).clickMenuItem(tile);
        else host.findViewById(tile).performClick();
        // Idling lets the pending fragment transaction run; without it the title and container
        // would still show the home page.
        MoralEducationActivityTest.idle();
        assertEquals(title, title());
        // The fragment's own text is passed as the assertion message, so a failure names the page
        // that actually appeared.
        assertTrue(String.valueOf(page()), page.isInstance(page()));
        // Back pops the pushed page, which leaves the root page in place for the next call.
        host.onBackPressed();
        MoralEducationActivityTest.idle();
    }

    private void evaluatesSeesResultsAndRevokes(int evaluate, int results, Class<?> resultPage, String home) {
        opens(evaluate, "选择班级", MoralClassFragment.class);
        opens(results, "结果查看", resultPage);
        opens(R.id.menu_commit, "撤销", RevokeEvaluationFragment.class);
        // After three push and pop pairs, the title must be the home page's own again, which shows
        // that every page was popped.
        assertEquals(home, title());
    }

    @Test
    public void moralTilesEvaluateSeeResultsMyRecordsAndRevoke() {
        host = MoralEducationActivityTest.host(2, "德育评价");
        evaluatesSeesResultsAndRevokes(R.id.btn_start_moral, R.id.btn_start_result, MoralEvaluationResultFragment.class, "德育评价");
        // The evaluations tile starts another activity instead of pushing a fragment, so it is
        // checked by the started intent.
        host.findViewById(R.id.btn_start_evaluations).performClick();
        assertEquals(EvaluationRecordByMeActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void educationalTilesEvaluateSeeResultsCourseReportAndRevoke() {
        host = MoralEducationActivityTest.host(5, "教务评价");
        evaluatesSeesResultsAndRevokes(R.id.btn_start_educational, R.id.btn_start_classes, EvaluationResultFragment.class, "教务评价");
        host.findViewById(R.id.btn_start_course).performClick();
        Intent report = shadowOf(host).getNextStartedActivity();
        assertEquals(EducationalReportActivity.class.getName(), report.getComponent().getClassName());
        // The host's type 5 is passed on to the report screen as the type extra.
        assertEquals(5, report.getIntExtra("type", 0));
    }

    private RecyclerView ranking(int rows) {
        RecyclerView list = host.findViewById(R.id.recyclerView);
        // The ranking loads asynchronously, so the row count is awaited before any text is read.
        StandIn.await(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    @Test
    public void showsTheTopStudentsForCourtesyAndTheTopClassesForCollective() {
        // courtesy (4) ranks students, collective (6) classes
        host = MoralEducationActivityTest.host(4, "校园有礼");
        RecyclerView list = ranking(3);
        StandIn.assertSent(server, "/fetchMoralTopByClass", "\"ActivityType\":4", "\"TermId\":\"t1\"", "\"SchoolId\":\"s1\"");
        assertEquals(List.of("Amy", "Bob", "Cat"), ListRows.texts(list, R.id.item_moral_top_student));
        assertEquals("开启个人评价", ((TextView) host.findViewById(R.id.btn_start_moral)).getText().toString());

        // Building a second host in the same test replaces the first, and ranking() reads the new
        // host's list.
        host = MoralEducationActivityTest.host(6, "好集体");
        list = ranking(2);
        assertEquals(List.of("一(1)班", "一(2)班"), ListRows.texts(list, R.id.item_moral_top_class));
        // Class rows still carry the student field, left empty, so each of the two class rows
        // reads as an empty string.
        assertEquals(List.of("", ""), ListRows.texts(list, R.id.item_moral_top_student));
        assertEquals("开启班级评价", ((TextView) host.findViewById(R.id.btn_start_moral)).getText().toString());
    }

    @Test
    public void courtesyTilesEvaluateSeeResultsAndRevoke() {
        host = MoralEducationActivityTest.host(4, "校园有礼");
        evaluatesSeesResultsAndRevokes(R.id.btn_start_moral, R.id.btn_start_result, EvaluationResultFragment.class, "校园有礼");
    }
}
