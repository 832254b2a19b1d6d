/*
 * Robolectric tests cover a teacher's transaction records, filtered by date range, name and term,
 * and the school exchange report with its totals and per-class rows. start() saves u1 and also a
 * second term t0 for the same user, so the term picker has an entry to choose. The default range
 * comes from the current term t1; choosing t0 replaces both the range and the toolbar subtitle.
 * Every check waits for the asynchronous list before looking at request bodies.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.ui.exchange.ExchangeRecordByTeacherActivity;
import com.albevik.growthcompass2.ui.exchange.ExchangeReportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.StandInServer;

/** A teacher's transaction records and the school's exchange report (from the campus office). */
@RunWith(RobolectricTestRunner.class)
public class ExchangeRecordByTeacherActivityTest {

    private StandInServer server;

    @Before
    public void start() {
        server = StandIn.start("shop");
        StandIn.user(server, "u1", 1);
        // The term's begin and end days are stored in date-time form. When the term is picked, the
        // activity turns them into the minute-precision BeginTime and EndTime it sends.
        TermBean past = new TermBean("2024春");
        past.setTermId("t0");
        past.setUserId("u1");
        past.setType(2);
        past.setBeginDay("2024-02-01T00:00:00");
        past.setEndDay("2024-07-01T00:00:00");
        past.save();
        StandIn.currentTerm("u1");
    }

    @After
    public void stop() {
        server.stop();
    }

    private ExchangeRecordByTeacherActivity open() {
        // The title extra is passed the way the launching menu passes it; the screen is always
        // opened through this helper.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExchangeRecordByTeacherActivity.class)
                .putExtra("title", "交易记录");
        return Robolectric.buildActivity(ExchangeRecordByTeacherActivity.class, intent).setup().get();
    }

    @Test
    public void listsTransactionRecordsByDateRangeAndNamePaged() {
        ExchangeRecordByTeacherActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> ListRows.texts(list, R.id.tv_name).equals(List.of("李娜", "王芳")));
        assertEquals(List.of("Notebook", "Kite"), ListRows.texts(list, R.id.tv_article));
        assertEquals(List.of("已交易", "已交易"), ListRows.texts(list, R.id.tv_status));
        assertEquals(List.of("2024-10-05", "2024-10-06"), ListRows.texts(list, R.id.tv_time));
        // The begin field shows the current term's begin day, and the request appends 00:00 to it
        // and 23:59 to the end day.
        assertEquals("2024-09-01", ((TextView) activity.findViewById(R.id.tv_begin_time)).getText().toString());
        StandIn.assertSent(server, "/getExchangeReportList", "\"TransactionStatus\":3", "\"TeacherId\":\"u1\"", "\"TermId\":\"t1\"",
                "\"BeginTime\":\"2024-09-01 00:00\"", "\"EndTime\":\"2099-01-31 23:59\"", "\"PageSize\":20");

        UiTaps.drag(activity.findViewById(R.id.refreshLayout), 400, 100); // pull up at the end
        StandIn.await(() -> ListRows.texts(list, R.id.tv_name).equals(List.of("李娜", "王芳", "张伟")));

        ((EditText) activity.findViewById(R.id.et_search)).setText("李娜");
        // Searching restarts at PageIndex 1, and the matching rows replace the paged list.
        activity.findViewById(R.id.tv_search).performClick();
        StandIn.await(() -> ListRows.texts(list, R.id.tv_name).equals(List.of("李娜")));
        StandIn.assertSent(server, "/getExchangeReportList", "\"SearchName\":\"李娜\"", "\"PageIndex\":1");
    }

    @Test
    public void listsAPastTermsRecords() {
        // 往期 picks another term, whose days become the range
        ExchangeRecordByTeacherActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> list.getAdapter().getItemCount() == 2);
        // menu_commit opens a term picker dialog. ShadowDialog.getLatestDialog returns the dialog
        // it just showed.
        shadowOf(activity).clickMenuItem(R.id.menu_commit);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // the first term, 2024春
        StandIn.await(() -> ListRows.texts(list, R.id.tv_name).equals(List.of("王芳")));
        assertEquals("Globe", ListRows.texts(list, R.id.tv_article).get(0));
        // The picked term's name becomes the toolbar subtitle.
        assertEquals("2024春", activity.toolbar.getSubtitle().toString());
        // Picking t0 turns its stored days into BeginTime at 00:00 and EndTime at 23:59 of the
        // term's end day.
        StandIn.assertSent(server, "/getExchangeReportList", "\"TermId\":\"t0\"", "\"BeginTime\":\"2024-02-01 00:00\"",
                "\"EndTime\":\"2024-07-01 23:59\"");
    }

    @Test
    public void reportShowsTheTermsTotalsAndEachClassPaged() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExchangeReportActivity.class).putExtra("title", "兑换报表");
        ExchangeReportActivity activity = Robolectric.buildActivity(ExchangeReportActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> ListRows.texts(list, R.id.tv_class).equals(List.of("Class 1", "Class 2")));
        assertEquals(List.of("7", "3"), ListRows.texts(list, R.id.tv_exchange_num));
        assertEquals(List.of("5", "3"), ListRows.texts(list, R.id.tv_use_num));
        // The rows add up to 10 exchanges (7+3) and 8 uses (5+3), while the summary shows 12 and
        // 9. So the totals come from the response and are not summed from the loaded page.
        assertEquals("兑换总数:12，交易总数:9", ((TextView) activity.findViewById(R.id.tv_summary)).getText().toString());
        // The report endpoint keeps BeginTime in the term's date-time form, unlike the list
        // endpoints, which send minutes.
        StandIn.assertSent(server, "/getExchangeReport", "\"TermId\":\"t1\"", "\"BeginTime\":\"2024-09-01T00:00:00\"", "\"PageIndex\":1");

        UiTaps.drag(activity.findViewById(R.id.refreshLayout), 400, 100); // pull up at the end
        // A pull-up appends the third class to the two already loaded.
        StandIn.await(() -> ListRows.texts(list, R.id.tv_class).equals(List.of("Class 1", "Class 2", "Class 3")));
    }
}
