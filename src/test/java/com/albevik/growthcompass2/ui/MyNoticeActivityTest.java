/*
 * Robolectric tests open MyNoticeActivity with no extras against the "circle/space" data. They
 * check that it lists only the signed-in teacher's posts, loads the next page when pulled up, and
 * sends a like. start() saves the teacher and the current term before launch because the first
 * request reads both.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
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

import java.util.List;

import server.StandInServer;

/** My class log (我的日志), opened from "my" page with no extras. */
@RunWith(RobolectricTestRunner.class)
public class MyNoticeActivityTest {

    private StandInServer server;
    private MyNoticeActivity activity;

    @Before
    public void start() {
        server = StandIn.start("circle/space");
        UserBean teacher = StandIn.user(server, "u1", 1);
        teacher.setClassId("c1");
        teacher.save();
        StandIn.currentTerm("u1");
        // No intent extras are given, so the screen takes the user and term from what start()
        // saved.
        activity = Robolectric.buildActivity(MyNoticeActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.recyclerView);
    }

    @Test
    public void listsMyOwnPosts() {
        assertEquals("我的日志", activity.getSupportActionBar().getTitle().toString());
        StandIn.await(() -> ListRows.texts(list(), R.id.tv_title).equals(List.of("我的日志")));
        // IsClique 2 together with the user's own id limits the feed to that user, and paging
        // starts at 1.
        StandIn.assertSent(server, "/getDynamicList", "\"IsClique\":2", "\"UserId\":\"u1\"", "\"PageIndex\":1");
        UiTaps.drag(activity.findViewById(R.id.refreshLayout), 400, 100); // pull up for the next page
        // The second page is requested only after the drag; waiting on the request count keeps the
        // PageIndex check from running too early.
        StandIn.await(() -> StandIn.requests(server, "/getDynamicList").size() == 2);
        StandIn.assertSent(server, "/getDynamicList", "\"PageIndex\":2");
    }

    @Test
    public void likesOneOfMyPosts() {
        StandIn.await(() -> ListRows.texts(list(), R.id.tv_title).equals(List.of("我的日志")));
        ListRows.row(list(), 0).findViewById(R.id.tv_zan).performClick();
        // The like is sent as ActionType 1 with post id d5 and the current term, after which the
        // displayed count becomes 2.
        StandIn.assertSent(server, "/submitDynamicText", "\"ActionType\":1", "\"ObjectId\":\"d5\"", "\"TermId\":\"t1\"");
        StandIn.await(() -> ListRows.texts(list(), R.id.tv_zan).equals(List.of("2")));
    }
}
