/*
 * Checks the parent's exchange screens against the shop test server. ExchangeRecordActivity pages
 * /getExchangeHistoryList for student st1, switches status with the rb_used button and opens
 * ExchangeDetailForParentActivity for a row. ExchangeBlanceRecordActivity lists
 * /getExchangeRecordList. Setup stores parent p1 of type 3, sets student st1 and saves again, then
 * stores term t1. Each test builds its activity with no extras, waits on the list texts, then
 * checks both what is shown and the request body behind it.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.ExchangeBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.ui.exchange.ExchangeBlanceRecordActivity;
import com.albevik.growthcompass2.ui.exchange.ExchangeDetailForParentActivity;
import com.albevik.growthcompass2.ui.exchange.ExchangeRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import server.StandInServer;

/** What a parent sees from "Mine": the child's exchanges (unused, used or expired) and the balance's history. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeRecordActivityTest {

    private StandInServer server;

    @Before
    public void start() {
        server = StandIn.start("shop");
        UserBean parent = StandIn.user(server, "p1", 3);
        // StandIn.user has already saved the user, so the student id only reaches the store
        // through the second save below.
        parent.setStudentId("st1");
        parent.save();
        StandIn.currentTerm("p1");
    }

    @After
    public void stop() {
        RxJavaPlugins.reset();
        server.stop();
    }

    /**
     * The current text colour of one view in the given row, compared against a colour resource
     * below.
     */
    private static int colour(RecyclerView list, int row, int id) {
        return ((TextView) ListRows.row(list, row).findViewById(id)).getCurrentTextColor();
    }

    /**
     * Looks a colour resource up by id in the activity's resources.
     */
    private static int colour(Activity activity, int res) {
        return activity.getResources().getColor(res);
    }

    @Test
    public void listsTheUnusedExchangesPaged() {
        // as MineFragment opens it, no extras
        ExchangeRecordActivity activity = Robolectric.buildActivity(ExchangeRecordActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waiting for the exact names, not only a count, makes sure the first page is drawn before
        // its time and price columns are read.
        StandIn.await(() -> ListRows.texts(list, R.id.tv_name).equals(List.of("Notebook", "Pencil")));
        assertEquals(List.of("2024-10-02", "2024-10-03"), ListRows.texts(list, R.id.tv_time));
        assertEquals(List.of("20", "5"), ListRows.texts(list, R.id.tv_price));
        assertEquals(colour(activity, R.color.yellow_exchange), colour(list, 0, R.id.tv_price));
        // These status values belong to the unused tab; the used tab sends ExChangeStatus 1 and
        // ValidityEndStatus 0 instead.
        StandIn.assertSent(server, "/getExchangeHistoryList", "\"StudentId\":\"st1\"", "\"ExChangeStatus\":0",
                "\"ValidityEndStatus\":2", "\"PageIndex\":1", "\"PageSize\":20");

        UiTaps.drag(activity.findViewById(R.id.refreshLayout), 400, 100); // pull up at the end
        // The pull adds page 2's Ruler after the first page's rows instead of replacing them.
        StandIn.await(() -> ListRows.texts(list, R.id.tv_name).equals(List.of("Notebook", "Pencil", "Ruler")));
    }

    @Test
    public void listsTheUsedOrExpiredOnesGreyed() {
        ExchangeRecordActivity activity = Robolectric.buildActivity(ExchangeRecordActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> list.getAdapter().getItemCount() == 2);
        // Switching tab restarts at PageIndex 1 and replaces the list, leaving only Kite.
        activity.findViewById(R.id.rb_used).performClick();
        StandIn.await(() -> ListRows.texts(list, R.id.tv_name).equals(List.of("Kite")));
        StandIn.assertSent(server, "/getExchangeHistoryList", "\"ExChangeStatus\":1", "\"ValidityEndStatus\":0", "\"PageIndex\":1");
        int grey = colour(activity, R.color.textColorLight);
        // Here both name and price use textColorLight, where the unused tab shows the price in
        // yellow_exchange.
        assertEquals(grey, colour(list, 0, R.id.tv_name));
        assertEquals(grey, colour(list, 0, R.id.tv_price));
    }

    @Test
    public void opensAnExchangesDetailToRevokeAPendingOne() {
        // a pending exchange opens to be revoked, a used one only to be seen; a revocation reloads the list
        ExchangeRecordActivity activity = Robolectric.buildActivity(ExchangeRecordActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> list.getAdapter().getItemCount() == 2);
        ListRows.row(list, 1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExchangeDetailForParentActivity.class.getName(), detail.getComponent().getClassName());
        // The row at position 1 is exchange x2, passed whole as a serializable extra, with status
        // 1; the used Kite row later passes status 0.
        assertEquals("x2", ((ExchangeBean) detail.getSerializableExtra("data")).getId());
        assertEquals(1, detail.getIntExtra("status", -1));

        // Counted before the result comes back, so exactly one reload can be checked.
        int before = StandIn.requests(server, "/getExchangeHistoryList").size();
        TestScheduler network = ReportViews.holdNetwork(); // the reload's answer is in before the used list is asked for
        // Feeds back RESULT_OK with position 1, the row opened above, which must set off exactly
        // one reload of the list.
        shadowOf(activity).receiveResult(detail, Activity.RESULT_OK, new Intent().putExtra("position", 1));
        ReportViews.settle(network);
        assertEquals(before + 1, StandIn.requests(server, "/getExchangeHistoryList").size());

        activity.findViewById(R.id.rb_used).performClick();
        ReportViews.settle(network);
        assertEquals(List.of("Kite"), ListRows.texts(list, R.id.tv_name));
        ListRows.row(list, 0).performClick();
        // A used row still opens the detail screen, but with status 0.
        assertEquals(0, shadowOf(activity).getNextStartedActivity().getIntExtra("status", -1));
    }

    @Test
    public void balanceHistoryShowsItemSignedChangeAndTime() {
        // as MineFragment opens it once the balance has loaded
        ExchangeBlanceRecordActivity activity = Robolectric.buildActivity(ExchangeBlanceRecordActivity.class).setup().get();
        assertEquals("余额明细", activity.toolbar.getTitle().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> ListRows.texts(list, R.id.tv_title).equals(List.of("Notebook", "Reading week")));
        // Spent points show with a minus and earned ones with a plus, each with one decimal, e.g.
        // -20.0 for Notebook, and times are cut to the minute.
        assertEquals(List.of("-20.0", "+15.0"), ListRows.texts(list, R.id.tv_score));
        assertEquals(List.of("2024-10-02 09:05", "2024-10-01 16:30"), ListRows.texts(list, R.id.tv_time));
        // PageSize 9999 asks for the whole history in one page, so this screen has no paging to
        // check.
        StandIn.assertSent(server, "/getExchangeRecordList", "\"StudentId\":\"st1\"", "\"TermId\":\"t1\"", "\"PageSize\":9999");
    }
}
