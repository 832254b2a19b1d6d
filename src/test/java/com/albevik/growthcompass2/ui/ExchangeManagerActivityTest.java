/*
 * Robolectric tests for a class teacher's exchange management, run as teacher u1 of class c1.
 * Setup builds the screen with a title extra and waits for the class's three students before each
 * test. The tests cover the two sort orders and their survival across a reload on resume, shopping
 * for one student within that student's balance, and the three buttons that open the revoke,
 * transaction and exchange record screens. stop() resets RxJavaPlugins because holdNetwork may
 * install a TestScheduler that would otherwise outlive the test.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.ui.exchange.ExchangeArticliesActivity;
import com.albevik.growthcompass2.ui.exchange.ExchangeManagerActivity;
import com.albevik.growthcompass2.ui.exchange.ExchangeManagerRecordsActivity;
import com.albevik.growthcompass2.ui.exchange.ExchangeManagerRevokeActivity;
import com.albevik.growthcompass2.ui.exchange.ExchangeRecordByTeacherActivity;
import com.alnora.baselibrary.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import server.StandInServer;

/** A class teacher's exchange management (from the campus office): the class's balances, exchanging for a student. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeManagerActivityTest {

    private StandInServer server;
    /**
     * Kept so tests can pause and resume the same screen.
     */
    private ActivityController<ExchangeManagerActivity> controller;
    private ExchangeManagerActivity activity;
    private RecyclerView list;

    @Before
    public void start() {
        server = StandIn.start("shop");
        UserBean teacher = StandIn.user(server, "u1", 1);
        teacher.setClassId("c1");
        teacher.save();
        StandIn.currentTerm("u1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExchangeManagerActivity.class).putExtra("title", "兑换管理");
        controller = Robolectric.buildActivity(ExchangeManagerActivity.class, intent).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.recyclerView);
        // The first load is asynchronous, so every test starts only once all three students are
        // listed.
        StandIn.await(() -> list.getAdapter().getItemCount() == 3);
    }

    @After
    public void stop() {
        RxJavaPlugins.reset();
        server.stop();
    }

    @Test
    public void listsTheClassByBalanceOrByName() {
        assertEquals("兑换管理", activity.toolbar.getTitle().toString());
        // By default the students are sorted by balance, highest first: 80, 50, 30.
        assertEquals(List.of("李娜", "张伟", "王芳"), ListRows.texts(list, R.id.tv_name));
        assertEquals(List.of("80.0", "50.0", "30.0"), ListRows.texts(list, R.id.tv_score));
        StandIn.assertSent(server, "/getExchangeStudentList", "\"ClassId\":\"c1\"", "\"TeacherId\":\"u1\"", "\"TermId\":\"t1\"");

        activity.findViewById(R.id.tv_order).performClick();
        assertEquals(List.of("按余额排降序", "按首字母排升序"), ReportViews.popupItems());
        // The second popup item sorts by first letter, ascending.
        ReportViews.pickFromPopup(1);
        assertEquals(List.of("李娜", "王芳", "张伟"), ListRows.texts(list, R.id.tv_name)); // li, wang, zhang

        TestScheduler network = ReportViews.holdNetwork(); // the reload on coming back is in before the list is read
        controller.pause().resume();
        ReportViews.settle(network);
        // A second request proves that resuming reloads the list. The names must still follow the
        // chosen order, not the balance order the server returns.
        assertEquals(2, StandIn.requests(server, "/getExchangeStudentList").size());
        assertEquals(List.of("李娜", "王芳", "张伟"), ListRows.texts(list, R.id.tv_name)); // the order chosen holds
    }

    @Test
    public void exchangesOnAStudentsBehalfWithinTheirBalance() {
        // a tapped student's shop lists what their balance affords
        ListRows.row(list, 1).performClick(); // 张伟, 50
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExchangeArticliesActivity.class.getName(), next.getComponent().getClassName());
        // The student's id travels to the shop, so the exchange is made for that student.
        assertEquals("s4", next.getStringExtra("studentId"));

        ActivityController<ExchangeArticliesActivity> shopping = Robolectric.buildActivity(ExchangeArticliesActivity.class, next).setup();
        ExchangeArticliesActivity shop = shopping.get();
        // The shop's title shows the student's name and balance.
        assertEquals("张伟(余额:50.0)", shop.toolbar.getTitle().toString());
        RecyclerView articles = shop.findViewById(R.id.recyclerView);
        // With 50, only Notebook at 20 is affordable.
        StandIn.await(() -> ListRows.texts(articles, R.id.tv_name).equals(List.of("Notebook")));
        StandIn.assertSent(server, "/getExchangeList", "\"ScoreMatch\":50.0");

        // back from an exchange of 20, the list asks for what the student has left
        SPUtils.getInstance("exchangeScore").put("studentScore", "30.0"); // as the result page leaves it
        shopping.pause().resume();
        // After resume the title shows 50 − 20 = 30, read from the stored value.
        assertEquals("张伟(余额:30.0)", shop.toolbar.getTitle().toString());
        StandIn.assertSent(server, "/getExchangeList", "\"ScoreMatch\":30.0");
    }

    @Test
    public void opensRevocationsTransactionRecordsAndExchangeRecords() {
        activity.findViewById(R.id.tv_revoke).performClick();
        assertEquals(ExchangeManagerRevokeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tv_records).performClick();
        Intent records = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExchangeRecordByTeacherActivity.class.getName(), records.getComponent().getClassName());
        // The records screen is opened with the title "交易记录".
        assertEquals("交易记录", records.getStringExtra("title"));
        activity.findViewById(R.id.tv_exchange).performClick();
        assertEquals(ExchangeManagerRecordsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
