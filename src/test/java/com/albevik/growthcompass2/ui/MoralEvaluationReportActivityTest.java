/*
 * Runs the class moral report the way the campus office opens it with type 2, then one index's
 * paged records. Network work runs on a held TestScheduler, and ReportViews.settle moves it
 * forward after each open, click or pull. The report and default-score requests therefore both
 * answer before the total is shown. The user is saved with class c1 and a current term, which the
 * report requests must carry. Checks read the list rows, the action bar, and the bodies sent to
 * the server.
 */
package com.albevik.growthcompass2.ui;

import static com.albevik.growthcompass2.ui.ReportViews.rowText;
import static com.albevik.growthcompass2.ui.ReportViews.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.request.MoralEvaluationReportRequest;
import com.albevik.growthcompass2.bean.response.UserBean;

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

/** The class's moral report a teacher opens from the campus office (type 2), and one index's records. */
@RunWith(RobolectricTestRunner.class)
public class MoralEvaluationReportActivityTest {

    private StandInServer server;
    private TestScheduler network;

    @Before
    public void start() {
        // Held before the server starts and before any activity exists, so no request can run
        // ahead of settle.
        network = ReportViews.holdNetwork(); // both answers are in before the total is read
        server = StandIn.start("reports/moral");
        UserBean user = StandIn.user(server, "u1", 1);
        // The class is saved on the user, and the report request sends it as ClassId.
        user.setClassId("c1");
        user.save();
        StandIn.currentTerm("u1");
    }

    @After
    public void stop() {
        // Clears the RxJava plugin hooks, including any that send work to the held scheduler, so
        // later tests run on real schedulers.
        RxJavaPlugins.reset();
        server.stop();
    }

    /** Opened as CampusOfficeActivity opens the moral report. */
    private MoralEvaluationReportActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoralEvaluationReportActivity.class)
                .putExtra("type", 2).putExtra("title", "德育报告");
        MoralEvaluationReportActivity activity = Robolectric.buildActivity(MoralEvaluationReportActivity.class, intent).setup().get();
        // Runs the held network work once the activity is set up, so its lists are filled before
        // return.
        ReportViews.settle(network);
        return activity;
    }

    /** Rows as a header's "name(score分)" or a child's "name score". */
    private static List<String> lines(RecyclerView list) {
        List<String> lines = new ArrayList<>();
        for (View row : rows(list)) {
            String title = rowText(row, R.id.item_moral_report_title);
            // Only group headers have a title view. Any other row is read as its name and score
            // joined by a space.
            lines.add(title != null ? title : rowText(row, R.id.item_moral_report_content_name) + " " + rowText(row, R.id.item_moral_report_content_score));
        }
        return lines;
    }

    @Test
    public void showsIndexGroupsWithTheirScoresAndTheTotal() {
        MoralEvaluationReportActivity activity = open();
        assertEquals("德育报告", activity.getSupportActionBar().getTitle().toString());
        // The default period is 本周, which the request sends as PeriodType 2.
        assertEquals("本周", activity.getSupportActionBar().getSubtitle().toString());
        String body = StandIn.request(server, "/getMoralReport").body;
        assertTrue(body, body.contains("\"ClassId\":\"c1\"") && body.contains("\"TermId\":\"t1\"") && body.contains("\"PeriodType\":2")
                && body.contains("\"ActivityType\":2") && body.contains("\"SchoolId\":\"s1\""));
        // The default-score request is expected to carry ActivityType 5, even though the report is
        // opened with type 2.
        assertTrue(StandIn.request(server, "/getMoralDefaultScore").body.contains("\"ActivityType\":5"));
        // Each header's score matches the sum of its children: 纪律's 5.0 is 6.0 plus -1.0.
        assertEquals(List.of("纪律(5.0分)", "守时 6.0分", "迟到 -1.0分", "卫生(2.5分)", "扫地 2.5分"), lines(activity.findViewById(R.id.recyclerView)));
        assertEquals("总分:87.50分", ((TextView) activity.findViewById(R.id.tv_total_score)).getText().toString());
    }

    @Test
    public void pickingAnotherPeriodReloads() throws Exception {
        MoralEvaluationReportActivity activity = open();
        shadowOf(activity).clickMenuItem(R.id.menu_filter);
        assertEquals(List.of("本周", "上周", "本月", "本期"), List.of(UiTaps.wheels().get(0).getDisplayedValues()));
        // Item 3 on the only wheel is 本期, and the reload sends it as PeriodType 5.
        UiTaps.pick(3);
        ReportViews.settle(network);
        assertEquals("本期", activity.getSupportActionBar().getSubtitle().toString());
        // The new period causes a second report request rather than reusing the first answer.
        assertEquals(2, StandIn.requests(server, "/getMoralReport").size());
        assertTrue(StandIn.request(server, "/getMoralReport").body.contains("\"PeriodType\":5"));
    }

    @Test
    public void anIndexOpensItsRecordsPaged() {
        MoralEvaluationReportActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        rows(list).get(0).performClick(); // a group header opens nothing
        // Headers open no activity, so there is no next started intent.
        assertNull(shadowOf(activity).getNextStartedActivity());
        rows(list).get(2).performClick(); // 迟到
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoralEvaluationReportDetailActivity.class.getName(), next.getComponent().getClassName());
        // The records page gets the whole report request as a serializable extra, with the tapped
        // index's id set in it.
        assertEquals("x2", ((MoralEvaluationReportRequest) next.getSerializableExtra("request")).getIndexId());

        MoralEvaluationReportDetailActivity detail = Robolectric.buildActivity(MoralEvaluationReportDetailActivity.class, next).setup().get();
        ReportViews.settle(network);
        String body = StandIn.request(server, "/getEvaluationRecords").body;
        // Records are fetched 20 per page, starting from page 1.
        assertTrue(body, body.contains("\"IndexId\":\"x2\"") && body.contains("\"ClassId\":\"c1\"") && body.contains("\"PageIndex\":1,\"PageSize\":20"));
        RecyclerView records = detail.findViewById(R.id.recyclerView);
        View row = rows(records).get(0);
        assertEquals("迟到 -2.0 迟到十分钟 2024-10-08", rowText(row, R.id.item_moral_report_detail_title) + " " + rowText(row, R.id.item_moral_report_detail_score)
                + " " + rowText(row, R.id.item_moral_report_detail_content) + " " + rowText(row, R.id.item_moral_report_detail_time));
        // The record's attachment list has one row, one photo.
        assertEquals(1, rows(row.findViewById(R.id.upload_recycler)).size()); // the photo

        UiTaps.drag(detail.findViewById(R.id.refreshLayout), 400, 100); // pull up at the end
        ReportViews.settle(network);
        assertTrue(StandIn.request(server, "/getEvaluationRecords").body.contains("\"PageIndex\":2"));
        // Page 2 is appended to the list: one row per page, giving two in total.
        assertEquals(2, rows(records).size());
        assertEquals("-1.0", rowText(rows(records).get(1), R.id.item_moral_report_detail_score));
    }
}
