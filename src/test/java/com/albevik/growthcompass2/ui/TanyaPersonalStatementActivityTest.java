/*
 * Exercises TanyaPersonalStatementActivity and its detail screen while network work is held on a
 * TestScheduler. Nothing arrives until ReportViews.settle advances that scheduler, so each step's
 * answer lands at a known point. start holds the network before the server and activity exist, so
 * even the first report load waits. stop resets RxJavaPlugins so the held scheduler does not carry
 * over into later tests. The helpers rowsOf, search and tab read rows or act as a user, and each
 * settles afterwards. The tests check the request body fields (report type, order, paging, search
 * name) against the rows that are shown.
 */
package com.albevik.growthcompass2.ui;

import static com.albevik.growthcompass2.ui.ReportViews.rowText;
import static com.albevik.growthcompass2.ui.ReportViews.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.request.TanyaPersonalRequest;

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

/** The campus-courtesy statement (校园礼报表) a principal opens from the campus office, and a row's records. */
@RunWith(RobolectricTestRunner.class)
public class TanyaPersonalStatementActivityTest {

    private StandInServer server;
    private TestScheduler network;
    private TanyaPersonalStatementActivity activity;

    @Before
    public void start() {
        // The scheduler must be held before the activity is built; otherwise the first load could
        // finish outside the test's control.
        network = ReportViews.holdNetwork();
        server = StandIn.start("reports/tanya");
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TanyaPersonalStatementActivity.class).putExtra("title", "校园礼报表");
        activity = Robolectric.buildActivity(TanyaPersonalStatementActivity.class, intent).setup().get();
        // Lets the initial report load finish, so every test starts with the first tab's rows in
        // place.
        ReportViews.settle(network);
    }

    @After
    public void stop() {
        // RxJavaPlugins are reset first, so later tests do not inherit this test's held scheduler.
        RxJavaPlugins.reset();
        server.stop();
    }

    /** Rows as "number name [student] count", the student column only where it shows. */
    private static List<String> rowsOf(Activity screen) {
        List<String> lines = new ArrayList<>();
        // Each row gives "number name count". The student column is inserted only when visible:
        // the index list yields "1 问好 12", and detail rows add a class and a student between name
        // and count.
        for (View row : rows((RecyclerView) screen.findViewById(R.id.recyclerView))) {
            View student = row.findViewById(R.id.item_tanya_personal_statement_studentName);
            lines.add(rowText(row, R.id.item_tanya_personal_statement_number) + " " + rowText(row, R.id.item_tanya_personal_statement_name)
                    + (student.getVisibility() == View.VISIBLE ? " " + rowText(row, R.id.item_tanya_personal_statement_studentName) : "")
                    + " " + rowText(row, R.id.item_tanya_personal_statement_count));
        }
        return lines;
    }

    private void search(Activity screen, String text) {
        EditText input = screen.findViewById(R.id.et_search);
        input.setText(text);
        // Setting the text alone does not search. The editor action with IME_ACTION_SEARCH stands
        // in for the keyboard's search key, and settling then delivers any request it caused.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ReportViews.settle(network);
    }

    private void tab(int position) {
        ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(position).select();
        ReportViews.settle(network);
    }

    @Test
    public void ranksCourtesyCountsByIndexClassOrTeacherInTheChosenOrder() {
        assertEquals("校园礼报表", activity.getSupportActionBar().getTitle().toString());
        // The first load must ask for report type 1 in order 2, for term t1 and school s1, as one
        // page of 1000. That is the whole ranking in a single page, with no paging on this screen.
        String body = StandIn.request(server, "/getTanyaReport").body;
        assertTrue(body, body.contains("\"QYPersonReportType\":1") && body.contains("\"OrderType\":2") && body.contains("\"TermId\":\"t1\"")
                && body.contains("\"SchoolId\":\"s1\"") && body.contains("\"PageIndex\":1,\"PageSize\":1000"));
        assertEquals(List.of("1 问好 12", "2 让座 3"), rowsOf(activity));

        // Tab 1 switches to grouping by class. The column header changes to 班级名称 and the request's
        // report type becomes 2.
        tab(1);
        assertEquals("班级名称", ((TextView) activity.findViewById(R.id.tv_title_name)).getText().toString());
        assertTrue(StandIn.request(server, "/getTanyaReport").body.contains("\"QYPersonReportType\":2"));
        assertEquals(List.of("1 一班 9"), rowsOf(activity));

        // The max-to-min button changes only the order. The follow-up request keeps the current
        // tab's report type 2 and sends OrderType 1.
        activity.findViewById(R.id.rbt_max_2_min).performClick();
        ReportViews.settle(network);
        String ordered = StandIn.request(server, "/getTanyaReport").body;
        assertTrue(ordered, ordered.contains("\"OrderType\":1") && ordered.contains("\"QYPersonReportType\":2"));
    }

    @Test
    public void searchesTeachersByNameOrPinyin() {
        // Tab 2 is the teacher grouping, the only one where the search box is shown.
        tab(2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.searchview).getVisibility());
        assertEquals(List.of("1 张老师 7", "2 李老师 4"), rowsOf(activity));
        // "li" matches the second teacher by pinyin, and "张" then matches the first by characters.
        // Both filter the list already loaded.
        search(activity, "li");
        assertEquals(List.of("2 李老师 4"), rowsOf(activity));
        search(activity, "张");
        assertEquals(List.of("1 张老师 7"), rowsOf(activity));
        search(activity, ""); // nothing typed: the whole list again
        assertEquals(List.of("1 张老师 7", "2 李老师 4"), rowsOf(activity));
        assertEquals(2, StandIn.requests(server, "/getTanyaReport").size()); // searched here, not asked again
    }

    @Test
    public void aTeachersRowOpensTheirRecords() {
        tab(2);
        // Row index 1 is the second teacher; the click should start the detail screen for that
        // teacher.
        rows((RecyclerView) activity.findViewById(R.id.recyclerView)).get(1).performClick(); // 李老师
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TanyaPersonalStatementDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("李老师", next.getStringExtra("title"));
        assertEquals(4, next.getIntExtra("count", 0));
        TanyaPersonalRequest request = (TanyaPersonalRequest) next.getSerializableExtra("request");
        // The fields are joined with spaces, so unset fields print as "null". The request must
        // carry teacher m2, report type 3 and order type 1, and no index or class id.
        assertEquals("m2 3 1 null null", request.getTeacherId() + " " + request.getQYPersonReportType() + " " + request.getOrderType()
                + " " + request.getIndexId() + " " + request.getClassId());
    }

    @Test
    public void anIndexsRecordsShowTheTotalPageAndSearch() {
        rows((RecyclerView) activity.findViewById(R.id.recyclerView)).get(0).performClick(); // 问好
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A row from the index tab passes its index id instead of a teacher id.
        assertEquals("x1", ((TanyaPersonalRequest) next.getSerializableExtra("request")).getIndexId());
        // The detail activity is built from the captured intent, so it receives exactly the extras
        // the list screen sent.
        TanyaPersonalStatementDetailActivity detail = Robolectric.buildActivity(TanyaPersonalStatementDetailActivity.class, next).setup().get();
        ReportViews.settle(network);
        assertEquals("问好", detail.getSupportActionBar().getTitle().toString());
        TextView total = detail.findViewById(R.id.tv_total_count);
        assertEquals("获得次数总计:12次", total.getText().toString());
        // The first colour span runs from its start to the end of the text. The assertion shows it
        // starts at the colon, so only ":12次" is coloured.
        ForegroundColorSpan span = ((Spanned) total.getText()).getSpans(0, total.length(), ForegroundColorSpan.class)[0];
        assertEquals(":12次", total.getText().subSequence(((Spanned) total.getText()).getSpanStart(span), total.length()).toString());
        String body = StandIn.request(server, "/getTanyaDetails").body;
        // The detail screen pages 20 rows at a time, starting at page 1, in the default order 2.
        assertTrue(body, body.contains("\"IndexId\":\"x1\"") && body.contains("\"OrderType\":2") && body.contains("\"PageIndex\":1,\"PageSize\":20"));
        assertEquals(List.of("1 一班 张三 5", "2 一班 李四 4"), rowsOf(detail));

        // Dragging from y 400 up to y 100 pulls up at the end of the list. That asks for page 2,
        // whose row is appended and numbered 3, after the two already shown.
        UiTaps.drag(detail.findViewById(R.id.refreshLayout), 400, 100); // pull up at the end
        ReportViews.settle(network);
        assertTrue(StandIn.request(server, "/getTanyaDetails").body.contains("\"PageIndex\":2"));
        assertEquals(List.of("1 一班 张三 5", "2 一班 李四 4", "3 二班 王五 1"), rowsOf(detail));

        // Changing the order restarts paging: the next request asks for page 1 with OrderType 1.
        detail.findViewById(R.id.rbt_max_2_min).performClick();
        ReportViews.settle(network);
        String ordered = StandIn.request(server, "/getTanyaDetails").body;
        assertTrue(ordered, ordered.contains("\"OrderType\":1") && ordered.contains("\"PageIndex\":1"));

        // Searching also restarts at page 1 and keeps the order chosen just before. It sends the
        // typed text as SearchName instead of filtering locally.
        search(detail, "张");
        String searched = StandIn.request(server, "/getTanyaDetails").body;
        assertTrue(searched, searched.contains("\"SearchName\":\"张\"") && searched.contains("\"PageIndex\":1") && searched.contains("\"OrderType\":1"));
        assertEquals(List.of("1 一班 张三 5"), rowsOf(detail));
    }
}
