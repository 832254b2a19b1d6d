/*
 * Places AfterSchoolActivitiesFragment alone in a FragmentHost and checks the parent-facing list:
 * which activities appear, their join states and texts, and the join and withdraw requests the row
 * button sends. Each test calls open() first, which adds the fragment and waits for its three
 * rows; states() and join(int) then read every row's state label and one row's button.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.ui.fragment.AfterSchoolActivitiesFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StandInServer;

/**
 * A child's after-school activities with join states, for a parent. The fragment's one host,
 * AfterSchoolActivitiesActivity, is opened by one screen only, the growth report (AestheticExpressionActivity), and
 * always for a report (isReport), which lists joined activities without join buttons (see
 * AfterSchoolActivitiesActivityTest). No screen opens the list with join buttons, so it sits in a bare one, with the
 * arguments and callback the host would give it.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSchoolActivitiesFragmentTest {

    private StandInServer server;
    private RecyclerView list;

    @Before
    public void start() {
        server = StandIn.start("clubs");
        UserBean parent = StandIn.user(server, "p1", 3);
        parent.setStudentId("st1");
        parent.setClassId("c1");
        parent.save();
        StandIn.currentTerm("p1");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** As the host would show it without its extras studentId, termId and classId (the child's own parent). */
    private void open() {
        FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
        // With studentId, termId and classId null, the request still carries st1, c1 and the
        // current term t1, so the fragment takes them from the stored parent and term.
        AfterSchoolActivitiesFragment fragment = AfterSchoolActivitiesFragment.newInstance(false, null, null, null);
        // commitNow rather than commit, so that getView() on the next line is not null.
        host.getSupportFragmentManager().beginTransaction().add(FragmentHost.CONTAINER, fragment).commitNow();
        list = fragment.getView().findViewById(R.id.recyclerView);
        // Three rows is the full bound list, so a smaller count means the answer is not shown yet.
        StandIn.await(() -> ListRows.texts(list, R.id.item_after_school_activities_title).size() == 3);
    }

    private List<String> states() {
        return ListRows.texts(list, R.id.item_after_school_activities_state);
    }

    private View join(int position) {
        return ListRows.row(list, position).findViewById(R.id.item_after_school_activities_join);
    }

    @Test
    public void listsOpenActivitiesWithJoinStates() {
        // the ended one (围棋社) is left out
        open();
        assertEquals(List.of("合唱团", "足球队", "书法社"), ListRows.texts(list, R.id.item_after_school_activities_title));
        assertEquals(List.of("未报名", "已报名，等待审核", "审核通过"), states());
        // The joined count and the total are joined to their labels with tabs.
        assertEquals("已报名\t3/总人数\t20", ListRows.texts(list, R.id.item_after_school_activities_number).get(0));
        assertEquals("2024年09月01日~2025年01月31日", ListRows.texts(list, R.id.item_after_school_activities_time).get(0));
        assertEquals("负责教师:张老师", ListRows.texts(list, R.id.item_after_school_activities_leader).get(0));
        // Activities without a description show a fixed fallback text in its place.
        assertEquals(List.of("创建活动的负责人貌似没有添加描述", "周三下午", "创建活动的负责人貌似没有添加描述"),
                ListRows.texts(list, R.id.item_after_school_activities_description));
        // The approved activity's row hides its join button.
        assertEquals(View.GONE, join(2).getVisibility());
        StandIn.assertSent(server, "/submitSbaDetails", "\"StudentId\":\"st1\"", "\"StudentCode\":\"c1\"", "\"TermId\":\"t1\"");
    }

    @Test
    public void aRowReusedFromAnApprovedActivityOffersJoiningAgain() {
        // as scrolling rebinds a row: the approved 书法社's row now shows 合唱团, not yet joined
        open();
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(2);
        // Rebinding the approved row's holder with position 0 checks that binding makes the button
        // visible again, not just hides it when needed; otherwise the reused row would keep it
        // gone.
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.item_after_school_activities_join).getVisibility());
    }

    @Test
    public void appliesToJoinAnActivity() {
        // the club audits applications, so it waits for review
        open();
        join(0).performClick();
        // The state label changes only after the server answers the application.
        StandIn.await(() -> states().get(0).equals("已报名，等待审核"));
        assertEquals("申请成功,等待审核!", ShadowToast.getTextOfLatestToast());
        // ActivityIds holds the first row's id a1.
        StandIn.assertSent(server, "/applyClub", "\"ActivityIds\":\"a1\"", "\"MemberStatus\":1", "\"StudentId\":\"st1\"");
    }

    @Test
    public void withdrawsAPendingApplication() {
        open();
        // On a pending row the same button withdraws the application instead of applying.
        join(1).performClick();
        StandIn.await(() -> states().get(1).equals("未报名"));
        // Ids carries m2 rather than an activity id, and UserName comes from the stored user.
        StandIn.assertSent(server, "/submitClubDetail", "\"Ids\":\"m2\"", "\"RevocationType\":2", "\"UserName\":\"Name p1\"");
    }
}
