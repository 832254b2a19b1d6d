/*
 * Checks the home tab a parent sees in MainActivity: the function grid, the banner and the
 * recent-messages list, each of which starts another screen. Setup clears any stored hub users,
 * saves a parent on the server and builds MainActivity with no intent. Because taps lead to
 * started activities that may come after permission requests, awaitStarted polls and skips those
 * before matching the expected screen. Banner and message data load asynchronously, so each test
 * waits on its own view before reading it.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.BannerBean;
import com.albevik.growthcompass2.ui.growthreport.StudentGrowthActivity;
import com.bigkoo.convenientbanner.ConvenientBanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StandInServer;

/** The parents' and students' home tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ParentHomeFragmentTest {

    private StandInServer server;
    private MainActivity main;
    private RecyclerView grid;

    @Before
    public void start() {
        // Cleared both before and after, so a user stored by another test can never decide what
        // this screen shows.
        HubUsers.forget();
        server = StandIn.start("hub/main");
        HubUsers.parent(server, 3);
        // Built with no intent, so everything shown comes from the stored user and the server.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        grid = main.findViewById(R.id.recyclerView);
    }

    @After
    public void stop() {
        HubUsers.forget();
        server.stop();
    }

    /**
     * getNextStartedActivity consumes each intent it returns, so skipped permission requests are
     * dropped; the one-slot array lets the lambda keep the last intent it read.
     */
    private Intent awaitStarted(Class<?> screen) {
        Intent[] next = new Intent[1];
        StandIn.await(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null
                && next[0].getComponent() != null && !next[0].getComponent().getClassName().contains("permission"));
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    @Test
    public void showsTheFunctionGridOpeningAChosenFunction() {
        // a parent gets the class functions a head master would, and self-management
        assertEquals(List.of("成长报告", "家校互联", "作业管理", "自主管理"), ListRows.texts(grid, R.id.item_menu_text));
        ListRows.row(grid, 1).performClick(); // the banner is row 0
        // The growth report gets the parent's child: student id, name and class come from the
        // stored user, not from the grid row.
        Intent growth = awaitStarted(StudentGrowthActivity.class);
        assertEquals("成长报告", growth.getStringExtra("title"));
        assertEquals("st1", growth.getStringExtra("studentId"));
        assertEquals("小明", growth.getStringExtra("studentName"));
        assertEquals("c1", growth.getStringExtra("classId"));
    }

    @Test
    public void showsHomeBannersOpeningABannersDetail() {
        ConvenientBanner banner = main.findViewById(R.id.banner);
        // The banner has no adapter until the list arrives, so both checks are needed before
        // counting its two pages.
        StandIn.await(() -> banner.getViewPager().getAdapter() != null && banner.getViewPager().getAdapter().getCount() == 2);
        StandIn.assertSent(server, "/getBannerList", "\"UserId\":\"p1\"");
        // Tapping the first page starts the banner detail with that banner as a serializable
        // extra.
        HubUsers.firstBannerPage(banner).performClick();
        assertEquals("b1", ((BannerBean) awaitStarted(BannerDetailActivity.class).getSerializableExtra("banner")).getId());
    }

    @Test
    public void listsRecentMessagesOpeningOnesDetailOrTargetScreen() {
        // The messages list is not in the layout at first, so the null check must pass before its
        // rows are read.
        StandIn.await(() -> main.findViewById(R.id.listview) != null
                && ListRows.texts(main.findViewById(R.id.listview), R.id.tv_title).size() == 2);
        RecyclerView messages = main.findViewById(R.id.listview);
        assertEquals(List.of("课堂表现", "学校通知"), ListRows.texts(messages, R.id.tv_title));
        assertEquals(List.of("小明课堂表现优秀", "请查看"), ListRows.texts(messages, R.id.tv_info));
        // Message times are shown as year, month and day in Chinese with hours and minutes.
        assertEquals("2024年10月08日 09:30", ListRows.texts(messages, R.id.tv_time).get(0));
        // Messages are asked for by the child's grade, with a page size of 50.
        StandIn.assertSent(server, "/v1/common/getmainpagemessagelist", "\"GradeId\":\"g1\"", "\"UserId\":\"p1\"", "\"PageSize\":50");

        ListRows.row(messages, 0).performClick();
        // The first message opens FeatureDetailActivity with its id and a featureType of 1.
        Intent detail = awaitStarted(FeatureDetailActivity.class);
        assertEquals("m4", detail.getStringExtra("id"));
        assertEquals(1, detail.getIntExtra("featureType", 0));

        ListRows.row(messages, 1).performClick();
        // The second message opens a local HTML page in WebActivity and passes its id as a query
        // string.
        Intent notice = awaitStarted(WebActivity.class);
        assertEquals("id=n7", notice.getStringExtra("request"));
        assertEquals("file:///android_asset/html/views/InformationDetail.html", notice.getStringExtra("url"));
    }
}
