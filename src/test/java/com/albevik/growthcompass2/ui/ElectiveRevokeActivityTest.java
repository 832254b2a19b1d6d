/*
 * Tests ElectiveRevokeActivity, which lists the user's evaluation records of an elective under
 * date headings, pages them by pull-up, and revokes the records ticked. start opens the activity
 * for every test, so each test begins with page 1 loading. rows reads each row as either a heading
 * title or a record's checkbox text, and the tests tap rows by their position in that flat list.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.ui.elective.teacher.ElectiveRevokeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** Revoking my evaluation records of an elective, as the members screen's 撤销 opens it. */
@RunWith(RobolectricTestRunner.class)
public class ElectiveRevokeActivityTest {

    private StandInServer server;
    private ElectiveRevokeActivity activity;
    private RecyclerView list;

    @Before
    public void start() {
        server = StandIn.start("electives");
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
        // The activity is opened here rather than in each test, so every test starts from the same
        // first page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElectiveRevokeActivity.class)
                .putExtra("curriculaId", "e1").putExtra("curriculaName", "围棋").putExtra("termId", "t1")
                .putExtra("classId", "c1").putExtra("joinType", 1);
        activity = Robolectric.buildActivity(ElectiveRevokeActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recyclerView);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Each row's text: a date heading or a record. */
    private List<String> rows() {
        List<String> texts = new ArrayList<>();
        for (View row : ReportViews.rows(list)) {
            TextView title = row.findViewById(R.id.item_revoke_title_name);
            texts.add(title != null ? title.getText().toString()
                    : ((TextView) row.findViewById(R.id.item_revoke_checkbox)).getText().toString());
        }
        return texts;
    }

    @Test
    public void listsMyRecordsByDatePaged() {
        // Page 1 has two date headings and three records, which makes five rows.
        StandIn.await(() -> rows().size() == 5);
        assertEquals(List.of("2024-10-09", "王芳\t迟到 -1.0", "2024-10-08", "李雷\t发言 +1.0", "李雷\t专注 +2.0"), rows());
        StandIn.assertSent(server, "/fetchElectiveRecords", "\"ClassId\":\"c1\"", "\"TermId\":\"t1\"", "\"PageIndex\":1");

        UiTaps.drag(activity.findViewById(R.id.refreshLayout), 400, 100); // pull up at the end
        // Page 2 adds one heading and one record, which makes seven rows.
        StandIn.await(() -> rows().size() == 7);
        assertEquals(List.of("2024-10-01", "韩梅\t专注 +1.0"), rows().subList(5, 7));
    }

    @Test
    public void revokesSelectedRecords() {
        StandIn.await(() -> rows().size() == 5);
        // Rows 1 and 4 are records, so their ids r2 and r1 must be sent, and the unticked record
        // at row 3 (r3) must not be.
        ReportViews.rows(list).get(1).performClick(); // 王芳 迟到
        ReportViews.rows(list).get(4).performClick(); // 李雷 专注
        activity.findViewById(R.id.btn_revoke).performClick();
        String body = StandIn.request(server, "/fetchElectiveRecordSubmission").body;
        assertTrue(body, body.contains("\"EvaluationId\":\"r2\"") && body.contains("\"EvaluationId\":\"r1\""));
        assertFalse(body, body.contains("\"EvaluationId\":\"r3\""));
        StandIn.await(() -> "撤销成功!".equals(ShadowToast.getTextOfLatestToast()));
        // A second records request is the reload after revoking.
        StandIn.await(() -> StandIn.requests(server, "/fetchElectiveRecords").size() == 2); // reloaded

        // Navigating up finishes the screen with RESULT_OK.
        UiTaps.navigateUp(activity.toolbar);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
    @Test
    public void reloadsFromTheFirstPageAfterRevokingOnALaterOne() {
        StandIn.await(() -> rows().size() == 5);
        // Revoking after page 2 has loaded must reload from page 1, which is the third records
        // request.
        UiTaps.drag(activity.findViewById(R.id.refreshLayout), 400, 100); // page 2
        StandIn.await(() -> rows().size() == 7);
        ReportViews.rows(list).get(1).performClick(); // 王芳 迟到
        activity.findViewById(R.id.btn_revoke).performClick();
        StandIn.await(() -> StandIn.requests(server, "/fetchElectiveRecords").size() == 3);
        assertTrue(StandIn.request(server, "/fetchElectiveRecords").body.contains("\"PageIndex\":1"));
        // Five rows means page 1 replaced the seven earlier rows instead of being appended to
        // them.
        StandIn.await(() -> rows().size() == 5); // page 1 alone, no rows twice
    }
}
