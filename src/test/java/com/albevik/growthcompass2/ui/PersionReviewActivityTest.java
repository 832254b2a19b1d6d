/*
 * Opens the review of parents' evaluations for one activity by its id. Setup saves a teacher, the
 * current term and an Organization holding the school's grades and classes, which the class picker
 * draws on. The screen loads evaluations under a status tab and a class filter, and asks the
 * server which organizations the activity covers. The picker offers only those grades and ignores
 * taps until they arrive, so tests wait for that request first.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.ClassBean;
import com.albevik.growthcompass2.bean.GradeBean;
import com.albevik.growthcompass2.bean.Organization;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** Parents' evaluations of an activity, to review (PersionReviewActivity, opened from the teacher's report or a push). */
@RunWith(RobolectricTestRunner.class)
public class PersionReviewActivityTest {

    private StandInServer server;

    @Before
    public void start() {
        // The "ranking" server replies decide which evaluations, and which organizations, each
        // activity id gets.
        server = StandIn.start("ranking");
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
        // The school's grades as login stores them: the activity's grade g1 with two classes, and g2.
        List<GradeBean> grades = new ArrayList<>();
        // Each row is a grade id and name followed by class id and name pairs, so a grade can hold
        // any number of classes.
        String[][] school = {{"g1", "一年级", "c1", "一(1)班", "c2", "一(2)班"}, {"g2", "二年级", "c3", "二(1)班"}};
        for (String[] g : school) {
            GradeBean grade = new GradeBean();
            grade.setGradeId(g[0]);
            grade.setGradeName(g[1]);
            List<ClassBean> classes = new ArrayList<>();
            // Starts at index 2 and steps by two over the pairs; the first row gives c1 and c2,
            // the second only c3.
            for (int i = 2; i < g.length; i += 2) classes.add(new ClassBean(g[i], g[i + 1]));
            grade.setClassList(classes);
            grades.add(grade);
        }
        Organization organization = new Organization();
        organization.setUserId("u1");
        organization.setIsAll(1);
        organization.setMultiSchoolTypeName("小学");
        organization.setChildResult(grades);
        // Saved for user u1, the user the screen reads, before any screen opens.
        organization.save();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Opens the screen as the teacher's report row of this activity does. */
    private PersionReviewActivity open(String activityId) {
        // Only the activity id is passed; status, school and class come from the screen's own
        // state.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersionReviewActivity.class)
                .putExtra("activityId", activityId);
        return Robolectric.buildActivity(PersionReviewActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheParentsEvaluationsByReviewStatus() {
        PersionReviewActivity activity = open("a1");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The first tab is selected at open and sends VerifyStatus 1.
        StandIn.await(() -> ListRows.texts(list, R.id.tv_name).equals(List.of("Amy家长", "Cat家长")));
        StandIn.assertSent(server, "/getPersionReviews", "\"ActivityId\":\"a1\"", "\"VerifyStatus\":1",
                "\"SchoolId\":\"s1\"");
        assertEquals(List.of("主动做家务", "按时完成"), ListRows.texts(list, R.id.tv_info));
        assertEquals("2024-10-08", ListRows.texts(list, R.id.tv_time).get(0));

        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // The second tab reloads with VerifyStatus 2 and its own rows.
        tabs.getTabAt(1).select();
        StandIn.await(() -> ListRows.texts(list, R.id.tv_name).equals(List.of("Bob家长")));
        StandIn.assertSent(server, "/getPersionReviews", "\"VerifyStatus\":2");
    }

    @Test
    public void filtersTheEvaluationsByClass() {
        PersionReviewActivity activity = open("a1");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Both the list and the organizations reply must be in, or the class picker has nothing to
        // offer.
        StandIn.await(() -> ListRows.texts(list, R.id.tv_name).size() == 2
                && !StandIn.requests(server, "/getNonClubOrganizations").isEmpty());
        StandIn.assertSent(server, "/getNonClubOrganizations", "\"ActivityId\":\"a1\"", "\"SchoolId\":\"s1\"");
        // Retries the tap until a dialog shows, since taps before the organizations reply open
        // nothing.
        StandIn.await(() -> {
            activity.findViewById(R.id.rl_select).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        // Only the first grade is offered, though the saved organization holds two.
        assertEquals(List.of("一年级"), UiTaps.offered(1));
        // Classes follow the chosen grade, with 全部 put first.
        assertEquals(List.of("全部", "一(1)班", "一(2)班"), UiTaps.offered(2));
        // Index 2 in the class column is 一(2)班, because 全部 holds index 0.
        UiTaps.pick(0, 0, 2);
        StandIn.await(() -> ListRows.texts(list, R.id.tv_name).equals(List.of("Cat家长")));
        // Picking a class sends its id as SchoolOrganizationId and keeps the current tab's status.
        StandIn.assertSent(server, "/getPersionReviews", "\"SchoolOrganizationId\":\"c2\"", "\"VerifyStatus\":1");
        TextView classText = activity.findViewById(R.id.tv_title);
        // The chosen class name replaces the selector's text.
        assertEquals("一(2)班", classText.getText().toString());
    }

    @Test
    public void offersNoClassesWhenTheActivityHasNone() {
        // The activity's grades have not come (or it has none): a tap on the class picks nothing.
        PersionReviewActivity activity = open("a2");
        // Waiting for both requests ensures the tap comes after the screen has learned the
        // activity's grades.
        StandIn.await(() -> !StandIn.requests(server, "/getNonClubOrganizations").isEmpty()
                && ListRows.texts((RecyclerView) activity.findViewById(R.id.recyclerView), R.id.tv_name).size() == 2);
        activity.findViewById(R.id.rl_select).performClick();
        // With no grades to offer, no dialog is created at all.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
