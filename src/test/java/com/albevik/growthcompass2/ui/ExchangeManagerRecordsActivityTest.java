/*
 * Robolectric tests drive the class exchange-records screen and the exchange-revoke screen against
 * a StandInServer that is started fresh for each test. Each test checks what the list rows show
 * and which JSON fields the requests carried. start() saves user u1 with class c1 and sets its
 * current term before any activity is built, so every request can be expected to carry ClassId c1.
 * Loading is asynchronous, so each test polls with StandIn.await until the rows arrive. Only after
 * that does it assert request bodies or the intents that row taps start.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.ExchangeBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.ui.exchange.ExchangeDetailByTeacherActivity;
import com.albevik.growthcompass2.ui.exchange.ExchangeDetailForParentActivity;
import com.albevik.growthcompass2.ui.exchange.ExchangeManagerRecordsActivity;
import com.albevik.growthcompass2.ui.exchange.ExchangeManagerRevokeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import server.StandInServer;

/** The class's exchange records and revocations, as the class teacher's exchange management opens them. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeManagerRecordsActivityTest {

    private StandInServer server;

    @Before
    public void start() {
        // The "shop" fixture set serves every endpoint these tests call; stop() shuts it down so
        // that no request log leaks into the next test.
        server = StandIn.start("shop");
        UserBean teacher = StandIn.user(server, "u1", 1);
        teacher.setClassId("c1");
        teacher.save();
        StandIn.currentTerm("u1");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void listsTheClassesPendingExchangesSearchableByNamePaged() {
        // setup() takes the activity through create, start and resume, so the first page is
        // already loading without any tap; the test only has to wait for it.
        ExchangeManagerRecordsActivity activity = Robolectric.buildActivity(ExchangeManagerRecordsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // await repeats the check until it holds, so the comparison is against the complete list
        // in the server's order, not a partial one.
        StandIn.await(() -> ListRows.texts(list, R.id.tv_student).equals(List.of("李娜", "王芳")));
        assertEquals(List.of("Notebook", "Kite"), ListRows.texts(list, R.id.tv_name));
        assertEquals(List.of("2024-10-02", "2024-10-03"), ListRows.texts(list, R.id.tv_time));
        // The first load asks for page 1 with a page size of 20, restricted to class c1 and the
        // status values shown here.
        StandIn.assertSent(server, "/getExchangeHistoryList", "\"ClassId\":\"c1\"", "\"ExChangeStatus\":0",
                "\"ValidityEndStatus\":2", "\"PageIndex\":1", "\"PageSize\":20");

        // Dragging from 400 up to 100 at the end of the list loads the next page. The new row is
        // appended, so the list grows from two names to three rather than being replaced.
        UiTaps.drag(activity.findViewById(R.id.refreshLayout), 400, 100); // pull up at the end
        StandIn.await(() -> ListRows.texts(list, R.id.tv_student).equals(List.of("李娜", "王芳", "张伟")));

        ((EditText) activity.findViewById(R.id.et_search)).setText("王芳");
        // A search restarts paging: the request after the tap goes back to PageIndex 1 with
        // SearchName set, and the list is replaced by the single match.
        activity.findViewById(R.id.tv_search).performClick();
        StandIn.await(() -> ListRows.texts(list, R.id.tv_student).equals(List.of("王芳")));
        StandIn.assertSent(server, "/getExchangeHistoryList", "\"SearchName\":\"王芳\"", "\"PageIndex\":1");
    }

    @Test
    public void listsPendingExchangesWithPriceToRevoke() {
        // The revoke screen reads the same endpoint but adds TeacherId and CancelStatus 1, and it
        // shows prices with one decimal place, as in 20.0.
        ExchangeManagerRevokeActivity activity = Robolectric.buildActivity(ExchangeManagerRevokeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> ListRows.texts(list, R.id.tv_student).equals(List.of("李娜", "王芳")));
        assertEquals(List.of("20.0", "150.0"), ListRows.texts(list, R.id.tv_price));
        StandIn.assertSent(server, "/getExchangeHistoryList", "\"ClassId\":\"c1\"", "\"TeacherId\":\"u1\"",
                "\"CancelStatus\":1", "\"ExChangeStatus\":0");

        // Tapping the row at index 1 opens the parent detail screen in status 1 and passes that
        // row's bean (m2) and its studentId as extras.
        ListRows.row(list, 1).performClick();
        Intent revoke = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExchangeDetailForParentActivity.class.getName(), revoke.getComponent().getClassName());
        assertEquals(1, revoke.getIntExtra("status", -1));
        assertEquals("m2", ((ExchangeBean) revoke.getSerializableExtra("data")).getId());
        assertEquals("st-王芳", revoke.getStringExtra("studentId"));
    }

    @Test
    public void listsTodaysTransactionsWithTimeToRevoke() {
        ExchangeManagerRevokeActivity activity = Robolectric.buildActivity(ExchangeManagerRevokeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The pending list has to finish loading before the tab switch, so that the rows checked
        // afterwards come only from the transaction request.
        StandIn.await(() -> list.getAdapter().getItemCount() == 2);
        activity.findViewById(R.id.rb_transaction).performClick();
        StandIn.await(() -> ListRows.texts(list, R.id.tv_time).equals(List.of("2024-10-08 09:15", "2024-10-08 10:40")));
        // Transaction rows show minutes in the time column and leave the price column empty.
        assertEquals(List.of("", ""), ListRows.texts(list, R.id.tv_price));
        // The activity builds BeginTime from the device's current date, so the expected value is
        // computed the same way: today at 00:00.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        StandIn.assertSent(server, "/getExchangeReportList", "\"TransactionStatus\":1", "\"ClassId\":\"c1\"",
                "\"BeginTime\":\"" + today + " 00:00\"");

        // A transaction row opens the teacher detail screen instead of the parent one, carrying
        // bean z1.
        ListRows.row(list, 0).performClick();
        Intent revoke = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExchangeDetailByTeacherActivity.class.getName(), revoke.getComponent().getClassName());
        assertEquals("z1", ((ExchangeBean) revoke.getSerializableExtra("data")).getId());
    }
}
