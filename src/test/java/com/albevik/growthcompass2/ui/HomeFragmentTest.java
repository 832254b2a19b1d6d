/*
 * Starts MainActivity as a teacher against a StandInServer started with "hub/main" and checks the
 * home tab: the paged function grid, the banner carousel, and the evaluation and award counters,
 * each of which opens another screen. HubUsers is cleared both before and after every test, so no
 * stored user carries over between tests. Screen launches are caught by awaitStarted, which reads
 * the started intents from the activity's shadow.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.BannerBean;
import com.albevik.growthcompass2.bean.response.FunctionBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StandInServer;

/** The teachers' home tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private StandInServer server;
    private MainActivity main;

    @Before
    public void start() {
        // Cleared before the server starts as well as in stop, so MainActivity cannot pick up a
        // user left behind by an earlier test.
        HubUsers.forget();
        server = StandIn.start("hub/main");
        HubUsers.teacher(server);
        // Built only after HubUsers.teacher, so the activity finds the teacher when it is created.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        HubUsers.forget();
        server.stop();
    }

    private Intent awaitStarted(Class<?> screen) {
        Intent[] next = new Intent[1];
        // Each poll takes the next started intent and skips any with no component or whose class
        // name contains "permission", so a permission request started first is not counted as the
        // screen under test. The one-element array lets the lambda hand back the last intent it
        // saw.
        StandIn.await(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null
                && next[0].getComponent() != null && !next[0].getComponent().getClassName().contains("permission"));
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showsTheFunctionGridInPagesAndOpensAChosenFunction() {
        // the exchange needs a permission this teacher lacks; nine functions make two pages of eight
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        // Only the first eight titles are compared because the ninth falls on page two; nine items
        // at eight per page give the two page indicators checked below.
        assertEquals(List.of("校园办公", "课堂表现", "班级管理", "德育评价", "班级小助手", "荣誉报告", "扫一扫", "家校教育"),
                ListRows.texts(grid, R.id.item_menu_text).subList(0, 8));
        assertEquals(9, grid.getAdapter().getItemCount());
        assertEquals(2, ((RadioGroup) main.findViewById(R.id.rg_page)).getChildCount());

        ListRows.row(grid, 0).performClick();
        Intent office = awaitStarted(CampusOfficeActivity.class);
        assertEquals("校园办公", office.getStringExtra("title"));
        // The office screen receives its four sub-functions as a serializable list, which is why
        // the cast is unchecked.
        assertEquals(4, ((List<FunctionBean>) office.getSerializableExtra("function")).size());
    }

    @Test
    public void showsHomeBannersOpeningABannersDetail() {
        com.bigkoo.convenientbanner.ConvenientBanner banner = main.findViewById(R.id.banner);
        // The pager adapter exists only once banners have loaded, so the wait checks that it is
        // set and that it holds both banners.
        StandIn.await(() -> banner.getViewPager().getAdapter() != null && banner.getViewPager().getAdapter().getCount() == 2);
        StandIn.assertSent(server, "/getBannerList", "\"UserId\":\"u1\"");
        HubUsers.firstBannerPage(banner).performClick();
        assertEquals("开学典礼", ((BannerBean) awaitStarted(BannerDetailActivity.class).getSerializableExtra("banner")).getTitle());
    }

    @Test
    public void showsTodaysAndTotalEvaluationsAndAwardsOpeningAnalysesAndRankings() {
        // Waits only on the person count; the other counters are then read without waiting, which
        // relies on them being filled from the same /getHomePreview reply.
        StandIn.await(() -> text(R.id.tv_person_count).equals("300人"));
        StandIn.assertSent(server, "/getHomePreview", "\"TermId\":\"t1\"", "\"GetEvaluation\":1", "\"GetAward\":1");
        assertEquals("12班", text(R.id.tv_class_count));
        assertEquals("5次 今日评语", text(R.id.tv_evluate_count));
        assertEquals("累计 120 次", text(R.id.tv_evluate_total));
        assertEquals("3个", text(R.id.tv_prize_count));
        assertEquals("累计 40 个", text(R.id.tv_prize_total));
        assertEquals("综合排名", text(R.id.tv_composite));

        main.findViewById(R.id.ll_evaluation).performClick();
        awaitStarted(EvaluationAnalysisActivity.class);
        main.findViewById(R.id.ll_award).performClick();
        // PrizeActivity is passed type 5, and HomeRankActivity is passed memberType 3, the class
        // ranking that HomeRankActivityTest covers.
        assertEquals(5, awaitStarted(PrizeActivity.class).getIntExtra("type", 0));
        main.findViewById(R.id.ll_class).performClick();
        assertEquals(3, awaitStarted(HomeRankActivity.class).getIntExtra("memberType", 0));
        main.findViewById(R.id.ll_composite).performClick();
        awaitStarted(ComprehensiveReportActivity.class);
    }
}
