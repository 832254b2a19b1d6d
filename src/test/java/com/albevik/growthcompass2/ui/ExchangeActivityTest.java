/*
 * Robolectric tests for the points shop as parent p1 (user type 3), whose child st1's balance
 * reaches the shop in two ways: as a "score" intent extra, and as a string stored under "score" in
 * the "exchangeScore" preferences. The first test walks the full article list, its paging and the
 * opening of an article. The second follows the link to the list filtered by the balance. The
 * third shows that a balance stored again before resume drives both the detail's refusal and the
 * filtered list.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.ExchangeBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.ui.exchange.ExchangeActivity;
import com.albevik.growthcompass2.ui.exchange.ExchangeArticliesActivity;
import com.albevik.growthcompass2.ui.exchange.ExchangeDetailForParentActivity;
import com.alnora.baselibrary.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.StandInServer;

/** The points shop a parent opens from "Mine": the child's balance, the articles, and the ones the balance affords. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeActivityTest {

    private StandInServer server;

    @Before
    public void start() {
        server = StandIn.start("shop");
        UserBean parent = StandIn.user(server, "p1", 3);
        parent.setStudentId("st1");
        parent.setStudentName("Li Lei");
        parent.setClassName("Class 3");
        parent.save();
        StandIn.currentTerm("p1");
        // The stored balance is a string. Later tests overwrite it to act out what other screens
        // leave behind.
        SPUtils.getInstance("exchangeScore").put("score", "120.0"); // as MineFragment stores the balance it loaded
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Waits until the adapter exists, has items, and its rows show names, so callers can read row
     * texts straight away.
     */
    private static RecyclerView articles(android.app.Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && !ListRows.texts(list, R.id.tv_name).isEmpty());
        return list;
    }

    @Test
    public void showsTheChildsBalanceAndEveryArticleWithPriceAndStock() {
        // as MineFragment opens it with the balance
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExchangeActivity.class).putExtra("score", 120.0);
        ExchangeActivity activity = Robolectric.buildActivity(ExchangeActivity.class, intent).setup().get();
        assertEquals("Li Lei", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Class 3", ((TextView) activity.findViewById(R.id.tv_class)).getText().toString());
        // The balance is shown with one decimal, matching the double extra 120.0.
        assertEquals("余额:120.0", ((TextView) activity.findViewById(R.id.tv_balance)).getText().toString());

        RecyclerView list = articles(activity);
        assertEquals(List.of("Notebook", "Kite"), ListRows.texts(list, R.id.tv_name));
        assertEquals(List.of("20.0 积分", "150.0 积分"), ListRows.texts(list, R.id.tv_price));
        assertEquals(List.of("剩 5", "剩 2"), ListRows.texts(list, R.id.tv_exchange));
        // ScoreMatch -1.0 asks for every article. Paging starts at index 1 with 20 items per page.
        StandIn.assertSent(server, "/getExchangeList", "\"ScoreMatch\":-1.0", "\"TermId\":\"t1\"", "\"SchoolId\":\"s1\"",
                "\"PageIndex\":1", "\"PageSize\":20");

        // the next page is added below
        UiTaps.drag(activity.findViewById(R.id.refreshLayout), 400, 100); // pull up at the end
        // A third item means page 2 was added below the first two articles.
        StandIn.await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Football", ListRows.texts(list, R.id.tv_name).get(2));

        // opening an article to exchange it
        ListRows.row(list, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExchangeDetailForParentActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("a1", ((ExchangeBean) detail.getSerializableExtra("data")).getId());
        // Status 2 opens the detail as an article to exchange, and the balance and the child's id
        // are passed along with it.
        assertEquals(2, detail.getIntExtra("status", 0));
        assertEquals(120.0, detail.getDoubleExtra("score", 0), 0);
        assertEquals("st1", detail.getStringExtra("studentId"));
    }

    @Test
    public void linkListsOnlyTheArticlesTheBalanceAffords() {
        // "我能兑换的" opens the list filtered by the balance
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExchangeActivity.class).putExtra("score", 120.0);
        ExchangeActivity activity = Robolectric.buildActivity(ExchangeActivity.class, intent).setup().get();
        articles(activity);
        activity.findViewById(R.id.tv_exchange_can).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExchangeArticliesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("st1", next.getStringExtra("studentId")); // what is exchanged there is the child's
        assertEquals("Li Lei", next.getStringExtra("studentName"));

        ExchangeArticliesActivity affordable = Robolectric.buildActivity(ExchangeArticliesActivity.class, next).setup().get();
        assertEquals("我能兑换的", affordable.toolbar.getTitle().toString());
        // Inside the filtered list, the link to itself is hidden.
        assertEquals(View.GONE, affordable.findViewById(R.id.tv_exchange_can).getVisibility());
        RecyclerView list = articles(affordable);
        // With 120, Notebook at 20 fits and Kite at 150 does not, so only Notebook is left.
        assertEquals(List.of("Notebook"), ListRows.texts(list, R.id.tv_name));
        StandIn.assertSent(server, "/getExchangeList", "\"ScoreMatch\":120.0");
    }

    @Test
    public void afterAnExchangeTheArticlesGoByTheBalanceLeft() {
        // 30 less a Notebook's 20 leaves 10, so the next Notebook is refused and the affordable list asks for 10
        SPUtils.getInstance("exchangeScore").put("score", "30.0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExchangeActivity.class).putExtra("score", 30.0);
        ActivityController<ExchangeActivity> shop = Robolectric.buildActivity(ExchangeActivity.class, intent).setup();
        RecyclerView list = articles(shop.get());
        SPUtils.getInstance("exchangeScore").put("score", "10.0"); // as the result page leaves it on the way back
        // Pausing and resuming makes the shop read the stored balance again, so it now holds 10,
        // not the extra's 30.
        shop.pause().resume();

        ListRows.row(list, 0).performClick();
        Intent detail = shadowOf(shop.get()).getNextStartedActivity();
        // The detail is built from the intent the shop started, so it gets the balance of 10,
        // which is below the price of 20.
        Robolectric.buildActivity(ExchangeDetailForParentActivity.class, detail).setup().get().findViewById(R.id.tv_sure).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您的余额不足，无法兑换!", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());

        shop.get().findViewById(R.id.tv_exchange_can).performClick();
        Robolectric.buildActivity(ExchangeArticliesActivity.class, shadowOf(shop.get()).getNextStartedActivity()).setup();
        // The filtered list asks for 10, which shows it uses the balance read again on resume.
        StandIn.assertSent(server, "/getExchangeList", "\"ScoreMatch\":10.0");
    }
}
