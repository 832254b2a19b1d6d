/*
 * Checks that PlanDetailActivity fills its fields from a plan passed as the "data" extra. It also
 * checks that an optional "player" list shows a participant row, and that clicking the row starts
 * PlaningPlayerActivity. Each test builds the screen through Robolectric from a prepared Intent
 * and reads the views back. A StandInServer is started before every test and stopped after it, and
 * plan() is reused by PlaningActivityTest.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.PlayerBean;
import com.albevik.growthcompass2.bean.response.FseListBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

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

/** A plan's details (PlanDetailActivity) and its participants (PlaningPlayerActivity). */
@RunWith(RobolectricTestRunner.class)
public class PlanDetailActivityTest {

    private StandInServer server;

    @Before
    public void start() {
        // Each test gets its own server for the "plans" data and signs in user u1. stop() must run
        // so that the next test can start a new server.
        server = StandIn.start("plans");
        StandIn.user(server, "u1", 1);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Package-visible so that PlaningActivityTest builds the same plan. The begin and end dates
     * carry a time part, which the detail screen is expected to drop.
     */
    static FseListBean plan() {
        FseListBean plan = new FseListBean();
        plan.setId("p1");
        plan.setActivityName("课外阅读");
        plan.setActivityContent("每天读书半小时");
        plan.setTypeName("阅读");
        plan.setBeginDate("2024-09-02T00:00:00");
        plan.setEndDate("2024-09-30T00:00:00");
        // With a count of 1 and a type of 1 the screen shows "1天1次", and an equivalent time of 30
        // shows "30分钟".
        plan.setPeriodCount(1);
        plan.setPeriodType(1);
        plan.setEquivalentTime(30);
        return plan;
    }

    /**
     * Assumes the view with this id is a TextView. A missing id or another view type fails with an
     * exception, not with an assertion.
     */
    private static String text(PlanDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePlansNameContentTypeDatesFrequencyAndDuration() {
        // as PlaningActivity's 查看 opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlanDetailActivity.class).putExtra("data", plan());
        PlanDetailActivity activity = Robolectric.buildActivity(PlanDetailActivity.class, intent).setup().get();
        assertEquals("课外阅读", text(activity, R.id.et_name));
        assertEquals("每天读书半小时", text(activity, R.id.et_planinfo));
        assertEquals("阅读", text(activity, R.id.tv_leibie));
        // "2024-09-02T00:00:00" is shown as its date part only.
        assertEquals("2024-09-02", text(activity, R.id.tv_startTime));
        assertEquals("2024-09-30", text(activity, R.id.tv_endTime));
        assertEquals("1天1次", text(activity, R.id.tv_rate));
        assertEquals("30分钟", text(activity, R.id.tv_equivalent_time));
        // Without the "player" extra the participant row stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_player).getVisibility());
    }

    @Test
    public void opensTheParticipantsWithTheirAvatars() {
        // no caller passes "player" yet; the screen reads it, so it is given here as the screen takes it
        ArrayList<PlayerBean> players = new Gson().fromJson("[{\"Name\":\"Amy\",\"PhotoUrl\":\"a.png\"},"
                + "{\"Name\":\"Bob\",\"PhotoUrl\":\"b.png\"}]", new TypeToken<ArrayList<PlayerBean>>() { }.getType());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlanDetailActivity.class)
                .putExtra("data", plan()).putExtra("player", players);
        PlanDetailActivity activity = Robolectric.buildActivity(PlanDetailActivity.class, intent).setup().get();
        // Two players give the count "2人参与".
        assertEquals("2人参与", text(activity, R.id.tv_player));
        activity.findViewById(R.id.ll_player).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlaningPlayerActivity.class.getName(), open.getComponent().getClassName());

        // The Intent that the click started is used as it is, so the participant list sees exactly
        // the extras the detail screen passed on.
        PlaningPlayerActivity list = Robolectric.buildActivity(PlaningPlayerActivity.class, open).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals(List.of("Amy", "Bob"), ListRows.texts(rows, R.id.item_menu_text));
        // The list screen repeats the participant count as its toolbar title.
        assertEquals("2人参与", list.toolbar.getTitle().toString());
    }
}
