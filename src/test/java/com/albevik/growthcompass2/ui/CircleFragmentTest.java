/*
 * Robolectric tests drive the main screen's circle tab against the server that StandIn.start loads
 * with its "circle/space" answers. Each test first sets up a user through HubUsers. Then open()
 * builds MainActivity, waits for the tip answer and the tab badge, and takes the CircleFragment.
 * The helpers read the fragment's TabLayout tab texts and the titles of the shown list, so every
 * check goes by visible text or by request bodies the server recorded. HubUsers.forget runs before
 * and after each test so a stored user never carries over.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.VisitorBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.ui.fragment.CircleFragment;
import com.alnora.baselibrary.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** The circle tab of the main screen, reached as the user reaches it: the main screen login opens, then its circle tab. */
@RunWith(RobolectricTestRunner.class)
public class CircleFragmentTest {

    /**
     * A new server for each test, started in start() and stopped in stop(). User setup and the
     * request checks both go through it.
     */
    private StandInServer server;
    private MainActivity main;
    private CircleFragment circle;

    @Before
    public void start() {
        // Cleared before the server starts so that open() sees only the user this test sets up.
        HubUsers.forget();
        server = StandIn.start("circle/space");
    }

    @After
    public void stop() {
        HubUsers.forget();
        server.stop();
    }

    private void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tip arrives asynchronously into the "tip" preferences, so the badge check would race
        // it without this wait.
        StandIn.await(() -> SPUtils.getInstance("tip").getBoolean("clique")); // new posts, as the tip answered
        assertEquals(View.VISIBLE, cliqueBadge().getVisibility());
        circle = HubUsers.circleTab(main);
    }

    /** The badge on the circle tab. */
    private View cliqueBadge() {
        // The badge is the second child of the view holding btn_2, so this depends on the layout
        // placing it right after the button's slot.
        return ((ViewGroup) main.findViewById(R.id.btn_2).getParent()).getChildAt(1);
    }

    private TabLayout tabs() {
        return circle.getView().findViewById(R.id.tablayout);
    }

    private List<String> tabTexts() {
        List<String> texts = new ArrayList<>();
        // Reads every tab's text in tab order. This is what lets the tests tell whether the album
        // tab is there.
        for (int i = 0; i < tabs().getTabCount(); i++) texts.add(tabs().getTabAt(i).getText().toString());
        return texts;
    }

    /** The titles in the shown tab's list. */
    private List<String> shownTitles() {
        return ListRows.texts(HubUsers.circleList(circle), R.id.tv_title);
    }

    /**
     * The titles of the feed's first page. Both the first load and the reload after writing must
     * show exactly these two.
     */
    private static final List<String> FEED = List.of("运动会", "更新了相册【一年级1班】");

    @Test
    public void showsFeedAlbumOrCollectionsByTab() {
        HubUsers.teacher(server);
        open();
        assertEquals(List.of("圈子动态", "班级相册", "我的收藏"), tabTexts());
        StandIn.await(() -> shownTitles().equals(FEED));
        // Comparing against VISIBLE accepts either GONE or INVISIBLE.
        assertNotEquals(View.VISIBLE, cliqueBadge().getVisibility()); // seen

        tabs().getTabAt(2).select();
        StandIn.await(() -> shownTitles().equals(List.of("秋游")));
        // The collections tab asks /getDynamicList with IsCollection 1 for the user u1.
        StandIn.assertSent(server, "/getDynamicList", "\"IsCollection\":1", "\"UserId\":\"u1\"");

        tabs().getTabAt(1).select();
        // The album tab shows no list. Selecting it starts AlbumActivity, and the checks below
        // show the fragment going back to tab 0 with the feed.
        Intent album = shadowOf(main).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        // The VisitorBean carries the user's id and the teacher's class c1, 一年级1班.
        VisitorBean visitor = (VisitorBean) album.getSerializableExtra("visitor");
        assertEquals("u1", visitor.getUserId());
        assertEquals("c1", visitor.getClassId());
        assertEquals("一年级1班", visitor.getClassName());
        assertEquals(0, tabs().getSelectedTabPosition());
        StandIn.await(() -> shownTitles().equals(FEED));
    }

    @Test
    public void writesAPostAndRefreshesTheFeed() {
        // the feed paged before comes back as its page 1
        HubUsers.teacher(server);
        open();
        StandIn.await(() -> shownTitles().equals(FEED));
        // Dragging from y 400 up to y 100 pulls up and loads page 2, which grows the list from two
        // titles to three.
        UiTaps.drag(circle.getView().findViewById(R.id.refreshLayout), 400, 100); // pull up: page 2
        StandIn.await(() -> shownTitles().size() == 3);
        ShadowActivity shadow = shadowOf(main);
        assertTrue(shadow.getOptionsMenu().findItem(R.id.menu_added).isVisible());
        shadow.clickMenuItem(R.id.menu_added);
        ShadowActivity.IntentForResult write = shadow.getNextStartedActivityForResult();
        assertEquals(WriteDynamicActivity.class.getName(), write.intent.getComponent().getClassName());
        // The support library puts the requesting fragment's index above the low 16 bits of the
        // request code, so only the low half is compared with 1001.
        assertEquals(1001, write.requestCode & 0xffff);

        // RESULT_OK from the write screen makes the fragment reload the feed.
        shadow.receiveResult(write.intent, Activity.RESULT_OK, new Intent());
        // Three IsClique requests are expected: the first page, page 2 from the pull-up, and the
        // reload.
        StandIn.await(() -> StandIn.requests(server, "/getDynamicList").stream()
                .filter(r -> r.body.contains("\"IsClique\":1")).count() == 3);
        // The reload starts again at PageIndex 1 instead of continuing from page 2.
        StandIn.assertSent(server, "/getDynamicList", "\"IsClique\":1", "\"PageIndex\":1");
        // After the reload the list shrinks back to FEED's two titles, so the page-2 row is
        // replaced, not kept.
        StandIn.await(() -> shownTitles().equals(FEED));
    }

    @Test
    public void plainTeacherHasNoAlbumTabNorWriting() {
        // the album tab and the write item are for head masters and course teachers
        UserBean teacher = HubUsers.teacher(server);
        // The changed user is saved before open(), because the fragment decides its tabs and menu
        // item from the stored user while it is built.
        teacher.setIsHeadMaster("否");
        teacher.setCoureTeacher(false);
        teacher.save();
        open();
        assertEquals(List.of("圈子动态", "我的收藏"), tabTexts());
        assertFalse(shadowOf(main).getOptionsMenu().findItem(R.id.menu_added).isVisible());
        // Without the album tab, index 1 is the collections tab, so selecting it lists 秋游 and
        // starts no activity.
        tabs().getTabAt(1).select();
        StandIn.await(() -> shownTitles().equals(List.of("秋游")));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
