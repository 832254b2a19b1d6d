/*
 * A Robolectric test follows a teacher through revoking a transaction handled today, from the list
 * screen through the teacher detail screen and back. The list asks for transactions from today at
 * 00:00 to today at 23:59. A tapped row passes its position to the detail. The detail sends
 * deleteExchangeRecord, finishes with RESULT_OK and returns the position, and the list then drops
 * that row locally.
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
import com.albevik.growthcompass2.ui.exchange.ExchangeDetailByTeacherActivity;
import com.albevik.growthcompass2.ui.exchange.ExchanteTeacherRevokeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import server.StandInServer;

/** A teacher revokes a transaction handled today (from the campus office). */
@RunWith(RobolectricTestRunner.class)
public class ExchanteTeacherRevokeActivityTest {

    private StandInServer server;

    @Before
    public void start() {
        server = StandIn.start("shop");
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void listsTodaysTransactionsAndRevokesOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExchanteTeacherRevokeActivity.class)
                .putExtra("title", "撤销交易");
        ExchanteTeacherRevokeActivity activity = Robolectric.buildActivity(ExchanteTeacherRevokeActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> ListRows.texts(list, R.id.tv_name).equals(List.of("李娜", "王芳")));
        assertEquals(List.of("Notebook", "Kite"), ListRows.texts(list, R.id.tv_article));
        assertEquals(List.of("20.0", "150.0"), ListRows.texts(list, R.id.tv_price));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Both bounds are built from the device's date, so the range always covers exactly the
        // current day.
        StandIn.assertSent(server, "/getExchangeReportList", "\"TransactionStatus\":1", "\"TeacherId\":\"u1\"",
                "\"BeginTime\":\"" + today + " 00:00\"", "\"EndTime\":\"" + today + " 23:59\"");

        ListRows.row(list, 1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExchangeDetailByTeacherActivity.class.getName(), detail.getComponent().getClassName());
        // The position extra is the index of the tapped row; the detail returns it so the list
        // knows which row to remove.
        assertEquals(1, detail.getIntExtra("position", -1));

        // the detail revokes it after the tap and hands its position back
        ExchangeDetailByTeacherActivity revoke = Robolectric.buildActivity(ExchangeDetailByTeacherActivity.class, detail).setup().get();
        assertEquals("撤销交易", revoke.toolbar.getTitle().toString());
        assertEquals("王芳", ((TextView) revoke.findViewById(R.id.tv_name)).getText().toString());
        // The detail is opened from this screen, so its confirm button shows the revoke wording.
        assertEquals("确认撤销", ((TextView) revoke.findViewById(R.id.tv_sure)).getText().toString());
        revoke.findViewById(R.id.tv_sure).performClick();
        // The request names the tapped row's exchange (z2) and the current term t1.
        StandIn.assertSent(server, "/deleteExchangeRecord", "\"ExchangeId\":\"z2\"", "\"TermId\":\"t1\"");
        // The detail finishes only after the delete call has answered; the success toast and
        // RESULT_OK are set by then.
        StandIn.await(revoke::isFinishing);
        assertEquals("撤销成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(revoke).getResultCode());

        // The detail's own result code and intent are passed back to the list, as the system would
        // do.
        shadowOf(activity).receiveResult(detail, shadowOf(revoke).getResultCode(), shadowOf(revoke).getResultIntent());
        assertEquals(List.of("李娜"), ListRows.texts(list, R.id.tv_name));
        // Still one list request, so the revoked row is removed from memory without reloading,
        // unlike the parent's records screen.
        assertEquals(1, StandIn.requests(server, "/getExchangeReportList").size());
    }
}
