/*
 * Robolectric tests for ClassAssistantActivity, opened with a "title" extra against the server's
 * "hub/main" answers. The tests read the assistant grid row by row through ListRows. A head master
 * teaching a course gets all five tiles without a wait. A parent's tiles come from /getMyAides, so
 * those tests wait for them. The tests also check the request fields and the screen that a tapped
 * tile starts, which depends on who is logged in.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.StandInServer;

/** The class assistants, as the home tab opens them. */
@RunWith(RobolectricTestRunner.class)
public class ClassAssistantActivityTest {

    private StandInServer server;
    private ClassAssistantActivity assistants;
    private RecyclerView grid;

    @Before
    public void start() {
        server = StandIn.start("hub/main");
    }

    @After
    public void stop() {
        server.stop();
    }

    private void open() {
        // The title extra becomes the action bar title, as the first test checks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassAssistantActivity.class).putExtra("title", "班级小助手");
        assistants = Robolectric.buildActivity(ClassAssistantActivity.class, intent).setup().get();
        grid = assistants.findViewById(R.id.recyclerView);
    }

    @Test
    public void showsATeachersAssistants() {
        // a head master teaching a course gets all five
        HubUsers.teacher(server);
        open();
        // Checked without a wait, so the teacher's five tiles must already be in place when
        // setup() returns.
        assertEquals(List.of("日常评价助手", "课堂评价助手", "作业管理助手", "成绩录入助手", "自主管理"),
                ListRows.texts(grid, R.id.item_home_btn_text));
        assertEquals("班级小助手", assistants.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void showsTheAssistantsTeachersGaveAParent() {
        // asked for the child; score entry (4) is not shown to parents
        HubUsers.parent(server, 3);
        open();
        // A parent's tiles arrive from /getMyAides, in the server's order, with the homework
        // assistant before the classroom one.
        StandIn.await(() -> ListRows.texts(grid, R.id.item_home_btn_text).equals(List.of("作业管理助手", "课堂评价助手")));
        assertEquals(List.of("张老师(语文)", "李老师(数学)"), ListRows.texts(grid, R.id.tv_subtitle));
        // The aides are asked for the child st1 with PermissionType 0 and school s1.
        StandIn.assertSent(server, "/getMyAides", "\"StudentId\":\"st1\"", "\"PermissionType\":0", "\"SchoolId\":\"s1\"");
    }

    @Test
    public void opensAChosenAssistantsScreen() {
        // for a parent, the classroom assistant opens its teacher's course table; for a teacher, the helpers
        HubUsers.parent(server, 3);
        open();
        StandIn.await(() -> ListRows.texts(grid, R.id.item_home_btn_text).size() == 2);
        // Row 1 is 课堂评价助手. For a parent it opens CourseTableActivity with that row's teacher tB,
        // course k2 and evaluationType 1.
        ListRows.row(grid, 1).performClick();
        Intent table = shadowOf(assistants).getNextStartedActivity();
        assertEquals(CourseTableActivity.class.getName(), table.getComponent().getClassName());
        assertEquals("tB", table.getStringExtra("teacherId"));
        assertEquals("k2", table.getStringExtra("courseId"));
        assertEquals(1, table.getIntExtra("evaluationType", 0));
    }

    @Test
    public void aTeachersAssistantOpensItsHelpers() {
        HubUsers.teacher(server);
        open();
        // Row 2 of the teacher's five is 作业管理助手. It opens MyAidesActivity with PermissionType 1
        // and the row's own text as the title.
        ListRows.row(grid, 2).performClick();
        Intent helpers = shadowOf(assistants).getNextStartedActivity();
        assertEquals(MyAidesActivity.class.getName(), helpers.getComponent().getClassName());
        assertEquals(1, helpers.getIntExtra("PermissionType", 0));
        assertEquals("作业管理助手", helpers.getStringExtra("title"));
    }
}
