/*
 * Robolectric tests cover the home-school plan screen, which loads and behaves differently
 * depending on the kind of saved user. start() only starts the "plans" fixtures; each test saves
 * its own user and term first, because open() loads the list during setup(). A teacher gets the
 * class plans from getFseList with an add tile at the end. A parent gets the child's plans from
 * getFseListByParent, can complete today's task from a row, and can start a plan from the menu.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.FseListBean;
import com.albevik.growthcompass2.bean.response.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StandInServer;

/** Home-school plans (FamilySchoolEducationActivity), opened from the home menu by a teacher or a parent. */
@RunWith(RobolectricTestRunner.class)
public class FamilySchoolEducationActivityTest {

    private StandInServer server;

    @Before
    public void start() {
        server = StandIn.start("plans");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** As HomeFragment / ParentHomeFragment open it. */
    private FamilySchoolEducationActivity open() {
        // Passes the title extra the way the home fragments do; the toolbar shows it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamilySchoolEducationActivity.class)
                .putExtra("title", "家校互联");
        return Robolectric.buildActivity(FamilySchoolEducationActivity.class, intent).setup().get();
    }

    @Test
    public void teacherListsTheClassPlansOpensOneAndStartsANewOne() {
        UserBean teacher = StandIn.user(server, "u1", 1);
        teacher.setClassId("c1");
        teacher.save();
        StandIn.currentTerm("u1");
        FamilySchoolEducationActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The last tile is the add entry added after the server's plans, so three tiles show for
        // two plans.
        StandIn.await(() -> ListRows.texts(list, R.id.item_menu_text).equals(List.of("课外阅读", "饭后散步", "添加计划")));
        StandIn.assertSent(server, "/getFseList", "\"GetType\":1", "\"TeacherId\":\"u1\"", "\"TermId\":\"t1\"",
                "\"ClassId\":\"c1\"");
        assertEquals("家校互联", activity.toolbar.getTitle().toString());
        ShadowActivity shadow = shadowOf(activity);
        // The click listener is on ll_item inside the row, not on the row view itself.
        ListRows.row(list, 1).findViewById(R.id.ll_item).performClick();
        Intent progress = shadow.getNextStartedActivity();
        assertEquals(PlaningActivity.class.getName(), progress.getComponent().getClassName());
        assertEquals("p3", ((FseListBean) progress.getSerializableExtra("data")).getId());

        ListRows.row(list, 2).findViewById(R.id.ll_item).performClick();
        // Adding a plan is started for a result. RESULT_OK reloads the list, which gives the
        // second getFseList request.
        ShadowActivity.IntentForResult add = shadow.getNextStartedActivityForResult();
        assertEquals(AddPlanActivity.class.getName(), add.intent.getComponent().getClassName());
        shadow.receiveResult(add.intent, Activity.RESULT_OK, new Intent());
        StandIn.await(() -> StandIn.requests(server, "/getFseList").size() == 2);
    }

    @Test
    public void parentListsTheChildsPlansCompletesTodayAndStartsOwnPlan() {
        UserBean parent = StandIn.user(server, "u3", 3);
        parent.setStudentId("s1");
        parent.setStudentName("Amy");
        parent.setClassId("c1");
        parent.save();
        StandIn.currentTerm("u3");
        FamilySchoolEducationActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> ListRows.texts(list, R.id.tv_title).equals(List.of("课外阅读", "按时起床")));
        // Each plan shows a state text that depends on whether today's task is done.
        assertEquals(List.of("今日未完成,去完成", "今日已完成,查看详情"), ListRows.texts(list, R.id.tv_state));
        StandIn.assertSent(server, "/getFseListByParent", "\"StudentId\":\"s1\"", "\"TermId\":\"t1\"", "\"ClassId\":\"c1\"");

        // Tapping the state of an unfinished plan sends getFseSummary for its record r7. The list
        // then reloads, giving a second getFseListByParent request, and a toast confirms the task.
        ListRows.row(list, 0).findViewById(R.id.tv_state).performClick();
        StandIn.assertSent(server, "/getFseSummary", "\"RecordId\":\"r7\"");
        StandIn.await(() -> StandIn.requests(server, "/getFseListByParent").size() == 2);
        assertEquals("今日任务已完成", ShadowToast.getTextOfLatestToast());

        // menu_added starts StartGrowupPlanActivity directly, not for a result.
        shadowOf(activity).clickMenuItem(R.id.menu_added);
        assertEquals(StartGrowupPlanActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
