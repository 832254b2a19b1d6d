/*
 * Tests HonourReportActivity against the server data started as "growth/prize", for parent p1 of
 * student st1 in class c1. Each test opens the activity with the extras of one caller: a title
 * only, isReport with a termId, or type 153 with student, class and dimension ids. From there it
 * clicks through the overview pies, the star list, the prize list and the prize detail. It checks
 * the shown texts and also the request bodies the server recorded. The main looper is idled after
 * each click so that fragment changes and posted work finish before anything is asserted.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.List;

import server.StandInServer;

/** The honour report: overview pies, star and prize lists, prize detail (HonourReportActivity and its fragments). */
@RunWith(RobolectricTestRunner.class)
public class HonourReportActivityTest {

    private StandInServer server;
    private HonourReportActivity activity;

    @Before
    public void start() {
        // Every expected slice, row and count in the tests below depends on what the server
        // started here answers.
        server = StandIn.start("growth/prize");
        // Type 3 is a parent, as HubUsers.parent documents it. The student and class ids set next
        // must appear in the report requests, as showsTheTermsStarAndPrizePies checks.
        UserBean parent = StandIn.user(server, "p1", 3);
        parent.setStudentId("st1");
        parent.setStudentName("李雷");
        parent.setClassId("c1");
        // Saved only after every setter, so the stored record carries the ids the requests are
        // asserted to contain.
        parent.save();
        StandIn.currentTerm("p1");
    }

    @After
    public void stop() {
        // Resets any RxJava scheduler hooks, such as the held network in
        // listsPrizesByLevelAndOpensOne, so they do not carry into the next test.
        RxJavaPlugins.reset();
        server.stop();
    }

    /**
     * Copies the given extras onto an explicit intent, so each test states only what its caller
     * would pass.
     */
    private void open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HonourReportActivity.class).putExtras(extras);
        // setup() drives the activity through create, start and resume. The idle call after it
        // runs the main-thread work those steps queued.
        activity = Robolectric.buildActivity(HonourReportActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The overview, as the parent's home screen opens it. */
    private void overview() {
        open(new Intent().putExtra("title", "我的荣誉"));
        PieChart prizes = activity.findViewById(R.id.honour_prize);
        // Both pies fill from separate requests (/getHonourReportStars and /getHonourReportPrizes)
        // that may finish in either order, so the wait needs both to have data.
        StandIn.await(() -> prizes.getData() != null && ((PieChart) activity.findViewById(R.id.honour_star)).getData() != null);
    }

    private RecyclerView rows(int id, List<String> texts) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The texts must match in order and in number across all rows, so one extra or missing row
        // fails the wait.
        StandIn.await(() -> list != null && ListRows.texts(list, id).equals(texts));
        return list;
    }

    /**
     * The view must be a TextView, or the cast throws.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheTermsStarAndPrizePies() {
        overview();
        assertEquals("我的荣誉", activity.toolbar.getTitle().toString());
        // Star counts come out as 3.0 and 1.0 in both the count and the value. Prize counts show
        // as whole numbers 2 and 1, with values 2.0 and 1.0.
        assertEquals(List.of("班级星:3.0次=3.0", "个人星:1.0次=1.0"), ReportViews.slices(activity.findViewById(R.id.honour_star)));
        assertEquals(List.of("校级:2次=2.0", "区级:1次=1.0"), ReportViews.slices(activity.findViewById(R.id.honour_prize)));
        // Each string after the path is a fragment that must occur in the recorded JSON body of
        // that request.
        StandIn.assertSent(server, "/getHonourReportStars", "\"StudentId\":\"st1\"", "\"ClassId\":\"c1\"");
        StandIn.assertSent(server, "/getHonourReportPrizes", "\"StudentId\":\"st1\"");
    }

    @Test
    public void listsTheStarsEarnedFilteredByStarType() {
        overview();
        activity.findViewById(R.id.honour_star_detail).performClick();
        // Idling commits the change to the star list before its rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = rows(R.id.item_stars_content, List.of("班级之星", "阅读之星"));
        assertEquals("星级个人", activity.toolbar.getSubtitle().toString());
        // The total of 2 matches the two rows on the first page.
        assertEquals("本学期共获得2颗星", text(R.id.tv_decription));
        assertEquals("李雷", ListRows.texts(list, R.id.item_stars_name).get(0));
        // The first load asks for page 1 with 20 rows per page.
        StandIn.assertSent(server, "/getStarsRoot", "\"PageIndex\":1", "\"PageSize\":20");

        activity.findViewById(R.id.ll_star).performClick();
        assertEquals(List.of("全部", "班级星", "年级星", "个人星"), ReportViews.popupItems());
        // Index 0 is 全部, so index 3 is the fourth entry. The list is read right after the pick,
        // without waiting.
        ReportViews.pickFromPopup(3); // 个人星
        assertEquals(List.of("阅读之星"), ListRows.texts(list, R.id.item_stars_content));
    }

    @Test
    public void pagesTheStarsOnEachPullUp() {
        overview();
        activity.findViewById(R.id.honour_star_detail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = rows(R.id.item_stars_content, List.of("班级之星", "阅读之星"));
        // Dragging from y 400 up to 100 is a pull-up at the list end. Each pull adds one page of
        // two rows, so the count goes 2, 4, 6 while PageIndex goes 2, then 3.
        UiTaps.drag(activity.findViewById(R.id.refreshLayout), 400, 100); // pull up at the end
        StandIn.await(() -> list.getAdapter().getItemCount() == 4);
        StandIn.assertSent(server, "/getStarsRoot", "\"PageIndex\":2");
        UiTaps.drag(activity.findViewById(R.id.refreshLayout), 400, 100);
        StandIn.await(() -> list.getAdapter().getItemCount() == 6);
        StandIn.assertSent(server, "/getStarsRoot", "\"PageIndex\":3");
    }

    @Test
    public void listsAPastTermsPrizesAndStarsUnderThatTerm() {
        // as the growth report opens it for 2024春
        TermBean past = new TermBean("2024春");
        past.setTermId("t0");
        past.setUserId("p1");
        past.setType(2);
        // BeginDay is what the prize request sends as StartDate, as the assertion on
        // /getHonourPrizes shows.
        past.setBeginDay("2024-02-20T00:00:00");
        past.setEndDay("2024-07-10T00:00:00");
        past.save();
        // No title extra here: isReport with termId opens the report straight on that saved term.
        open(new Intent().putExtra("isReport", true).putExtra("termId", "t0"));
        activity.findViewById(R.id.honour_star_detail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        rows(R.id.item_stars_content, List.of("班级之星", "阅读之星"));
        assertEquals("2024春", text(R.id.tv_time));
        StandIn.assertSent(server, "/getStarsRoot", "\"TermId\":\"t0\"");

        // Back leaves the star list, so the prize detail button on the overview can be clicked.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.honour_prize_detail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        rows(R.id.tv_title, List.of("演讲比赛一等奖", "三好学生"));
        assertEquals("2024春", text(R.id.tv_time));
        StandIn.assertSent(server, "/getHonourPrizes", "\"TermId\":\"t0\"", "\"StartDate\":\"2024-02-20");
        activity.findViewById(R.id.ll_time).performClick();
        // Index 0 is 2024秋, the current term t1. Picking it sends its own id and a StartDate
        // beginning 2024-09-01.
        ReportViews.pickFromPopup(0); // 2024秋
        StandIn.assertSent(server, "/getHonourPrizes", "\"TermId\":\"t1\"", "\"StartDate\":\"2024-09-01");
    }

    @Test
    public void listsPrizesByLevelAndOpensOne() {
        // Held before open, so every response waits until ReportViews.settle releases it. This
        // keeps the level list loaded before its filter is tapped.
        TestScheduler network = ReportViews.holdNetwork(); // the levels are in before the level filter is tapped
        open(new Intent().putExtra("title", "我的荣誉"));
        ReportViews.settle(network);
        activity.findViewById(R.id.honour_prize_detail).performClick();
        ReportViews.settle(network);
        RecyclerView list = rows(R.id.tv_title, List.of("演讲比赛一等奖", "三好学生"));
        assertEquals("获奖情况", activity.toolbar.getSubtitle().toString());
        // The time row joins the teacher's name and the date with two tab characters.
        assertEquals("王老师\t\t2024-10-05", ListRows.texts(list, R.id.tv_time).get(0));
        // Prize levels are asked for with TitleMemberType 1.
        StandIn.assertSent(server, "/loadLevels", "\"TitleMemberType\":1");

        activity.findViewById(R.id.ll_level).performClick();
        assertEquals(List.of("全部", "校级", "区级"), ReportViews.popupItems());
        // In 全部, 校级, 区级, index 2 is 区级. Its id lv2 goes out as LevelId, and only 演讲比赛一等奖 remains.
        ReportViews.pickFromPopup(2);
        ReportViews.settle(network);
        rows(R.id.tv_title, List.of("演讲比赛一等奖"));
        StandIn.assertSent(server, "/getHonourPrizes", "\"LevelId\":\"lv2\"");

        // The first row is pz5, so the detail request carries that Id.
        ListRows.row(list, 0).performClick();
        ReportViews.settle(network);
        StandIn.await(() -> activity.findViewById(R.id.prize_name) != null && text(R.id.prize_name).equals("演讲比赛一等奖"));
        StandIn.assertSent(server, "/loadPrizeItem", "\"Id\":\"pz5\"");
        assertEquals("获奖详情", activity.toolbar.getSubtitle().toString());
        assertEquals("学业发展", text(R.id.prize_categories));
        assertEquals("李雷", text(R.id.prize_user_name));
    }

    @Test
    public void listsAStudentsPrizesInOneDimension() {
        // as PracticeAndInnovationActivity opens it
        open(new Intent().putExtra("type", 153).putExtra("studentId", "st1").putExtra("classId", "c1")
                .putExtra("schoolId", "s1").putExtra("termId", "t1").putExtra("dimensionId", "d2")
                .putExtra("dimensionName", "实践创新"));
        rows(R.id.tv_title, List.of("科技创新奖"));
        assertEquals("实践创新", text(R.id.tv_dimension));
        StandIn.assertSent(server, "/getHonourPrizes", "\"WdId\":\"d2\"", "\"StudentId\":\"st1\"", "\"TermId\":\"t1\"");
    }

    @Test
    public void addsAPrizeForMyself() {
        overview();
        // The menu item starts PrizeActivity, recorded by Robolectric rather than opened.
        shadowOf(activity).clickMenuItem(R.id.menu_commit);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrizeActivity.class.getName(), next.getComponent().getClassName());
        // The defaults false and 0 make a missing extra fail both assertions.
        assertTrue(next.getBooleanExtra("isAdd", false));
        assertEquals(1, next.getIntExtra("type", 0));
    }
}
