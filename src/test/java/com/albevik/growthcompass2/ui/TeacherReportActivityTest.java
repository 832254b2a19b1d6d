/*
 * Opens TeacherReportActivity under Robolectric with a "type" extra: 49 for the teacher's own
 * report, or 314 with grade extras for a grade's class performance report. The user is u1, saved
 * with class c1 and IsHeadMaster set. Tests check the list rows, the ring figures, the radar data
 * and the intents started by taps, and StandIn.assertSent checks the fields each load request
 * carried. openOwnReport waits until the adapter reports seven items, so a test can read all rows
 * at once.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.widget.RoundProgressBar;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * The teacher's report (TeacherReportActivity as HomeFragment opens it, with its TeacherReportFragment) and a grade's
 * class performance report (as ComprehensiveReportByClassActivity opens it, with its TeacherCompoiseReportFragment).
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherReportActivityTest {

    private StandInServer server;

    @Before
    public void start() {
        server = StandIn.start("ranking");
        UserBean user = StandIn.user(server, "u1", 1);
        user.setClassId("c1");
        user.setIsHeadMaster("headMaster");
        user.save();
        StandIn.currentTerm("u1");
        SchoolData.weeks("u1");
    }

    @After
    public void stop() {
        // No RxJavaPlugins reset is needed here, since these tests never call
        // ReportViews.holdNetwork.
        server.stop();
    }

    private TeacherReportActivity open(Intent intent) {
        return Robolectric.buildActivity(TeacherReportActivity.class, intent).setup().get();
    }

    private TeacherReportActivity openOwnReport() {
        // Seven items is the first week's row count; a later week can have fewer, as the
        // week-switch test shows with six.
        TeacherReportActivity activity = open(new Intent().putExtra("type", 49));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> list.getAdapter().getItemCount() == 7);
        return activity;
    }

    /** Each row's text and remark, "text|remark". */
    private static List<String> rows(RecyclerView list) {
        // Rows use either a left or a right layout. Whichever content view a row has decides which
        // pair of ids is read, so a row comes out as, for example, "本周贡献度|打败了12位老师".
        List<String> rows = new ArrayList<>();
        for (View row : ReportViews.rows(list)) {
            boolean left = row.findViewById(R.id.item_teacher_report_left_content) != null;
            rows.add(ReportViews.rowText(row, left ? R.id.item_teacher_report_left_content : R.id.item_teacher_report_right_content)
                    + "|" + ReportViews.rowText(row, left ? R.id.item_teacher_report_left_remark : R.id.item_teacher_report_right_remark));
        }
        return rows;
    }

    /** The figure in a row's ring. */
    private static String ring(View row) throws ReflectiveOperationException {
        // Takes the left ring if the row has one, otherwise the right; ReportViews.centerText then
        // reads the ring's private centerText field by reflection.
        RoundProgressBar ring = row.findViewById(R.id.item_teacher_report_left_progress);
        if (ring == null) ring = row.findViewById(R.id.item_teacher_report_right_progress);
        return ReportViews.centerText(ring);
    }

    /** The values of the chart's data set at this index. */
    private static List<Float> values(RadarData data, int index) {
        // Values come back in entry order from the data set at index; a class's radar holds two
        // sets, at indexes 0 and 1.
        IRadarDataSet set = data.getDataSetByIndex(index);
        List<Float> values = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) values.add(set.getEntryForIndex(i).getValue());
        return values;
    }

    @Test
    public void showsTheTeachersOwnReportForTheFirstWeek() {
        TeacherReportActivity activity = openOwnReport();
        assertEquals("我的报告", activity.toolbar.getTitle().toString());
        // The week bounds go out as yyyyMMdd strings, along with the school, term, class and
        // teacher ids.
        StandIn.assertSent(server, "/loadTeacherReport", "\"SchoolId\":\"s1\"", "\"TermId\":\"t1\"", "\"ClassId\":\"c1\"",
                "\"TeacherId\":\"u1\"", "\"BeginTime\":\"20240902\"", "\"EndTime\":\"20240908\"");
    }

    @Test
    public void showsAGradesMonthlyFocusAndEachClassAgainstTheAverage() {
        // TeacherCompoiseReportFragment too
        TeacherReportActivity activity = open(new Intent().putExtra("gradeId", "g1").putExtra("gradeName", "一年级")
                .putExtra("type", 314));
        assertEquals("一年级班级表现情况", activity.toolbar.getTitle().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Four rows come back. Rows 1 and 2 name the month's standouts (本月之星 with its class, then
        // 进步最快), row 3 holds a nested list with one class, and row 0 is not checked.
        StandIn.await(() -> ReportViews.rows(list).size() == 4);
        StandIn.assertSent(server, "/loadTeacherCompoiseReport", "\"SchoolId\":\"s1\"", "\"TermId\":\"t1\"",
                "\"GradeId\":\"g1\"");
        List<View> rows = ReportViews.rows(list);
        assertEquals("本月之星", ReportViews.rowText(rows.get(1), R.id.item_teacher_compoise_name));
        assertEquals("一(2)班", ReportViews.rowText(rows.get(1), R.id.item_teacher_compoise_class));
        assertEquals("进步最快", ReportViews.rowText(rows.get(2), R.id.item_teacher_compoise_name));

        List<View> classes = ReportViews.rows((RecyclerView) rows.get(3).findViewById(R.id.listview));
        assertEquals(1, classes.size());
        assertEquals("一(1)班", ReportViews.rowText(classes.get(0), R.id.item_teacher_compoise_foot_name));
        RadarChart radar = classes.get(0).findViewById(R.id.item_teacher_compoise_foot_radar);
        // Each class's radar holds two data sets of two values each, and the x axis formatter
        // gives 学业 for axis value 1.
        assertEquals(List.of(8.5f, 6f), values(radar.getData(), 0));
        assertEquals(List.of(7f, 7.5f), values(radar.getData(), 1));
        assertEquals("学业", radar.getXAxis().getValueFormatter().getFormattedValue(1, radar.getXAxis()));
    }

    @Test
    public void showsTheWeeksContributionUnevaluatedLessonsAndPendingAuditsAndAnotherWeekPicked() {
        TeacherReportActivity activity = openOwnReport();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(List.of("本周贡献度|打败了12位老师", "本周未评课堂|期待你的关注!", "本周班上学生被评|超越了5位班主任",
                "本周的德教评价被|去看看", "本周学生在校园有礼上被评|去看看", "你在荣誉管理里有2个奖项需要去审核|去看看",
                "你再读书节里有4条记录需要去审核|去看看"), rows(list));

        TextView week = (TextView) activity.toolbar.getMenu().findItem(R.id.menu_filter_grade).getActionView();
        assertEquals("第1周", week.getText().toString());
        week.performClick();
        // Picking position 1 in the toolbar's week popup moves to 第2周. BeginTime and EndTime both
        // move on by seven days, and the list comes back with six rows instead of seven.
        ReportViews.pickFromPopup(1);
        StandIn.await(() -> list.getAdapter().getItemCount() == 6);
        StandIn.assertSent(server, "/loadTeacherReport", "\"BeginTime\":\"20240909\"", "\"EndTime\":\"20240915\"");
        assertEquals("第2周", week.getText().toString());
        List<String> shown = rows(list);
        // The unevaluated-lessons remark and the award count follow the second week's answer:
        // 给你大大的赞! and 0.
        assertEquals("本周未评课堂|给你大大的赞!", shown.get(1));
        assertEquals("你在荣誉管理里有0个奖项需要去审核|去看看", shown.get(5));
    }

    @Test
    public void showsAHeadTeachersMoralEvaluationScoreNotTheUnevaluatedLessons() throws ReflectiveOperationException {
        TeacherReportActivity activity = openOwnReport();
        List<View> rows = ReportViews.rows((RecyclerView) activity.findViewById(R.id.recyclerView));
        // Rings sit in rows 1 and 3, and ring reads them whatever side they are on; here they show
        // 3 and 9.
        assertEquals("3", ring(rows.get(1)));
        assertEquals("9", ring(rows.get(3)));
    }

    @Test
    public void opensARowsReviewMoralReportCourtesyScoresOrAwardAudit() {
        TeacherReportActivity activity = openOwnReport();
        List<View> rows = ReportViews.rows((RecyclerView) activity.findViewById(R.id.recyclerView));
        // getNextStartedActivity takes one intent per call, so each assertion reads the intent its
        // own click started; row 0 starts none, so the call returns null.
        ShadowActivity shadow = shadowOf(activity);

        rows.get(6).performClick();
        Intent review = shadow.getNextStartedActivity();
        assertEquals(PersionReviewActivity.class.getName(), review.getComponent().getClassName());
        // The review screen gets activity id a1, the moral report gets type 2, and the prize list
        // opens with vertify and isPersion true and type 1.
        assertEquals("a1", review.getStringExtra("activityId"));

        rows.get(3).performClick();
        Intent moral = shadow.getNextStartedActivity();
        assertEquals(MoralEvaluationReportActivity.class.getName(), moral.getComponent().getClassName());
        assertEquals(2, moral.getIntExtra("type", 0));

        rows.get(4).performClick();
        assertEquals(PersonReportListActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        rows.get(5).performClick();
        Intent prizes = shadow.getNextStartedActivity();
        assertEquals(PrizeActivity.class.getName(), prizes.getComponent().getClassName());
        assertTrue(prizes.getBooleanExtra("vertify", false));
        assertTrue(prizes.getBooleanExtra("isPersion", false));
        assertEquals(1, prizes.getIntExtra("type", 0));

        rows.get(0).performClick(); // the contribution row opens nothing
        assertEquals(null, shadow.getNextStartedActivity());
    }
}
