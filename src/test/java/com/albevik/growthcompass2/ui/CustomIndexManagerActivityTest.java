/*
 * Checks that CustomIndexManagerActivity, opened with evaluation type 1, lists the user's own
 * indexes under the toolbar title 删除自定义指标 and removes one only when the server agrees. Deleting
 * works by a long press on a row, which raises a confirm dialog; the delete helper answers it with
 * the positive button. The first delete is refused, so its toast shows and both rows stay. The
 * second is accepted, and the list shrinks to one row.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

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

/** Deleting my own evaluation indexes (opened from the class member list's manager menu). */
@RunWith(RobolectricTestRunner.class)
public class CustomIndexManagerActivityTest {

    /**
     * A new server is started for each test, so earlier deletes leave no trace.
     */
    private StandInServer server;

    @Before
    public void start() {
        server = StandIn.start("indexes");
        StandIn.user(server, "u1", 1);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Long-presses a row and answers the dialog that asks. */
    private static void delete(RecyclerView list, int position, String message) {
        // The dialog is answered by its message, which quotes the index name of the pressed row.
        ListRows.row(list, position).performLongClick();
        UiTaps.answer(message, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void listsAndDeletesMyIndexes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomIndexManagerActivity.class)
                .putExtra("evaluationType", 1);
        CustomIndexManagerActivity activity = Robolectric.buildActivity(CustomIndexManagerActivity.class, intent).setup().get();
        assertEquals("删除自定义指标", activity.toolbar.getTitle().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits for the indexes to load. Scores show with their sign: +2.0 for 举手发言 and -1.0 for
        // 迟到.
        StandIn.await(() -> ListRows.texts(list, R.id.item_lessons_name).equals(List.of("举手发言", "迟到")));
        assertEquals(List.of("+2.0", "-1.0"), ListRows.texts(list, R.id.item_lessons_count));

        delete(list, 0, "是否删除\"举手发言\"这个指标?"); // the server refuses: it stays
        StandIn.await(() -> "指标已被使用，不能删除".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the rows are unchanged, in the same order.
        assertEquals(List.of("举手发言", "迟到"), ListRows.texts(list, R.id.item_lessons_name));

        delete(list, 1, "是否删除\"迟到\"这个指标?");
        // Accepting the second delete leaves only 举手发言.
        StandIn.await(() -> ListRows.texts(list, R.id.item_lessons_name).equals(List.of("举手发言")));
    }
}
