/*
 * Drives SelectStudentPlanActivity for teacher u1 in class c1 against a server started with
 * "plans", opened with no extras. The single test waits for the two plans and checks that
 * /getFseList was sent the teacher, class, school and term. It then reads the three percentage
 * columns and follows the taps a row offers. The first row's title opens PlaningActivity, the
 * second row's progress opens PersionDetailActivity, and the second row's title opens
 * PlanDetailActivity.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import server.StandInServer;

/** This term's plans shared with a teacher's class (SelectStudentPlanActivity; no caller opens it, so it is opened bare). */
@RunWith(RobolectricTestRunner.class)
public class SelectStudentPlanActivityTest {

    private StandInServer server;

    @Before
    public void start() {
        server = StandIn.start("plans");
        UserBean teacher = StandIn.user(server, "u1", 1);
        // The class id is saved before the activity starts, because the list request sends it as
        // ClassId.
        teacher.setClassId("c1");
        teacher.save();
        StandIn.currentTerm("u1");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void listsSharedPlansAndOpensProgressRecordsOrDetails() {
        SelectStudentPlanActivity activity = Robolectric.setupActivity(SelectStudentPlanActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> ListRows.texts(list, R.id.tv_title).equals(List.of("课外阅读", "按时起床")));
        StandIn.assertSent(server, "/getFseList", "\"GetType\":0", "\"TermId\":\"t1\"", "\"TeacherId\":\"u1\"",
                "\"ClassId\":\"c1\"", "\"SchoolId\":\"s1\"");
        // Percentages show two decimals, but zero appears as 0% rather than 0.00%.
        assertEquals(List.of("按时完成40.00%", "按时完成0%"), ListRows.texts(list, R.id.tv_anshi));
        assertEquals(List.of("延时完成30.00%", "延时完成25.00%"), ListRows.texts(list, R.id.tv_yanshi));
        assertEquals(List.of("未完成30.00%", "未完成0%"), ListRows.texts(list, R.id.tv_no));

        // a class plan opens its progress, a student's plan its records or its details
        ShadowActivity shadow = shadowOf(activity);
        // The whole FseListBean travels as the serializable data extra and is checked by its id.
        ListRows.row(list, 0).findViewById(R.id.rl_title).performClick();
        Intent progress = shadow.getNextStartedActivity();
        assertEquals(PlaningActivity.class.getName(), progress.getComponent().getClassName());
        assertEquals("p1", ((FseListBean) progress.getSerializableExtra("data")).getId());

        ListRows.row(list, 1).findViewById(R.id.progress).performClick();
        Intent records = shadow.getNextStartedActivity();
        assertEquals(PersionDetailActivity.class.getName(), records.getComponent().getClassName());
        // PersionDetailActivity gets the plan id and the student id as separate extras, and both
        // are read back with getSerializableExtra.
        assertEquals("p2", records.getSerializableExtra("id"));
        assertEquals("s1", records.getSerializableExtra("studentId"));

        ListRows.row(list, 1).findViewById(R.id.rl_title).performClick();
        Intent details = shadow.getNextStartedActivity();
        assertEquals(PlanDetailActivity.class.getName(), details.getComponent().getClassName());
        // The detail screen's bean is checked beyond its id, on its activity name and type name.
        FseListBean copy = (FseListBean) details.getSerializableExtra("data");
        assertEquals("按时起床", copy.getActivityName());
        assertEquals("生活", copy.getTypeName());
    }
}
