/*
 * Checks a head teacher's list of class students. Opened with a title, it requests the members of
 * the saved user's class and shows them sorted by the pinyin of their names. When the class is
 * empty it toasts the server's message, and a tap on a student opens that student's growth report.
 * open sets up the server, the user's class and the term itself, taking the class id as an
 * argument, because c1 gives a full class and c9 an empty one.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.ui.growthreport.StudentGrowthActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StandInServer;

/** The class's student reports (StudentReportListActivity, as CampusOfficeActivity opens it: {title}) for a head teacher. */
@RunWith(RobolectricTestRunner.class)
public class StudentReportListActivityTest {

    private StandInServer server;
    private StudentReportListActivity activity;
    private RecyclerView list;

    /**
     * The server is created only inside open, so every test must call open, or stop fails on a
     * null server.
     */
    @After
    public void stop() {
        server.stop();
    }

    private void open(String classId) {
        server = StandIn.start("ranking");
        UserBean user = StandIn.user(server, "u1", 1);
        user.setClassId(classId);
        user.setClassName("一(1)班");
        user.save();
        StandIn.currentTerm("u1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentReportListActivity.class)
                .putExtra("title", "学生报表");
        activity = Robolectric.buildActivity(StudentReportListActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recyclerView);
    }

    private List<String> names() {
        return ListRows.texts(list, R.id.item_student_name);
    }

    @Test
    public void showsTheClassStudentsSortedByNamePinyin() {
        open("c1");
        StandIn.await(() -> names().size() == 3);
        // One page of up to 100 members is requested.
        StandIn.assertSent(server, "/getMemberList", "\"ClassId\":\"c1\"", "\"PageIndex\":1", "\"PageSize\":100");
        assertEquals("学生报表", activity.getSupportActionBar().getTitle());
        // The pinyin readings an, li and zhang give the a-to-z order 安娜, 李四, 张三.
        assertEquals(List.of("安娜", "李四", "张三"), names());
        // The score view is hidden in this list.
        assertEquals(View.GONE, ListRows.row(list, 0).findViewById(R.id.item_student_score).getVisibility());
    }

    @Test
    public void anEmptyClassShowsTheServersMessage() {
        open("c9");
        // Class c9 has no members, and the toast shows the server's own message text.
        StandIn.await(() -> "本班暂无学生".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void opensAStudentsGrowthReport() {
        open("c1");
        StandIn.await(() -> names().size() == 3);
        // Row 1 after sorting is 李四, and the intent carries that student's id m3, head url and the
        // user's class.
        ListRows.row(list, 1).performClick();
        Intent growth = shadowOf(activity).getNextStartedActivity();
        assertEquals(StudentGrowthActivity.class.getName(), growth.getComponent().getClassName());
        assertEquals("m3", growth.getStringExtra("studentId"));
        assertEquals("李四", growth.getStringExtra("studentName"));
        assertEquals("c1", growth.getStringExtra("classId"));
        assertEquals("一(1)班", growth.getStringExtra("className"));
        assertEquals("h/m3.png", growth.getStringExtra("headUrl"));
    }
}
