/*
 * Drives the main screen's circle tab with Robolectric against a server seeded from
 * "circle/space", then switches to the tab's last tab and checks the collected-posts list. The
 * tests cover what the list shows, the request that loaded it, how tapping the collect count
 * uncollects a post, and which activities the avatar and the row open. Setup waits for the first
 * feed before selecting the tab, so every test starts from the collection list's own load.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.VisitorBean;
import com.albevik.growthcompass2.bean.response.DiaryInfo;
import com.albevik.growthcompass2.bean.response.FunctionMenu;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.ui.fragment.CircleFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StandInServer;

/** The circle's collection tab (the last tab of the main screen's circle tab): the posts a parent collected. */
@RunWith(RobolectricTestRunner.class)
public class CollectionFragmentTest {

    private StandInServer server;
    private MainActivity host;
    private CircleFragment circle;

    @Before
    public void start() {
        // HubUsers.forget runs in both setup and teardown, so whatever it resets is reset around
        // every test, not only after one.
        HubUsers.forget();
        server = StandIn.start("circle/space");
        UserBean parent = StandIn.user(server, "u1", 3);
        parent.setClassId("c1");
        parent.save();
        StandIn.currentTerm("u1");
        // Saved before MainActivity is built, so it is already stored when the activity is set up.
        new FunctionMenu("u1", HubUsers.PARENT_MENU).save();
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        circle = HubUsers.circleTab(host);
        // Selecting the last tab only after the feed has rows means the later waits on list() see
        // the collection load, not the first feed finishing late.
        StandIn.await(() -> !ListRows.texts(list(), R.id.tv_title).isEmpty()); // the feed
        TabLayout tabs = circle.getView().findViewById(R.id.tablayout);
        // getTabCount() - 1 picks the last tab whatever the count; with three tabs it selects
        // index 2.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
    }

    @After
    public void stop() {
        HubUsers.forget();
        server.stop();
    }

    private RecyclerView list() {
        return HubUsers.circleList(circle);
    }

    @Test
    public void listsMyCollectedPosts() {
        // equals, not contains, so the wait only ends when the list holds exactly the one
        // collected row and no feed rows remain.
        StandIn.await(() -> ListRows.texts(list(), R.id.tv_title).equals(List.of("秋游")));
        assertEquals(List.of("去了公园"), ListRows.texts(list(), R.id.tv_content));
        // The load must ask for collected posts (IsCollection 1) of this user and user type,
        // starting at page 1.
        StandIn.assertSent(server, "/getDynamicList", "\"IsCollection\":1", "\"UserId\":\"u1\"", "\"UserType\":3", "\"PageIndex\":1");
    }

    @Test
    public void uncollectsACollectedPost() {
        StandIn.await(() -> ListRows.texts(list(), R.id.tv_title).equals(List.of("秋游")));
        TextView collect = ListRows.row(list(), 0).findViewById(R.id.tv_collcetioc);
        // The count reads "1" before the tap; after it, the test expects a request with ActionType
        // 2 for object d7 and the count dropping to "0".
        assertEquals("1", collect.getText().toString());
        collect.performClick();
        StandIn.assertSent(server, "/submitDynamicText", "\"ActionType\":2", "\"ObjectId\":\"d7\"", "\"ObjecType\":1");
        StandIn.await(() -> collect.getText().toString().equals("0"));
    }

    @Test
    public void opensAPostsAuthorSpaceAndDetail() {
        StandIn.await(() -> ListRows.texts(list(), R.id.tv_title).equals(List.of("秋游")));
        ListRows.row(list(), 0).findViewById(R.id.iv_userIcon).performClick();
        // getNextStartedActivity takes started intents in order, so the avatar's intent must be
        // read before the row tap queues the detail one.
        Intent space = shadowOf(host).getNextStartedActivity();
        assertEquals(OtherSpaceActivity.class.getName(), space.getComponent().getClassName());
        assertEquals("t1", ((VisitorBean) space.getSerializableExtra("visitor")).getUserId());

        ListRows.row(list(), 0).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("d7", ((DiaryInfo) detail.getSerializableExtra("data")).getId());
    }
}
