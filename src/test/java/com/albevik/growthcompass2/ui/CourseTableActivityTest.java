/*
 * Checks CourseTableActivity against the coursetable test server. Opening it asks
 * /fetchCourseTableList for one teacher's lessons in the current week and lays them out in a table
 * panel. Setup stores teacher u1, term t1 and a type 1 term record holding week 3, which is the
 * WeekNo the request carries. open builds the activity from an intent shaped like the ones the
 * calling screens send and waits for the cell at row 2, column 1. cell and text then walk the
 * panel's nested view groups to reach a view by row and column.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.WeekBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import server.StandInServer;

/** A teacher's week timetable; a lesson opens its class evaluation. */
@RunWith(RobolectricTestRunner.class)
public class CourseTableActivityTest {

    private StandInServer server;
    /**
     * Set by open; cell and text read views from it, so open must run before either.
     */
    private CourseTableActivity activity;

    /** A logged-in teacher with the current term and its weeks, stored as login stores them. */
    @Before
    public void start() {
        server = StandIn.start("coursetable");
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
        WeekBean week = new WeekBean();
        week.setWeekId("w3");
        week.setWeekNo(3);
        week.setBeginDay("2020-03-16T00:00:00");
        week.setEndDay("2020-03-22T00:00:00");
        // A second TermBean for t1, of type 1, carries the week list; the one from currentTerm is
        // of type 2 and has no weeks.
        TermBean weeks = new TermBean();
        weeks.setTermId("t1");
        weeks.setType(1);
        weeks.setUserId("u1");
        weeks.setWeekSetInfoList(Arrays.asList(week));
        weeks.save();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Opens the screen and waits for the week's lessons. */
    private void open(Intent intent) {
        activity = Robolectric.buildActivity(CourseTableActivity.class, intent).setup().get();
        // cell(2, 1) is non-null only once the table has at least three rows, which happens after
        // the answer is laid out.
        StandIn.await(() -> cell(2, 1) != null);
    }

    /** The panel's view at row r, column c of its table (row 0: the week names, column 0: the lesson numbers). */
    private View cell(int r, int c) {
        ViewGroup panel = activity.findViewById(R.id.excelPanel);
        // The table whose children are rows sits three levels below the panel; a change to the
        // panel's view nesting breaks every lookup here.
        ViewGroup table = (ViewGroup) ((ViewGroup) ((ViewGroup) panel.getChildAt(0)).getChildAt(0)).getChildAt(0);
        // A row past the table's current child count gives null instead of throwing, which lets
        // open poll with it.
        return table.getChildCount() <= r ? null : ((ViewGroup) table.getChildAt(r)).getChildAt(c);
    }

    private String text(int r, int c, int id) {
        // Throws if the cell is still null or lacks the id, so it is only called after open has
        // waited.
        return ((TextView) cell(r, c).findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheTeachersWeek() {
        // As HomeFragment opens it for a teacher's 课堂表现.
        open(new Intent(RuntimeEnvironment.getApplication(), CourseTableActivity.class).putExtra("title", "课堂表现")
                .putExtra("master", false).putExtra("teacherId", "u1").putExtra("evaluationType", 1));
        // Column c is the weekday counted from 1 for 星期一 and row r the period, so row 2 is
        // labelled 二 and period 1 on 星期三 holds English.
        assertEquals("星期一", text(0, 1, R.id.item_week_name));
        assertEquals("星期三", text(0, 3, R.id.item_week_name));
        assertEquals("二", text(2, 0, R.id.item_left_count));
        assertEquals("Math", text(2, 1, R.id.item_course));
        assertEquals("Class 3", text(2, 1, R.id.item_teacher));
        assertEquals("English", text(1, 3, R.id.item_course));
        // Reads the first request recorded, so /fetchCourseTableList must be the first call the
        // screen makes.
        String body = server.requests().get(0).body;
        assertEquals("/fetchCourseTableList", server.requests().get(0).path);
        assertTrue(body, body.contains("\"TeacherId\":\"u1\"") && body.contains("\"TermId\":\"t1\"")
                && body.contains("\"WeekNo\":3") && body.contains("\"SchoolId\":\"s1\""));
    }

    @Test
    public void periodsAfterTheSeventhAreShownAndLabelledWithTheirNumber() {
        // Teacher u2's week has a lesson at period 11.
        open(new Intent(RuntimeEnvironment.getApplication(), CourseTableActivity.class).putExtra("title", "课堂表现")
                .putExtra("master", false).putExtra("teacherId", "u2").putExtra("evaluationType", 1));
        // Periods 1 to 10 are labelled with Chinese numerals ending at 十, period 11 with the plain
        // number 11; the table grows to 12 rows to hold u2's Art lesson on 星期二.
        assertEquals("十", text(10, 0, R.id.item_left_count));
        assertEquals("11", text(11, 0, R.id.item_left_count));
        assertEquals("Math", text(2, 1, R.id.item_course));
        assertEquals("Art", text(11, 2, R.id.item_course));
    }

    @Test
    public void aScannedStudentsLessonOpensItsEvaluation() {
        // As ScanCodeResultActivity opens it for 课堂表现 after a scan.
        open(new Intent(RuntimeEnvironment.getApplication(), CourseTableActivity.class).putExtra("master", false)
                .putExtra("teacherId", "u1").putExtra("evaluationType", 1).putExtra("studentId", "st1")
                .putExtra("studentName", "Li Lei").putExtra("studentClass", "c1").putExtra("isScan", true));
        // With the scan extras, the cell that shows English for u1 in the first test is empty, and
        // a tap on it starts nothing.
        assertEquals("", text(1, 3, R.id.item_course));
        cell(1, 3).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        cell(2, 1).performClick();
        // A lesson cell starts DailyManagerActivity with its course, class name, period (courseNum
        // 2) and weekday (1), while classId, teacher, evaluation type and the scanned student come
        // from this screen's own extras.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DailyManagerActivity.class.getName(), started.getComponent().getClassName());
        Bundle extras = started.getExtras();
        assertEquals("m1", extras.getString("courseId"));
        assertEquals("Math", extras.getString("courseName"));
        assertEquals("c1", extras.getString("classId"));
        assertEquals("Class 3", extras.getString("className"));
        assertEquals(2, extras.getInt("courseNum"));
        assertEquals(1, extras.getInt("weekDay"));
        assertEquals(1, extras.getInt("evaluationType"));
        assertEquals("u1", extras.getString("teacherId"));
        assertTrue(extras.getBoolean("isScan"));
        assertEquals("st1", extras.getString("studentId"));
        assertEquals("Li Lei", extras.getString("studentName"));
    }
}
