/*
 * Opens RevokeActivity as ClubDetailActivity would, for activity a1 and user u1. It waits for five
 * rows: two day titles and three evaluations. Titles and evaluations share one list, and tapping a
 * title selects nothing. The revoke test checks the toast for an empty selection, the ids sent for
 * two picked rows, the OK result, and a second /getRevokes that reloads the list.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StandInServer;

/** Revoking my evaluations in a club (opened for a result from the club detail's 撤销, as ClubDetailActivity opens it). */
@RunWith(RobolectricTestRunner.class)
public class RevokeActivityTest {

    private StandInServer server;
    private RevokeActivity activity;
    private RecyclerView list;

    @Before
    public void start() {
        server = StandIn.start("clubs");
        StandIn.user(server, "u1", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RevokeActivity.class).putExtra("activityId", "a1")
                .putExtra("index", 1).putExtra("userId", "u1").putExtra("userName", "Name u1");
        activity = Robolectric.buildActivity(RevokeActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        // Five rows: title, two evaluations, title, one evaluation.
        StandIn.await(() -> list.getAdapter().getItemCount() == 5);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void listsMyEvaluationsByDay() {
        // Days are listed newest first.
        assertEquals(List.of("2024-10-09", "2024-10-08"), ListRows.texts(list, R.id.item_revoke_title_name));
        assertEquals(List.of("李雷获得了3.0颗星", "韩梅梅获得了积极发言", "林涛获得了1.0颗星"), ListRows.texts(list, R.id.tv_info));
    }

    @Test
    public void revokesTheSelectedEvaluations() {
        activity.findViewById(R.id.btn_revoke).performClick();
        assertEquals("未选择撤销内容!", ShadowToast.getTextOfLatestToast());
        // Rows 2 and 4 are the second and third evaluations, sent as e2 and e3.
        ListRows.row(list, 2).performClick();
        ListRows.row(list, 3).performClick(); // a day's title: nothing to select
        ListRows.row(list, 4).performClick();
        activity.findViewById(R.id.btn_revoke).performClick();
        StandIn.await(() -> "撤销成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The ids go as one comma-joined string, not as an array.
        StandIn.assertSent(server, "/submitRevoke", "\"Ids\":\"e2,e3\"");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // A second /getRevokes shows the list is loaded again after the revoke.
        StandIn.await(() -> StandIn.requests(server, "/getRevokes").size() == 2);
    }
}
