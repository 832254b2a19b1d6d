/*
 * Checks PracticeSelectReportActivity, which lists each member's self, teacher and total scores
 * for activity p3 in class c22. start() waits for all three rows before any test reads them. The
 * column headers tv3, tv4 and tv5 sort the rows by self, teacher and total score, highest first. A
 * row click opens that member's evaluation material.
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

/** A practice activity's score report, as the practice detail opens it for a class. */
@RunWith(RobolectricTestRunner.class)
public class PracticeSelectReportActivityTest {

    private StandInServer server;
    private PracticeSelectReportActivity activity;
    private RecyclerView list;

    @Before
    public void start() {
        server = StandIn.start("clubs");
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PracticeSelectReportActivity.class)
                .putExtra("activityId", "p3").putExtra("classId", "c22").putExtra("className", "二年级2班");
        activity = Robolectric.buildActivity(PracticeSelectReportActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        // Three rows, one per member.
        StandIn.await(() -> list.getAdapter().getItemCount() == 3);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void listsMembersSelfTeacherAndTotalScores() {
        assertEquals("查看报表", activity.toolbar.getTitle().toString());
        assertEquals(List.of("李华", "王小明", "张强"), ListRows.texts(list, R.id.tv_name));
        assertEquals(List.of("8", "5", "9"), ListRows.texts(list, R.id.tv_self));
        assertEquals(List.of("8", "9", "3"), ListRows.texts(list, R.id.tv_teacher));
        // The total is self plus teacher: 8+8=16, 5+9=14 and 9+3=12.
        assertEquals(List.of("16", "14", "12"), ListRows.texts(list, R.id.tv_total));
        // The request names the class as OrgCode, with MemberType 1 and the current term's id and
        // begin time.
        StandIn.assertSent(server, "/getSelectReports", "\"MemberType\":1", "\"OrgCode\":\"c22\"", "\"BeginTime\":\"2024-09-01T00:00:00\"", "\"TermId\":\"t1\"");
    }

    @Test
    public void sortsMembersByEachScore() {
        // highest first
        activity.findViewById(R.id.tv3).performClick();
        // Ordered by self score: 9, 8, 5.
        assertEquals(List.of("张强", "李华", "王小明"), ListRows.texts(list, R.id.tv_name));
        activity.findViewById(R.id.tv4).performClick();
        // Ordered by teacher score: 9, 8, 3.
        assertEquals(List.of("王小明", "李华", "张强"), ListRows.texts(list, R.id.tv_name));
        activity.findViewById(R.id.tv5).performClick();
        // Ordered by total: 16, 14, 12, which is also the order as loaded.
        assertEquals(List.of("李华", "王小明", "张强"), ListRows.texts(list, R.id.tv_name));
    }

    @Test
    public void opensAMembersEvaluationMaterial() {
        activity.findViewById(R.id.tv3).performClick();
        // After sorting by self score, row 0 is 张强, whose student id is st3.
        ListRows.row(list, 0).performClick();
        Intent material = shadowOf(activity).getNextStartedActivity();
        assertEquals(EvaluateMaterialActivity.class.getName(), material.getComponent().getClassName());
        assertEquals("st3", material.getStringExtra("studentId"));
        assertEquals("p3", material.getStringExtra("activityId"));
        assertEquals("c22", material.getStringExtra("classId"));
        assertEquals(8, material.getIntExtra("activityType", 0));
        // The same activityType 8 and peroid 5 that PracticeEvaluateActivity's audit mode passes.
        assertEquals(5, material.getIntExtra("peroid", 0));
    }
}
