/*
 * Opens CampusOfficeActivity with the sub-list of the first function group from u1's stored
 * FunctionMenu, against the "hub/main" server data. It checks which functions the grid shows for
 * different teacher setups and what each tap starts. HubUsers.teacher supplies the teacher. Tests
 * change the head-master, course-teacher or permission fields and save them before open(), because
 * the grid is filtered when the activity is built.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.FunctionMenu;
import com.albevik.growthcompass2.bean.response.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.List;

import server.StandInServer;

/** The campus office's sub-menu, as the home tab opens it with its function's sub-list. */
@RunWith(RobolectricTestRunner.class)
public class CampusOfficeActivityTest {

    private StandInServer server;
    private CampusOfficeActivity office;
    private RecyclerView grid;

    @Before
    public void start() {
        server = StandIn.start("hub/main");
    }

    @After
    public void stop() {
        server.stop();
    }

    private void open(UserBean user) {
        // The function list comes from functions, then the first client group, then its client
        // list. The cast picks the Serializable putExtra overload.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CampusOfficeActivity.class)
                .putExtra("title", "校园办公").putExtra("type", 0)
                .putExtra("function", (Serializable) FunctionMenu.getFunctionMenu(user.getUserId()).getFunctions().getClientList().get(0).getClientList());
        office = Robolectric.buildActivity(CampusOfficeActivity.class, intent).setup().get();
        grid = office.findViewById(R.id.recyclerView);
    }

    @Test
    public void showsTheFunctionsTheUserMayUse() {
        // the weekly overview needs a permission this head master lacks; sorted by order
        open(HubUsers.teacher(server));
        assertEquals("校园办公", office.getSupportActionBar().getTitle().toString());
        assertEquals(List.of("班级奖项", "课表管理", "学生考勤"), ListRows.texts(grid, R.id.item_menu_text));
    }

    @Test
    public void aTeacherWhoNeitherLeadsNorTeachesTheClassGetsOnlyTheAwards() {
        // the course table needs a course teacher, the attendance a head master
        UserBean teacher = HubUsers.teacher(server);
        // Both changes are saved together, so the teacher is neither a head master nor a course
        // teacher.
        teacher.setIsHeadMaster("否");
        teacher.setCoureTeacher(false);
        teacher.save();
        open(teacher);
        // Only the awards need neither role, so the course table and attendance are both dropped.
        assertEquals(List.of("班级奖项"), ListRows.texts(grid, R.id.item_menu_text));
    }

    @Test
    public void opensAChosenFunctionWithItsSettings() {
        // the course table reads the evaluation type under "evaluationType"
        open(HubUsers.teacher(server));
        // Row 1 is 课表管理, which starts CourseTableActivity with master true, evaluationType 1 and
        // teacherId u1.
        ListRows.row(grid, 1).performClick();
        Intent table = shadowOf(office).getNextStartedActivity();
        assertEquals(CourseTableActivity.class.getName(), table.getComponent().getClassName());
        assertEquals("课表管理", table.getStringExtra("title"));
        assertTrue(table.getBooleanExtra("master", false));
        assertEquals(1, table.getIntExtra("evaluationType", 0));
        assertEquals("u1", table.getStringExtra("teacherId"));

        // Row 0 is 班级奖项, which opens PrizeActivity with type 2.
        ListRows.row(grid, 0).performClick();
        Intent awards = shadowOf(office).getNextStartedActivity();
        assertEquals(PrizeActivity.class.getName(), awards.getComponent().getClassName());
        assertEquals(2, awards.getIntExtra("type", 0));
    }

    @Test
    public void aTeacherWithTheCourseTablePermissionGetsItWithoutTeachingTheClass() {
        // the course table also follows its permission
        UserBean teacher = HubUsers.teacher(server);
        teacher.setCoureTeacher(false);
        teacher.setPermissions("Growthcompass,Schedule_All");
        teacher.save();
        // Rewrites the stored menu by inserting PermissionCode Schedule_All right after the
        // T_ScheduleManagement code. If TEACHER_MENU no longer holds that exact text, replace
        // changes nothing.
        new FunctionMenu("u1", HubUsers.TEACHER_MENU.replace("\"T_ScheduleManagement\",", "\"T_ScheduleManagement\",\"PermissionCode\":\"Schedule_All\",")).save();
        open(teacher);
        // Holding Schedule_All brings the course table back even though CoureTeacher is false.
        assertEquals(List.of("班级奖项", "课表管理", "学生考勤"), ListRows.texts(grid, R.id.item_menu_text));
    }
}
