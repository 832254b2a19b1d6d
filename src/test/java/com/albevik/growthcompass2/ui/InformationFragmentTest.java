/*
 * Checks the message tab of MainActivity under Robolectric, with a teacher signed in through
 * HubUsers and a StandInServer seeded from "hub/main". Each test reaches the tab through
 * openMessages, which clicks the tab button, lets the main looper run, and then finds the fragment
 * by its tag. awaitStarted polls for the next activity started from MainActivity and passes over
 * intents that have no component or that name a permission screen. HubUsers.forget runs both
 * before and after each test, so a signed-in user never carries over from one test to the next.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.alnora.baselibrary.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StandInServer;

/** The message tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class InformationFragmentTest {

    /**
     * Each test starts its own server in start and stops it in stop.
     */
    private StandInServer server;
    private MainActivity main;
    private View messages;
    private RecyclerView list;

    @Before
    public void start() {
        HubUsers.forget();
        server = StandIn.start("hub/main");
        HubUsers.teacher(server);
        // setup() runs create, start and resume, so the badge and the tab buttons exist as soon as
        // the test begins.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        HubUsers.forget();
        server.stop();
    }

    /**
     * The badge is the second child (index 1) of btn_3's parent. This depends on the layout's
     * child order, and a reordered layout makes it return a different view.
     */
    private View messageBadge() {
        return ((ViewGroup) main.findViewById(R.id.btn_3).getParent()).getChildAt(1);
    }

    private void openMessages() {
        main.findViewById(R.id.rbtn_message).performClick();
        // The tab click commits the fragment through the main looper. Without idle(),
        // findFragmentByTag returns null and getView() throws.
        shadowOf(Looper.getMainLooper()).idle();
        // The tag "InformationFragment" has to match the tag MainActivity adds the fragment under.
        messages = main.getSupportFragmentManager().findFragmentByTag("InformationFragment").getView();
        list = messages.findViewById(R.id.recyclerView);
    }

    private Intent awaitStarted(Class<?> screen) {
        // A one-element array lets the lambda below store the intent it found.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so skipped intents are dropped
        // and polling goes on until a matching intent arrives.
        StandIn.await(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null
                && next[0].getComponent() != null && !next[0].getComponent().getClassName().contains("permission"));
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    @Test
    public void listsMyNotificationsPagedClearingTheNewMessageBadge() {
        // The badge has to be visible first, so the later GONE shows that opening the tab cleared
        // it.
        StandIn.await(() -> messageBadge().getVisibility() == View.VISIBLE);
        openMessages();
        StandIn.await(() -> ListRows.texts(list, R.id.tv_title).equals(List.of("运动会通知", "家校共育")));
        // The first page is requested with UserType 1, the teacher set up in start, as page 1 of
        // 20 rows.
        StandIn.assertSent(server, "/v1/common/getmessagelist", "\"UserType\":1", "\"PageIndex\":1", "\"PageSize\":20");
        assertEquals(View.GONE, messageBadge().getVisibility());
        // Opening the tab stores the first message's id, "m1", under "msgId" in the "tip"
        // preferences.
        assertEquals("m1", SPUtils.getInstance("tip").getString("msgId"));

        UiTaps.drag(messages.findViewById(R.id.refreshLayout), 400, 100); // pull up at the end of the list
        StandIn.await(() -> ListRows.texts(list, R.id.tv_title).equals(List.of("运动会通知", "家校共育", "期中考试安排")));
        // The pull-up asks for page 2, and its row is appended after the two rows of page 1.
        StandIn.assertSent(server, "/v1/common/getmessagelist", "\"PageIndex\":2");
    }

    @Test
    public void opensANotificationsDetailOrTargetScreen() {
        // a plain notice opens its detail, a routed one (type 11) the screen it names
        openMessages();
        // The test waits until both rows are bound, because clicking earlier would find no row
        // views.
        StandIn.await(() -> ListRows.texts(list, R.id.tv_title).size() == 2);
        ListRows.row(list, 0).performClick();
        Intent detail = awaitStarted(FeatureDetailActivity.class);
        // The detail screen receives the message id as its "id" extra.
        assertEquals("m1", detail.getStringExtra("id"));
        ListRows.row(list, 1).performClick();
        awaitStarted(FamilySchoolEducationActivity.class);
    }

    @Test
    public void aRoutedNoticeNamingNoScreenOpensTheStartScreen() {
        // a life practice notice of a kind with no screen of its own
        StandIn.user(server, "u2", 1);
        openMessages();
        StandIn.await(() -> ListRows.texts(list, R.id.tv_title).equals(List.of("生活实践")));
        ListRows.row(list, 0).performClick();
        // The fallback for a routed notice that names no screen is LoginActivity.
        awaitStarted(LoginActivity.class);
    }
}
