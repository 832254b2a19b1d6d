package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** A grade's evaluation counts per class and activity type (ComprehensiveReportCountDetailActivity, opened from the class analysis). */
@RunWith(RobolectricTestRunner.class)
public class ComprehensiveReportCountDetailActivityTest {

    private StandInServer server;
    private ComprehensiveReportCountDetailActivity activity;

    @Before
    public void start() {
        server = StandIn.start("ranking");
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
        // As ComprehensiveReportByClassActivity opens it: the "all" entry first, then the activity types 1, 2, 3.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComprehensiveReportCountDetailActivity.class)
                .putExtra("gradeId", "g1").putExtra("gradeName", "一年级")
                .putExtra("actives", new String[]{"全部", "青雅课堂", "青雅班级", "雅行七礼"});
        activity = Robolectric.buildActivity(ComprehensiveReportCountDetailActivity.class, intent).setup().get();
        // Three rows: the header and the two classes of g1.
        StandIn.await(() -> rows().size() == 3);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The table's rows, each as its texts (the corner of the top row left out). */
    private List<List<String>> rows() {
        ViewGroup panel = activity.findViewById(R.id.excelPanel);
        // Walks three levels of first children down to the table, so this depends on the panel's
        // view nesting.
        ViewGroup table = (ViewGroup) ((ViewGroup) ((ViewGroup) panel.getChildAt(0)).getChildAt(0)).getChildAt(0);
        List<List<String>> rows = new ArrayList<>();
        for (int r = 0; r < table.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) table.getChildAt(r);
            List<String> texts = new ArrayList<>();
            // Row 0 starts at column 1 to skip the corner; the other rows keep column 0, the class
            // name.
            for (int c = r == 0 ? 1 : 0; c < row.getChildCount(); c++) {
                texts.add(((TextView) row.getChildAt(c)).getText().toString());
            }
            rows.add(texts);
        }
        return rows;
    }

    /**
     * Tags sit in actives order, so index 1 is 青雅课堂 and index 3 is 雅行七礼.
     */
    private void tapTag(int position) {
        ((ViewGroup) activity.findViewById(R.id.flexlayout)).getChildAt(position).performClick();
    }

    @Test
    public void tablesEachClassesCountsPerActivityType() {
        StandIn.assertSent(server, "/fetchReportCountsExt", "\"GradeId\":\"g1\"", "\"TermId\":\"t1\"",
                "\"SchoolId\":\"s1\"", "\"ActivityType\":0");
        assertEquals("一年级评价量详情", activity.toolbar.getTitle().toString());
        assertEquals(List.of(List.of("评价总量", "青雅课堂", "青雅班级", "雅行七礼"),
                List.of("一(1)班", "8", "3", "0", "5"), List.of("一(2)班", "4", "0", "4", "0")), rows());
    }

    @Test
    public void showsOnlyThePickedActivityColumns() {
        // Picked 3 then 1, yet the columns come out in actives order and the total column is
        // hidden once any tag is picked.
        tapTag(3);
        tapTag(1);
        assertEquals(List.of(List.of("青雅课堂", "雅行七礼"), List.of("一(1)班", "3", "5"), List.of("一(2)班", "0", "0")),
                rows());
        // Tapping a picked tag again unpicks it.
        tapTag(3);
        assertEquals(List.of(List.of("青雅课堂"), List.of("一(1)班", "3"), List.of("一(2)班", "0")), rows());
        // Nothing picked: every column again.
        tapTag(1);
        assertEquals(List.of("评价总量", "青雅课堂", "青雅班级", "雅行七礼"), rows().get(0));
        // Exactly one request across all the taps: column picking works on the table already
        // loaded.
        assertEquals(1, StandIn.requests(server, "/fetchReportCountsExt").size());
    }
}
