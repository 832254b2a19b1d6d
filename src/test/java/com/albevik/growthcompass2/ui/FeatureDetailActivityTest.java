package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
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

/** A message's detail (FeatureDetailActivity) as the message list opens it: the message id and its type. */
@RunWith(RobolectricTestRunner.class)
public class FeatureDetailActivityTest {

    private StandInServer server;
    private FeatureDetailActivity activity;

    @Before
    public void start() {
        server = StandIn.start("moral");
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
        return String.valueOf(activity.getSupportActionBar().getTitle());
    }

    @Test
    public void j212_loadsAMessagesDetailIntoThePageForItsType() {
        // J212: moral (2) shows its index lines; courtesy (4) its first item
        open("m2", 2);
        assertEquals("德教管理详情", title());
        assertEquals("德育评价", text(R.id.tv_title));
        assertEquals("文明礼貌\t\t+3.0分\n卫生\t\t-2.0分\n", text(R.id.tv_index_content));

        open("m4", 4);
        assertEquals("校园有礼详情", title());
        assertEquals("问好\t+1.0", text(R.id.tv_index_name));
        assertEquals("李老师点评了你", text(R.id.tv_message));

        // after-school (7) with no message text shows the author and time instead
        open("m7", 7);
        assertEquals("课辅活动详情", title());
        assertEquals("张老师\t2024-10-01 08:30", text(R.id.tv_message));
        assertEquals("表现积极", text(R.id.tv_remark));
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.upload_recycler)).getAdapter().getItemCount());

        // an honour (9) opens the prize's own page for its id
        assertTrue(open("m9", 9) instanceof PrizeDetailFragment);
        assertEquals("获奖详情", title());
        StandIn.assertSent(server, "/loadPrizeItem", "\"Id\":\"h1\"");
    }
}
