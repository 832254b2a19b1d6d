/*
 * Drives ElectiveMemberManagerActivity under Robolectric in the three ways it is opened, against a
 * server that is started fresh for each test. Each test calls open, which builds the intent extras
 * and keeps the activity and its RecyclerView in fields. The test then taps rows by position. It
 * checks the request bodies the server recorded, and after onBackPressed it checks the result the
 * activity hands back. start must run before open, because it stores the user and the current term
 * whose id t1 later shows up in request bodies.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.ElectiveMember;
import com.albevik.growthcompass2.ui.elective.teacher.ElectiveMemberListActivity;
import com.albevik.growthcompass2.ui.elective.teacher.ElectiveMemberManagerActivity;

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

/** Managing an elective's students or groups, as the members screen's 管理 sheet opens it. */
@RunWith(RobolectricTestRunner.class)
public class ElectiveMemberManagerActivityTest {

    /**
     * Replaced in start and stopped in stop, so each test only sees the requests made during that
     * test.
     */
    private StandInServer server;
    private ElectiveMemberManagerActivity activity;
    private RecyclerView list;

    @Before
    public void start() {
        server = StandIn.start("electives");
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Builds a member carrying only a group id and name; in the group modes the list rows are
     * exactly these names, in the order passed.
     */
    private static ElectiveMember group(String id, String name) {
        ElectiveMember group = new ElectiveMember();
        group.setGroupId(id);
        group.setGroupName(name);
        return group;
    }

    /** Opens it as 删除学生 (mode 0), 删除小组 (mode 1, edit) or 管理小组成员 (mode 1) does. */
    private void open(int mode, boolean isEdit, ArrayList<ElectiveMember> groups) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElectiveMemberManagerActivity.class)
                .putParcelableArrayListExtra("members", groups).putExtra("mode", mode).putExtra("curriculaName", "围棋")
                .putExtra("curriculaId", "e1").putExtra("categoryId", "k1").putExtra("categoryName", "艺术")
                .putExtra("classId", "c1").putExtra("isEdit", isEdit);
        // setup() takes the activity through create, start and resume, so the views and the
        // options menu exist before the first tap.
        activity = Robolectric.buildActivity(ElectiveMemberManagerActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recyclerView);
    }

    private ArrayList<ElectiveMember> twoGroups() {
        return new ArrayList<>(List.of(group("g1", "一组"), group("g2", "二组")));
    }

    @Test
    public void removesSelectedStudentsFromTheElective() {
        // Mode 0 passes no members, so the rows come from the server; the test waits until all
        // three names have loaded.
        open(0, true, null);
        StandIn.await(() -> ListRows.texts(list, R.id.item_member_name).equals(List.of("李雷", "王芳", "林涛")));
        // Selects rows 1 and 2 and leaves row 0 unselected, so the delete body must carry s2 and
        // s3 but not s1.
        ListRows.row(list, 1).performClick();
        ListRows.row(list, 2).performClick();
        shadowOf(activity).clickMenuItem(R.id.menu_commit); // 删除
        String body = StandIn.request(server, "/fetchElectiveResultSummary").body;
        assertTrue(body, body.contains("\"MemberId\":\"s2\"") && body.contains("\"MemberId\":\"s3\""));
        assertFalse(body, body.contains("\"MemberId\":\"s1\""));
        // Two pool requests means the first load plus the reload after the deletion.
        StandIn.await(() -> StandIn.requests(server, "/fetchElectiveMemberPool").size() == 2); // reloaded
        assertEquals("选课撤消成功", ShadowToast.getTextOfLatestToast());

        // The result is set when going back, not when the deletion succeeds.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(0, shadowOf(activity).getResultIntent().getIntExtra("mode", -1)); // the members reload
    }

    @Test
    public void deletesAGroup() {
        open(1, true, twoGroups());
        assertEquals(List.of("一组", "二组"), ListRows.texts(list, R.id.item_member_name));
        // In edit mode a row tap deletes that group at once, without the commit menu; the body
        // carries the group id and the term t1 stored in start.
        ListRows.row(list, 1).performClick();
        StandIn.assertSent(server, "/fetchElectiveSubmission", "\"Id\":\"g2\"", "\"TermId\":\"t1\"");
        StandIn.await(() -> ListRows.texts(list, R.id.item_member_name).equals(List.of("一组")));

        activity.onBackPressed();
        // The result carries the groups that remain, so after g2 is deleted only g1 is left.
        ArrayList<ElectiveMember> left = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("members");
        assertEquals(1, left.size());
        assertEquals("g1", left.get(0).getGroupId());
    }

    @Test
    public void listsAGroupsMembersRemovingOrAddingMembers() {
        // With isEdit false, a tap on a group opens its members instead of deleting the group.
        open(1, false, twoGroups());
        ListRows.row(list, 0).performClick(); // 一组
        // The member view ends with an extra add row, so one member gives two rows, and the header
        // shows the chosen group's name.
        StandIn.await(() -> ListRows.texts(list, R.id.item_member_name).equals(List.of("李雷", "添加成员")));
        assertEquals("一组", ((TextView) activity.findViewById(R.id.tv_group)).getText().toString());

        ListRows.row(list, 0).performClick(); // 李雷 leaves the group
        StandIn.assertSent(server, "/fetchElectiveCancellation", "\"Id\":\"cd1\"", "\"GroupId\":\"g1\"");
        // The second details request is the reload after the member was removed.
        StandIn.await(() -> StandIn.requests(server, "/fetchClubDetails").size() == 2);

        ListRows.row(list, 1).performClick(); // 添加成员
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(ElectiveMemberListActivity.class.getName(), add.getComponent().getClassName());
        // The add screen gets memberType 3, the current group id and the ids already in the group
        // (only s1 here), so those can be left out there.
        assertEquals(3, add.getIntExtra("memberType", 0));
        assertEquals("g1", add.getStringExtra("groupId"));
        assertEquals(List.of("s1"), add.getStringArrayListExtra("members"));
        // A RESULT_OK from the add screen causes a third details request.
        shadowOf(activity).receiveResult(add, Activity.RESULT_OK, null);
        StandIn.await(() -> StandIn.requests(server, "/fetchClubDetails").size() == 3); // the members again

        activity.onBackPressed(); // back to the groups
        // Inside a group's members, back returns to the group list instead of finishing, and the
        // two groups are shown again.
        assertFalse(activity.isFinishing());
        assertEquals(List.of("一组", "二组"), ListRows.texts(list, R.id.item_member_name));
    }
}
