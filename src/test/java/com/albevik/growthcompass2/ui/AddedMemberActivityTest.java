/*
 * Drives AddedMemberActivity through Robolectric in three modes chosen by the memberType extra:
 * adding a student, creating a group, and editing an existing group's members. start() saves a
 * teacher whose class id every request must echo, and open() builds the intent the way the
 * screen's callers do. Each test types into fields, taps the commit menu item or list rows, then
 * reads the request body the server recorded and the result the activity finished with. Every test
 * gets its own server from start() and stops it in stop().
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.request.PersonBean;
import com.albevik.growthcompass2.bean.response.EvaluationMember;
import com.albevik.growthcompass2.bean.response.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** Adding a student, creating a group and editing a group's members (opened from the class member list). */
@RunWith(RobolectricTestRunner.class)
public class AddedMemberActivityTest {

    /**
     * Replaced before every test; tests read the requests it recorded and get their answers from
     * it.
     */
    private StandInServer server;

    @Before
    public void start() {
        // The ids the tests expect back, such as s9 and g9, appear in no request, so they can only
        // come from this server's answers.
        server = StandIn.start("members");
        UserBean teacher = StandIn.user(server, "u1", 1);
        teacher.setClassId("c1");
        teacher.setClassName("一班");
        // save() comes after the setters because the activity reads the stored user; the c1 sent
        // as SchoolOrganizationId and ClassId, and the u1 sent as CreateUserId, come from here.
        teacher.save();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** As DailyMenmberFragment and MemberManagerActivity open it. */
    private AddedMemberActivity open(String title, int memberType, EvaluationMember group) {
        // group is null in both add modes and holds the group being edited in edit mode.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddedMemberActivity.class)
                .putExtra("title", title).putExtra("memberType", memberType).putExtra("group", group);
        // setup() runs the whole start-up, so the views and the options menu exist before the test
        // types or clicks.
        return Robolectric.buildActivity(AddedMemberActivity.class, intent).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static PersonBean person(String id, String name) {
        // Each person is placed in the teacher's class c1.
        return new PersonBean(id, name, 1, null, "c1", "一班", id);
    }

    /** What the student picker hands back: the checked students under "person". */
    private static Intent picked(PersonBean... persons) {
        // Copied into an ArrayList so the extra goes in as a Serializable list; List.of alone
        // gives an immutable list, not an ArrayList.
        ArrayList<PersonBean> list = new ArrayList<>(List.of(persons));
        return new Intent().putExtra("person", list);
    }

    @Test
    public void addsAStudent() {
        AddedMemberActivity activity = open("添加学生", 1, null);
        assertEquals("添加学生", activity.toolbar.getTitle().toString());
        type(activity, R.id.added_et_name, "张三");
        type(activity, R.id.added_et_student_number, "2024001");
        // This first commit has the registration number field still empty, so validation stops it
        // with a toast and no request goes out.
        shadowOf(activity).clickMenuItem(R.id.menu_commit);
        assertEquals("学籍号不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().isEmpty());

        type(activity, R.id.added_et_number, "G2024001");
        // Choosing this button is what later puts "XBM":2 into the body.
        activity.findViewById(R.id.gender_woman).performClick();
        shadowOf(activity).clickMenuItem(R.id.menu_commit);
        // The body is checked by substrings, so the order of the JSON fields does not matter.
        String body = StandIn.request(server, "/getStudentEvaluation").body;
        assertTrue(body, body.contains("\"XM\":\"张三\"") && body.contains("\"XH\":\"2024001\"")
                && body.contains("\"XJH\":\"G2024001\"") && body.contains("\"XBM\":2")
                && body.contains("\"SchoolOrganizationId\":\"c1\"") && body.contains("\"StudyType\":\"正式生\""));
        // The activity finishes only after the server answers, which happens off the main thread,
        // so the test has to wait for it.
        StandIn.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        EvaluationMember added = (EvaluationMember) shadowOf(activity).getResultIntent().getSerializableExtra("data");
        // s9 is not in the form, so the returned member is built from the server's answer rather
        // than from the typed fields.
        assertEquals("s9", added.getId());
        assertEquals("张三", added.getName());
    }

    @Test
    public void createsAGroup() {
        AddedMemberActivity activity = open("添加小组", 3, null);
        // Seven characters, one more than the six-character limit the toast names.
        type(activity, R.id.et_group_name, "一二三四五六七");
        shadowOf(activity).clickMenuItem(R.id.menu_commit);
        assertEquals("小组名称不能超过6个字!", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_group_name, "一组");
        shadowOf(activity).clickMenuItem(R.id.menu_commit);
        // Once the name passes, the empty member list is the next thing that blocks the commit.
        assertEquals("至少添加一个小组成员！", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.tv_added_member).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(121, pick.getIntExtra("memberType", 0));
        assertEquals(34, pick.getIntExtra("mode", 0));
        assertTrue(pick.getBooleanExtra("hasGroupMember", false));
        // Delivers the picker's answer as onActivityResult would, with the two picked students.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked(person("s1", "李雷"), person("s2", "韩梅梅")));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(List.of("李雷", "韩梅梅"), ListRows.texts(list, R.id.item_group_member_name));

        ListRows.row(list, 1).performClick(); // a tap takes 韩梅梅 out again
        assertEquals(List.of("李雷"), ListRows.texts(list, R.id.item_group_member_name));
        // In create mode, picking and removing members only changes the local list; nothing is
        // sent before the commit.
        assertTrue(server.requests().isEmpty());

        shadowOf(activity).clickMenuItem(R.id.menu_commit);
        String body = StandIn.request(server, "/createGroup").body;
        // StudentIds holds only s1 because s2 was tapped out of the list before the commit.
        assertTrue(body, body.contains("\"GroupName\":\"一组\"") && body.contains("\"StudentIds\":\"s1\"")
                && body.contains("\"ClassId\":\"c1\"") && body.contains("\"CreateUserId\":\"u1\""));
        StandIn.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("g9", ((EvaluationMember) shadowOf(activity).getResultIntent().getSerializableExtra("data")).getId());
    }

    @Test
    public void editsAGroupsMembers() {
        EvaluationMember group = new EvaluationMember();
        group.setId("g1");
        group.setName("一组");
        // In edit mode the members are not passed in; the activity loads them from the server for
        // group g1.
        AddedMemberActivity activity = open("一组", 628, group);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // the members, then the blank cell that adds more
        StandIn.await(() -> ListRows.texts(list, R.id.item_group_member_name).size() == 3);
        assertEquals(List.of("李雷", "韩梅梅"), ListRows.texts(list, R.id.item_group_member_name).subList(0, 2));

        // In edit mode a delete goes to the server at once and the row goes away only after it
        // answers.
        ListRows.row(list, 0).findViewById(R.id.item_group_member_delete).performClick();
        StandIn.await(() -> ListRows.texts(list, R.id.item_group_member_name).size() == 2);
        assertEquals("韩梅梅", ListRows.texts(list, R.id.item_group_member_name).get(0));
        String removed = StandIn.request(server, "/removeGroupMember").body;
        assertTrue(removed, removed.contains("\"GroupId\":\"g1\"") && removed.contains("\"StudentId\":\"s1\""));

        ListRows.row(list, 0).performClick(); // a member: nothing opens
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With one member left, row 1 is the blank cell that opens the picker.
        ListRows.row(list, 1).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberActivity.class.getName(), pick.getComponent().getClassName());
        assertTrue(pick.getStringArrayListExtra("joinList").contains("s2")); // the picker leaves out who is in
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked(person("s3", "林涛")));
        StandIn.await(() -> ListRows.texts(list, R.id.item_group_member_name).size() == 3);
        // The new member is listed before the existing one.
        assertEquals(List.of("林涛", "韩梅梅"), ListRows.texts(list, R.id.item_group_member_name).subList(0, 2));
        String added = StandIn.request(server, "/addGroupMember").body;
        assertTrue(added, added.contains("\"GroupId\":\"g1\"") && added.contains("\"StudentIds\":\"s3\""));
        // Edit mode applies each change immediately and stays open, unlike create mode, which
        // finishes after its single commit.
        assertFalse(activity.isFinishing());
    }
}
