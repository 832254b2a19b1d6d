/*
 * A Robolectric test for a teacher's exam list, run against the "plans" StandIn server. It checks
 * that the list loads with the teacher's id, school and term, and that tapping an exam starts the
 * aides screen for that exam's score entry.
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

import java.util.List;

import server.StandInServer;

/** The score-entry helper's exam list (ExaminationListActivity), opened by a teacher from the class assistant. */
@RunWith(RobolectricTestRunner.class)
public class ExaminationListActivityTest {

    private StandInServer server;

    @Before
    public void start() {
        server = StandIn.start("plans");
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void listsExamsAndOpensAnExamsScoreEntryHelpers() {
        ExaminationListActivity activity = Robolectric.setupActivity(ExaminationListActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The exam names arrive asynchronously, so the test waits for both names before it checks
        // the request.
        StandIn.await(() -> ListRows.texts(list, R.id.tv_name).equals(List.of("期中考试", "期末考试")));
        StandIn.assertSent(server, "/getExaminations", "\"TeacherId\":\"u1\"", "\"SchoolId\":\"s1\"", "\"TermId\":\"t1\"");

        ListRows.row(list, 0).performClick();
        Intent helpers = shadowOf(activity).getNextStartedActivity();
        // The target screen is matched by its full class name.
        assertEquals("com.albevik.growthcompass2.ui.MyAidesActivity", helpers.getComponent().getClassName());
        // PermissionType 4 and ScoresRecordingType 2 are fixed values. The exam id and title come
        // from the tapped row.
        assertEquals(4, helpers.getIntExtra("PermissionType", 0));
        assertEquals("e1", helpers.getStringExtra("ExamId"));
        assertEquals(2, helpers.getIntExtra("ScoresRecordingType", 0));
        assertEquals("期中考试", helpers.getStringExtra("title"));
    }
}
