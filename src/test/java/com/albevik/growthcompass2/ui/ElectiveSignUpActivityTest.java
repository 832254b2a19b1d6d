/*
 * Tests ElectiveSignUpActivity, where a parent signs the child up for electives on one tab and
 * sees or withdraws existing sign-ups on the other; each tab is a fragment found by tag. start
 * saves the parent with a class id, because the rule the server answers with depends on the class,
 * and keeps the ActivityController so stop can end the lifecycle. open also waits until the
 * sign-up fragment exists with its three categories, first settling a held network if one is
 * passed. Tests that install Rx schedulers rely on stop resetting RxJavaPlugins, and on
 * ElectiveLogManager entries being removed, so nothing carries over to the next test.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.ui.elective.parent.ElectiveSignUpActivity;
import com.albevik.growthcompass2.utils.ElectiveLogManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.List;
import java.util.concurrent.TimeUnit;

import server.StandInServer;

/** A parent signing the child up for electives (opened from the electives list), both tabs. */
@RunWith(RobolectricTestRunner.class)
public class ElectiveSignUpActivityTest {

    private StandInServer server;
    /**
     * The controller is kept so stop can pause, stop and destroy the screen, and so one test can
     * save state and stop the screen in the middle of the test.
     */
    private ActivityController<ElectiveSignUpActivity> screen;

    @After
    public void stop() {
        if (screen != null) {
            screen.pause().stop().destroy(); // ends the countdown's ticking
            screen = null;
        }
        shadowOf(Looper.getMainLooper()).idle(); // lays out what the last answers changed, before the next test
        // Removes the computation scheduler handler that some tests install; otherwise the next
        // test's countdown would run on an old TestScheduler.
        RxJavaPlugins.reset();
        server.stop();
    }

    /** Starts the screen for a parent whose child is in this class (the stand-in's rule differs by class). */
    private ElectiveSignUpActivity start(String classId) {
        // The server is started here, not in a @Before, because the class id differs per test;
        // stop assumes this ran.
        server = StandIn.start("electives");
        UserBean parent = StandIn.user(server, "p1", 3);
        parent.setStudentId("st1");
        parent.setClassId(classId);
        parent.save();
        StandIn.currentTerm("p1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElectiveSignUpActivity.class).putExtra("title", "走班选课");
        screen = Robolectric.buildActivity(ElectiveSignUpActivity.class, intent).setup();
        return screen.get();
    }

    /** Starts the screen and waits for its rule and categories. */
    private ElectiveSignUpActivity open(String classId, TestScheduler network) {
        ElectiveSignUpActivity activity = start(classId);
        if (network != null) {
            // The held network is settled three times so the answers asked for at startup are
            // delivered before the wait.
            for (int i = 0; i < 3; i++) ReportViews.settle(network);
        }
        // The sign-up fragment only appears once it has been built, and the category list counts
        // the all-categories row among its three.
        StandIn.await(() -> fragment(activity, "ElectiveSignUpFragment") != null // built on the rule and the categories
                && ListRows.texts(list(activity, "ElectiveSignUpFragment", R.id.recyclerView_category), R.id.tv_category).size() == 3);
        return activity;
    }

    private ElectiveSignUpActivity open(String classId) {
        return open(classId, null);
    }

    private static Fragment fragment(ElectiveSignUpActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static RecyclerView list(ElectiveSignUpActivity activity, String tag, int id) {
        // fragment returns null until that fragment has been added, so callers wait for the
        // fragment before reading its views.
        return fragment(activity, tag).getView().findViewById(id);
    }

    private static TextView enter(RecyclerView list, int position) {
        return ListRows.row(list, position).findViewById(R.id.tv_enter);
    }

    private static String tip(ElectiveSignUpActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_tip)).getText().toString();
    }

    @Test
    public void showsTheSignUpWindowAndPerCategoryLimits() {
        ElectiveSignUpActivity activity = open("c2");
        StandIn.await(() -> !tip(activity).isEmpty());
        // Class c2 gets a round name and a sign-up window not yet open, followed by the rule;
        // class c1 is inside its window and shows only the rule.
        assertEquals("第二轮;报名开始时间2098-12-01 08:00;报名截止时间2099-01-01 18:00;报名规则：总计:2个;艺术:1个。", tip(activity));
        assertTrue(StandIn.request(server, "/fetchElectiveRule").body.contains("\"TermId\":\"t1\""));
        // stop also clears screen, so the second open starts a new server and a new screen.
        stop();

        ElectiveSignUpActivity open = open("c1"); // within the window only the rule shows
        StandIn.await(() -> !tip(open).isEmpty());
        assertEquals("报名规则：总计:3个;艺术:2个;体育:不限。", tip(open));
    }

    @Test
    public void countsDownUntilTheSignUpWindowOpens() {
        TestScheduler clock = new TestScheduler();
        // The countdown runs on the computation scheduler, which is now a TestScheduler, so it
        // only moves when advanceTimeBy is called.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        ElectiveSignUpActivity activity = open("c2");
        RecyclerView list = list(activity, "ElectiveSignUpFragment", R.id.recyclerView);
        StandIn.await(() -> ListRows.texts(list, R.id.tv_elective_name).size() == 3);
        android.app.Dialog countdown = ShadowDialog.getLatestDialog();
        // The countdown starts at 02 seconds; one second later it shows 01, and two more seconds
        // end it.
        assertEquals("02", ((TextView) countdown.findViewById(R.id.tv_begin_second)).getText().toString());
        enter(list, 0).performClick(); // not open yet: the button does nothing
        assertTrue(StandIn.requests(server, "/fetchElectiveResultDetail").isEmpty());

        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        StandIn.await(() -> ((TextView) countdown.findViewById(R.id.tv_begin_second)).getText().toString().equals("01"));
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        StandIn.await(() -> tip(activity).startsWith("第二轮")); // rebuilt when the count ends
        int white = activity.getResources().getColor(R.color.white);
        // White enter text means sign-up is allowed; the tests read any other color as signed or
        // unavailable.
        StandIn.await(() -> enter(list, 0).getCurrentTextColor() == white); // sign-up is allowed now
        enter(list, 0).performClick();
        StandIn.assertSent(server, "/fetchElectiveResultDetail", "\"CurriculaId\":\"e1\"");
        // ElectiveLogManager is reached through getInstance, so the sign-up it remembers is
        // removed to keep it out of later tests.
        ElectiveLogManager.getInstance().removeElective("e1");
    }

    @Test
    public void switchesBetweenOpenElectivesAndMySignUps() {
        ElectiveSignUpActivity activity = open("c1");
        TextView tipView = activity.findViewById(R.id.tv_tip);
        StandIn.await(() -> tipView.length() > 0); // the rule is in
        assertEquals(View.VISIBLE, tipView.getVisibility());
        ((RadioButton) activity.findViewById(R.id.rbtn_signed)).setChecked(true);
        // Checking the signed tab adds the list fragment, which loads the sign-ups; the tip is
        // hidden, and the sign-up fragment is hidden rather than removed.
        StandIn.await(() -> fragment(activity, "ElectiveSignUpListFragment") != null
                && !StandIn.requests(server, "/fetchElectiveBeanFilter").isEmpty());
        assertEquals(View.GONE, tipView.getVisibility());
        assertTrue(fragment(activity, "ElectiveSignUpFragment").isHidden());

        // The count is taken before switching back, so a larger count proves that a new selection
        // request was made.
        int loads = StandIn.requests(server, "/fetchElectiveBeanSelection").size();
        ((RadioButton) activity.findViewById(R.id.rbtn_signing)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle(); // the tab switch is committed
        StandIn.await(() -> StandIn.requests(server, "/fetchElectiveBeanSelection").size() > loads); // refreshed
        assertEquals(View.VISIBLE, tipView.getVisibility());
        assertTrue(fragment(activity, "ElectiveSignUpListFragment").isHidden());
        assertFalse(fragment(activity, "ElectiveSignUpFragment").isHidden());
    }

    @Test
    public void listsOpenElectivesByCategoryPagedMarkingSignedOnes() {
        // holdNetwork returns a TestScheduler whose answers arrive only on settle, which lets the
        // test deliver the rule before the categories.
        TestScheduler network = ReportViews.holdNetwork(); // the rule comes in before the categories
        RxJavaPlugins.setComputationSchedulerHandler(s -> new TestScheduler()); // the countdown stays still: its end reloads from page 1
        ElectiveSignUpActivity activity = open("c1", network);
        RecyclerView categories = list(activity, "ElectiveSignUpFragment", R.id.recyclerView_category);
        RecyclerView list = list(activity, "ElectiveSignUpFragment", R.id.recyclerView);
        StandIn.await(() -> ListRows.texts(list, R.id.tv_elective_name).equals(List.of("围棋", "合唱", "书法")));
        assertEquals(List.of("全部", "艺术", "体育"), ListRows.texts(categories, R.id.tv_category));
        int white = activity.getResources().getColor(R.color.white);
        assertEquals(white, enter(list, 0).getCurrentTextColor());
        // The third row stays non-white because the server already lists it as signed.
        assertTrue(white != enter(list, 2).getCurrentTextColor()); // 书法: signed already
        String body = StandIn.request(server, "/fetchElectiveBeanSelection").body;
        // The selection request carries the student and the window's begin time from the rule.
        assertTrue(body, body.contains("\"StudentId\":\"st1\"") && body.contains("\"BeginTime\":\"2024-09-01T08:00:00\""));

        // Pulling up on the fragment's own refresh layout asks for the next page, which is
        // appended as a fourth row.
        UiTaps.drag(fragment(activity, "ElectiveSignUpFragment").getView().findViewById(R.id.refreshLayout), 400, 100);
        StandIn.await(() -> {
            ReportViews.settle(network); // the next page is asked once the pull is let go
            return ListRows.texts(list, R.id.tv_elective_name).equals(List.of("围棋", "合唱", "书法", "舞蹈"));
        });

        // Category row 2 reloads the list with that category's id, k2, and replaces the rows with
        // its single elective.
        ListRows.row(categories, 2).performClick(); // 体育
        StandIn.await(() -> {
            ReportViews.settle(network);
            return ListRows.texts(list, R.id.tv_elective_name).equals(List.of("篮球"));
        });
        assertTrue(StandIn.request(server, "/fetchElectiveBeanSelection").body.contains("\"CategoryId\":\"k2\""));
    }

    @Test
    public void signsUpForAnElectiveWithFreeSeats() {
        ElectiveSignUpActivity activity = open("c1");
        RecyclerView list = list(activity, "ElectiveSignUpFragment", R.id.recyclerView);
        StandIn.await(() -> ListRows.texts(list, R.id.tv_elective_name).size() == 3);

        enter(list, 1).performClick(); // 合唱 is full: nothing is sent
        assertEquals("报名失败，该课程已满员！", ShadowToast.getTextOfLatestToast());
        assertTrue(StandIn.requests(server, "/fetchElectiveResultDetail").isEmpty());

        enter(list, 0).performClick();
        // The sign-up request carries the elective, its category id and name, and the current
        // term.
        StandIn.assertSent(server, "/fetchElectiveResultDetail", "\"CurriculaId\":\"e1\"", "\"CategoryId\":\"k1\"",
                "\"CategoryName\":\"艺术\"", "\"TermId\":\"t1\"");
        StandIn.await(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
        int white = activity.getResources().getColor(R.color.white);
        assertTrue(white != enter(list, 0).getCurrentTextColor()); // now marked signed
        ElectiveLogManager.getInstance().removeElective("e1");
    }

    @Test
    public void remembersEverySignUpOfTheLastMinutesAcrossReloads() {
        // the server lists a sign-up only later, so the screen keeps marking the ones just made
        TestScheduler network = ReportViews.holdNetwork();
        // Each tap below is followed by a settle, so its answer arrives before the next tap.
        ElectiveSignUpActivity activity = open("c1", network);
        RecyclerView categories = list(activity, "ElectiveSignUpFragment", R.id.recyclerView_category);
        RecyclerView list = list(activity, "ElectiveSignUpFragment", R.id.recyclerView);
        int white = activity.getResources().getColor(R.color.white);
        enter(list, 0).performClick(); // 围棋
        ReportViews.settle(network);
        ListRows.row(categories, 2).performClick(); // 体育
        ReportViews.settle(network);
        enter(list, 0).performClick(); // 篮球, the second sign-up
        ReportViews.settle(network);

        // Going back to all categories reloads the list, and the first row stays marked as signed
        // even though the server's list does not show it yet.
        ListRows.row(categories, 0).performClick(); // 全部, reloaded
        ReportViews.settle(network);
        assertTrue(white != enter(list, 0).getCurrentTextColor());
        ListRows.row(categories, 2).performClick(); // 体育 again
        ReportViews.settle(network);
        // Reopening the category still marks the second sign-up as signed, so more than one recent
        // sign-up is remembered.
        assertEquals(List.of("篮球"), ListRows.texts(list, R.id.tv_elective_name));
        assertTrue(white != enter(list, 0).getCurrentTextColor()); // still marked signed
        ElectiveLogManager.getInstance().removeElective("e1");
        // Both sign-ups were remembered, so both ids are removed.
        ElectiveLogManager.getInstance().removeElective("e7");
    }

    @Test
    public void listsMySignUpsWithTheirAuditStatus() {
        ElectiveSignUpActivity activity = open("c1");
        ((RadioButton) activity.findViewById(R.id.rbtn_signed)).setChecked(true);
        StandIn.await(() -> fragment(activity, "ElectiveSignUpListFragment") != null);
        RecyclerView list = list(activity, "ElectiveSignUpListFragment", R.id.recyclerView);
        // Each row's status text follows its audit state; the enter button is shown on the pending
        // row and hidden on the failed one.
        StandIn.await(() -> ListRows.texts(list, R.id.tv_status).equals(
                List.of("已报名，等待审核", "已报名，审核通过", "报名失败，你在艺术类别已报名数已达到上限")));
        assertEquals(View.VISIBLE, enter(list, 0).getVisibility());
        assertEquals(View.GONE, enter(list, 2).getVisibility());
        String body = StandIn.request(server, "/fetchElectiveBeanFilter").body;
        // The sign-ups request carries the student and starts from page index 1.
        assertTrue(body, body.contains("\"StudentId\":\"st1\"") && body.contains("\"PageIndex\":1"));
    }

    @Test
    public void withdrawsAnApprovedSignUp() {
        TestScheduler network = ReportViews.holdNetwork(); // both loads of the list are in before the tap
        ElectiveSignUpActivity activity = open("c1", network);
        ((RadioButton) activity.findViewById(R.id.rbtn_signed)).setChecked(true);
        // Two settles deliver both loads of the list before the tap.
        for (int i = 0; i < 2; i++) ReportViews.settle(network);
        RecyclerView list = list(activity, "ElectiveSignUpListFragment", R.id.recyclerView);
        assertEquals(3, ListRows.texts(list, R.id.tv_elective_name).size());

        // Withdrawing the approved row sends CancelType 1 for e5 and removes that row, which
        // leaves two.
        enter(list, 1).performClick(); // 书法, approved
        ReportViews.settle(network);
        StandIn.assertSent(server, "/fetchElectiveResultExport", "\"CurriculaId\":\"e5\"", "\"CancelType\":1");
        assertEquals(List.of("围棋", "舞蹈"), ListRows.texts(list, R.id.tv_elective_name));
        assertEquals("选课退选成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void keepsMySignUpsShownWhenTheRuleComesInLater() {
        TestScheduler network = ReportViews.holdNetwork(); // the rule and the categories are held back
        // start is used instead of open, because open would wait for the sign-up fragment, which
        // this test expects never to appear.
        ElectiveSignUpActivity activity = start("c1");
        ((RadioButton) activity.findViewById(R.id.rbtn_signed)).setChecked(true);
        // After three settles the rule and categories have arrived, yet the signed tab stays
        // visible and the sign-up fragment is not created.
        for (int i = 0; i < 3; i++) ReportViews.settle(network);
        assertFalse(fragment(activity, "ElectiveSignUpListFragment").isHidden());
        assertEquals(null, fragment(activity, "ElectiveSignUpFragment"));
    }

    @Test
    public void takesTheRuleThatComesInAfterTheScreenWasStopped() {
        TestScheduler network = ReportViews.holdNetwork(); // the rule and the categories are held back
        start("c1");
        // The state is saved and the screen stopped before any answer arrives; the answers then
        // arrive and must still create the sign-up fragment.
        screen.pause().saveInstanceState(new Bundle()).stop();
        for (int i = 0; i < 3; i++) ReportViews.settle(network);
        assertTrue(fragment(screen.get(), "ElectiveSignUpFragment") != null);
        // Destroyed here and cleared, so stop does not pause a screen that is already stopped.
        screen.destroy();
        screen = null;
    }
}
