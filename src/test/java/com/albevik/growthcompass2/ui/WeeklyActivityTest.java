/*
 * Exercises the weekly journal screen in its two modes, chosen by the type extra: 274 lists and
 * edits the user's own journals, while 275 reviews everyone's and adds a statistics tab. Setup
 * saves user u1 with its HTML5 path pointing at the server, marks the current term and saves term
 * t1 with two weeks, so the screen starts on week 2 and queries from that week's begin day. Tests
 * wait on the list's titles before acting, because the rows arrive from server requests, and
 * assertSent then checks fields of the recorded bodies. Details open inside the same activity, so
 * the up arrow returns to the list instead of finishing.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.bean.response.WeekBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.List;

import server.StandInServer;

/** Weekly journals from the campus office: writing my own (type 274) and reviewing everyone's (type 275). */
@RunWith(RobolectricTestRunner.class)
public class WeeklyActivityTest {

    private StandInServer server;

    @Before
    public void start() {
        server = StandIn.start("homework/weekly");
        UserBean user = StandIn.user(server, "u1", 1);
        // Journals opened as pages load from this base URL, which the review test checks as
        // weekly/j5.html.
        user.setWebHtml5Path(server.baseUrl());
        user.save();
        StandIn.currentTerm("u1");
        TermBean weeks = new TermBean();
        weeks.setTermId("t1");
        weeks.setType(1);
        weeks.setUserId("u1");
        // Two weeks are enough to show that the screen opens on the later one, 第2周, and that the
        // popup offers both.
        weeks.setWeekSetInfoList(Arrays.asList(week(1, "2024-09-02"), week(2, "2024-09-09")));
        weeks.save();
    }

    /**
     * Builds week number no with id "w" plus the number and a span that starts on begin.
     */
    private static WeekBean week(int no, String begin) {
        WeekBean week = new WeekBean();
        week.setWeekId("w" + no);
        week.setTermId("t1");
        week.setWeekNo(no);
        week.setBeginDay(begin + "T00:00:00");
        // The end day appends the day of month plus 6 with no padding or month rollover:
        // 2024-09-02 gives 2024-09-08 and 2024-09-09 gives 2024-09-15. The value stays a valid
        // date only for begin days 04 to 25 in a 31-day month. Week 2's end day is the WeekTime
        // that the new-journal test expects.
        week.setEndDay(begin.substring(0, 8) + (Integer.parseInt(begin.substring(8)) + 6) + "T00:00:00");
        return week;
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The type extra picks the mode; the title is passed as a caller would pass it.
     */
    private WeeklyActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeeklyActivity.class)
                .putExtra("title", "周记").putExtra("type", type);
        return Robolectric.buildActivity(WeeklyActivity.class, intent).setup().get();
    }

    @Test
    public void listsMyJournalsForAChosenWeek() {
        WeeklyActivity activity = open(274);
        TextView weekName = activity.findViewById(R.id.weekly_week_name);
        // The screen opens on the later of the two saved weeks.
        assertEquals("第2周", weekName.getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> ListRows.texts(list, R.id.item_weekly_title).equals(List.of("本周小结", "家访记录")));
        // BeginTime is week 2's begin day, and the first page asks for up to 20 rows.
        StandIn.assertSent(server, "/loadWeeklyList", "\"TeacherId\":\"u1\"", "\"TermId\":\"t1\"",
                "\"BeginTime\":\"2024-09-09T00:00:00\"", "\"PageIndex\":1", "\"PageSize\":20");
        assertEquals(List.of("完成单元测验", "无"), ListRows.texts(list, R.id.item_weekly_content));

        weekName.performClick();
        assertEquals(List.of("第1周", "第2周"), ReportViews.popupItems());
        // Choosing week 1 updates the label and reloads the list, which then holds that week's
        // single journal.
        ReportViews.pickFromPopup(0);
        assertEquals("第1周", weekName.getText().toString());
        StandIn.await(() -> ListRows.texts(list, R.id.item_weekly_title).equals(List.of("开学第一周")));
    }

    @Test
    public void writesAndSavesANewJournal() {
        WeeklyActivity activity = open(274);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> ListRows.texts(list, R.id.item_weekly_title).size() == 2);
        // The add menu swaps the list for a form in the same screen, as the 新增周记 subtitle
        // confirms.
        shadowOf(activity).clickMenuItem(R.id.menu_added);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("新增周记", activity.toolbar.getSubtitle().toString());
        ((EditText) activity.findViewById(R.id.weekly_title)).setText("班会");
        ((EditText) activity.findViewById(R.id.weekly_content)).setText("主题班会");
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        StandIn.assertSent(server, "/createWeekly", "\"Title\":\"班会\"", "\"Content\":\"主题班会\"",
                "\"UserId\":\"u1\"", "\"TermId\":\"t1\"", "\"WeekTime\":\"2024-09-15T00:00:00\"", "\"DataSources\":2");
        StandIn.await(() -> list.isShown()
                && ListRows.texts(list, R.id.item_weekly_title).equals(List.of("班会", "本周小结", "家访记录")));
        assertNull(activity.findViewById(R.id.weekly_title)); // the form is gone with the saved journal
    }

    @Test
    public void deletesOneOfMyJournalsAfterConfirming() {
        WeeklyActivity activity = open(274);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> ListRows.texts(list, R.id.item_weekly_title).size() == 2);
        // Row 1 is 家访记录, whose id j2 the delete request must carry.
        ListRows.row(list, 1).findViewById(R.id.item_weekly_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否删除此周记?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only after confirming is the delete sent, to /loadWeeklyName with Id j2, which leaves
        // 本周小结 as the only title.
        StandIn.assertSent(server, "/loadWeeklyName", "\"Id\":\"j2\"");
        StandIn.await(() -> ListRows.texts(list, R.id.item_weekly_title).equals(List.of("本周小结")));
    }

    @Test
    public void opensMyJournalAsText() {
        // text journal
        WeeklyActivity activity = open(274);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> ListRows.texts(list, R.id.item_weekly_title).size() == 2);
        // The user's own journal opens as text, with the web view hidden.
        ListRows.row(list, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("周记详情", activity.toolbar.getSubtitle().toString());
        assertEquals("本周小结", ((TextView) activity.findViewById(R.id.tx_weekly_title)).getText().toString());
        assertEquals("完成单元测验", ((TextView) activity.findViewById(R.id.tx_weekly_content)).getText().toString().trim());
        assertEquals(View.GONE, activity.findViewById(R.id.web_content).getVisibility());

        // The up arrow closes the detail first, so the activity stays open and its form views are
        // gone.
        UiTaps.navigateUp(activity.toolbar); // back to my list, not out of the screen
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertNull(activity.findViewById(R.id.tx_weekly_title));
        assertTrue(list.isShown());
    }

    @Test
    public void reviewsAllJournalsAndOpensOneAsAPage() {
        // web journal
        WeeklyActivity activity = open(275);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> ListRows.texts(list, R.id.item_weekly_title).equals(List.of("教研心得", "班级周报")));
        StandIn.assertSent(server, "/loadWeeklyItems", "\"BeginTime\":\"2024-09-09T00:00:00\"", "\"TermId\":\"t1\"");
        // The review list covers all teachers, so its request leaves out TeacherId and its rows
        // hide the delete button.
        assertTrue(!StandIn.request(server, "/loadWeeklyItems").body.contains("TeacherId"));
        assertEquals(View.GONE, ListRows.row(list, 0).findViewById(R.id.item_weekly_delete).getVisibility());

        ListRows.row(list, 0).performClick();
        // Opening a row first asks for its detail with Id j5 and Readtype 1; this journal then
        // loads as a page under the user's HTML5 path, with the tabs hidden.
        StandIn.assertSent(server, "/loadWeeklyDetail", "\"Id\":\"j5\"", "\"Readtype\":1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("周记详情", activity.toolbar.getSubtitle().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tablayout).getVisibility());
        ShadowWebView web = shadowOf((android.webkit.WebView) activity.findViewById(R.id.web_content));
        assertEquals(server.baseUrl() + "weekly/j5.html", web.getLastLoadedUrl());

        UiTaps.navigateUp(activity.toolbar); // back to the tabs and the list
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tablayout).getVisibility());
        assertTrue(list.isShown());
    }

    @Test
    public void showsTheWeeksSubmissionStatistics() {
        WeeklyActivity activity = open(275);
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        // Tab 1 is the statistics tab, which requests /loadWeeklyStatistics for the school, term
        // and current week.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        TextView week = activity.findViewById(R.id.tv_weekly_statictis);
        StandIn.await(() -> week.getText().length() > 0);
        StandIn.assertSent(server, "/loadWeeklyStatistics", "\"SchoolId\":\"s1\"", "\"TermId\":\"t1\"",
                "\"BeginTime\":\"2024-09-09T00:00:00\"");
        assertEquals("本周应提交 12 篇，未提交 2 人", week.getText().toString());
        assertEquals("本学期累计提交 80 篇", ((TextView) activity.findViewById(R.id.tv_term_count)).getText().toString());
        ViewGroup teachers = activity.findViewById(R.id.flexlayout);
        // Two teacher entries, which matches 未提交 2 人 in the summary.
        assertEquals(2, teachers.getChildCount());
        assertEquals("赵老师", ((TextView) teachers.getChildAt(1).findViewById(R.id.item_home_btn_text)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The statistics and the list are shown one at a time, so the list is hidden on this tab.
        assertFalse(list.isShown());

        tabs.getTabAt(0).select(); // 周记查阅 shows the list alone again
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isShown());
        assertFalse(week.isShown());
    }
}
