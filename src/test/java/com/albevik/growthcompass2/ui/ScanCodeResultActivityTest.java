/*
 * Checks the choice grid that ScanCodeResultActivity shows for a scanned student. start registers
 * teacher u1, saves a function menu and opens the screen with the student extras, so grid is
 * already filled when each test runs. The grid keeps only the scan functions from the saved menu,
 * in saved order. Each tap starts a screen that carries the student and isScan true, and the tests
 * read it from shadowOf(activity) without waiting.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.FunctionMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.StandInServer;

/** What a teacher can do with a scanned student (opened by the scanner). */
@RunWith(RobolectricTestRunner.class)
public class ScanCodeResultActivityTest {

    private StandInServer server;
    private ScanCodeResultActivity activity;
    private RecyclerView grid;

    /** A teacher whose stored function menu holds both scan functions among others, opened for a scanned student. */
    @Before
    public void start() {
        // The same "scancapture" setup that the scanner tests use.
        server = StandIn.start("scancapture");
        StandIn.user(server, "u1", 1);
        // The menu has T_Home holding T_Evaluate and T_RichScan, and T_Evaluate holds three
        // entries, one of them T_Notice. It must be saved before the activity is built, because
        // the grid is filled from it.
        new FunctionMenu("u1", "{\"Name\":\"首页\",\"Code\":\"T_Home\",\"ClientList\":["
                + "{\"Name\":\"评价\",\"Code\":\"T_Evaluate\",\"ClientList\":["
                + "{\"Name\":\"课堂表现\",\"Code\":\"T_ClassroomPerformance\"},{\"Name\":\"通知\",\"Code\":\"T_Notice\"},"
                + "{\"Name\":\"个人评价\",\"Code\":\"T_EvaluationPerson\"}]},"
                + "{\"Name\":\"扫一扫\",\"Code\":\"T_RichScan\"}]}").save();
        // These are the same three extras RqCodeCaptureActivity sends after its student lookup.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanCodeResultActivity.class)
                .putExtra("studentId", "st1").putExtra("studentName", "小明").putExtra("studentClass", "c1");
        activity = Robolectric.buildActivity(ScanCodeResultActivity.class, intent).setup().get();
        grid = activity.findViewById(R.id.recyclerView);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void gridShowsOnlyTheScanFunctions() {
        // T_Notice and T_RichScan are both left out and the two scan functions keep their saved
        // order, so row 0 is classroom performance and row 1 is personal evaluation.
        assertEquals(List.of("课堂表现", "个人评价"), ListRows.texts(grid, R.id.item_menu_text));
    }

    @Test
    public void classroomPerformanceOpensTheTimetable() {
        // Clicks row 0, so this test depends on the order checked in
        // gridShowsOnlyTheScanFunctions.
        ListRows.row(grid, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseTableActivity.class.getName(), next.getComponent().getClassName());
        // The default here is true, so a false result proves the extra was set to false.
        assertFalse(next.getBooleanExtra("master", true));
        assertEquals("u1", next.getStringExtra("teacherId"));
        // evaluationType is 1 for classroom performance and 4 for personal evaluation; the default
        // of 0 shows that a value was set.
        assertEquals(1, next.getIntExtra("evaluationType", 0));
        assertEquals("st1", next.getStringExtra("studentId"));
        assertEquals("小明", next.getStringExtra("studentName"));
        assertEquals("c1", next.getStringExtra("studentClass"));
        assertTrue(next.getBooleanExtra("isScan", false));
    }

    @Test
    public void personalEvaluationOpensDailyManagement() {
        ListRows.row(grid, 1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DailyManagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("evaluationType", 0));
        assertEquals("u1", next.getStringExtra("teacherId"));
        // The studentClass extra given to this screen is passed on under the name classId.
        assertEquals("c1", next.getStringExtra("classId"));
        assertEquals("st1", next.getStringExtra("studentId"));
        assertEquals("小明", next.getStringExtra("studentName"));
        assertTrue(next.getBooleanExtra("isScan", false));
    }
}
