/*
 * Robolectric tests that open FamilySchoolHistroyActivity with the extras StudentGrowthActivity
 * gives it, varying only isReport, and check which list request it sends, which rows it shows and
 * which screen a tap starts. Each test starts its own server in start() and stops it in stop(), so
 * the requests a test inspects are only its own. The user and the current term are stored before
 * the activity is built, because the first list request already carries their ids.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.FseListBean;
import com.albevik.growthcompass2.bean.response.TermBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import server.StandInServer;

/** Past home-school plans (FamilySchoolHistroyActivity), opened from a student's growth page. */
@RunWith(RobolectricTestRunner.class)
public class FamilySchoolHistroyActivityTest {

    private StandInServer server;

    @Before
    public void start() {
        // A fresh server per test keeps request checks from seeing another test's traffic.
        server = StandIn.start("plans");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** As StudentGrowthActivity opens it. */
    private FamilySchoolHistroyActivity open(boolean isReport) {
        // termId t1 and termName 2024秋 are what the first request and the teacher-mode title must
        // show.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamilySchoolHistroyActivity.class)
                .putExtra("studentId", "s1").putExtra("studentName", "Amy").putExtra("classId", "c1")
                .putExtra("className", "三(1)班").putExtra("headUrl", "a.png").putExtra("termId", "t1")
                .putExtra("termName", "2024秋").putExtra("level", 1).putExtra("isReport", isReport);
        // setup() runs the activity through create, start and resume, so the list request is
        // already under way when this returns; callers wait for rows with StandIn.await.
        return Robolectric.buildActivity(FamilySchoolHistroyActivity.class, intent).setup().get();
    }

    @Test
    public void listsATeachersPastPlansOfAChosenTermAndOpensThem() {
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
        // A second, older term for the same user, saved so the term menu has it as its second
        // entry and picking index 1 reloads the list for t0.
        TermBean last = new TermBean("2024春");
        last.setTermId("t0");
        last.setUserId("u1");
        last.setType(2);
        last.save();
        FamilySchoolHistroyActivity activity = open(false);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Rows arrive after the reply, so the check is polled instead of asserted once.
        StandIn.await(() -> ListRows.texts(list, R.id.tv_title).equals(List.of("课外阅读", "饭后散步")));
        // With isReport false the list comes from /getFseList, keyed by teacher and term.
        StandIn.assertSent(server, "/getFseList", "\"GetType\":3", "\"TeacherId\":\"u1\"", "\"TermId\":\"t1\"");
        assertEquals("2024秋", activity.toolbar.getTitle().toString());

        // an editable plan opens its details, another its progress
        ShadowActivity shadow = shadowOf(activity);
        // Row 0 is started for a result, row 1 is started plainly, so each is read from its own
        // queue on the shadow.
        ListRows.row(list, 0).performClick();
        Intent details = shadow.getNextStartedActivityForResult().intent;
        assertEquals(PlanDetailActivity.class.getName(), details.getComponent().getClassName());
        ListRows.row(list, 1).performClick();
        Intent progress = shadow.getNextStartedActivity();
        assertEquals(PlaningActivity.class.getName(), progress.getComponent().getClassName());
        // The tapped row's whole bean travels as the serializable "data" extra.
        assertEquals("p3", ((FseListBean) progress.getSerializableExtra("data")).getId());

        // menu_added opens the term picker; picking index 1 selects the 2024春 term saved above,
        // and both the list and the title follow it.
        shadow.clickMenuItem(R.id.menu_added);
        UiTaps.pick(1);
        StandIn.await(() -> ListRows.texts(list, R.id.tv_title).equals(List.of("春季植树")));
        StandIn.assertSent(server, "/getFseList", "\"TermId\":\"t0\"");
        assertEquals("2024春", activity.toolbar.getTitle().toString());
    }

    @Test
    public void listsAStudentsPastPlansReusesOneAndOpensItsRecords() {
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
        // With isReport true the activity asks /getFseListByParent, keyed by student, class and
        // school instead of teacher.
        FamilySchoolHistroyActivity activity = open(true);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> ListRows.texts(list, R.id.tv_title).equals(List.of("课外阅读", "按时起床")));
        StandIn.assertSent(server, "/getFseListByParent", "\"GetType\":3", "\"TermId\":\"t1\"", "\"StudentId\":\"s1\"",
                "\"ClassId\":\"c1\"", "\"SchoolId\":\"s1\"");
        assertEquals(List.of("今日未完成,去完成", "今日已完成,查看详情"), ListRows.texts(list, R.id.tv_state));
        // In this mode the title is fixed rather than taken from termName.
        assertEquals("往期计划", activity.toolbar.getTitle().toString());

        ShadowActivity shadow = shadowOf(activity);
        // The tap goes to the title view, not the row, and starts the plan detail for a result
        // with a copy of that plan.
        ListRows.row(list, 0).findViewById(R.id.tv_title).performClick();
        Intent reuse = shadow.getNextStartedActivityForResult().intent;
        assertEquals(PlanDetailActivity.class.getName(), reuse.getComponent().getClassName());
        FseListBean copy = (FseListBean) reuse.getSerializableExtra("data");
        assertEquals("课外阅读", copy.getActivityName());
        assertEquals("每天读书半小时", copy.getActivityContent());
        assertEquals("2024-09-30T00:00:00", copy.getEndDate());

        // the student's records
        ListRows.row(list, 1).findViewById(R.id.progress).performClick();
        // Tapping the progress view of row 1 starts the records screen with the plan id, the
        // studentName extra as title, and the studentId extra.
        Intent records = shadow.getNextStartedActivity();
        assertEquals(PersionDetailActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("p2", records.getStringExtra("id"));
        assertEquals("Amy", records.getStringExtra("title"));
        assertEquals("s1", records.getStringExtra("studentId"));
    }
}
