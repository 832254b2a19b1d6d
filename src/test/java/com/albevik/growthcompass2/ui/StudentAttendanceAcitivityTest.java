/*
 * Exercises the class attendance screen against a server started on the "homework/attendance"
 * data. It covers today's list with its in-school and out-of-school tabs, picking students and
 * submitting them as in school, and the report sorted by days in school. start saves teacher u1
 * with class c1 and a current term, and the requests must carry these ids (classId c1, TermId t1,
 * CreateUserId u1). Rows are read by their text through ListRows, and each test waits for the
 * first load before tapping anything.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.utils.DateRangeUtil;
import com.albevik.growthcompass2.widget.flexbox.FlexLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StandInServer;

/** A class teacher's attendance: today's in/out-of-school marking and the attendance report (from the campus office). */
@RunWith(RobolectricTestRunner.class)
public class StudentAttendanceAcitivityTest {

    /**
     * The server is started fresh in start and stopped in stop, and the assertSent checks read the
     * requests it recorded.
     */
    private StandInServer server;

    @Before
    public void start() {
        server = StandIn.start("homework/attendance");
        UserBean teacher = StandIn.user(server, "u1", 1);
        // The class id must be set before save so that the stored user carries c1, which
        // getAttendance then sends.
        teacher.setClassId("c1");
        teacher.save();
        StandIn.currentTerm("u1");
    }

    @After
    public void stop() {
        server.stop();
    }

    private StudentAttendanceAcitivity open() {
        return Robolectric.buildActivity(StudentAttendanceAcitivity.class).setup().get();
    }

    @Test
    public void listsTodaysStudentsInAndOutOfSchool() {
        StudentAttendanceAcitivity activity = open();
        // Only the prefix before the tab is checked; the text after the tab is left unchecked.
        assertTrue(activity.toolbar.getTitle().toString().startsWith("考勤\t"));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Row 0 is the "全选" select-all header, followed by the three students in the expected
        // order.
        StandIn.await(() -> ListRows.texts(list, R.id.item_attendance_name).equals(List.of("全选", "林涛", "王芳", "张伟")));
        StandIn.assertSent(server, "/getAttendance", "\"classId\":\"c1\"");
        // 王芳 is in school already: no box to tick
        assertEquals(View.GONE, ListRows.row(list, 2).findViewById(R.id.item_attendance_check).getVisibility());

        TabLayout tabs = activity.findViewById(R.id.tablayout);
        // Tab 1 keeps only the students already in school, so only 王芳 stays under the header.
        tabs.getTabAt(1).select();
        assertEquals(List.of("全选", "王芳"), ListRows.texts(list, R.id.item_attendance_name));
    }

    @Test
    public void marksSelectedStudentsInSchool() {
        StudentAttendanceAcitivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waiting for four rows (the header plus three students) ensures the taps land on loaded
        // rows.
        StandIn.await(() -> ListRows.texts(list, R.id.item_attendance_name).size() == 4);
        Button button = activity.findViewById(R.id.btn_attendance);

        ListRows.row(list, 2).performClick(); // 王芳 is in already: nothing is picked
        // The button stays hidden while nothing is picked.
        assertEquals(View.GONE, button.getVisibility());
        ListRows.row(list, 1).performClick();
        assertEquals("一键入校1人", button.getText().toString());
        // With 林涛 already picked, select-all adds the remaining out-of-school student 张伟, so the
        // count goes from 1 to 2 and not 3.
        ListRows.row(list, 0).performClick(); // 全选 adds 张伟, and 林涛 only once
        assertEquals("一键入校2人", button.getText().toString());

        button.performClick();
        // StudentIds are the two picked students' ids joined by a comma, and the request must also
        // carry RecordType 1 plus the term and teacher ids from start.
        StandIn.assertSent(server, "/submitAttendance", "\"StudentIds\":\"s1,s3\"", "\"RecordType\":1",
                "\"TermId\":\"t1\"", "\"CreateUserId\":\"u1\"");
        StandIn.await(() -> "入校成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the success toast, the picks are cleared so the button hides again, and 林涛's tick
        // box disappears.
        assertEquals(View.GONE, button.getVisibility());
        assertEquals(View.GONE, ListRows.row(list, 1).findViewById(R.id.item_attendance_check).getVisibility());
    }

    @Test
    public void switchingTabsDropsThePickedStudents() {
        // the picks of one tab are neither kept nor submitted from the other
        StudentAttendanceAcitivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> ListRows.texts(list, R.id.item_attendance_name).size() == 4);
        Button button = activity.findViewById(R.id.btn_attendance);
        ListRows.row(list, 1).performClick(); // 林涛
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        tabs.getTabAt(1).select();
        // Switching tabs clears the count, so the button hides.
        assertEquals(View.GONE, button.getVisibility());
        tabs.getTabAt(0).select();
        // Had the earlier pick been kept, this tap would untick 林涛, and the button would hide
        // rather than read 1.
        ListRows.row(list, 1).performClick(); // picked afresh, not unticked
        assertTrue(((CompoundButton) ListRows.row(list, 1).findViewById(R.id.item_attendance_check)).isChecked());
        assertEquals("一键入校1人", button.getText().toString());
    }

    @Test
    public void showsTheAttendanceReportSortedByCount() {
        StudentAttendanceAcitivity activity = open();
        // The report menu item switches this same activity into report mode, so the toolbar and
        // list are read from it again.
        shadowOf(activity).clickMenuItem(R.id.menu_report);
        assertEquals("考勤报表", activity.toolbar.getTitle().toString());
        // The default period is the current week, and the expected dates come from the same
        // DateRangeUtil so no fixed date is needed.
        String[] week = DateRangeUtil.getInstance().getCurrentWeekRange();
        StandIn.assertSent(server, "/getStudentAttendanceReport", "\"ClassId\":\"c1\"", "\"TermId\":\"t1\"",
                "\"BeginTime\":\"" + week[0] + "\"", "\"EndTime\":\"" + week[1] + "\"");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> ListRows.texts(list, R.id.item_attendance_report_name).equals(List.of("林涛", "王芳")));
        // The default order puts the most days in school first: 5 comes before 3.
        assertEquals(List.of("5", "3"), ListRows.texts(list, R.id.item_attendance_report_in));

        activity.findViewById(R.id.tv_order1).performClick(); // fewest days in school first
        assertEquals(List.of("王芳", "林涛"), ListRows.texts(list, R.id.item_attendance_report_name));

        FlexLayout periods = activity.findViewById(R.id.attendance_flex);
        // Picking last week sends a second report request.
        periods.getChildAt(1).performClick(); // 上周
        String[] lastWeek = DateRangeUtil.getInstance().getLastWeekRange();
        // Waiting for two recorded requests ensures the last-week request exists before its
        // BeginTime is checked.
        StandIn.await(() -> StandIn.requests(server, "/getStudentAttendanceReport").size() == 2);
        StandIn.assertSent(server, "/getStudentAttendanceReport", "\"BeginTime\":\"" + lastWeek[0] + "\"");
    }
}
