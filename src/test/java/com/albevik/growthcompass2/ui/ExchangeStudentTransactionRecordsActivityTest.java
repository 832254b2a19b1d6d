/*
 * Robolectric tests cover the hand-over screen that opens for one scanned student. The screen
 * loads the student's details and pending exchanges, a tap asks for confirmation, and confirming
 * sends modifyExchangeReport and then swaps to a result page. open() builds the activity with
 * studentId st1 and keeps it in the activity field, which confirmSecond() and sent() also use. One
 * confirmation can be followed either by continue, which returns to the list, or by back, which
 * closes the screen. The last test serves rewritten fixtures whose validity ends tonight.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.ui.exchange.ExchangeStudentTransactionRecordsActivity;
import com.alnora.baselibrary.network.RetrofitManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import server.StandInServer;

/** A teacher scans a student's code and hands over the student's pending exchanges. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeStudentTransactionRecordsActivityTest {

    private StandInServer server;
    /**
     * Set only by open(), so the helpers that read it must run after open().
     */
    private ExchangeStudentTransactionRecordsActivity activity;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void start() {
        server = StandIn.start("exchange");
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** As RqCodeCaptureActivity opens it for a scanned student, then waits for the records. */
    private RecyclerView open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExchangeStudentTransactionRecordsActivity.class)
                .putExtra("studentId", "st1");
        activity = Robolectric.buildActivity(ExchangeStudentTransactionRecordsActivity.class, intent).setup().get();
        // The list and the confirmation and result pages replace each other in the same activity,
        // so the check also waits for the recycler view to exist, then for more than one laid-out
        // row.
        StandIn.await(() -> activity.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildCount() > 1);
        return activity.findViewById(R.id.recyclerView);
    }

    private String text(RecyclerView list, int row, int id) {
        // findViewHolderForAdapterPosition returns a holder only for rows that are laid out; the
        // tests read only rows 0 and 1, after open() has waited for them.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /** The body of the one POST sent to path. */
    private String sent(String path) {
        List<StandInServer.Request> posts = StandIn.requests(server, path);
        // Exactly one request is allowed, so a repeated load or submit makes the test fail, and so
        // does a request sent with a method other than POST.
        assertEquals(1, posts.size());
        assertEquals("POST", posts.get(0).method);
        return posts.get(0).body;
    }

    /** Taps the second record, confirms it and waits for the result page. */
    private void confirmSecond(RecyclerView list) {
        // Tapping row 1 (the Pencil exchange, x2) shows the confirmation page with tv_sure;
        // tapping it sends the hand-over and replaces the page with tv_result.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        StandIn.await(() -> activity.findViewById(R.id.tv_sure) != null);
        assertEquals("确定", ((TextView) activity.findViewById(R.id.tv_sure)).getText().toString());
        activity.findViewById(R.id.tv_sure).performClick();
        StandIn.await(() -> activity.findViewById(R.id.tv_result) != null);
        assertEquals("\"Pencil\"兑换成功!", ((TextView) activity.findViewById(R.id.tv_result)).getText().toString());
        String body = sent("/modifyExchangeReport");
        // The body must name the exchange of the row that was tapped (x2) and the signed-in
        // teacher (u1).
        assertTrue(body, body.contains("\"ExchangeId\":\"x2\"") && body.contains("\"TeacherId\":\"u1\""));
    }

    @Test
    public void loadsTheStudentAndTheExchangesStillValid() {
        RecyclerView list = open();
        assertEquals("Li Lei", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Class 3", ((TextView) activity.findViewById(R.id.tv_class)).getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Notebook", text(list, 0, R.id.tv_name));
        assertEquals("2020-03-03", text(list, 1, R.id.tv_time));
        // The whole body is compared as one string, so the field order and any added field would
        // change the result.
        assertEquals("{\"StudentId\":\"st1\",\"Token\":\"tok-u1\"}", sent("/getStudentInfo"));
        String body = sent("/getExchangeHistoryList");
        // The history request narrows the list to pending exchanges (ExChangeStatus 0) for the
        // scanned student in the current term and school.
        assertTrue(body, body.contains("\"StudentId\":\"st1\"") && body.contains("\"TermId\":\"t1\"")
                && body.contains("\"SchoolId\":\"s1\"") && body.contains("\"ExChangeStatus\":0"));
    }

    @Test
    public void confirmRemovesTheRowAndContinueReturnsToTheList() {
        RecyclerView list = open();
        confirmSecond(list);
        // Continue swaps the list back in without a new history request; sent() in confirmSecond
        // already allowed only one.
        activity.findViewById(R.id.tv_continue).performClick();
        StandIn.await(() -> activity.findViewById(R.id.recyclerView) != null);
        assertFalse(activity.isFinishing());
        list = activity.findViewById(R.id.recyclerView);
        // The confirmed row is gone from the list, leaving only Notebook at index 0.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Notebook", text(list, 0, R.id.tv_name));
    }

    @Test
    public void backClosesAfterTheExchange() {
        confirmSecond(open());
        activity.findViewById(R.id.tv_back).performClick();
        // Back after a hand-over finishes the activity instead of returning to the list.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anExchangeValidUntilTonightIsHandedOverToo() throws IOException {
        // listed while valid until 23:59:59 today, so it is handed over too
        String tonight = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "T23:59:59";
        Path given = Paths.get("src/test/resources/standin/exchange"), data = folder.getRoot().toPath();
        for (String file : new String[] {"getStudentInfo.json", "getExchangeHistoryList.json", "modifyExchangeReport.json"}) {
            // Copies three fixtures into the temporary folder, replacing their fixed validity
            // timestamp with tonight at 23:59:59. Any other fixture these calls need would be
            // missing from the copy.
            Files.writeString(data.resolve(file), Files.readString(given.resolve(file)).replace("2099-12-31T00:00:00", tonight));
        }
        server.stop();
        // Port 0 lets the system choose a free port. The base URL has to be pointed at the new
        // server before open(), because the first requests go out during setup().
        server = new StandInServer(data).start(0);
        RetrofitManager.setBaseUrl(server.baseUrl());
        confirmSecond(open());
    }
}
