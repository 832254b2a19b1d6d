/*
 * Drives ElectiveEvaluateActivity for one member, s1, against a StandInServer. start() waits for
 * the first tab's two indexes before any test runs. A tap on an index sends an evaluation and
 * shows a result popup whose dismissal finishes the screen with RESULT_OK. A long press offers to
 * attach material instead: it opens ElectiveIndexUploadActivity, and the returned result produces
 * the same popup. The menu opens the member's report. oneStudent() builds the member list and is
 * also used by ElectiveIndexUploadActivityTest.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.request.ElectiveChildIndexBean;
import com.albevik.growthcompass2.bean.request.ElectiveIndexBean;
import com.albevik.growthcompass2.bean.response.ElectiveMember;
import com.albevik.growthcompass2.ui.elective.parent.ElectiveStudentReportActivity;
import com.albevik.growthcompass2.ui.elective.teacher.ElectiveEvaluateActivity;
import com.albevik.growthcompass2.ui.elective.teacher.ElectiveIndexUploadActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** Evaluating elective members on an index, as the members screen opens it for one student. */
@RunWith(RobolectricTestRunner.class)
public class ElectiveEvaluateActivityTest {

    private StandInServer server;
    private ElectiveEvaluateActivity activity;
    private RecyclerView grid;

    /**
     * Returns a mutable ArrayList because putParcelableArrayListExtra takes an ArrayList, which
     * List.of alone doesn't give.
     */
    static ArrayList<ElectiveMember> oneStudent() {
        ElectiveMember member = new ElectiveMember();
        member.setMemberId("s1");
        member.setMemberName("李雷");
        return new ArrayList<>(List.of(member));
    }

    @Before
    public void start() {
        server = StandIn.start("electives");
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElectiveEvaluateActivity.class)
                .putParcelableArrayListExtra("members", oneStudent()).putExtra("curriculaId", "e1")
                .putExtra("curriculaName", "围棋").putExtra("classId", "c1");
        activity = Robolectric.buildActivity(ElectiveEvaluateActivity.class, intent).setup().get();
        grid = activity.findViewById(R.id.recyclerView);
        // Both indexes of the first tab must be present before the tests read or tap row 0.
        StandIn.await(() -> ListRows.texts(grid, R.id.item_lessons_name).equals(List.of("专注", "迟到")));
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Returns the application's latest PopupWindow. This can be null before any popup has shown,
     * hence the null check in the await below.
     */
    private PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void evaluatesOnAnIndexPickedByTab() {
        // With a single member, the title is the member's name prefixed by 点评.
        assertEquals("点评李雷", activity.getSupportActionBar().getTitle().toString());
        // Scores are shown signed with one decimal, so a score of 2 reads "+2.0".
        assertEquals(List.of("+2.0", "-1.0"), ListRows.texts(grid, R.id.item_lessons_count));
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        StandIn.await(() -> tabs.getTabCount() == 2);
        tabs.getTabAt(1).select(); // 作品
        // Each tab lists only its own indexes. Tab 1 has one, and tapping it sends index i3 under
        // parent p2.
        assertEquals(List.of("创意"), ListRows.texts(grid, R.id.item_lessons_name));

        ListRows.row(grid, 0).performClick();
        String body = StandIn.request(server, "/fetchElectiveEvaluation").body;
        assertTrue(body, body.contains("\"IndexId\":\"i3\"") && body.contains("\"ParentIndexId\":\"p2\"")
                && body.contains("\"MemberId\":\"s1\"") && body.contains("\"ClassId\":\"c1\"") && body.contains("\"MarkType\":1"));
        StandIn.await(() -> popup() != null && popup().isShowing()); // the result popup
        popup().dismiss();
        // The screen finishes only once the popup is dismissed, and it returns RESULT_OK.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void evaluatesWithAttachedMaterialOnLongPress() {
        StandIn.await(() -> ((TabLayout) activity.findViewById(R.id.tablayout)).getTabCount() == 2);
        ListRows.row(grid, 0).performLongClick(); // 专注
        // Choosing the positive button on the material prompt starts the upload screen instead of
        // sending an evaluation.
        UiTaps.answer("此评价可以添加材料，是否添加?", DialogInterface.BUTTON_POSITIVE); // 添加材料
        Intent upload = shadowOf(activity).getNextStartedActivity();
        assertEquals(ElectiveIndexUploadActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals("i1", ((ElectiveChildIndexBean) upload.getParcelableExtra("indexBean")).getIndexId());
        assertEquals("p1", ((ElectiveIndexBean) upload.getParcelableExtra("parentIndex")).getParentIndexId());
        assertEquals("s1", ((ElectiveMember) upload.getParcelableArrayListExtra("members").get(0)).getMemberId());

        // A RESULT_OK carrying popType 2 makes the screen show its result popup itself, and
        // dismissing it finishes the screen as a tap does.
        shadowOf(activity).receiveResult(upload, Activity.RESULT_OK, new Intent().putExtra("popType", 2));
        assertTrue(popup() != null && popup().isShowing());
        popup().dismiss();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void viewsTheMembersPerformanceReport() {
        shadowOf(activity).clickMenuItem(R.id.menu_commit); // 查看表现
        // The report is opened for the same member, with the member's id and name passed along.
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ElectiveStudentReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("s1", report.getStringExtra("studentId"));
        assertEquals("李雷", report.getStringExtra("studentName"));
        assertEquals(5, report.getIntExtra("peroidType", 0));
    }
}
