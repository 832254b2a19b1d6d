/*
 * Tests HomeRankActivity with its network work running on the TestScheduler from
 * ReportViews.holdNetwork, advanced through ReportViews.settle once per request round. Opening
 * takes two rounds, the week request and the first tab's page, and every tab switch, pull-up or
 * filter pick takes one more. students and the class loop turn rows into strings of name, class
 * and visible star counts. page returns the /getRankData body, so the paging and filter parameters
 * can be checked after each round.
 */
package com.albevik.growthcompass2.ui;

import static com.albevik.growthcompass2.ui.ReportViews.pickFromPopup;
import static com.albevik.growthcompass2.ui.ReportViews.popupItems;
import static com.albevik.growthcompass2.ui.ReportViews.rowText;
import static com.albevik.growthcompass2.ui.ReportViews.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import server.StandInServer;

/** The growth-star rankings opened from the home page: 个人榜 (memberType 1) and 班级榜 (3). */
@RunWith(RobolectricTestRunner.class)
public class HomeRankActivityTest {

    private StandInServer server;
    private TestScheduler network;
    private HomeRankActivity activity;

    @Before
    public void start() {
        // Held before the activity is built so that its first requests land on this scheduler;
        // RxJavaPlugins.reset in stop undoes that for later tests.
        network = ReportViews.holdNetwork();
        server = StandIn.start("reports/rank");
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
        // Two grades are stored; the first one, g1, is the OrgId that the first page request
        // sends.
        SchoolData.grades("u1", "g1:一年级", "g2:二年级");
    }

    @After
    public void stop() {
        RxJavaPlugins.reset();
        server.stop();
    }

    private void open(int memberType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeRankActivity.class).putExtra("memberType", memberType);
        activity = Robolectric.buildActivity(HomeRankActivity.class, intent).setup().get();
        ReportViews.settle(network);
        // One settle per round: the first releases the week request, and the second releases the
        // first tab's page.
        ReportViews.settle(network); // the week's and the first tab's page requests
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.recyclerView);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String page() {
        // The checks after each settle expect the newest parameters, so this must be the most
        // recent request to that path.
        return StandIn.request(server, "/getRankData").body;
    }

    private List<String> students() {
        List<String> students = new ArrayList<>();
        for (View row : rows(list())) {
            StringBuilder stars = new StringBuilder();
            for (View star : rows(row.findViewById(R.id.item_student_rank_recycleview))) {
                TextView count = star.findViewById(R.id.item_rank_image_count);
                // Only visible counts are appended. A row reading 张三, 一班 with a visible X3 becomes
                // "张三 一班 X3", while 王五 with no visible count ends at the class name.
                if (count.getVisibility() == View.VISIBLE) stars.append(" ").append(count.getText());
            }
            students.add(rowText(row, R.id.item_student_rank_name) + " " + rowText(row, R.id.item_student_rank_class) + stars);
        }
        return students;
    }

    @Test
    public void ranksStudentsPerRankSystemPaged() {
        open(1);
        assertEquals("个人榜", activity.getSupportActionBar().getTitle().toString());
        String counts = StandIn.request(server, "/getRankCounts").body;
        assertTrue(counts, counts.contains("\"MemberType\":1") && counts.contains("\"GrowthStarsMemberType\":1")
                && counts.contains("\"TermId\":\"t1\"") && counts.contains("\"SchoolId\":\"s1\""));
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("全部", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.item_menu_text)).getText().toString());
        assertEquals("礼仪之星", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.item_menu_text)).getText().toString());
        // The label reads 第2次 while the request sends PeriodNum 5, and picking 第1次 later sends 3,
        // so the label's number and PeriodNum differ.
        assertEquals("第2次", text(R.id.tv_count));
        String body = page();
        // Pages hold 20 rows and start at index 1.
        assertTrue(body, body.contains("\"OrgId\":\"g1\"") && body.contains("\"PeriodNum\":5") && body.contains("\"PageIndex\":1,\"PageSize\":20"));
        assertEquals(List.of("张三 一班 X3", "李四 二班 X1"), students());

        tabs.getTabAt(1).select();
        ReportViews.settle(network);
        assertTrue(page().contains("\"SystemId\":\"s1\""));

        // The drag asks for page 2, and its row 王五 is appended after the rows already shown
        // instead of replacing them.
        UiTaps.drag(activity.findViewById(R.id.refreshLayout), 400, 100); // pull up at the end
        ReportViews.settle(network);
        assertTrue(page().contains("\"PageIndex\":2"));
        assertEquals(List.of("张三 一班 X3", "李四 二班 X1", "王五 二班"), students());
    }

    @Test
    public void anotherRankSystemStartsAgainAtPageOne() {
        open(1);
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        // Tab 1 is paged to 2 before the switch, to show that selecting tab 0 resets the page
        // index.
        tabs.getTabAt(1).select();
        ReportViews.settle(network);
        UiTaps.drag(activity.findViewById(R.id.refreshLayout), 400, 100);
        ReportViews.settle(network);
        tabs.getTabAt(0).select();
        ReportViews.settle(network);
        // Back on tab 0 the request asks for page 1 again, and only the first page's two rows
        // remain.
        assertTrue(page().contains("\"PageIndex\":1"));
        assertEquals(List.of("张三 一班 X3", "李四 二班 X1"), students());
    }
    @Test
    public void ranksClassesInOrder() {
        open(3);
        assertEquals("班级榜", activity.getSupportActionBar().getTitle().toString());
        assertTrue(page().contains("\"MemberType\":3"));
        List<String> classes = new ArrayList<>();
        // Class rows hold a rank order and a class name, with no star counts.
        for (View row : rows(list())) classes.add(rowText(row, R.id.item_class_rank_order) + " " + rowText(row, R.id.item_class_rank_class));
        assertEquals(List.of("1 一班", "2 二班"), classes);
    }

    @Test
    public void filtersTheRankingByWeekAndGrade() {
        open(1);
        activity.findViewById(R.id.ll_count).performClick();
        // The period popup lists the numbered rounds followed by 全部; index 0 picks 第1次.
        assertEquals(List.of("第1次", "第2次", "全部"), popupItems());
        pickFromPopup(0);
        ReportViews.settle(network);
        assertEquals("第1次", text(R.id.tv_count));
        assertTrue(page().contains("\"PeriodNum\":3"));

        activity.findViewById(R.id.tv_grade).performClick();
        assertEquals(List.of("一年级", "二年级"), popupItems());
        pickFromPopup(1);
        ReportViews.settle(network);
        assertEquals("二年级", text(R.id.tv_grade));
        String body = page();
        // A grade change keeps the chosen PeriodNum 3, switches OrgId to g2 and starts again at
        // page 1.
        assertTrue(body, body.contains("\"OrgId\":\"g2\"") && body.contains("\"PeriodNum\":3") && body.contains("\"PageIndex\":1"));
    }
}
