/*
 * Checks the report tiles of SchoolAnalysisReportActivity. start registers u1 with the current
 * term, opens the screen and collects the grid's rows once. opens compares a tile's label with the
 * WebActivity intent it starts: an asset page under html/views plus a request query of school and
 * term. The tile order is fixed, with the evaluation-volume report first and the class comparison
 * second.
 */
package com.albevik.growthcompass2.ui;

import static com.albevik.growthcompass2.ui.ReportViews.rowText;
import static com.albevik.growthcompass2.ui.ReportViews.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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

/** The school's analysis reports (分析报告) a principal opens from the campus office: web pages for this term. */
@RunWith(RobolectricTestRunner.class)
public class SchoolAnalysisReportActivityTest {

    private StandInServer server;
    private SchoolAnalysisReportActivity activity;
    private List<View> tiles;

    @Before
    public void start() {
        server = StandIn.start("reports"); // the screen sends no request
        StandIn.user(server, "u1", 1);
        // The s1 and t1 in the expected request string come from this stored user and term.
        StandIn.currentTerm("u1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolAnalysisReportActivity.class).putExtra("title", "分析报告");
        activity = Robolectric.buildActivity(SchoolAnalysisReportActivity.class, intent).setup().get();
        // The tiles do not depend on any request, so the rows are read right after setup without
        // waiting.
        tiles = rows((RecyclerView) activity.findViewById(R.id.recyclerView));
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Taps the tile and checks the page WebActivity is asked to open, with this school and term. */
    private void opens(int tile, String name, String page) {
        assertEquals(name, rowText(tiles.get(tile), R.id.item_menu_text));
        tiles.get(tile).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        // The page is loaded from the app's bundled assets, so the url is the asset prefix plus
        // the page file name.
        assertEquals("file:///android_asset/html/views/" + page, next.getStringExtra("url"));
        // School and term go in a separate request extra, as a query string, not appended to the
        // url.
        assertEquals("schoolid=s1&termid=t1", next.getStringExtra("request"));
    }

    @Test
    public void opensTheTeacherEvaluationVolumeReportForThisTerm() {
        assertEquals("分析报告", activity.getSupportActionBar().getTitle().toString());
        opens(0, "评价量分析", "TeacherOperationCapacityReport.html");
    }

    @Test
    public void opensTheClassComparisonReportForThisTerm() {
        opens(1, "班级横向分析", "ClassOverviewComparison.html");
    }
}
