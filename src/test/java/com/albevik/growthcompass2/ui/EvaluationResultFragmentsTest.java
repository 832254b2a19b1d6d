/*
 * Robolectric tests for the results tile of the evaluation home, run against a StandIn server
 * seeded with user u1, the current term, the weeks and two grades. show() opens the home for one
 * activity type, taps the tile, and waits until the shared RecyclerView holds the expected number
 * of rows. Every later filter change is checked by awaiting a new set of row names, because the
 * results load asynchronously and nothing can be read as soon as a tap returns. The tests check
 * both the JSON bodies posted to the server and what is shown, as well as the intents started when
 * a row is tapped.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.request.DailyReportRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StandInServer;

/**
 * The evaluation results: MoralEvaluationResultFragment (moral, type 2) and EvaluationResultFragment (other types),
 * reached by the results tile of the evaluation home (MoralEducationActivity) as the home page's tile opens it. The
 * school has grades 一年级 (g1) and 二年级 (g2); the current week is week 2.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationResultFragmentsTest {

    private StandInServer server;
    /**
     * Set by show(). text() and tap() read views from it, so they only work after show() has run.
     */
    private MoralEducationActivity host;
    /**
     * The results list that show() looks up. names() and shows() read their rows from it.
     */
    private RecyclerView list;

    @Before
    public void start() {
        // The server is started first because user() is handed the server it returns.
        server = StandIn.start("moral");
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
        SchoolData.weeks("u1");
        SchoolData.grades("u1", "g1:一年级", "g2:二年级");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Opens the home of this type and taps its results tile. */
    private void show(int type, int rows) {
        host = MoralEducationActivityTest.host(type, null);
        tap(R.id.btn_start_result);
        // Lets the tap's pending main-thread work run before the list is looked up, so the lookup
        // finds the results view.
        MoralEducationActivityTest.idle();
        list = host.findViewById(R.id.recyclerView);
        shows(rows);
    }

    private void shows(int rows) {
        // Polls until the row count matches. After a pull-up, shows(3) only passes if page 2 is
        // added below page 1 rather than replacing it.
        StandIn.await(() -> names().size() == rows);
    }

    private List<String> names() {
        return ListRows.texts(list, R.id.item_moral_top_name);
    }

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        host.findViewById(id).performClick();
    }

    @Test
    public void listsMoralResultsPerClassFilteredByPastWeekGradeAndIndexPaged() {
        // only the weeks begun are offered; a pull up brings page 2
        show(2, 2);
        // The grade list is fetched for the first grade, g1, before any results are asked for.
        StandIn.assertSent(server, "/postEvaluation", "\"ActivityType\":2", "\"SchoolOrganizationId\":\"g1\"", "\"UserId\":\"u1\"");
        // The period runs from 20240909 to 20240915, the seven days of the current week 2,
        // inclusive at both ends. PageIndex starts at 1.
        StandIn.assertSent(server, "/getMoralEvaluationResults", "\"ActivityId\":\"act1\"", "\"BeginDate\":\"20240909\"",
                "\"EndDate\":\"20240915\"", "\"GradeId\":\"g1\"", "\"SchoolId\":\"s1\"", "\"PageIndex\":1");
        assertEquals("第2周", text(R.id.tv_time));
        assertEquals("一年级", text(R.id.tv_grade));
        // Ranks are numbered from 1 in list order.
        assertEquals(List.of("1", "2"), ListRows.texts(list, R.id.item_moral_number));
        assertEquals(List.of("30.0分", "25.5分"), ListRows.texts(list, R.id.item_moral_top_score));
        // Only the first row shows the star. The second row keeps its space but hides the star.
        assertEquals(View.VISIBLE, ListRows.row(list, 0).findViewById(R.id.item_moral_star).getVisibility());
        assertEquals(View.INVISIBLE, ListRows.row(list, 1).findViewById(R.id.item_moral_star).getVisibility());

        // Dragging upward from 400 to 100 at the end of the list asks for the next page.
        UiTaps.drag(host.findViewById(R.id.refreshLayout), 400, 100); // pull up at the end
        shows(3);
        assertEquals("一(3)班", names().get(2));

        tap(R.id.tv_time);
        // Only weeks 1 and 2 are offered here because the current week is 2. The type 4 test below
        // offers three weeks.
        assertEquals(List.of("第1周", "第2周"), UiTaps.offered(0));
        UiTaps.pick(0);
        // Picking week 1 replaces the whole list, so one class is left instead of three.
        StandIn.await(() -> names().equals(List.of("一(1)班")));
        assertEquals("第1周", text(R.id.tv_time));

        tap(R.id.tv_active);
        // "全部" comes first and is followed by the indexes. pick(2) therefore chooses "卫生", which
        // is sent as IndexId p2.
        assertEquals(List.of("全部", "文明礼貌", "卫生"), UiTaps.offered(0));
        UiTaps.pick(2);
        StandIn.await(() -> names().equals(List.of("一(2)班")));
        // BeginDate is still 20240902, week 1, so changing the index keeps the week picked before
        // it.
        StandIn.assertSent(server, "/getMoralEvaluationResults", "\"IndexId\":\"p2\"", "\"BeginDate\":\"20240902\"");

        tap(R.id.tv_grade);
        // Chooses the second grade, g2, which asks the server for that grade's evaluation again
        // before the results are reloaded.
        UiTaps.pick(0, 1);
        StandIn.await(() -> names().equals(List.of("二(1)班")));
        assertEquals("二年级", text(R.id.tv_grade));
        StandIn.assertSent(server, "/postEvaluation", "\"SchoolOrganizationId\":\"g2\"");
    }

    @Test
    public void opensAClassesRecordsForThePeriod() {
        show(2, 2);
        // Tapping the second class opens its records with the class id, the class name, the
        // period's dates and name, and the activity type.
        ListRows.row(list, 1).performClick();
        Intent records = shadowOf(host).getNextStartedActivity();
        assertEquals(EvaluationRecordByClassActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("c2", records.getStringExtra("classId"));
        assertEquals("一(2)班", records.getStringExtra("className"));
        assertEquals("20240909", records.getStringExtra("beginDate"));
        assertEquals("20240915", records.getStringExtra("endDate"));
        assertEquals("第2周", records.getStringExtra("peroidName"));
        assertEquals(2, records.getIntExtra("activityType", 0));
    }

    @Test
    public void listsResultsFilteredByWeekGradeAndIndex() {
        // courtesy results (type 4) rank students
        show(4, 2);
        StandIn.assertSent(server, "/getEvaluationResults", "\"ActivityType\":4", "\"ActivityId\":\"act1\"", "\"GradeId\":\"g1\"",
                "\"TermId\":\"t1\"", "\"EvaluationedObjectType\":1", "\"BeginDate\":\"20240909\"");
        assertEquals(View.VISIBLE, host.findViewById(R.id.tv_name).getVisibility());
        assertEquals(List.of("Amy", "Cat"), ListRows.texts(list, R.id.item_moral_top_student));
        assertEquals(List.of("8.0分", "6.0分"), ListRows.texts(list, R.id.item_moral_top_score));

        tap(R.id.tv_time);
        // This type offers three weeks, where the moral results offered only the two weeks already
        // begun.
        assertEquals(List.of("第1周", "第2周", "第3周"), UiTaps.offered(0));
        UiTaps.pick(0);
        StandIn.await(() -> ListRows.texts(list, R.id.item_moral_top_student).equals(List.of("Bob")));
    }

    @Test
    public void opensAClassesRecordsOrAStudentsCourtesyReport() {
        // collective (6) opens the class's records, courtesy (4) the student's report
        show(6, 2);
        ListRows.row(list, 1).performClick();
        Intent records = shadowOf(host).getNextStartedActivity();
        assertEquals(EvaluationRecordByClassActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("c2", records.getStringExtra("classId"));
        assertEquals(6, records.getIntExtra("activityType", 0));

        // A second show() replaces host and list, so the next started intent is read from the new
        // host.
        show(4, 2);
        ListRows.row(list, 0).performClick();
        Intent report = shadowOf(host).getNextStartedActivity();
        assertEquals(LessonReportActivity.class.getName(), report.getComponent().getClassName());
        // The type value is fixed, and the evaluation type passes on the home's type, 4.
        assertEquals(994, report.getIntExtra("type", 0));
        assertEquals(4, report.getIntExtra("evaluationType", 0));
        // The row's student, class and the current term travel inside one serialized request.
        DailyReportRequest request = (DailyReportRequest) report.getSerializableExtra("request");
        assertEquals("s1", request.getStudentId());
        assertEquals("Amy", request.getStudentName());
        assertEquals("c1", request.getClassId());
        assertEquals("t1", request.getTermId());
    }
}
