/*
 * Covers the journal search screen opened with type 275. A keyword, submitted from the keyboard or
 * with the search icon, fetches matching journals; a result can be opened in place, and paging and
 * empty results are checked. Setup only starts the server and records user u1, and open also idles
 * the main looper before a test reads the screen. Each search sends /loadWeeklyItems with the
 * keyword as Search, starting at page 1.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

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

/** Searching everyone's weekly journals, as the review screen's search icon opens it. */
@RunWith(RobolectricTestRunner.class)
public class WeeklySearchActivityTest {

    private StandInServer server;

    @Before
    public void start() {
        server = StandIn.start("homework/weekly");
        StandIn.user(server, "u1", 1);
    }

    @After
    public void stop() {
        server.stop();
    }

    private WeeklySearchActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeeklySearchActivity.class).putExtra("type", 275);
        WeeklySearchActivity activity = Robolectric.buildActivity(WeeklySearchActivity.class, intent).setup().get();
        // Runs the tasks posted while the activity was created, so tests see a settled toolbar and
        // list.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void searchesByKeywordAndOpensOne() {
        WeeklySearchActivity activity = open();
        assertEquals("周记查询", activity.toolbar.getTitle().toString());
        EditText keyword = activity.findViewById(R.id.et_search);
        keyword.setText("家访");
        // The keyboard's search action starts a search just as the icon does.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.assertSent(server, "/loadWeeklyItems", "\"Search\":\"家访\"", "\"PageIndex\":1");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> ListRows.texts(list, R.id.item_weekly_title).equals(List.of("家访记录")));

        ListRows.row(list, 0).performClick();
        // The detail request carries the row's id j2 and Readtype 1, and the content is shown as
        // text.
        StandIn.assertSent(server, "/loadWeeklyDetail", "\"Id\":\"j2\"", "\"Readtype\":1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("周记详情", activity.toolbar.getSubtitle().toString());
        assertEquals("走访三户", ((TextView) activity.findViewById(R.id.tx_weekly_content)).getText().toString());

        UiTaps.navigateUp(activity.toolbar); // back to the results, not out of the search
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertTrue(list.isShown());
        assertEquals(List.of("家访记录"), ListRows.texts(list, R.id.item_weekly_title));
    }

    @Test
    public void asksForAKeywordAndSaysWhenNothingIsFound() {
        // an empty keyword is refused, a keyword with no journals is told, even once another was paged
        WeeklySearchActivity activity = open();
        // An empty keyword is checked before sending: it gives a toast and no request.
        activity.findViewById(R.id.iv_search).performClick();
        assertEquals("请输入查找关键字!", ShadowToast.getTextOfLatestToast());
        assertTrue(StandIn.requests(server, "/loadWeeklyItems").isEmpty());

        ((EditText) activity.findViewById(R.id.et_search)).setText("家访");
        activity.findViewById(R.id.iv_search).performClick();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> ListRows.texts(list, R.id.item_weekly_title).size() == 1);
        // Dragging the refresh layout from 400 up to 100 loads page 2, which adds a second row.
        UiTaps.drag(activity.findViewById(R.id.refreshLayout), 400, 100); // pull up: page 2
        StandIn.await(() -> ListRows.texts(list, R.id.item_weekly_title).size() == 2);

        ((EditText) activity.findViewById(R.id.et_search)).setText("春游");
        activity.findViewById(R.id.iv_search).performClick();
        // A new keyword restarts at PageIndex 1 even after page 2 was loaded, and a result with
        // nothing in it clears the list and shows a toast.
        StandIn.await(() -> "没有找到相关数据".equals(ShadowToast.getTextOfLatestToast()));
        StandIn.assertSent(server, "/loadWeeklyItems", "\"Search\":\"春游\"", "\"PageIndex\":1");
        assertTrue(ListRows.texts(list, R.id.item_weekly_title).isEmpty());
    }
}
