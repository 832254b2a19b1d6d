/*
 * Opens EvaluatRecordActivity in three modes chosen by its index extra, each picking an endpoint
 * and which extras fill the request. Each test waits for the list to fill, then checks row texts,
 * the total in tv_sumScore, the request body, or the detail screen a row opens. start registers
 * user u1 and the current term, which supplies TermId t1 where the request needs it.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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

import java.util.List;

import server.StandInServer;

/** A member's evaluation records with their total, as the evaluate screen and the after-school report open it. */
@RunWith(RobolectricTestRunner.class)
public class EvaluatRecordActivityTest {

    private StandInServer server;

    @Before
    public void start() {
        server = StandIn.start("evaluate");
        StandIn.user(server, "u1", 2);
        StandIn.currentTerm("u1");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Shared intent for modes 3 and 4; only index differs between them.
     */
    private EvaluatRecordActivity open(int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluatRecordActivity.class)
                .putExtra("title", "李明").putExtra("ObjectId", "st1").putExtra("activityId", "act1").putExtra("teamId", "t1")
                .putExtra("index", index).putExtra("begin", "2024-10-01").putExtra("end", "2024-10-31").putExtra("ItemId", "k1");
        return Robolectric.buildActivity(EvaluatRecordActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheTermsRecordsWithTheServersTotal() { // index 3, as EvaluateActivity opens it
        EvaluatRecordActivity activity = open(3);
        // The action bar title is the title extra followed by 评价记录.
        assertEquals("李明评价记录", activity.getSupportActionBar().getTitle().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(List.of("获得3颗星", "获得4颗星"), ListRows.texts(list, R.id.tv_content));
        assertEquals(List.of("2024-10-01", "2024-10-02"), ListRows.texts(list, R.id.tv_time));
        // 7 is the two rows' stars added, 3 + 4.
        assertEquals("7", ((TextView) activity.findViewById(R.id.tv_sumScore)).getText().toString());
        // In mode 3 the begin extra (2024-10-01) is not sent; BeginTime is 2024-09-01T00:00:00
        // instead, and PageSize 9999 asks for every record in one page.
        StandIn.assertSent(server, "/fetchClubRecordDetails", "\"ObjectId\":\"st1\"", "\"ActivityId\":\"act1\"",
                "\"TermId\":\"t1\"", "\"BeginTime\":\"2024-09-01T00:00:00\"", "\"PageSize\":9999");
    }

    @Test
    public void sumsAClubMembersScoresForThePeriod() { // index 4, the after-school report
        EvaluatRecordActivity activity = open(4);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(List.of("获得3颗星", "获得5颗星", "获得-2颗星"), ListRows.texts(list, R.id.tv_content));
        // The total is signed: 3 + 5 + (-2) = 6.
        assertEquals("6", ((TextView) activity.findViewById(R.id.tv_sumScore)).getText().toString());
        // Mode 4 sends ObjectId as MemberId and passes begin, end and ItemId through as given.
        StandIn.assertSent(server, "/fetchClubEvaluationDetails", "\"MemberId\":\"st1\"", "\"BeginTime\":\"2024-10-01\"",
                "\"EndTime\":\"2024-10-31\"", "\"ItemId\":\"k1\"");
    }

    @Test
    public void showsAStudentsRecordsOfAnActivityForTheTerm() { // index 5, as ThemeEvaluateActivity and a notice open it
        // ObjectId is empty here, yet ObjectId st1 is sent, so in mode 5 the StudentId extra fills
        // it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluatRecordActivity.class)
                .putExtra("title", "").putExtra("index", 5).putExtra("activityId", "act1").putExtra("ObjectId", "").putExtra("teamId", "")
                .putExtra("begin", "2024-09-01T00:00:00").putExtra("end", "2025-01-31T00:00:00").putExtra("StudentId", "st1");
        EvaluatRecordActivity activity = Robolectric.buildActivity(EvaluatRecordActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> list.getAdapter().getItemCount() == 2);
        StandIn.assertSent(server, "/fetchClubRecordDetails", "\"ObjectId\":\"st1\"", "\"ActivityId\":\"act1\"",
                "\"BeginTime\":\"2024-09-01T00:00:00\"", "\"EndTime\":\"2025-01-31T00:00:00\"");
    }

    @Test
    public void opensARecordsDetail() {
        EvaluatRecordActivity activity = open(3);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> list.getAdapter().getItemCount() == 2);
        // The second row opens its detail, passing its record id r2 as activityId and the mode 3
        // on.
        ListRows.row(list, 1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EvaluateDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("index", 0));
        assertEquals("r2", next.getStringExtra("activityId"));
    }
}
