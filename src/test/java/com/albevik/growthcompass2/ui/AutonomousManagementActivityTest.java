/*
 * Opens AutonomousManagementActivity the way the report entries do, against the "duties" server
 * data, and checks both of its modes. Type 913 with a teacher lists the class's students and their
 * scores, sorts them by each column, and swaps in one student's report, which back removes again.
 * Type 115 with a parent goes straight to the child's report, with its items, total stars and a
 * voice note played through ShadowMediaPlayer. Each test calls open() once before using the
 * helpers, because they read the activity it builds.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/**
 * The self-management report (AutonomousManagementActivity with its student list and report fragments), opened as
 * CampusOfficeActivity's and HomeFragment's 查看报告 open it: type 913 for a teacher, 115 with the child for a parent.
 */
@RunWith(RobolectricTestRunner.class)
public class AutonomousManagementActivityTest {

    private StandInServer server;
    private AutonomousManagementActivity activity;

    @Before
    public void start() {
        server = StandIn.start("duties");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Saves the user with class c1 and the given student before building the activity, because
     * requests carry that ClassId. userType picks the role, type picks the mode, and studentId is
     * null for the teacher list.
     */
    private void open(int userType, int type, String studentId) {
        UserBean user = StandIn.user(server, "u1", userType);
        user.setClassId("c1");
        user.setStudentId(studentId);
        user.setStudentName("Alan");
        user.save();
        StandIn.currentTerm("u1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AutonomousManagementActivity.class)
                .putExtra("title", "查看报告").putExtra("type", type)
                .putExtra("studentId", studentId).putExtra("studentName", "Alan");
        activity = Robolectric.buildActivity(AutonomousManagementActivity.class, intent).setup().get();
    }

    /**
     * Looks up the view on every call: the child report also uses R.id.recyclerView, so a
     * reference held from earlier could point at the wrong list.
     */
    private RecyclerView list() {
        return activity.findViewById(R.id.recyclerView);
    }

    private List<String> names() {
        return ListRows.texts(list(), R.id.item_autonomous_management_name);
    }

    private String title() {
        return activity.getSupportActionBar().getTitle().toString();
    }

    @Test
    public void listsTheClassStudentsScoresThisTerm() {
        open(1, 913, null);
        StandIn.await(() -> names().equals(List.of("Alan", "Bob", "Cid")));
        // The own and score columns follow row order; Alan, for example, shows 3.0 and 9.0.
        assertEquals(List.of("3.0", "4.0", "1.0"), ListRows.texts(list(), R.id.item_autonomous_management_own));
        assertEquals(List.of("9.0", "6.0", "11.0"), ListRows.texts(list(), R.id.item_autonomous_management_score));
        assertEquals("查看报告", title());
        // OrderBy 1 and SocialTypeOrder 4 are sent on the first load, before any column is tapped.
        StandIn.assertSent(server, "/getAutonomousManagement", "\"ClassId\":\"c1\"", "\"TermId\":\"t1\"",
                "\"OrderBy\":1", "\"SocialTypeOrder\":4");
    }

    @Test
    public void sortsTheStudentsByEachScoreColumn() {
        open(1, 913, null);
        StandIn.await(() -> names().size() == 3);
        // Each check runs right after its click with no wait, so sorting reorders the rows already
        // loaded. For the total, 11.0, 9.0, 6.0 gives Cid, Alan, Bob.
        activity.findViewById(R.id.order_score).performClick();
        assertEquals(List.of("Cid", "Alan", "Bob"), names()); // total, high to low
        // A second tap on the same column reverses the order: 6.0, 9.0, 11.0 gives Bob, Alan, Cid.
        activity.findViewById(R.id.tvContainer4).performClick();
        assertEquals(List.of("Bob", "Alan", "Cid"), names()); // again: low to high
        activity.findViewById(R.id.order_own).performClick();
        assertEquals(List.of("Alan", "Cid", "Bob"), names()); // class post, high to low
        activity.findViewById(R.id.tvContainer3).performClick();
        assertEquals(List.of("Cid", "Alan", "Bob"), names()); // school post, high to low
        activity.findViewById(R.id.order_teacher).performClick();
        assertEquals(List.of("Bob", "Alan", "Cid"), names()); // personal, high to low
    }

    @Test
    public void opensAStudentsReportFromTheList() {
        open(1, 913, null);
        StandIn.await(() -> names().size() == 3);
        // Row 1 is Bob, whose StudentId is st2 in the detail request.
        ListRows.row(list(), 1).performClick();
        // Idling the main looper lets the report replace the list before tv_total is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TextView total = activity.findViewById(R.id.tv_total);
        // The null check covers the case where the report's total view is not yet attached.
        StandIn.await(() -> total != null && "总星数:7.0".equals(total.getText().toString()));
        StandIn.assertSent(server, "/getAutonomousManagementDetail", "\"StudentId\":\"st2\"", "\"ClassId\":\"c1\"",
                "\"TermId\":\"t1\"");
        assertEquals("Bob", title());
        // Back removes the report and restores both the "查看报告" title and the three-student list.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("查看报告", title());
        assertEquals(List.of("Alan", "Bob", "Cid"), names());
    }

    @Test
    public void showsMyChildsItemsAndTotalStarsAndPlaysAVoiceNote() {
        // A parent (user type 3) with type 115 and student st1 skips the list and loads the
        // child's report directly.
        open(3, 115, "st1");
        RecyclerView items = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> ListRows.texts(items, R.id.item_autonomous_management_report_title)
                .equals(List.of("个人(4.5)", "班级岗位(8.0)")));
        assertEquals("总星数:12.5", ((TextView) activity.findViewById(R.id.tv_total)).getText().toString());
        StandIn.assertSent(server, "/getAutonomousManagementDetail", "\"StudentId\":\"st1\"", "\"ClassId\":\"c1\"");
        View personal = ListRows.row(items, 0);
        // The personal item shows a rating of 1.5 and hides the post-name line; the post item
        // below fills it in.
        assertEquals(1.5f, ((RatingBar) personal.findViewById(R.id.item_autonomous_management_report_mutual)).getRating(), 0);
        assertEquals(View.GONE, personal.findViewById(R.id.item_autonomous_management_report_duty_name).getVisibility());
        View post = ListRows.row(items, 1);
        assertEquals("岗位名称:图书管理员", ((TextView) post.findViewById(R.id.item_autonomous_management_report_duty_name)).getText().toString());
        assertEquals("岗位数量:2个", ((TextView) post.findViewById(R.id.item_autonomous_management_report_duty_count)).getText().toString());

        // ShadowMediaPlayer must know a data source's duration before it can play it; this gives
        // the voice URL 1000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "voice/a1.mp3"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        RecyclerView photos = post.findViewById(R.id.upload_recycler);
        View voice = ListRows.row(photos, 0);
        View icon = voice.findViewById(R.id.item_simple_voice_image);
        voice.performClick();
        // The icon's background becomes an AnimationDrawable as soon as the voice starts playing.
        assertTrue(icon.getBackground() instanceof AnimationDrawable); // playing
        // Each poll advances the main looper by 200 ms, so about five polls reach the end of the
        // 1000 ms clip, and the icon then goes back to a still background.
        StandIn.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return !(icon.getBackground() instanceof AnimationDrawable); // played to the end
        });
    }
}
