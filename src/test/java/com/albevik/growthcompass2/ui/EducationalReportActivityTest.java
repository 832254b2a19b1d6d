/*
 * Tests EducationalReportActivity opened with type 5 and the class detail screen it leads to.
 * start holds the network on a TestScheduler before anything is built, seeds the user, current
 * term, weeks and two grades, builds the activity and calls settle, so the first grade's requests
 * and the report have been answered before any test runs. Every filter tap then follows the same
 * order: open the picker, pick an index, settle, then read both the label and the newest
 * /getEducationalReports body. classes joins each row's class, course, teacher and score with
 * spaces, so a whole page can be compared as a list of strings.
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
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.Organization;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import server.StandInServer;

/** The subject report a teacher opens from the educational manager (学科报表), and a class's details. */
@RunWith(RobolectricTestRunner.class)
public class EducationalReportActivityTest {

    private StandInServer server;
    private TestScheduler network;
    private EducationalReportActivity activity;

    @Before
    public void start() {
        // The scheduler is taken before the activity exists, so even the requests sent during
        // setup wait for settle.
        network = ReportViews.holdNetwork(); // each step's answers are in before the next tap
        server = StandIn.start("reports/educational");
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
        SchoolData.weeks("u1");
        SchoolData.grades("u1", "g1:一年级", "g2:二年级");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EducationalReportActivity.class).putExtra("type", 5);
        activity = Robolectric.buildActivity(EducationalReportActivity.class, intent).setup().get();
        settle();
    }

    @After
    public void stop() {
        // reset removes the scheduler hook that holdNetwork installed, so the next test builds a
        // fresh held network instead of reusing this one.
        RxJavaPlugins.reset();
        server.stop();
    }

    /** Lets the requests go, and the ones their answers send (the grade's activity sends three more). */
    private void settle() {
        // Calling it twice is needed because answers to the first round send further requests, and
        // those are only let through by the second call.
        ReportViews.settle(network);
        ReportViews.settle(network);
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.recyclerView);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private List<String> classes() {
        List<String> classes = new ArrayList<>();
        for (View row : rows(list())) {
            classes.add(rowText(row, R.id.item_educational_class) + " " + rowText(row, R.id.item_educational_course) + " "
                    + rowText(row, R.id.item_educational_teacher) + " " + rowText(row, R.id.item_educational_score));
        }
        return classes;
    }

    private String report() {
        // request reads a single recorded request, and the tests use it after each step to read
        // the body of the latest report request.
        return StandIn.request(server, "/getEducationalReports").body;
    }

    @Test
    public void listsTheClassesSubjectReportPaged() {
        assertEquals("学科报表", activity.getSupportActionBar().getTitle().toString());
        // With no pick yet, the second week and the first stored grade, g1, are preselected.
        assertEquals("第2周", text(R.id.tv_time));
        assertEquals("一年级", text(R.id.tv_grade));
        String active = StandIn.request(server, "/postEvaluation").body;
        // The grade's evaluation activity is fetched with the grade id as SchoolOrganizationId and
        // the activity type 5 from the intent's "type" extra.
        assertTrue(active, active.contains("\"SchoolOrganizationId\":\"g1\"") && active.contains("\"ActivityType\":5"));
        String body = report();
        // The report request combines the grade, activity type, current term, the second week's
        // begin and end dates and the school, and the first page asks for PageSize 20.
        assertTrue(body, body.contains("\"GradeId\":\"g1\"") && body.contains("\"ActivityType\":5") && body.contains("\"TermId\":\"t1\"")
                && body.contains("\"BeginDate\":\"20240909\"") && body.contains("\"EndDate\":\"20240915\"")
                && body.contains("\"SchoolId\":\"s1\"") && body.contains("\"PageIndex\":1,\"PageSize\":20"));
        assertEquals(List.of("一班 语文 李老师 12.5", "二班 数学 赵老师 8.0"), classes());

        UiTaps.drag(activity.findViewById(R.id.refreshLayout), 400, 100); // pull up at the end
        settle();
        // Pulling up asks for PageIndex 2, and its one class is appended after the first page's
        // two rows.
        assertTrue(report().contains("\"PageIndex\":2"));
        assertEquals(List.of("一班 语文 李老师 12.5", "二班 数学 赵老师 8.0", "三班 语文 王老师 5.0"), classes());
    }

    @Test
    public void filtersByWeekGradeCourseAndIndex() throws Exception {
        activity.findViewById(R.id.tv_time).performClick();
        assertEquals(List.of("第1周", "第2周"), List.of(UiTaps.wheels().get(0).getDisplayedValues())); // none to come
        // Index 0 in the week picker is the first week, so the label and the report's BeginDate
        // both move back one week.
        UiTaps.pick(0);
        settle();
        assertEquals("第1周", text(R.id.tv_time));
        assertTrue(report().contains("\"BeginDate\":\"20240902\""));

        activity.findViewById(R.id.tv_active).performClick();
        assertEquals(List.of("全部", "发言", "纪律"), List.of(UiTaps.wheels().get(0).getDisplayedValues()));
        // In the index picker, index 0 is 全部, which means no filter, so index 2, 纪律, maps to index
        // id i2.
        UiTaps.pick(2);
        settle();
        assertEquals("纪律", text(R.id.tv_active));
        assertTrue(report().contains("\"IndexId\":\"i2\""));

        activity.findViewById(R.id.tv_course).performClick();
        assertEquals(List.of("全部", "语文", "数学"), List.of(UiTaps.wheels().get(0).getDisplayedValues()));
        // Picking 数学 at index 2 adds CourseId k2; the earlier week and index choices stay in the
        // request.
        UiTaps.pick(2);
        settle();
        assertEquals("数学", text(R.id.tv_course));
        assertTrue(report().contains("\"CourseId\":\"k2\""));

        activity.findViewById(R.id.tv_grade).performClick();
        UiTaps.pick(1);
        settle();
        assertEquals("二年级", text(R.id.tv_grade));
        // Changing the grade sends three requests: the grade's evaluation activity, whose id a2
        // then picks the indexes, and the grade's courses, which take the grade id as AreaId.
        assertTrue(StandIn.request(server, "/postEvaluation").body.contains("\"SchoolOrganizationId\":\"g2\""));
        assertTrue(StandIn.request(server, "/fetchIndexes").body.contains("\"ActivityId\":\"a2\""));
        assertTrue(StandIn.request(server, "/getGradeCourses").body.contains("\"AreaId\":\"g2\""));
        // the new grade starts with all its courses and indexes, and offers its own indexes only
        String body = report();
        assertTrue(body, body.contains("\"GradeId\":\"g2\"") && !body.contains("CourseId") && !body.contains("IndexId"));
        assertEquals("全部 全部", text(R.id.tv_course) + " " + text(R.id.tv_active));
        activity.findViewById(R.id.tv_active).performClick();
        assertEquals(List.of("全部", "体育"), UiTaps.offered(0));
        UiTaps.pick(0);

        activity.findViewById(R.id.tv_grade).performClick();
        // Switching back does not refetch the first grade's activity, and its index choices
        // reappear as they were.
        UiTaps.pick(0); // back to 一年级, whose activity is kept
        settle();
        activity.findViewById(R.id.tv_active).performClick();
        assertEquals(List.of("全部", "发言", "纪律"), UiTaps.offered(0));
    }

    @Test
    public void aClassOpensItsEvaluationDetailsForTheCourse() {
        // Row 1 is the second class of the first page, so its class c2 and course k2 are what the
        // detail screen receives.
        rows(list()).get(1).performClick(); // 二班 数学
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EducationalReportDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c2", next.getStringExtra("classId"));
        assertEquals("k2", next.getStringExtra("courseId"));

        EducationalReportDetailActivity detail = Robolectric.buildActivity(EducationalReportDetailActivity.class, next).setup().get();
        // The detail activity uses the same held network, so settle is needed before its first
        // result rows can be read.
        settle();
        assertEquals("二班", detail.getSupportActionBar().getTitle().toString());
        assertEquals("第2周", detail.getSupportActionBar().getSubtitle().toString());
        // The detail screen hides its week picker and shows the week inherited from the report as
        // the toolbar subtitle.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_time).getVisibility());
        String body = StandIn.request(server, "/fetchEvaluationResults").body;
        // Along with the class and course from the extras, the results request carries the
        // report's grade g1 and the second week's begin date, which the intent does not hold.
        assertTrue(body, body.contains("\"ClassId\":\"c2\"") && body.contains("\"CourseId\":\"k2\"") && body.contains("\"GradeId\":\"g1\"")
                && body.contains("\"BeginDate\":\"20240909\"") && body.contains("\"PageIndex\":1"));
        RecyclerView records = detail.findViewById(R.id.recyclerView);
        View row = rows(records).get(0);
        assertEquals("发言 主动 -2.0 走神", rowText(row, R.id.item_evaluation_record_by_class_first_index) + " "
                + rowText(row, R.id.item_evaluation_record_by_class_index) + " " + rowText(row, R.id.item_evaluation_record_by_class_score)
                + " " + rowText(row, R.id.item_evaluation_record_by_class_content));
        // The time field is the teacher's name, two tab characters, then the record's date.
        assertEquals("李老师\t\t2024-09-04", rowText(row, R.id.item_evaluation_record_by_class_time));
        assertEquals(1, rows(row.findViewById(R.id.upload_recycler)).size()); // the photo

        UiTaps.drag(detail.findViewById(R.id.refreshLayout), 400, 100);
        settle();
        assertTrue(StandIn.request(server, "/fetchEvaluationResults").body.contains("\"PageIndex\":2"));
        // The second page's row shows a positive score with a plus sign, as +1.0, while a negative
        // one reads -2.0 as in the first row.
        assertEquals("+1.0", rowText(rows(records).get(1), R.id.item_evaluation_record_by_class_score));
    }

    // a user with no stored grades
    @Test
    public void opensWithoutStoredGrades() {
        // Every stored Organization row is deleted before a second activity is built, so it opens
        // with no stored grade; the test only checks that it still starts and sets its title.
        DataSupport.deleteAll(Organization.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EducationalReportActivity.class).putExtra("type", 5);
        activity = Robolectric.buildActivity(EducationalReportActivity.class, intent).setup().get();
        settle();
        assertEquals("学科报表", activity.getSupportActionBar().getTitle().toString());
    }
}
