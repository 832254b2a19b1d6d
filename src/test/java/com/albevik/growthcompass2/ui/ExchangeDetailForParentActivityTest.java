/*
 * Robolectric tests for the parent's detail screen in its three uses, each chosen by the "status"
 * extra: an article to exchange (2), a pending exchange that can be revoked (1), and a used
 * exchange (0). They also cover the result page that follows an exchange. An exchange runs as
 * confirm, then a post to /getExchangeHistory, then the detail finishes and starts the result page
 * with the returned record id. The result page posts /submitExchange and keeps asking while the
 * exchange is pending. Only a success takes the price off the stored balance when back is tapped.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.ExchangeBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.ui.exchange.ExchangeDetailForParentActivity;
import com.albevik.growthcompass2.ui.exchange.ExchangeResultActivity;
import com.alnora.baselibrary.utils.SPUtils;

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

/** An article's or an exchange's detail for a parent, the exchange itself and its result page. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeDetailForParentActivityTest {

    private StandInServer server;

    @Before
    public void start() {
        server = StandIn.start("shop");
        UserBean parent = StandIn.user(server, "p1", 3);
        parent.setStudentId("st1");
        parent.setStudentName("Li Lei");
        parent.save();
        StandIn.currentTerm("p1");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * An article costing 20 with 5 in stock. The deadline is a full timestamp, and only its date
     * part is expected on screen.
     */
    private static ExchangeBean article() {
        ExchangeBean article = new ExchangeBean();
        article.setId("a1");
        article.setName("Notebook");
        article.setCreditsPrice(20);
        article.setRepertoryNumber(5);
        article.setValidityEndDate("2099-06-30T00:00:00");
        article.setRemark("A5 lined");
        return article;
    }

    /**
     * A record x1 of one Notebook. Its create and change timestamps are expected to show only as
     * dates.
     */
    private static ExchangeBean exchange() {
        ExchangeBean exchange = new ExchangeBean();
        exchange.setId("x1");
        exchange.setExchangeArticleId("a1");
        exchange.setExchangeArticleName("Notebook");
        exchange.setChangeNumber(1);
        exchange.setCreditsPrice(20);
        exchange.setCreateTime("2024-10-02T09:00:00");
        exchange.setValidityEndDate("2099-06-30T00:00:00");
        exchange.setChangeTime("2024-10-09T10:00:00");
        exchange.setArticleDescription("A5 lined");
        return exchange;
    }

    /** As the articles list (status 2) or the exchange records (1 pending, 0 used) open it. */
    private static ExchangeDetailForParentActivity open(ExchangeBean data, int status, double score) {
        // Position 3 is echoed back in the result intent when a revocation succeeds.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExchangeDetailForParentActivity.class)
                .putExtra("data", data).putExtra("status", status).putExtra("position", 3).putExtra("score", score)
                .putExtra("studentId", "st1").putExtra("studentName", "Li Lei");
        return Robolectric.buildActivity(ExchangeDetailForParentActivity.class, intent).setup().get();
    }

    private static List<String> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<String> keys = ListRows.texts(list, R.id.tv_key);
        List<String> values = ListRows.texts(list, R.id.tv_value);
        List<String> rows = new ArrayList<>();
        // Pairs keys with values by index, which assumes every row has both. If there were fewer
        // values than keys, get(i) would throw.
        for (int i = 0; i < keys.size(); i++) rows.add(keys.get(i) + values.get(i));
        return rows;
    }

    /** Checks the round dialog showing asks this (ending), and confirms. */
    private static void confirm(String ending) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString();
        // Only the end of the message is checked, and the full message is used as the failure
        // text.
        assertTrue(message, message.endsWith(ending));
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsAnArticlesPriceStockDeadlineAndDescription() {
        ExchangeDetailForParentActivity activity = open(article(), 2, 120);
        // The price is set as the integer 20 and shown as 20.0. The deadline gets the "前" suffix.
        assertEquals(List.of("兑换物:Notebook", "兑换价格:20.0", "剩余数量:5", "使用时间:2099-06-30 前", "物品描述:A5 lined"),
                rows(activity));
        assertEquals("兑换", text(activity, R.id.tv_sure));
    }

    @Test
    public void exchangesAfterConfirmingAndOpensTheResult() {
        ExchangeDetailForParentActivity activity = open(article(), 2, 120);
        activity.findViewById(R.id.tv_sure).performClick();
        // The question ends with the price and the quoted article name.
        confirm("你将用20.0兑换\"Notebook\"。");
        // The exchange itself goes to /getExchangeHistory for one item at price 20.0 in term t1.
        StandIn.assertSent(server, "/getExchangeHistory", "\"StudentId\":\"st1\"", "\"ExchangeArticleId\":\"a1\"",
                "\"Price\":20.0", "\"ChangeNumber\":1", "\"TermId\":\"t1\"");
        // The screen only finishes after the server replies, so the test waits for finishing
        // before reading the result intent.
        StandIn.await(activity::isFinishing);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExchangeResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("r1", result.getStringExtra("recordId"));
        // The price and the unchanged balance of 120 are handed to the result page, which computes
        // the remainder.
        assertEquals(20.0, result.getDoubleExtra("price", 0), 0);
        assertEquals(120.0, result.getDoubleExtra("studentScore", 0), 0);
    }

    @Test
    public void aBalanceBelowThePriceIsToldAndNothingSent() {
        // the balance is checked before anything is sent
        ExchangeDetailForParentActivity activity = open(article(), 2, 15);
        activity.findViewById(R.id.tv_sure).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您的余额不足，无法兑换!", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Runs any queued main-thread work, so a request posted late would still be seen as sent.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(StandIn.requests(server, "/getExchangeHistory").isEmpty());
    }

    @Test
    public void showsAUsedExchangesDetail() {
        ExchangeDetailForParentActivity activity = open(exchange(), 0, 0);
        // A used exchange shows its count and shows both dates as dates only. The action bar is
        // hidden.
        assertEquals(List.of("兑换物:Notebook", "兑换数量:1", "兑换价格:20.0", "兑换日期:2024-10-02", "使用日期:2024-10-09",
                "物品描述:A5 lined"), rows(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_handle).getVisibility());
    }

    @Test
    public void revokesAPendingExchangeAfterConfirming() {
        ExchangeDetailForParentActivity activity = open(exchange(), 1, 0);
        // A pending exchange shows its validity in the fifth row, without the "前" suffix.
        assertEquals("使用有效期:2099-06-30", rows(activity).get(4));
        assertEquals("撤销兑换", text(activity, R.id.tv_sure));
        activity.findViewById(R.id.tv_sure).performClick();
        confirm("你确定要将\"Notebook\"撤销兑换吗?撤销成功后积分将退回余额。"); // the whole text, naming the article
        StandIn.assertSent(server, "/modifyExchangeHistory", "\"RecordId\":\"x1\"", "\"ExchangeArticleId\":\"a1\"",
                "\"StudentId\":\"st1\"");
        StandIn.await(activity::isFinishing);
        // Revoking returns RESULT_OK along with the position it was opened with.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra("position", -1));
    }

    /**
     * The record id picks the server's answer: r1 succeeds and r2 stays pending.
     */
    private static ExchangeResultActivity result(String recordId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExchangeResultActivity.class)
                .putExtra("articleId", "a1").putExtra("articleName", "Notebook").putExtra("recordId", recordId)
                .putExtra("price", 20.0).putExtra("studentScore", 120.0);
        return Robolectric.buildActivity(ExchangeResultActivity.class, intent).setup().get();
    }

    @Test
    public void resultShowsSuccessAndBackTakesThePriceOffTheBalance() {
        SPUtils.getInstance("exchangeScore").put("score", "120.0");
        ExchangeResultActivity activity = result("r1");
        // The waiting text is shown before the first answer comes back.
        assertEquals("正在兑换，请稍候…", text(activity, R.id.tv_result));
        StandIn.await(() -> text(activity, R.id.tv_result).equals("\"Notebook\"兑换成功!"));
        StandIn.assertSent(server, "/submitExchange", "\"ArticleId\":\"a1\"", "\"RecordId\":\"r1\"", "\"StudentId\":\"st1\"");
        activity.findViewById(R.id.tv_back).performClick();
        // Back after a success stores 120 − 20 = 100 as the string "100.0" and closes the page.
        assertEquals("100.0", SPUtils.getInstance("exchangeScore").getString("score"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resultStillPendingIsAskedThreeTimesThenBackIsOffered() {
        ExchangeResultActivity activity = result("r2");
        // Back stays hidden while the page is still asking.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_back).getVisibility());
        StandIn.await(() -> StandIn.requests(server, "/submitExchange").size() == 2);
        // Back is waited for after the second ask and before the third is counted, so it appears
        // while asking goes on.
        StandIn.await(() -> activity.findViewById(R.id.tv_back).getVisibility() == View.VISIBLE);
        StandIn.await(() -> StandIn.requests(server, "/submitExchange").size() == 3);
        // After three pending answers the page still shows the waiting text.
        assertEquals("正在兑换，请稍候…", text(activity, R.id.tv_result));
    }
    @Test
    public void backFromAResultStillPendingLeavesTheBalance() {
        SPUtils.getInstance("exchangeScore").put("score", "120.0");
        ExchangeResultActivity activity = result("r2");
        StandIn.await(() -> activity.findViewById(R.id.tv_back).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.tv_back).performClick();
        // Back from a pending result leaves the stored 120.0 untouched.
        assertEquals("120.0", SPUtils.getInstance("exchangeScore").getString("score"));
        assertTrue(activity.isFinishing());
    }
}
