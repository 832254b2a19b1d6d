/*
 * Tests that open FeatureDetailActivity with a message id and featureType, wait until the fragment
 * in container_feature has a view, then read titles, texts, visibility and photo counts off the
 * activity. open() also checks that /getFeatureDetail went out with that id, so each block of
 * assertions rests on the detail returned for that id. One test may open several activities in
 * turn; the activity field always holds the latest, so every helper reads the newest screen.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.ui.fragment.PrizeDetailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * A message's detail (FeatureDetailActivity) as the message list opens it: the message id and its type; the page for
 * its type (FeatureMoralFragment, FeatureCoustomFragement, FeatureAfterSchoolFragment, FeatureThemeFragment).
 */
@RunWith(RobolectricTestRunner.class)
public class FeatureDetailActivityTest {

    private StandInServer server;
    /**
     * Replaced by each open(); the text, title, shown and photos helpers all read from it.
     */
    private FeatureDetailActivity activity;

    @Before
    public void start() {
        server = StandIn.start("moral");
        // The user is stored before any screen is built, so every detail request can carry its
        // school id s1.
        StandIn.user(server, "p1", 3);
    }

    @After
    public void stop() {
        server.stop();
    }

    private Fragment open(String id, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeatureDetailActivity.class)
                .putExtra("id", id).putExtra("featureType", type);
        activity = Robolectric.buildActivity(FeatureDetailActivity.class, intent).setup().get();
        // The page is not guaranteed to exist right after setup, so wait until the fragment and
        // its view are both there before reading any text.
        StandIn.await(() -> page() != null && page().getView() != null);
        StandIn.assertSent(server, "/getFeatureDetail", "\"Id\":\"" + id + "\"", "\"SchoolId\":\"s1\"");
        return page();
    }

    private Fragment page() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_feature);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String title() {
        // String.valueOf turns a missing title into the text null rather than throwing.
        return String.valueOf(activity.getSupportActionBar().getTitle());
    }

    private int shown(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private int photos() {
        // Photo count is the adapter's item count, so it reflects the attachments the page
        // received, whether or not they are laid out.
        return ((RecyclerView) activity.findViewById(R.id.upload_recycler)).getAdapter().getItemCount();
    }

    @Test
    public void loadsAMessagesDetailIntoThePageForItsType() {
        // moral (2) shows its title and scored index lines, signed by mark type
        open("m2", 2);
        assertEquals("德教管理详情", title());
        assertEquals("德育评价", text(R.id.tv_title));
        // Each line is name, two tabs, signed value, 分 and a newline; 文明礼貌 gets +3.0, 卫生 gets
        // -2.0, and the last entry is printed with no sign at all.
        assertEquals("文明礼貌\t\t+3.0分\n卫生\t\t-2.0分\n其他\t\t1.0分\n", text(R.id.tv_index_content));

        // courtesy (4) shows its first item; no content, no photos
        open("m4", 4);
        assertEquals("校园有礼详情", title());
        // A single item shows as name, one tab and signed value, without 分.
        assertEquals("问好\t+1.0", text(R.id.tv_index_name));
        assertEquals("李老师点评了你", text(R.id.tv_message));
        assertEquals(View.GONE, shown(R.id.tv_index_content));
        assertEquals(View.GONE, shown(R.id.photosView));

        // after-school (7): scored items signed by value, remark, attachments; with no message text, the author and time instead
        open("m7", 7);
        assertEquals("课辅活动详情", title());
        assertEquals("合唱团活动评价", text(R.id.tv_title));
        // Here the sign follows the value itself: 2.0 and 1.5 print with +, -1.0 keeps its minus.
        assertEquals("阅读\t\t+2.0分\n合作\t\t+1.5分\n迟到\t\t-1.0分\n", text(R.id.tv_index_content));
        // With no message text the author and time fill tv_message, joined by one tab.
        assertEquals("张老师\t2024-10-01 08:30", text(R.id.tv_message));
        assertEquals("表现积极", text(R.id.tv_remark));
        assertEquals(2, photos());

        // an honour (9) opens the prize's own page for its id
        assertTrue(open("m9", 9) instanceof PrizeDetailFragment);
        assertEquals("获奖详情", title());
        StandIn.assertSent(server, "/loadPrizeItem", "\"Id\":\"h1\"");
    }

    @Test
    public void hidesTheItemsRemarkAndPhotosAnAfterSchoolMessageLacks() {
        // m70 is a type-7 message lacking items, remark and photos, so each of those views is GONE
        // rather than left empty.
        open("m70", 7);
        assertEquals(View.GONE, shown(R.id.tv_index_content));
        assertEquals(View.GONE, shown(R.id.tv_remark));
        assertEquals(View.GONE, shown(R.id.photosView));
    }

    @Test
    public void showsADailyMessagesFirstItemWithItsSignContentAndPhotos() {
        // type 3: a deduction (mark type 2) is signed minus
        open("m3", 3);
        assertEquals("日常管理详情", title());
        assertEquals("日常管理", text(R.id.tv_title));
        // Mark type 2 makes the value print as -1.0.
        assertEquals("讲话\t-1.0", text(R.id.tv_index_name));
        assertEquals("上课讲话", text(R.id.tv_index_content));
        assertEquals("李老师点评了你", text(R.id.tv_message));
        assertEquals(2, photos());
    }

    @Test
    public void showsALifePracticeMessageWithStars() {
        // type 8: contentDetail is one item
        open("m8", 8);
        assertEquals("生活实践详情", title());
        assertEquals("生活实践", text(R.id.tv_title));
        assertEquals("帮妈妈做饭", text(R.id.tv_index_content));
        RatingBar stars = activity.findViewById(R.id.rb_star);
        // The rating is 4 stars and read-only, since isIndicator is true.
        assertEquals(4f, stars.getRating(), 0f);
        assertEquals(true, stars.isIndicator());
        assertEquals("Name p1\t2024-10-01 08:30", text(R.id.tv_message));
        assertEquals(2, photos());
    }
}
