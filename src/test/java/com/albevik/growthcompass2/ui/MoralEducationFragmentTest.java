/*
 * Evaluates one class against the moral index tree: checking indexes, editing scores, picking a
 * date, and submitting. Setup reaches the form the way a teacher would, through
 * MoralEducationActivityTest.host with type 2, the start tile and the only class. It then waits
 * for all seven rows. Rows are read back as text through describe, and actions go to the views
 * that row(position) returns after a fresh layout. Checks cover the rendered rows, the subtitle
 * date, the toasts and the recorded request bodies.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * Evaluating a class against the moral index tree (MoralEducationFragment), reached in the moral evaluation home
 * (MoralEducationActivity, type 2) as the home page's tile opens it: the start tile, then the first class 一(1)班.
 */
@RunWith(RobolectricTestRunner.class)
public class MoralEducationFragmentTest {

    private StandInServer server;
    private MoralEducationActivity host;

    @Before
    public void start() {
        server = StandIn.start("moral");
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
        // A single grade with a single class, so row 0 on the class page is always 一(1)班.
        SchoolData.grades("u1", "g1:一年级:c1=一(1)班");
        host = MoralEducationActivityTest.host(2, "德育评价");
        host.findViewById(R.id.btn_start_moral).performClick();
        MoralEducationActivityTest.idle();
        ListRows.row(host.findViewById(R.id.recyclerView), 0).performClick();
        // Seven rows means two groups, three indexes and two add rows, so the whole tree has
        // loaded.
        StandIn.await(() -> host.findViewById(R.id.expandListview) != null && rows().size() == 7);
    }

    private String subtitle() {
        // String.valueOf keeps a null subtitle from throwing inside matches or assertEquals.
        return String.valueOf(host.getSupportActionBar().getSubtitle());
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The laid-out rows: a group's title, an index as "name=score shown", or the add row's text. */
    private List<String> rows() {
        ExpandableListView list = host.findViewById(R.id.expandListview);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // A layout at a fixed tall size makes the list create a view for every row of the tree.
        list.layout(0, 0, 480, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(describe(list.getChildAt(i)));
        return rows;
    }

    private static String describe(View row) {
        TextView title = row.findViewById(R.id.item_moral_title);
        if (title != null) return title.getText().toString();
        TextView added = row.findViewById(R.id.item_moral_added);
        if (added.getVisibility() == View.VISIBLE) return added.getText().toString();
        EditText score = row.findViewById(R.id.edit);
        TextView check = row.findViewById(R.id.item_moral_check);
        // An index row reads as its name, "=", the score field's raw text, and " ✓" when checked.
        // An edited score therefore shows as typed, for example "4" and not "4.0".
        return check.getText() + "=" + score.getText() + (((android.widget.Checkable) check).isChecked() ? " ✓" : "");
    }

    private View row(int position) {
        // Called only for its layout side effect, so getChildAt returns the current views after a
        // click has changed the list.
        rows();
        return ((ViewGroup) host.findViewById(R.id.expandListview)).getChildAt(position);
    }

    @Test
    public void loadsTheGradesIndexTreeWithDefaultScores() {
        // one add row per group; the scores start at each index's default
        assertEquals(List.of("文明礼貌", "主动问好=2.0", "乱扔垃圾=1.0", "+添加自定义输入", "卫生", "桌面整洁=3.0", "+添加自定义输入"), rows());
        StandIn.assertSent(server, "/fetchIndexes", "\"ActivityId\":\"act1\"", "\"ObjectId\":\"peo1\"", "\"GradeId\":\"g1\"", "\"ActivityType\":2");
        StandIn.assertSent(server, "/fetchTeacherIndexes", "\"ActivityId\":\"act1\"");
        // The subtitle starts as today's date, in the four-digit-year form the later date
        // assertions also use.
        assertTrue(subtitle(), subtitle().matches("\\d{4}-\\d{2}-\\d{2}")); // today
    }

    @Test
    public void checksIndexesSetsDateAndScoresAndSubmits() {
        // nothing checked is refused; a date after today is refused
        host.findViewById(R.id.btn_commit).performClick();
        // With nothing checked, the commit only shows a toast and sends no request.
        assertEquals("未选择评价指标!", ShadowToast.getTextOfLatestToast());
        assertTrue(StandIn.requests(server, "/postCreateEvaluation").isEmpty());

        row(0).findViewById(R.id.item_moral_checkall).performClick(); // 文明礼貌, both
        // After check-all, tapping 乱扔垃圾's check unchecks it again, leaving only 主动问好 in that
        // group.
        row(2).findViewById(R.id.item_moral_check).performClick(); // not 乱扔垃圾
        row(5).findViewById(R.id.item_moral_check).performClick(); // 桌面整洁
        ((EditText) row(5).findViewById(R.id.edit)).setText("4");
        assertEquals(List.of("文明礼貌", "主动问好=2.0 ✓", "乱扔垃圾=1.0", "+添加自定义输入", "卫生", "桌面整洁=4 ✓", "+添加自定义输入"), rows());

        shadowOf(host).clickMenuItem(R.id.menu_month);
        UiTaps.pick(2099, 1, 5);
        // A future day is refused with a toast, and the subtitle is left as it was.
        assertEquals("评价时间不能超过当前时间!", ShadowToast.getTextOfLatestToast());
        shadowOf(host).clickMenuItem(R.id.menu_month);
        UiTaps.pick(2024, 9, 2);
        shadowOf(host).clickMenuItem(R.id.menu_month);
        UiTaps.pick(2024, 9, 3); // a later day than the one picked, up to today, is taken too
        // The last accepted day is the one the subtitle shows and the body sends.
        assertEquals("2024-09-03", subtitle());

        host.findViewById(R.id.btn_commit).performClick();
        // The typed score "4" goes out as 4.0 for i3, while i1 keeps its default of 2.0.
        StandIn.assertSent(server, "/postCreateEvaluation", "\"objectids\":\"c1\"", "\"EvaluationObjectType\":2",
                "\"ActivityId\":\"act1\"", "\"PEvaluationObjectId\":\"peo1\"", "\"EvaluationTime\":\"2024-09-03\"",
                "\"TermId\":\"t1\"", "\"TeacherId\":\"u1\"", "\"SchoolId\":\"s1\"",
                "\\\"IndexId\\\":\\\"i1\\\",\\\"Score\\\":2.0", "\\\"IndexId\\\":\\\"i3\\\",\\\"Score\\\":4.0");
        String sent = StandIn.request(server, "/postCreateEvaluation").body;
        // i2, the unchecked 乱扔垃圾, must not appear anywhere in the body.
        assertTrue(sent, !sent.contains("i2"));
        StandIn.await(() -> "选择班级".equals(String.valueOf(host.getSupportActionBar().getTitle()))); // saved: back on the class page
        // A successful save pops back to the class page and shows a success toast.
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
    }
}
