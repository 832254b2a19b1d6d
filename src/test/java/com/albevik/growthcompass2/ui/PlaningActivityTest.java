/*
 * Drives PlaningActivity, the progress screen of one plan, from the records it loads to the
 * screens it opens. start() signs in u1 with a current term and opens the screen with the plan
 * from PlanDetailActivityTest, so the plan id p1 and its name reach every request and extra
 * checked here. Records load asynchronously, so each test first waits until the list holds the
 * expected names. Only then do the tab, pie and click checks have data to act on. The last test
 * also builds the PlaningDetailActivity summary from the Intent that the pie click started.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.FseListBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;
import server.StandInServer;

/** A plan's progress (PlaningActivity, opened from the past plans of a teacher) and its per-student summary. */
@RunWith(RobolectricTestRunner.class)
public class PlaningActivityTest {

    private StandInServer server;
    /**
     * Both fields are set in start() after setup(), so the activity has been created and resumed
     * before any test runs.
     */
    private PlaningActivity activity;
    private RecyclerView list;

    @Before
    public void start() {
        server = StandIn.start("plans");
        StandIn.user(server, "u1", 1);
        // The current term supplies the period dates checked for "本期" below.
        StandIn.currentTerm("u1");
        FseListBean plan = PlanDetailActivityTest.plan();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaningActivity.class)
                .putExtra("title", plan.getActivityName()).putExtra("data", plan);
        activity = Robolectric.buildActivity(PlaningActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recyclerView);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Reads tv_name of every list row in order, which gives the visible student order.
     */
    private List<String> names() {
        return ListRows.texts(list, R.id.tv_name);
    }

    /**
     * Collects the tab labels in tab order; each label carries the count of records in that state.
     */
    private List<String> tabs() {
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) texts.add(tabs.getTabAt(i).getText().toString());
        return texts;
    }

    @Test
    public void showsTheRecordsOfThisWeekByStateWithAPie() {
        // The wait also fixes the order: Bob comes before Amy in the first load.
        StandIn.await(() -> names().equals(List.of("Bob", "Amy")));
        // The first load asks for plan p1 with RecordStatus 0 and the user's token.
        StandIn.assertSent(server, "/getFseItems", "\"ActivityId\":\"p1\"", "\"RecordStatus\":0", "\"Token\":\"tok-u1\"");
        assertEquals("本周", ((TextView) activity.findViewById(R.id.tv_titleOne)).getText().toString());
        assertEquals(List.of("已完成(2)", "延时完成(1)", "未完成(1)"), tabs());
        List<String> slices = new ArrayList<>();
        for (SliceValue slice : ((PieChartView) activity.findViewById(R.id.pieChart)).getPieChartData().getValues())
            slices.add(new String(slice.getLabelAsChars()) + " " + slice.getValue());
        // The slice order differs from the tab order: the pie lists 未完成 before 延时完成.
        assertEquals(List.of("已完成 0.4", "未完成 0.2", "延时完成 0.2"), slices);

        ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(2).select();
        assertEquals(List.of("Dan"), names());
        assertEquals(List.of("未完成"), ListRows.texts(list, R.id.tv_state));
    }

    @Test
    public void changesThePeriodToThisTerm() {
        StandIn.await(() -> names().size() == 2);
        activity.findViewById(R.id.rl_one).performClick();
        // UiTaps.offered(0) reads the choices of the first picker level, and index 3 is "本期".
        assertEquals(List.of("本周", "上周", "本月", "本期"), UiTaps.offered(0));
        UiTaps.pick(3);
        StandIn.await(() -> names().equals(List.of("Zoe")));
        assertEquals("本期", ((TextView) activity.findViewById(R.id.tv_titleOne)).getText().toString());
        // Picking the term sends that term's begin and end dates in place of the week's.
        StandIn.assertSent(server, "/getFseItems", "\"BeginDate\":\"2024-09-01T00:00:00\"",
                "\"EndDate\":\"2099-01-31T00:00:00\"");
    }

    @Test
    public void opensAStudentsRecordsTheSummaryAndTheDetails() {
        StandIn.await(() -> names().size() == 2);
        // Row 0 is Bob, so the records screen gets his studentId s2 together with the plan's id
        // and name.
        ListRows.row(list, 0).performClick();
        Intent records = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersionDetailActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("Bob", records.getStringExtra("title"));
        assertEquals("s2", records.getStringExtra("studentId"));
        assertEquals("p1", records.getStringExtra("id"));
        assertEquals("课外阅读", records.getStringExtra("activityName"));

        activity.findViewById(R.id.pieChart).performClick();
        Intent summary = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlaningDetailActivity.class.getName(), summary.getComponent().getClassName());

        // The summary screen is built from the started Intent, so it runs with what
        // PlaningActivity passed to it.
        PlaningDetailActivity detail = Robolectric.buildActivity(PlaningDetailActivity.class, summary).setup().get();
        RecyclerView rows = detail.findViewById(R.id.recyclerView);
        StandIn.await(() -> ListRows.texts(rows, R.id.item_planing_detail_name).equals(List.of("Amy", "Bob")));
        // Each student row shows the on-time, delayed and unfinished counts; for Amy these are 4,
        // 1 and 2.
        assertEquals(List.of("4", "3"), ListRows.texts(rows, R.id.item_planing_detail_ontime_count));
        assertEquals(List.of("1", "0"), ListRows.texts(rows, R.id.item_planing_delay_count));
        assertEquals(List.of("2", "4"), ListRows.texts(rows, R.id.item_planing_unfinish_count));
        // The summary requests the plan's own begin date, not the week's.
        StandIn.assertSent(server, "/getPlaningDetails", "\"ActivityId\":\"p1\"", "\"BeginDate\":\"2024-09-02T00:00:00\"");

        // a plan the teacher can't edit offers 查看
        assertFalse(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_added).isVisible());
        assertEquals("查看", shadowOf(activity).getOptionsMenu().findItem(R.id.menu_save).getTitle().toString());
        // Clicking the relabelled save item starts PlanDetailActivity with the same plan as
        // "data".
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlanDetailActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("课外阅读", ((FseListBean) details.getSerializableExtra("data")).getActivityName());
    }
}
