/*
 * Drives HistoryActiveActivity under Robolectric against a StandInServer started with "clubs",
 * after storing a user and that user's terms. Every test enters through open, which builds the
 * activity with an activityType extra, waits until the list holds the expected number of rows and
 * returns the row titles. The tests then read the term label, the request bodies the server
 * received, and the intents that a row tap starts. The term switch, the per-term detail requests
 * and the parent's child-only list all start from that same entry point.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.StandInServer;

/** Past terms' ended activities, as SchoolBasedActivity opens them with the activity type. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActiveActivityTest {

    /**
     * Created in start and stopped in stop, so each test gets its own server instance.
     */
    private StandInServer server;
    /**
     * Reassigned by every open call, so after a second open these point at the newest screen, not
     * the first one.
     */
    private HistoryActiveActivity activity;
    private RecyclerView list;

    @Before
    public void start() {
        server = StandIn.start("clubs");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The user's current term t1 and the past terms t0 and t9, as login stores them. */
    private void terms(String userId) {
        // Stores the current term first; the loop adds t0 and t9 under the same user id, and
        // switchesThePastTerm expects the picker to offer them in this array order, t0 first.
        StandIn.currentTerm(userId);
        String[][] past = {{"t0", "2024春"}, {"t9", "2023秋"}};
        for (String[] term : past) {
            TermBean bean = new TermBean(term[1]);
            bean.setTermId(term[0]);
            bean.setUserId(userId);
            bean.setType(2);
            bean.save();
        }
    }

    private void teacher() {
        // Registers u1 with the server and then stores its terms under the same id, because terms
        // are saved per user.
        StandIn.user(server, "u1", 1);
        terms("u1");
    }

    private List<String> open(int activityType, int rows) {
        // The activityType extra picks the list: with 1 a row opens ClubDetailActivity, and with 2
        // it opens PracticeDetailActivity, as the tests below show.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryActiveActivity.class)
                .putExtra("activityType", activityType);
        activity = Robolectric.buildActivity(HistoryActiveActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        // The rows arrive only after the server answers, so this waits for exactly rows items
        // before the titles are read.
        StandIn.await(() -> list.getAdapter().getItemCount() == rows);
        return ListRows.texts(list, R.id.item_active_title);
    }

    @Test
    public void listsAPastTermsEndedClubs() {
        // the club still running and the one of this term are left out
        teacher();
        assertEquals(List.of("航模社"), open(1, 1));
        // With no pick made, the screen shows the first past term, 2024春.
        assertEquals("2024春", ((TextView) activity.findViewById(R.id.tv_term)).getText().toString());
        // The list request carries that default term as t0, the activity type as SchoolActivity
        // and the user id.
        StandIn.assertSent(server, "/getSbaList", "\"TermId\":\"t0\"", "\"SchoolActivity\":1", "\"UserId\":\"u1\"");
    }

    @Test
    public void switchesThePastTerm() {
        teacher();
        open(1, 1);
        // Tapping the term row offers the past terms, and picking index 1 reloads the list for t9,
        // whose only ended club is 围棋社.
        activity.findViewById(R.id.ll_term).performClick();
        assertEquals(List.of("2024春", "2023秋"), UiTaps.offered(0));
        UiTaps.pick(1);
        StandIn.await(() -> ListRows.texts(list, R.id.item_active_title).equals(List.of("围棋社")));
        assertEquals("2023秋", ((TextView) activity.findViewById(R.id.tv_term)).getText().toString());
    }

    @Test
    public void opensAPastClubOrPracticeInItsOwnTerm() {
        // 2023秋's 围棋社 asks for its members in 2023秋, 2024春's 植物观察 for its classes in 2024春
        teacher();
        open(1, 1);
        activity.findViewById(R.id.ll_term).performClick();
        UiTaps.pick(1);
        StandIn.await(() -> ListRows.texts(list, R.id.item_active_title).equals(List.of("围棋社")));
        ListRows.row(list, 0).performClick();
        // Building the started intent lets ClubDetailActivity send its own request, which must
        // carry the term the list was showing (t9), not the current term.
        Robolectric.buildActivity(ClubDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        StandIn.assertSent(server, "/getClubMembers", "\"ActivityId\":\"c6\"", "\"TermId\":\"t9\"");

        // Reopening with type 2 starts again on the default past term, so the practice detail asks
        // with t0.
        open(2, 1);
        ListRows.row(list, 0).performClick();
        Robolectric.buildActivity(PracticeDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        StandIn.assertSent(server, "/getNonClubOrganizations", "\"ActivityId\":\"p3\"", "\"TermId\":\"t0\"");
    }

    @Test
    public void opensAnActivitysDetailOrTheChildsRecords() {
        teacher();
        open(1, 1);
        ListRows.row(list, 0).performClick();
        Intent club = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClubDetailActivity.class.getName(), club.getComponent().getClassName());
        assertEquals("c9", club.getStringExtra("activityId"));
        // isLate reaches the club detail as a boolean but the practice detail below as the int 1,
        // so each receiving screen must read the type it is sent.
        assertTrue(club.getBooleanExtra("isLate", false));

        open(2, 1);
        ListRows.row(list, 0).performClick();
        Intent practice = shadowOf(activity).getNextStartedActivity();
        assertEquals(PracticeDetailActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals("植物观察", practice.getStringExtra("title"));
        assertEquals(1, practice.getIntExtra("isLate", 0));
        // The extra keys are checked exactly as spelled, so renaming one on the sending side
        // breaks these checks.
        assertEquals(1, practice.getIntExtra("isManger", 0));

        // Switches to user p1 of type 3 with child st1; the child fields are saved before terms
        // runs, and terms stores p1's own copy of the terms.
        UserBean parent = StandIn.user(server, "p1", 3);
        parent.setStudentId("st1");
        parent.setStudentName("小明");
        parent.setClassId("c1");
        parent.save();
        terms("p1");
        assertEquals(List.of("春游"), open(2, 1)); // the child's joined one only
        ListRows.row(list, 0).performClick();
        // For this user a row tap opens EvaluatRecordActivity for the child instead of a detail
        // screen.
        Intent records = shadowOf(activity).getNextStartedActivity();
        assertEquals(EvaluatRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("p5", records.getStringExtra("activityId"));
        assertEquals("st1", records.getStringExtra("ObjectId"));
        // The term travels under the key teamId, spelled as it is.
        assertEquals("t0", records.getStringExtra("teamId"));
        assertEquals(3, records.getIntExtra("index", 0));
    }
}
