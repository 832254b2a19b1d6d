/*
 * Tests ElectiveReportActivity, which ranks an elective's students (index 0) or groups (index 1)
 * by score for a chosen period. open builds the intent and keeps the activity and list in fields,
 * so a test can reopen with the other index after restarting the server. The tests cover the
 * period popup behind the commit menu item, the ascending and descending toggles on the absence
 * and total-score headers, and a row tap that opens one student's report.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.ui.elective.parent.ElectiveStudentReportActivity;
import com.albevik.growthcompass2.ui.elective.teacher.ElectiveReportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.StandInServer;

/** An elective's ranking, as the members screen's 报表 opens it (index 0 students, 1 groups). */
@RunWith(RobolectricTestRunner.class)
public class ElectiveReportActivityTest {

    private StandInServer server;
    private ElectiveReportActivity activity;
    private RecyclerView list;

    @Before
    public void start() {
        server = StandIn.start("electives");
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
    }

    @After
    public void stop() {
        server.stop();
    }

    private void open(int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElectiveReportActivity.class)
                .putExtra("curriculaId", "e1").putExtra("curriculaName", "围棋").putExtra("termId", "t1")
                .putExtra("classId", "c1").putExtra("joinType", 1).putExtra("index", index);
        activity = Robolectric.buildActivity(ElectiveReportActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recyclerView);
    }

    @Test
    public void ranksStudentsOrGroupsByScoreForAChosenPeriod() {
        // The report first covers the whole term, and that period is shown as the action bar
        // subtitle.
        open(0);
        StandIn.await(() -> ListRows.texts(list, R.id.tv_name).equals(List.of("王芳", "张三", "李雷")));
        // The absence column reads 0, 1, 2 down the loaded ranking.
        assertEquals(List.of("0", "1", "2"), ListRows.texts(list, R.id.tv_absenteeism));
        assertEquals("本期", activity.getSupportActionBar().getSubtitle().toString());
        StandIn.assertSent(server, "/fetchElectiveReports", "\"ClassId\":\"c1\"", "\"TermId\":\"t1\"");

        // The commit menu item opens a popup of four periods; choice 0 reloads the ranking for
        // that period and updates the subtitle.
        shadowOf(activity).clickMenuItem(R.id.menu_commit); // 周期
        assertEquals(List.of("本周", "上周", "本月", "本期"), ReportViews.popupItems());
        ReportViews.pickFromPopup(0);
        StandIn.await(() -> ListRows.texts(list, R.id.tv_name).equals(List.of("李雷")));
        assertEquals("本周", activity.getSupportActionBar().getSubtitle().toString());
        // Stopping and restarting in the middle of the test gives the group run a fresh server,
        // and open then replaces the activity and list fields.
        stop();

        start();
        open(1); // the groups' ranking
        StandIn.await(() -> ListRows.texts(list, R.id.tv_name).equals(List.of("一组", "二组")));
        assertEquals(List.of("1", "2"), ListRows.texts(list, R.id.tv_class));
        // The group ranking hides the absence header, and its class column shows 1 and 2.
        assertEquals(View.GONE, activity.findViewById(R.id.fl_absenteeism).getVisibility());
    }

    @Test
    public void sortsTheRankingByAbsencesOrTotalScore() {
        open(0);
        StandIn.await(() -> ListRows.texts(list, R.id.tv_name).size() == 3);
        // The first tap on the absence header sorts fewest first, which matches the loaded order;
        // a second tap reverses it.
        activity.findViewById(R.id.fl_absenteeism).performClick();
        assertEquals(List.of("王芳", "张三", "李雷"), ListRows.texts(list, R.id.tv_name)); // fewest absences first
        activity.findViewById(R.id.fl_absenteeism).performClick();
        assertEquals(List.of("李雷", "张三", "王芳"), ListRows.texts(list, R.id.tv_name));
        // The first tap on the total header sorts lowest score first, which reverses the loaded
        // order, so the loaded order is highest score first.
        activity.findViewById(R.id.fl_total).performClick();
        assertEquals(List.of("李雷", "张三", "王芳"), ListRows.texts(list, R.id.tv_name)); // lowest score first
        activity.findViewById(R.id.fl_total).performClick();
        assertEquals(List.of("王芳", "张三", "李雷"), ListRows.texts(list, R.id.tv_name));
    }

    @Test
    public void opensAStudentsElectiveReport() {
        open(0);
        StandIn.await(() -> ListRows.texts(list, R.id.tv_name).size() == 3);
        // Row 1 is the student with id s3; the report gets that id, the name, peroidType 5, the
        // term and the elective id.
        ListRows.row(list, 1).performClick(); // 张三
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ElectiveStudentReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("s3", report.getStringExtra("studentId"));
        assertEquals("张三", report.getStringExtra("studentName"));
        assertEquals(5, report.getIntExtra("peroidType", 0));
        assertTrue("t1".equals(report.getStringExtra("termId")) && "e1".equals(report.getStringExtra("curriculaId")));
    }
}
