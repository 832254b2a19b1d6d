/*
 * Checks the weekly personal composite ranking in its two modes. Opened with only a title, it
 * ranks the user's own class c1. Opened with classId and className, it ranks that class, and its
 * rows open a student's growth report. start saves user u1 with class c1, the current term and the
 * school weeks, and the rank request must carry these (SchoolId s1, TermId t1, WeekNo). open
 * builds the activity from alternating extra key/value pairs and stores the activity and its list
 * for the names, text, levelIcons and visibility helpers.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.ui.growthreport.StudentGrowthActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * The week's personal composite ranking (StudentCompoiseRankActivity): the head teacher's own class as
 * CampusOfficeActivity opens it ({title}), or one class as ComprehensiveReportStudentClassActivity opens it
 * ({classId, className}).
 */
@RunWith(RobolectricTestRunner.class)
public class StudentCompoiseRankActivityTest {

    private StandInServer server;
    /**
     * Both activity and list are set only by open, so every test must call open before using any
     * helper.
     */
    private StudentCompoiseRankActivity activity;
    private RecyclerView list;

    @Before
    public void start() {
        server = StandIn.start("ranking");
        UserBean user = StandIn.user(server, "u1", 1);
        user.setClassId("c1");
        user.setClassName("一(1)班");
        user.save();
        StandIn.currentTerm("u1");
        // The week data lets the screen offer weeks 1 to 3, with week 2 chosen by default.
        SchoolData.weeks("u1");
    }

    @After
    public void stop() {
        server.stop();
    }

    private void open(String... extras) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), StudentCompoiseRankActivity.class);
        // Extras come as key, value pairs: index i is a key and i + 1 its value, so an odd count
        // would throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        activity = Robolectric.buildActivity(StudentCompoiseRankActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recyclerView);
    }

    private List<String> names() {
        return ListRows.texts(list, R.id.item_student_rank_compoise_name);
    }

    private void awaitNames(String... names) {
        // The names are compared as lists, so the expected order is the ranking order.
        StandIn.await(() -> names().equals(List.of(names)));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The star level's spans, each as the width of the icon drawn for it. */
    private List<Integer> levelIcons(int position) {
        // The cast assumes the level text carries spans, and each icon drawable is told apart by
        // its intrinsic width.
        Spanned level = (Spanned) ((TextView) ListRows.row(list, position).findViewById(R.id.item_student_rank_compoise_level)).getText();
        List<Integer> icons = new ArrayList<>();
        for (ImageSpan span : level.getSpans(0, level.length(), ImageSpan.class)) {
            icons.add(span.getDrawable().getIntrinsicWidth());
        }
        return icons;
    }

    private int visibility(int position, int id) {
        return ListRows.row(list, position).findViewById(id).getVisibility();
    }

    @Test
    public void showsTheOwnClassWeekRankingWithStarsAndPromotionBadges() {
        open("title", "个人综合榜");
        awaitNames("王一", "李二", "张三");
        StandIn.assertSent(server, "/getStudentCompoiseRank", "\"ClassId\":\"c1\"", "\"SchoolId\":\"s1\"",
                "\"TermId\":\"t1\"", "\"WeekNo\":2");
        assertEquals("个人综合榜", activity.getSupportActionBar().getTitle());
        // 第2周 matches the WeekNo 2 sent for the default week.
        assertEquals("第2周", text(R.id.tv_peroid));
        // 38 stars: two crowns of 15, a third-level crown of 5 and three stars
        assertEquals("aacddd", ((TextView) ListRows.row(list, 0).findViewById(R.id.item_student_rank_compoise_level))
                .getText().toString());
        assertEquals(View.VISIBLE, visibility(0, R.id.item_student_rank_compoise_dot));
        assertEquals(View.VISIBLE, visibility(0, R.id.item_student_rank_compoise_up));
        assertEquals(View.GONE, visibility(1, R.id.item_student_rank_compoise_up));
        assertEquals(View.GONE, visibility(2, R.id.item_student_rank_compoise_dot));
        assertEquals("", ((TextView) ListRows.row(list, 2).findViewById(R.id.item_student_rank_compoise_level))
                .getText().toString());
        // the school's promotion icons (15 stars: 6 px, 5 stars: 3 px) replace the crowns they stand for
        StandIn.await(() -> levelIcons(0).get(0) == 6);
        // The wait covers the icons arriving after the rows. The two 15-star crowns (6 px) come
        // before the 5-star crown (3 px), matching the "aac" at the start of the level text.
        assertEquals(List.of(6, 6, 3), levelIcons(0).subList(0, 3));
        // the own class's rows open nothing
        ListRows.row(list, 0).performClick();
        // Rows of the own class start no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void picksAWeekThenShowsOnlyStarOrPromotionEarners() {
        open("title", "个人综合榜");
        awaitNames("王一", "李二", "张三");
        activity.findViewById(R.id.ll_peroid).performClick();
        assertEquals(List.of("第1周", "第2周", "第3周"), ReportViews.popupItems());
        // Picking index 0, 第1周, sends WeekNo 1, and the list is reordered for that week.
        ReportViews.pickFromPopup(0);
        awaitNames("李二", "张三", "王一");
        StandIn.assertSent(server, "/getStudentCompoiseRank", "\"ClassId\":\"c1\"", "\"WeekNo\":1");
        assertEquals("第1周", text(R.id.tv_peroid));

        activity.findViewById(R.id.tv_filter).performClick();
        assertEquals(List.of("全部", "本周有得星", "本周有晋级"), ReportViews.popupItems());
        // 本周有得星 keeps only 张三.
        ReportViews.pickFromPopup(1);
        assertEquals(List.of("张三"), names());
        assertEquals("本周有得星", text(R.id.tv_filter));
        activity.findViewById(R.id.tv_filter).performClick();
        // 本周有晋级 keeps only 李二.
        ReportViews.pickFromPopup(2);
        assertEquals(List.of("李二"), names());
        activity.findViewById(R.id.tv_filter).performClick();
        // 全部 brings back all three rows in the same week-1 order.
        ReportViews.pickFromPopup(0);
        assertEquals(List.of("李二", "张三", "王一"), names());
    }

    @Test
    public void anotherWeekShowsAllRowsUnderTheAllFilter() {
        open("title", "个人综合榜");
        awaitNames("王一", "李二", "张三");
        activity.findViewById(R.id.tv_filter).performClick();
        ReportViews.pickFromPopup(1);
        activity.findViewById(R.id.ll_peroid).performClick();
        // The star filter set before changing the week is reset to 全部, so the new week shows every
        // row.
        ReportViews.pickFromPopup(0);
        awaitNames("李二", "张三", "王一");
        assertEquals("全部", text(R.id.tv_filter));
    }

    @Test
    public void opensAStudentsGrowthReportFromOneClass() {
        // With a classId extra, c2 is sent instead of the user's c1, and the ll_index row is
        // hidden.
        open("classId", "c2", "className", "二(1)班");
        awaitNames("赵四", "钱五");
        StandIn.assertSent(server, "/getStudentCompoiseRank", "\"ClassId\":\"c2\"", "\"WeekNo\":2");
        assertEquals(View.GONE, activity.findViewById(R.id.ll_index).getVisibility());
        // Row 1 is 钱五, and the growth intent carries that row's id q2 and head url plus the class
        // extras that were passed in.
        ListRows.row(list, 1).performClick();
        Intent growth = shadowOf(activity).getNextStartedActivity();
        assertEquals(StudentGrowthActivity.class.getName(), growth.getComponent().getClassName());
        assertEquals("q2", growth.getStringExtra("studentId"));
        assertEquals("钱五", growth.getStringExtra("studentName"));
        assertEquals("c2", growth.getStringExtra("classId"));
        assertEquals("二(1)班", growth.getStringExtra("className"));
        assertEquals("h/q2.png", growth.getStringExtra("headUrl"));
    }
}
