/*
 * Robolectric tests of MemberActivity opened with different memberType values against the members
 * StandInServer. Each test waits for the rows to load, checks the request body, picks a row and
 * reads the PersonBean list returned as the activity's result. Setup saves teacher u1 with class
 * c1, which the student request is expected to carry as ClassId.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.request.PersonBean;
import com.albevik.growthcompass2.bean.response.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** Picking students, teachers or a team (opened for a result by group editing and by awards). */
@RunWith(RobolectricTestRunner.class)
public class MemberActivityTest {

    private StandInServer server;

    @Before
    public void start() {
        server = StandIn.start("members");
        UserBean teacher = StandIn.user(server, "u1", 1);
        teacher.setClassId("c1");
        teacher.save();
    }

    @After
    public void stop() {
        server.stop();
    }

    private MemberActivity open(Intent intent) {
        return Robolectric.buildActivity(MemberActivity.class, intent).setup().get();
    }

    /**
     * Every picker Intent carries a memberType and a studentType of -1; the group test adds mode
     * and join extras on top.
     */
    private static Intent picker(int memberType) {
        return new Intent(RuntimeEnvironment.getApplication(), MemberActivity.class)
                .putExtra("memberType", memberType).putExtra("studentType", -1);
    }

    /**
     * The cast is unchecked because the "person" result extra comes back as a Serializable.
     */
    @SuppressWarnings("unchecked")
    private static List<PersonBean> returned(Activity activity) {
        // Fails unless the activity finished with RESULT_OK before the list is read.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return (List<PersonBean>) shadowOf(activity).getResultIntent().getSerializableExtra("person");
    }

    @Test
    public void picksStudentsNotYetInAGroup() {
        // As a group's "add member" opens it: who is in it already, and anyone in another group, is left out
        Intent intent = picker(121).putExtra("mode", 34).putExtra("hasGroupMember", true)
                .putStringArrayListExtra("joinList", new ArrayList<>(List.of("s1")));
        // With mode 34, hasGroupMember set and a joinList holding s1, s1 must not appear among the
        // rows.
        MemberActivity activity = open(intent);
        assertEquals("选择学生", activity.toolbar.getTitle().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> ListRows.texts(list, R.id.item_member_name).equals(List.of("林涛", "王芳")));
        String body = StandIn.request(server, "/getSortedMembers").body;
        // The student request asks for a page of 100, while the teacher list below asks for 9999.
        assertTrue(body, body.contains("\"ClassId\":\"c1\"") && body.contains("\"PageSize\":100"));

        // Row 1 is the second name shown, and it must come back as id s4.
        ListRows.row(list, 1).performClick();
        shadowOf(activity).clickMenuItem(R.id.menu_commit);
        List<PersonBean> picked = returned(activity);
        assertEquals(1, picked.size());
        assertEquals("s4", picked.get(0).getId());
        assertEquals("王芳", picked.get(0).getStudentName());
    }

    @Test
    public void picksATeacherFoundBySearch() {
        MemberActivity activity = open(picker(122)); // as an award for a teacher opens it
        assertEquals("选择教师", activity.toolbar.getTitle().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<String> all = List.of("李娜", "刘洋", "张伟"); // in pinyin order
        StandIn.await(() -> ListRows.texts(list, R.id.item_member_name).equals(all));
        assertTrue(StandIn.request(server, "/getMembers").body.contains("\"PageSize\":9999"));

        EditText search = activity.findViewById(R.id.et_search);
        search.setText("ln"); // initials of 李娜
        // Each text change filters at once, so the rows are read without waiting.
        assertEquals(List.of("李娜"), ListRows.texts(list, R.id.item_member_name));
        search.setText("liu"); // pinyin of 刘洋
        assertEquals(List.of("刘洋"), ListRows.texts(list, R.id.item_member_name));
        search.setText("");
        assertEquals(all, ListRows.texts(list, R.id.item_member_name));

        // After clearing the search all three rows return, and row 1, the second of them, is id
        // t3.
        ListRows.row(list, 1).performClick();
        shadowOf(activity).clickMenuItem(R.id.menu_commit);
        List<PersonBean> picked = returned(activity);
        assertEquals(1, picked.size());
        assertEquals("t3", picked.get(0).getId()); // 刘洋
    }

    @Test
    public void picksATeam() {
        // A current term is set for u1 before the team picker is opened.
        StandIn.currentTerm("u1");
        MemberActivity activity = open(picker(123)); // as a group award opens it
        assertEquals("选择团队", activity.toolbar.getTitle().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> ListRows.texts(list, R.id.item_menu_text).equals(List.of("合唱团", "足球队")));

        // A team row returns its result on click, without the commit menu used by the other
        // pickers.
        ListRows.row(list, 0).performClick();
        List<PersonBean> picked = returned(activity);
        assertEquals(1, picked.size());
        assertEquals("a1", picked.get(0).getStudentId());
        assertEquals("合唱团", picked.get(0).getStudentName());
        assertEquals("a1.png", picked.get(0).getPhotograph());
    }
}
