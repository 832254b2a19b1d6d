/*
 * Shows a head teacher's class courtesy scores and opens one student's report from them.
 * ReportViews.holdNetwork installs a TestScheduler before the screen is built, so its requests run
 * only when settle advances it. That lets each test read exactly the state after one load. The
 * period filter reloads the list under a new PeriodType, and a row starts LessonReportActivity
 * with a request bean naming the student, teacher, term and class.
 */
package com.albevik.growthcompass2.ui;

import static com.albevik.growthcompass2.ui.ReportViews.rowText;
import static com.albevik.growthcompass2.ui.ReportViews.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.request.DailyReportRequest;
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

/** The class's courtesy scores (校园有礼) a head teacher opens from the campus office. */
@RunWith(RobolectricTestRunner.class)
public class PersonReportListActivityTest {

    private StandInServer server;
    private TestScheduler network;
    private PersonReportListActivity activity;

    @Before
    public void start() {
        // Installed before the activity is built so even the first load waits on this scheduler.
        network = ReportViews.holdNetwork();
        server = StandIn.start("reports/person");
        UserBean user = StandIn.user(server, "u1", 1);
        user.setClassId("c1");
        user.save();
        StandIn.currentTerm("u1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonReportListActivity.class).putExtra("title", "校园有礼");
        activity = Robolectric.buildActivity(PersonReportListActivity.class, intent).setup().get();
        // Runs the held first load so the tests start on a filled list.
        ReportViews.settle(network);
    }

    @After
    public void stop() {
        // Removes the Rx scheduler hooks so they do not carry into other tests.
        RxJavaPlugins.reset();
        server.stop();
    }

    /**
     * Each row becomes "name score", which compares student and score in one list.
     */
    private List<String> students() {
        List<String> students = new ArrayList<>();
        for (View row : rows((RecyclerView) activity.findViewById(R.id.recyclerView))) {
            students.add(rowText(row, R.id.item_student_name) + " " + rowText(row, R.id.item_student_score));
        }
        return students;
    }

    @Test
    public void showsTheStudentsScoresForTheChosenPeriod() throws Exception {
        assertEquals("校园有礼", activity.getSupportActionBar().getTitle().toString());
        // The default period is 本周, sent as PeriodType 2.
        assertEquals("本周", activity.getSupportActionBar().getSubtitle().toString());
        String body = StandIn.request(server, "/getPersonReports").body;
        assertTrue(body, body.contains("\"ClassId\":\"c1\"") && body.contains("\"PeriodType\":2") && body.contains("\"TermId\":\"t1\"")
                && body.contains("\"SchoolId\":\"s1\""));
        assertEquals(List.of("张三 3.0", "李四 1.5"), students());

        shadowOf(activity).clickMenuItem(R.id.menu_filter);
        UiTaps.pick(3); // 本期
        // The reload after the pick is held like the first load, so it must be settled again.
        ReportViews.settle(network);
        assertEquals("本期", activity.getSupportActionBar().getSubtitle().toString());
        // 本期 is sent as PeriodType 5 and returns a single student.
        assertTrue(StandIn.request(server, "/getPersonReports").body.contains("\"PeriodType\":5"));
        assertEquals(List.of("张三 20.0"), students());
    }

    @Test
    public void aStudentOpensTheirCourtesyReport() {
        rows((RecyclerView) activity.findViewById(R.id.recyclerView)).get(1).performClick(); // 李四
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LessonReportActivity.class.getName(), next.getComponent().getClassName());
        // The report screen is told its type and evaluation type by these two numbers.
        assertEquals(994, next.getIntExtra("type", 0));
        assertEquals(4, next.getIntExtra("evaluationType", 0));
        DailyReportRequest request = (DailyReportRequest) next.getSerializableExtra("request");
        // The request bean names the tapped student, the user as teacher, the current term and the
        // class.
        assertEquals("st2 u1 t1 c1", request.getStudentId() + " " + request.getTeacherId() + " " + request.getTermId() + " " + request.getClassId());
    }
}
