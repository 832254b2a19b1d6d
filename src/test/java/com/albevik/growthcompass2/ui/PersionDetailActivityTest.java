/*
 * Opens a parent's view of one student's records in a plan, with the plan id, student id and names
 * passed as extras. The screen asks for that student's records, shows their states and offers a
 * complete action only on unfinished rows. Completing posts a summary for the record and then
 * reloads the list.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StandInServer;

/** One student's records of a plan (PersionDetailActivity), opened by a parent from the past plans. */
@RunWith(RobolectricTestRunner.class)
public class PersionDetailActivityTest {

    private StandInServer server;

    @Before
    public void start() {
        server = StandIn.start("plans");
        // The saved user is a parent tied to the student the extras name.
        UserBean parent = StandIn.user(server, "u3", 3);
        parent.setStudentId("s1");
        parent.setStudentName("Amy");
        parent.save();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void listsTheRecordsAndCompletesAnUnfinishedOne() {
        // The title and activity name come straight from the extras; only the rows come from the
        // server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersionDetailActivity.class)
                .putExtra("id", "p1").putExtra("title", "Amy").putExtra("studentId", "s1")
                .putExtra("activityName", "课外阅读");
        PersionDetailActivity activity = Robolectric.buildActivity(PersionDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // tv_satate holds each record's state; polling waits for the asynchronous load.
        StandIn.await(() -> ListRows.texts(list, R.id.tv_satate).equals(List.of("按时完成", "已完成", "未完成")));
        StandIn.assertSent(server, "/getFseActivities", "\"ActivityId\":\"p1\"", "\"StudentId\":\"s1\"");
        assertEquals("Amy", activity.toolbar.getTitle().toString());
        assertEquals("课外阅读", ((TextView) activity.findViewById(R.id.tv_activityName)).getText().toString());
        // The third row is unfinished, so its complete button shows.
        assertEquals(View.VISIBLE, ListRows.row(list, 2).findViewById(R.id.tv_comnit).getVisibility());

        // a finished record takes no tap, an unfinished one is completed
        ListRows.row(list, 0).performClick();
        // The tap on the finished first row sends nothing, and this tap completes the third.
        ListRows.row(list, 2).performClick();
        // A second records request is the list reloading after completion.
        StandIn.await(() -> StandIn.requests(server, "/getFseActivities").size() == 2);
        // Exactly one summary request proves the tap on the finished row sent none.
        assertEquals(1, StandIn.requests(server, "/getFseSummary").size());
        StandIn.assertSent(server, "/getFseSummary", "\"RecordId\":\"r4\"");
        // The toast confirms the completion.
        assertEquals("已完成", ShadowToast.getTextOfLatestToast());
    }
}
