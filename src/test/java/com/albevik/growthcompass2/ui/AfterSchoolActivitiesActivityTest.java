/*
 * Opens AfterSchoolActivitiesActivity in report mode for a past term and checks both its
 * joined-activities list and the report fragment that a row opens. start() saves a parent linked
 * to student st1 and class c1, a current term, and a past term t0 with begin and end days, then
 * builds the activity with isReport set and waits for the two rows. The tests then read the list,
 * or tap a row and inspect the fragment placed in the activity's container.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.ui.fragment.AfterSchoolActivitiesReportFragment;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.StandInServer;

/** A student's after-school activities, as the aesthetic dimension's report opens it for a past term. */
@RunWith(RobolectricTestRunner.class)
public class AfterSchoolActivitiesActivityTest {

    private StandInServer server;
    private AfterSchoolActivitiesActivity activity;
    private RecyclerView list;

    @Before
    public void start() {
        server = StandIn.start("growth/afterschool");
        UserBean parent = StandIn.user(server, "p1", 3);
        parent.setStudentId("st1");
        parent.setClassId("c1");
        parent.save();
        StandIn.currentTerm("p1");
        TermBean past = new TermBean("2024春");
        past.setTermId("t0");
        past.setUserId("p1");
        past.setType(2);
        past.setBeginDay("2024-02-20T00:00:00");
        past.setEndDay("2024-07-10T00:00:00");
        // The past term must be stored for the report fragment, whose BeginTime matches this
        // term's begin day.
        past.save();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AfterSchoolActivitiesActivity.class)
                .putExtra("termId", "t0").putExtra("studentId", "st1").putExtra("studentName", "李雷")
                .putExtra("classId", "c1").putExtra("isReport", true);
        activity = Robolectric.buildActivity(AfterSchoolActivitiesActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        // Rows load asynchronously; waiting here means both tests start with the list already
        // filled.
        StandIn.await(() -> ListRows.texts(list, R.id.item_after_school_activities_title).size() == 2);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void listsTheStudentsJoinedActivities() {
        // only the activities the student joined (states 2 and 4), for the term asked for
        assertEquals("课辅活动", activity.getSupportActionBar().getTitle().toString());
        assertEquals(List.of("书法社", "围棋社"), ListRows.texts(list, R.id.item_after_school_activities_title));
        // StudentCode carries the class id c1, and TermId is the past term from the extra, not the
        // current one.
        StandIn.assertSent(server, "/submitSbaDetails", "\"StudentId\":\"st1\"", "\"StudentCode\":\"c1\"", "\"TermId\":\"t0\"");
    }

    @Test
    public void opensTheStudentsScoreReportForAnActivity() {
        // AfterSchoolActivitiesFragment too: a joined activity, shown without its state, opens its report;
        // the whole past term's scores, without the period picker
        assertEquals(View.GONE, ListRows.row(list, 0).findViewById(R.id.item_after_school_activities_state).getVisibility());
        ListRows.row(list, 1).performClick();
        // The row click only queues a fragment transaction; running it now lets findFragmentById
        // find the report.
        activity.getSupportFragmentManager().executePendingTransactions();
        AfterSchoolActivitiesReportFragment report = (AfterSchoolActivitiesReportFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.container_after_school);
        PieChart pie = report.getView().findViewById(R.id.chart_member);
        StandIn.await(() -> pie.getData() != null);
        assertEquals(List.of("专注=5.0", "礼仪=2.0"), ReportViews.slices(pie));
        RecyclerView details = report.getView().findViewById(R.id.recyclerView);
        // Detail titles join the item name and score with a tab.
        assertEquals(List.of("专注\t5.0", "礼仪\t2.0"), ListRows.texts(details, R.id.item_daily_report_detail_title));
        assertEquals("往期", ((TextView) report.getView().findViewById(R.id.tv_peroid)).getText().toString());
        // For a past term the period shows a fixed label and the time picker row is hidden.
        assertEquals(View.GONE, report.getView().findViewById(R.id.ll_time).getVisibility());
        // a4 is the tapped row's activity id, and BeginTime is the stored past term's begin day.
        StandIn.assertSent(server, "/getClubDetail", "\"ActivityId\":\"a4\"", "\"StudentId\":\"st1\"", "\"TermId\":\"t0\"",
                "\"BeginTime\":\"2024-02-20T00:00:00\"");
    }
}
