/*
 * Robolectric tests drive MyAidesActivity against the server from StandIn.start seeded with the
 * "duties" data, checking both the requests it sends and what it shows. start() saves teacher u1
 * in class c1, sets the current term, launches the screen with PermissionType 1 and waits until
 * the first helper list has loaded, so every test begins from that loaded state. The tests then
 * open the course/class picker, pass a result back from NonClubPersionActivity, reopen the screen
 * as a class teacher, or toggle manage mode. After each change they check the request sent and the
 * reload that follows.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.ClassBean;
import com.albevik.growthcompass2.bean.GradeBean;
import com.albevik.growthcompass2.bean.Organization;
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

/** A teacher's homework helpers (MyAidesActivity), opened as ClassAssistantActivity's 作业管理助手 opens it. */
@RunWith(RobolectricTestRunner.class)
public class MyAidesActivityTest {

    private StandInServer server;
    private MyAidesActivity activity;
    private RecyclerView list;

    @Before
    public void start() {
        // The server is started before the user is created and the activity launched, because the
        // user is tied to it and the screen sends requests while it is being created; stop() shuts
        // it down after each test so no server state carries over.
        server = StandIn.start("duties");
        // User type 1 is the teacher case; class id and name are set and saved before launch
        // because the screen builds its first /getMyAides request and the subtitle from the stored
        // user.
        UserBean teacher = StandIn.user(server, "u1", 1);
        teacher.setClassId("c1");
        teacher.setClassName("一年级1班");
        teacher.save();
        StandIn.currentTerm("u1");
        // PermissionType goes to the server unchanged: 1 here becomes "PermissionType":1 in the
        // request checked below, and the class-teacher test uses 3.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAidesActivity.class)
                .putExtra("title", "作业管理助手").putExtra("PermissionType", 1);
        activity = Robolectric.buildActivity(MyAidesActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        // Loading is asynchronous; without this wait a test could read an empty list or count
        // requests before the first load has finished.
        StandIn.await(() -> ListRows.texts(list, R.id.item_menu_text).equals(List.of("Alan")));
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Reads the class name shown under the title, which changes only once a class is really
     * chosen; the tests use this to tell an applied choice from an ignored one.
     */
    private String subtitle() {
        return ((TextView) activity.findViewById(R.id.tv_Subtitle)).getText().toString();
    }

    @Test
    public void listsTheHelpersOfTheFirstCoursesFirstClass() {
        StandIn.assertSent(server, "/getCourses", "\"TeacherId\":\"u1\"");
        // With no choice made, the first course k1 and the teacher's own class c1 are used, so the
        // request names both.
        StandIn.assertSent(server, "/getMyAides", "\"SchoolOrganizationId\":\"c1\"", "\"PermissionType\":1",
                "\"SchoolId\":\"s1\"", "\"TeacherId\":\"u1\"", "\"CourseId\":\"k1\"");
        assertEquals("一年级1班", subtitle());
        assertEquals("语文", activity.getSupportActionBar().getSubtitle().toString());
        // Outside manage mode every row's delete icon stays hidden.
        assertEquals(View.GONE, ListRows.row(list, 0).findViewById(R.id.iv_delet).getVisibility());
    }

    @Test
    public void choosesTheCourseAndClassWhoseHelpersAreShown() {
        activity.findViewById(R.id.tv_Subtitle).performClick();
        // The picker offers courses in column 0 and the chosen course's classes in column 1.
        assertEquals(List.of("语文", "数学"), UiTaps.offered(0));
        assertEquals(List.of("一年级1班", "一年级2班"), UiTaps.offered(1));
        // Picking the first course and the second class keeps k1 and switches to c2, which reloads
        // the list and changes the subtitle.
        UiTaps.pick(0, 1);
        StandIn.await(() -> ListRows.texts(list, R.id.item_menu_text).equals(List.of("Eve")));
        StandIn.assertSent(server, "/getMyAides", "\"SchoolOrganizationId\":\"c2\"", "\"CourseId\":\"k1\"");
        assertEquals("一年级2班", subtitle());
    }

    @Test
    public void addsHelpersPickedFromTheClassStudents() {
        activity.findViewById(R.id.btn_add).performClick();
        // The add button starts the student picker for a result. Robolectric does not pass results
        // between activities, so the test builds the picker from the same intent and hands its
        // result back by hand below.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(NonClubPersionActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The current helper's student id is passed along so that the picker leaves that student
        // out.
        assertEquals(List.of("st1"), pick.intent.getStringArrayListExtra("students"));
        NonClubPersionActivity picker = Robolectric.buildActivity(NonClubPersionActivity.class, pick.intent).setup().get();
        RecyclerView students = picker.findViewById(R.id.recyclerView);
        StandIn.await(() -> ListRows.texts(students, R.id.item_member_name).equals(List.of("Bob", "Cara")));
        // Row 1 is the second student not yet chosen; its id st3 reappears as StudentIds in the
        // add request.
        ListRows.row(students, 1).performClick();
        shadowOf(picker).clickMenuItem(R.id.menu_save);
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The new helpers are sent together with the class, course and permission type currently
        // shown.
        StandIn.assertSent(server, "/getMyAidesList", "\"StudentIds\":\"st3\"", "\"ClassId\":\"c1\"", "\"CourseId\":\"k1\"",
                "\"PermissionType\":1", "\"TeacherId\":\"u1\"", "\"TeacherName\":\"u1\"", "\"SchoolId\":\"s1\"");
        // Two /getMyAides requests means the initial load plus the reload after a successful add.
        StandIn.await(() -> StandIn.requests(server, "/getMyAides").size() == 2); // reloaded
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aClassTeacherPicksAnotherOfTheirClasses() {
        // A class teacher's classes come from a saved Organization, not from the course list. It
        // holds one grade with two classes and one grade with none, so both picker outcomes are
        // covered.
        GradeBean grade = new GradeBean();
        grade.setGradeId("g1");
        grade.setGradeName("一年级");
        grade.setClassList(List.of(new ClassBean("c1", "一年级1班"), new ClassBean("c2", "一年级2班")));
        Organization mine = new Organization();
        mine.setUserId("u1");
        mine.setIsAll(2);
        GradeBean noClasses = new GradeBean();
        noClasses.setGradeId("g2");
        noClasses.setGradeName("二年级");
        noClasses.setClassList(List.of());
        mine.setChildResult(List.of(grade, noClasses));
        mine.save();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAidesActivity.class)
                .putExtra("title", "班级助手").putExtra("PermissionType", 3);
        activity = Robolectric.buildActivity(MyAidesActivity.class, intent).setup().get();
        activity.findViewById(R.id.tv_Subtitle).performClick();
        // The class-teacher picker has three columns; picking the first grade's second class
        // selects c2, and the request carries PermissionType 3 from the new intent.
        UiTaps.pick(0, 0, 1);
        StandIn.assertSent(server, "/getMyAides", "\"SchoolOrganizationId\":\"c2\"", "\"PermissionType\":3");
        assertEquals("一年级2班", subtitle());
        // Recording the count now lets the test show that the later empty pick sends nothing.
        int sent = StandIn.requests(server, "/getMyAides").size();
        activity.findViewById(R.id.tv_Subtitle).performClick();
        UiTaps.pick(0, 1, 0); // a grade without classes picks none
        assertEquals("一年级2班", subtitle());
        // An unchanged count proves that no reload was requested.
        assertEquals(sent, StandIn.requests(server, "/getMyAides").size());
    }

    @Test
    public void removesAHelperInManageMode() {
        // The save menu item toggles manage mode; its title switches to 完成 and the delete icons
        // appear.
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        assertEquals("完成", shadowOf(activity).getOptionsMenu().findItem(R.id.menu_save).getTitle().toString());
        assertEquals(View.VISIBLE, ListRows.row(list, 0).findViewById(R.id.iv_delet).getVisibility());
        // In manage mode, tapping a row removes that helper: its id a1 goes to /getAideNames and
        // the list is then reloaded.
        ListRows.row(list, 0).performClick();
        StandIn.assertSent(server, "/getAideNames", "\"Id\":\"a1\"");
        StandIn.await(() -> StandIn.requests(server, "/getMyAides").size() == 2); // reloaded
    }
}
