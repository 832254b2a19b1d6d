/*
 * Robolectric tests open NonClubPersionActivity in its two modes, which the extras decide. With
 * index 1, a class id and the students already chosen, it lists that class's other students and
 * returns the checked ids as its result. With an activity id and grade data, it lets the user
 * switch class through a grade picker and starts EvaluateActivity with the checked members. Each
 * open helper waits until the first class's students have loaded, because loading is asynchronous
 * and the tests count rows.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.request.NonClubEvaluateRequest;
import com.albevik.growthcompass2.bean.response.NonClubOrganizationBean;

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

/** Picking students (NonClubPersionActivity): for the helper screen (index 1, as MyAidesActivity opens it) or for an activity's evaluation (index 0, as PracticeDetailActivity's 个人评价 opens it). */
@RunWith(RobolectricTestRunner.class)
public class NonClubPersionActivityTest {

    private StandInServer server;
    private NonClubPersionActivity activity;
    private RecyclerView list;

    @Before
    public void start() {
        server = StandIn.start("duties");
        // Only the user and term are saved here; each test opens the screen itself, because the
        // mode depends on the intent.
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * setup() runs the whole creation lifecycle, so the screen has already sent its first member
     * request by the time this returns.
     */
    private void open(Intent intent) {
        activity = Robolectric.buildActivity(NonClubPersionActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recyclerView);
    }

    private void openForHelpers() {
        // Class c1 has three students; st1 is passed as already chosen, so two rows remain, which
        // is the count awaited below.
        ArrayList<String> chosen = new ArrayList<>(List.of("st1"));
        open(new Intent(RuntimeEnvironment.getApplication(), NonClubPersionActivity.class)
                .putExtra("index", 1).putExtra("classId", "c1").putExtra("className", "一年级1班").putStringArrayListExtra("students", chosen));
        StandIn.await(() -> ListRows.texts(list, R.id.item_member_name).size() == 2);
    }

    private void openForActivity() {
        // Registers grades for u1 as id:name:class=name, so g1 holds c1 and c2 and g2 holds c3;
        // the screen opens on the first class.
        SchoolData.grades("u1", "g1:一年级:c1=一年级1班,c2=一年级2班", "g2:二年级:c3=二年级1班");
        // gradeData names the grade codes the picker may offer, here g1 and g2.
        NonClubOrganizationBean gradeData = new NonClubOrganizationBean();
        List<NonClubOrganizationBean> grades = new ArrayList<>();
        for (String code : new String[]{"g1", "g2"}) {
            NonClubOrganizationBean grade = new NonClubOrganizationBean();
            grade.setGradeCode(code);
            grades.add(grade);
        }
        gradeData.setData(grades);
        open(new Intent(RuntimeEnvironment.getApplication(), NonClubPersionActivity.class)
                .putExtra("activityId", "act1").putExtra("activityName", "春游").putExtra("gradeData", gradeData)
                .putStringArrayListExtra("students", new ArrayList<String>()));
        StandIn.await(() -> ListRows.texts(list, R.id.item_member_name).size() == 3);
    }

    private String classShown() {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void showsTheClassStudentsNotYetChosen() {
        openForHelpers();
        assertEquals(List.of("Bob", "Cara"), ListRows.texts(list, R.id.item_member_name));
        assertEquals("选取学生", activity.getSupportActionBar().getTitle().toString());
        assertEquals("一年级1班", classShown());
        // All of a class's students come back in one page of up to 1000 members.
        StandIn.assertSent(server, "/getSortedMembers", "\"ClassId\":\"c1\"", "\"PageIndex\":1", "\"PageSize\":1000");
    }

    @Test
    public void choosesTheClassFromTheGradePicker() {
        openForActivity();
        // In this mode the title joins the activity name and 个人评价 with "--".
        assertEquals("春游--个人评价", activity.getSupportActionBar().getTitle().toString());
        assertEquals("一年级1班", classShown());
        activity.findViewById(R.id.rl_select).performClick();
        // Column 1 of the picker lists the grades.
        assertEquals(List.of("一年级", "二年级"), UiTaps.offered(1));
        // The second grade's first class is c3, so members are requested for c3.
        UiTaps.pick(0, 1, 0);
        StandIn.assertSent(server, "/getSortedMembers", "\"ClassId\":\"c3\"");
        StandIn.await(() -> ListRows.texts(list, R.id.item_member_name).contains("Dan"));
        assertEquals(List.of("Dan"), ListRows.texts(list, R.id.item_member_name)); // the first class's students go
        assertEquals("二年级1班", classShown());
    }

    @Test
    public void aClassWithoutStudentsEmptiesTheGrid() {
        openForActivity();
        activity.findViewById(R.id.rl_select).performClick();
        // The first grade's second class, c2, has no students, so the list must become empty
        // rather than keep c1's rows.
        UiTaps.pick(0, 0, 1);
        StandIn.assertSent(server, "/getSortedMembers", "\"ClassId\":\"c2\"");
        StandIn.await(() -> ListRows.texts(list, R.id.item_member_name).isEmpty());
        assertEquals("一年级2班", classShown());
    }

    @Test
    public void returnsTheCheckedStudentsIdsToTheHelperScreen() {
        openForHelpers();
        // Tapping a row toggles its check; here both remaining students, st2 and st3, end up
        // checked.
        ListRows.row(list, 0).performClick();
        ListRows.row(list, 1).performClick();
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The checked ids are joined with commas in row order and returned with RESULT_OK as the
        // picker finishes.
        assertEquals("st2,st3", shadowOf(activity).getResultIntent().getStringExtra("Ids"));
    }

    @Test
    public void sendsTheCheckedStudentsOnToTheActivitysEvaluation() {
        openForActivity();
        // With nobody left out, row 1 is st2, the only member passed on.
        ListRows.row(list, 1).performClick();
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        Intent evaluate = shadowOf(activity).getNextStartedActivity();
        assertEquals(EvaluateActivity.class.getName(), evaluate.getComponent().getClassName());
        // The evaluation opens as a member evaluation, with the activity id and a
        // NonClubEvaluateRequest holding each checked member's id and name.
        assertEquals(EvaluateActivity.TYPE_MEMBER, evaluate.getIntExtra("index", -1));
        assertEquals("act1", evaluate.getStringExtra("activityId"));
        List<NonClubEvaluateRequest.MemberList> members = ((NonClubEvaluateRequest) evaluate.getSerializableExtra("data")).getMemberList();
        assertEquals(1, members.size());
        assertEquals("st2", members.get(0).getMemberId());
        assertEquals("Bob", members.get(0).getMemberName());
        // The picker closes once the evaluation screen has been started.
        assertTrue(activity.isFinishing());
    }
}
