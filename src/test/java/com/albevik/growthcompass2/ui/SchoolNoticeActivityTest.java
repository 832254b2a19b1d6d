/*
 * Drives SchoolNoticeActivity under Robolectric against a StandInServer started with
 * "circle/notice". setup starts the server and registers user u1 before it builds the activity, so
 * the first notice request already has a user. One test reads the title, time and content columns
 * of the list and checks the request body. The other taps the publish menu item, sends an OK
 * result back from AddNoticeActivity and waits for a second list request. stop() shuts the server
 * after every test.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.StandInServer;

/** School notices, opened from the campus office grid with the function's title. */
@RunWith(RobolectricTestRunner.class)
public class SchoolNoticeActivityTest {

    private StandInServer server;
    private SchoolNoticeActivity activity;

    @Before
    public void start() {
        server = StandIn.start("circle/notice");
        StandIn.user(server, "u1", 1);
        // The title extra becomes the action bar title, which the first test reads back.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolNoticeActivity.class).putExtra("title", "校园通知");
        activity = Robolectric.buildActivity(SchoolNoticeActivity.class, intent).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void listsSchoolNoticesWithTitleTimeAndContent() {
        assertEquals("校园通知", activity.getSupportActionBar().getTitle().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The list fills only after the request returns, so this waits instead of asserting at
        // once. The rows appear in the server's order.
        StandIn.await(() -> ListRows.texts(list, R.id.tv_title).equals(List.of("运动会通知", "放假通知")));
        assertEquals(List.of("2024-10-08 09:30:00", "2024-09-28 16:00:00"), ListRows.texts(list, R.id.tv_time));
        assertEquals(List.of("周五举行运动会", "国庆放假七天"), ListRows.texts(list, R.id.tv_info));
        StandIn.assertSent(server, "/getSchoolNotices", "\"SchoolId\":\"s1\"", "\"UserType\":1");
    }

    @Test
    public void opensTheComposerAndReloadsAfterPublishing() {
        // Waiting for the first load pins the count at one before the result arrives. Reaching two
        // then shows that the reload came from the RESULT_OK delivery.
        StandIn.await(() -> StandIn.requests(server, "/getSchoolNotices").size() == 1);
        shadowOf(activity).clickMenuItem(R.id.menu_commit);
        Intent composer = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddNoticeActivity.class.getName(), composer.getComponent().getClassName());
        shadowOf(activity).receiveResult(composer, Activity.RESULT_OK, new Intent());
        StandIn.await(() -> StandIn.requests(server, "/getSchoolNotices").size() == 2);
    }
}
