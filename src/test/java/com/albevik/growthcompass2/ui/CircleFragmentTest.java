package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.VisitorBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.ui.fragment.CircleFragment;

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

/** The circle tab of the main screen, created as MainActivity creates it (newInstance, then setCallback). */
@RunWith(RobolectricTestRunner.class)
public class CircleFragmentTest {

    private StandInServer server;
    private FragmentHost host;
    private CircleFragment circle;
    private final List<Integer> pages = new ArrayList<>();

    @Before
    public void start() {
        server = StandIn.start("hub/circle");
    }

    @After
    public void stop() {
        server.stop();
    }

    private void open(String headMaster) {
        UserBean teacher = StandIn.user(server, "u1", 1);
        teacher.setClassId("c1");
        teacher.setClassName("一年级1班");
        teacher.setIsHeadMaster(headMaster);
        teacher.save();
        StandIn.currentTerm("u1");
        circle = CircleFragment.newInstance();
        circle.setCallback(pages::add);
        FragmentHost.fragment = circle;
        host = Robolectric.buildActivity(FragmentHost.class).setup().get();
    }

    private TabLayout tabs() {
        return host.findViewById(R.id.tablayout);
    }

    private List<String> tabTexts() {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < tabs().getTabCount(); i++) texts.add(tabs().getTabAt(i).getText().toString());
        return texts;
    }

    /** The titles in the shown child's list. */
    private List<String> shownTitles() {
        for (Fragment child : circle.getChildFragmentManager().getFragments()) {
            if (!child.isHidden() && child.getView() != null) {
                return ListRows.texts(child.getView().findViewById(R.id.recyclerView), R.id.tv_title);
            }
        }
        return List.of();
    }

    @Test
    public void showsFeedAlbumOrCollectionsByTab() {
        // J523
        open("headMaster");
        assertEquals(List.of("圈子动态", "班级相册", "我的收藏"), tabTexts());
        StandIn.await(() -> shownTitles().equals(List.of("运动会")));
        assertEquals(List.of(1), pages);

        tabs().getTabAt(2).select();
        StandIn.await(() -> shownTitles().equals(List.of("秋游")));
        StandIn.assertSent(server, "/getDynamicList", "\"IsCollection\":1", "\"UserId\":\"u1\"");

        tabs().getTabAt(1).select();
        Intent album = shadowOf(host).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        VisitorBean visitor = (VisitorBean) album.getSerializableExtra("visitor");
        assertEquals("u1", visitor.getUserId());
        assertEquals("c1", visitor.getClassId());
        assertEquals("一年级1班", visitor.getClassName());
        assertEquals(0, tabs().getSelectedTabPosition());
        StandIn.await(() -> shownTitles().equals(List.of("运动会")));
    }

    @Test
    public void writesAPostAndRefreshesTheFeed() {
        // J524
        open("headMaster");
        StandIn.await(() -> shownTitles().equals(List.of("运动会")));
        ShadowActivity shadow = shadowOf(host);
        assertTrue(shadow.getOptionsMenu().findItem(R.id.menu_added).isVisible());
        shadow.clickMenuItem(R.id.menu_added);
        ShadowActivity.IntentForResult write = shadow.getNextStartedActivityForResult();
        assertEquals(WriteDynamicActivity.class.getName(), write.intent.getComponent().getClassName());
        assertEquals(1001, write.requestCode & 0xffff);

        shadow.receiveResult(write.intent, Activity.RESULT_OK, new Intent());
        StandIn.await(() -> StandIn.requests(server, "/getDynamicList").stream()
                .filter(r -> r.body.contains("\"IsClique\":1")).count() == 2);
        StandIn.await(() -> shownTitles().equals(List.of("运动会")));
    }

    @Test
    public void plainTeacherHasNoAlbumTabNorWriting() {
        // J523: the album tab and the write item are for head masters and course teachers
        open("否");
        assertEquals(List.of("圈子动态", "我的收藏"), tabTexts());
        assertFalse(shadowOf(host).getOptionsMenu().findItem(R.id.menu_added).isVisible());
        tabs().getTabAt(1).select();
        StandIn.await(() -> shownTitles().equals(List.of("秋游")));
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
