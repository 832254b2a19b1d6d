/*
 * Tests EvaluationAnalysisActivity and EvaluationAnalysisDetailActivity against the server
 * StandIn.start("moral") returns. Setup saves user u1, the current term t1, a past term t0 and the
 * school weeks. open() builds the summary screen and waits for two pie slices, which mark the
 * report as loaded. The period popup and the past-term menu each send getEvaluationReport again,
 * and tapping the card passes the request, the period, the groups and the items to the detail
 * screen as intent extras. openDetail() builds the detail screen from equivalent extras by hand,
 * so the detail tests do not depend on the summary screen.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.request.AnalysisReportRequest;
import com.albevik.growthcompass2.bean.response.AnalysisEvalutionTeacherCount;
import com.albevik.growthcompass2.bean.response.AnalysisTeacherGroup;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * The school's evaluation volume (EvaluationAnalysisActivity, opened as CampusOfficeActivity opens it) and its
 * per-teacher detail (EvaluationAnalysisDetailActivity, opened from it).
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationAnalysisActivityTest {

    private StandInServer server;

    @Before
    public void start() {
        server = StandIn.start("moral");
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
        // The past term t0 is of type 2 and is not current. It becomes the second entry of the
        // past-term choice after the current term.
        TermBean past = new TermBean("2024春");
        past.setTermId("t0");
        past.setUserId("u1");
        past.setType(2);
        past.setIsCurrentTerm(0);
        past.save();
        // The saved weeks back the period choices that the report sends as PeriodType.
        SchoolData.weeks("u1");
    }

    @After
    public void stop() {
        server.stop();
    }

    private EvaluationAnalysisActivity open() {
        EvaluationAnalysisActivity activity = Robolectric.buildActivity(EvaluationAnalysisActivity.class,
                new Intent().putExtra("title", "评价量分析")).setup().get();
        PieChart pie = activity.findViewById(R.id.evaluation_analysis_pie);
        // Two slices mean the report has been applied; asserting on the charts before then would
        // see them empty.
        StandIn.await(() -> ReportViews.slices(pie).size() == 2);
        return activity;
    }

    private String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void chartsTheVolumeByItemTeacherGroupAndGrade() {
        // the grade bars are cut to the values given (three grades, two counts)
        EvaluationAnalysisActivity activity = open();
        // PeriodType 2 is the default, before any period is picked, and the drill-down intent
        // carries the same 2 as peroid.
        StandIn.assertSent(server, "/getEvaluationReport", "\"TermId\":\"t1\"", "\"SchoolId\":\"s1\"", "\"PeriodType\":2");
        // Each entry is a label and value as ReportViews formats them, for example a count of 12
        // shown as 12.0.
        assertEquals(List.of("表扬:12=12.0", "批评:4=4.0"), ReportViews.slices(activity.findViewById(R.id.evaluation_analysis_pie)));
        assertEquals(List.of("语文组=10.0", "数学组=6.0"), ReportViews.bars((BarChart) activity.findViewById(R.id.evaluation_analysis_group_bar)));
        assertEquals(List.of("一年级=9.0", "二年级=7.0"), ReportViews.bars((BarChart) activity.findViewById(R.id.evaluation_analysis_grade_bar)));
        // Each description names the largest entry of its chart: the 12 on the pie, the 10 among
        // the groups and the 9 among the grades.
        assertEquals("表扬居多", text(activity, R.id.evaluation_analysis_pie_description));
        assertEquals("语文组最多", text(activity, R.id.evaluation_analysis_group_bar_description));
        assertEquals("一年级最多", text(activity, R.id.evaluation_analysis_grade_bar_description));
    }

    @Test
    public void changesThePeriodOrPicksAPastTerm() {
        EvaluationAnalysisActivity activity = open();
        activity.findViewById(R.id.tv_peroid).performClick();
        assertEquals(List.of("本周", "上周", "本月", "本期"), ReportViews.popupItems());
        // Popup position 1 is sent as PeriodType 3, and in the detail test position 2 is sent as
        // 4, so a position maps to its period type plus 2.
        ReportViews.pickFromPopup(1);
        PieChart pie = activity.findViewById(R.id.evaluation_analysis_pie);
        StandIn.await(() -> ReportViews.slices(pie).equals(List.of("表扬:7=7.0")));
        assertEquals("上周", text(activity, R.id.tv_peroid));
        StandIn.assertSent(server, "/getEvaluationReport", "\"TermId\":\"t1\"", "\"PeriodType\":3");

        shadowOf(activity).clickMenuItem(R.id.menu_commit); // 往期
        assertEquals(List.of("2024秋", "2024春"), UiTaps.offered(0));
        // Picking the second term sends TermId t0 and hides the period row ll_peroid; the reload
        // shows that term's single slice.
        UiTaps.pick(1);
        StandIn.await(() -> ReportViews.slices(pie).equals(List.of("表扬:3=3.0")));
        StandIn.assertSent(server, "/getEvaluationReport", "\"TermId\":\"t0\"");
        assertEquals(View.GONE, activity.findViewById(R.id.ll_peroid).getVisibility());
    }

    @Test
    public void drillsDownIntoTheTeachersCounts() {
        EvaluationAnalysisActivity activity = open();
        // The card opens the teacher detail and passes the current request rather than firing a
        // new report.
        activity.findViewById(R.id.card).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(EvaluationAnalysisDetailActivity.class.getName(), detail.getComponent().getClassName());
        AnalysisReportRequest request = (AnalysisReportRequest) detail.getSerializableExtra("request");
        assertEquals("t1", request.getTermId());
        assertEquals("s1", request.getSchoolId());
        assertEquals(2, detail.getIntExtra("peroid", 0));
        // The group and index extras each carry the two entries of the loaded report.
        assertEquals(2, ((List<?>) detail.getSerializableExtra("group")).size());
        assertEquals(2, ((List<?>) detail.getSerializableExtra("index")).size());
    }

    /** The detail as the analysis opens it: last week, the school's groups and evaluation items. */
    private EvaluationAnalysisDetailActivity openDetail() {
        // peroid 3 makes the detail open on last week, and the single group and item make each
        // popup offer an all entry plus that one choice.
        AnalysisReportRequest request = new AnalysisReportRequest();
        request.setTermId("t1");
        request.setSchoolId("s1");
        AnalysisTeacherGroup group = new AnalysisTeacherGroup();
        group.setTeacherGroupId("grp1");
        group.setTeacherGroupName("语文组");
        AnalysisEvalutionTeacherCount item = new AnalysisEvalutionTeacherCount();
        item.setCapacityType(2);
        item.setEvalutionName("批评");
        Intent intent = new Intent().putExtra("request", request).putExtra("peroid", 3)
                .putExtra("group", new ArrayList<>(List.of(group))).putExtra("index", new ArrayList<>(List.of(item)));
        return Robolectric.buildActivity(EvaluationAnalysisDetailActivity.class, intent).setup().get();
    }

    private List<String> teachers(EvaluationAnalysisDetailActivity activity) {
        return ListRows.texts(activity.findViewById(R.id.recyclerView), R.id.item_evaluation_analysis_name);
    }

    @Test
    public void listsTeachersFilteredByPeriodGroupAndItem() {
        EvaluationAnalysisDetailActivity activity = openDetail();
        StandIn.await(() -> teachers(activity).size() == 3);
        assertEquals("上周", text(activity, R.id.tv_peroid));
        // The first load always asks for descending order.
        StandIn.assertSent(server, "/getEvaluationDetails", "\"TermId\":\"t1\"", "\"PeriodType\":3", "\"IsDescending\":1");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The rank numbers run 1 to 3 down the rows, next to counts already sorted from highest to
        // lowest.
        assertEquals(List.of("1", "2", "3"), ListRows.texts(list, R.id.item_evaluation_analysis_number));
        assertEquals(List.of("10", "6", "2"), ListRows.texts(list, R.id.item_evaluation_analysis_count));

        // Picking group position 1 reloads with grp1 and narrows the list to one teacher.
        activity.findViewById(R.id.tv_group).performClick();
        assertEquals(List.of("全部", "语文组"), ReportViews.popupItems());
        ReportViews.pickFromPopup(1);
        StandIn.await(() -> teachers(activity).equals(List.of("王老师")));
        assertEquals("语文组", text(activity, R.id.tv_group));

        activity.findViewById(R.id.tv_index).performClick();
        ReportViews.pickFromPopup(1);
        // Three requests in all: the first load, the group pick and the item pick. The last one
        // keeps GroupId grp1 and adds CapacityType 2 from the item.
        StandIn.await(() -> StandIn.requests(server, "/getEvaluationDetails").size() == 3);
        StandIn.assertSent(server, "/getEvaluationDetails", "\"GroupId\":\"grp1\"", "\"CapacityType\":2");
        assertEquals("批评", text(activity, R.id.tv_index));
    }

    @Test
    public void reversesTheOrderOfTheList() {
        // locally, the server is not asked again
        EvaluationAnalysisDetailActivity activity = openDetail();
        StandIn.await(() -> teachers(activity).size() == 3);
        // The order toggle reverses the rows already loaded and sends no request, so the count
        // stays at 1 while the icon switches to asc_btn.
        activity.findViewById(R.id.tv_order).performClick();
        assertEquals(List.of("赵老师", "李老师", "王老师"), teachers(activity));
        assertEquals(1, StandIn.requests(server, "/getEvaluationDetails").size());
        assertEquals(R.drawable.asc_btn, orderIcon(activity));

        // a reload is asked for descending again, and the toggle says so
        activity.findViewById(R.id.tv_peroid).performClick();
        ReportViews.pickFromPopup(2); // 本月
        StandIn.await(() -> teachers(activity).equals(List.of("王老师", "李老师", "赵老师")));
        // After a reverse, a reload still asks for descending order, and the toggle icon goes back
        // to desc_btn to match.
        StandIn.assertSent(server, "/getEvaluationDetails", "\"PeriodType\":4", "\"IsDescending\":1");
        assertEquals(R.drawable.desc_btn, orderIcon(activity));
    }

    private int orderIcon(EvaluationAnalysisDetailActivity activity) {
        // Index 2 of getCompoundDrawables is the right-hand drawable, and its shadow reports which
        // resource created it.
        return shadowOf(((TextView) activity.findViewById(R.id.tv_order)).getCompoundDrawables()[2]).getCreatedFromResId();
    }
}
