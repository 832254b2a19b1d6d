/*
 * Checks a student's growth report opened with studentId st1, class c1 and a head url. It covers
 * the header with level and labels, the composite radar against the grade average, the plan pie
 * and comments, switching terms, and the screens the report opens. start saves user u1 with
 * current term t1 and past term t0, then builds the activity and waits until the radar, pie and
 * first label are all filled. Requests are checked for the student, class, term and school ids
 * they carry.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.LableBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.ui.growthreport.AestheticExpressionActivity;
import com.albevik.growthcompass2.ui.growthreport.StudentGrowthActivity;
import com.albevik.growthcompass2.ui.growthreport.StudentLableActivity;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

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

/** A student's growth report, as a teacher opens it from the class's report list. */
@RunWith(RobolectricTestRunner.class)
public class StudentGrowthActivityTest {

    private StandInServer server;
    private StudentGrowthActivity activity;
    private RadarChart radar;
    private PieChart pie;

    @Before
    public void start() {
        server = StandIn.start("growth/student");
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
        // The past term t0 is saved for u1 so that the term menu offers it after the current term.
        TermBean past = new TermBean("2024春");
        past.setTermId("t0");
        past.setUserId("u1");
        past.setType(2);
        past.save();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentGrowthActivity.class)
                .putExtra("studentId", "st1").putExtra("studentName", "李雷").putExtra("classId", "c1")
                .putExtra("className", "一班").putExtra("headUrl", "st1.png");
        activity = Robolectric.buildActivity(StudentGrowthActivity.class, intent).setup().get();
        radar = activity.findViewById(R.id.report_composite_radar);
        pie = activity.findViewById(R.id.report_growth_pie);
        // The three conditions are each checked by a later test against a different request: radar
        // against getGrowthReport, pie against getGrowthReportRoot and labels against getLabels.
        // Waiting on only one of them could leave the others empty.
        StandIn.await(() -> radar.getData() != null && pie.getData() != null && !text(R.id.tv_label1).isEmpty());
    }

    @After
    public void stop() {
        server.stop();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Each radar ring as "label:y,y". */
    private List<String> rings() {
        List<String> out = new ArrayList<>();
        for (IRadarDataSet set : radar.getData().getDataSets()) {
            StringBuilder b = new StringBuilder(set.getLabel() + ":");
            // Points are joined with commas, with none before the first, and each float y prints
            // with one decimal. For example, a ring labelled 个人 with points 90 and 70 gives
            // "个人:90.0,70.0".
            for (int i = 0; i < set.getEntryCount(); i++) b.append(i == 0 ? "" : ",").append(set.getEntryForIndex(i).getY());
            out.add(b.toString());
        }
        return out;
    }

    @Test
    public void showsTheStudentsHeaderWithLevelAndLabels() {
        // level 7 is one crown and two stars
        assertEquals("李雷", activity.getSupportActionBar().getTitle().toString());
        // The subtitle is the current term's name.
        assertEquals("2024秋", activity.getSupportActionBar().getSubtitle().toString());
        assertEquals("李雷", text(R.id.report_student_name));
        assertEquals("一班", text(R.id.report_student_class));
        // The level text has one 0 for the crown and one 1 for each star, giving "011".
        assertEquals("011", text(R.id.report_student_level));
        // Only two labels come back, so the third label view stays empty.
        assertEquals(List.of("爱阅读", "守纪律", ""), List.of(text(R.id.tv_label1), text(R.id.tv_label2), text(R.id.tv_label3)));
        StandIn.assertSent(server, "/getLabels", "\"StudentId\":\"st1\"", "\"TermId\":\"t1\"");
    }

    @Test
    public void showsTheGrowthRadarAgainstGradeAverage() {
        assertEquals(List.of("个人:90.0,70.0", "年级平均值:80.0,75.0"), rings());
        // Index 1 on the x axis is 审美表现, the same dimension the radar-tap test opens.
        assertEquals("审美表现", radar.getXAxis().getValueFormatter().getFormattedValue(1, radar.getXAxis()));
        assertEquals("品德突出", text(R.id.report_tv_composite));
        StandIn.assertSent(server, "/getGrowthReport", "\"StudentId\":\"st1\"", "\"ClassId\":\"c1\"", "\"TermId\":\"t1\"", "\"SchoolId\":\"s1\"");
    }

    @Test
    public void showsTheGrowthReportWithPlanPieAndComments() {
        // an empty comment reads 暂无 without a time
        assertEquals(List.of("阅读:3.0=3.0", "运动:1.0=1.0"), ReportViews.slices(pie));
        assertEquals("每天阅读半小时", text(R.id.report_tv_growth));
        assertEquals("上课认真", text(R.id.tv_t2m));
        // The teacher comment shows its time, while the empty comment below hides its time view.
        assertEquals("2024-10-08", text(R.id.tv_t2m_time));
        assertEquals("暂无", text(R.id.tv_f2m));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_f2m_time).getVisibility());
        assertEquals("我会加油", text(R.id.tv_m2m));
        StandIn.assertSent(server, "/getGrowthReportRoot", "\"StudentId\":\"st1\"", "\"ClassId\":\"c1\"", "\"TermId\":\"t1\"");
    }

    @Test
    public void switchesTermReloadingTheWholeReport() {
        shadowOf(activity).clickMenuItem(R.id.menu_filter);
        // The term chooser lists the current term first, then the past one, and pick(1) chooses
        // 2024春, which is t0.
        assertEquals(List.of("2024秋", "2024春"), UiTaps.offered(0));
        UiTaps.pick(1);
        // Waiting on the composite text, the growth text and the now-empty second label confirms
        // that all three reloads for t0 came back, not just one.
        StandIn.await(() -> text(R.id.report_tv_composite).equals("稳步提高") && text(R.id.report_tv_growth).equals("练字")
                && text(R.id.tv_label2).isEmpty());
        assertEquals("2024春", activity.getSupportActionBar().getSubtitle().toString());
        // The past term has a single dimension, so each ring holds one point.
        assertEquals(List.of("个人:60.0", "年级平均值:65.0"), rings());
        assertEquals(List.of("书法:2.0=2.0"), ReportViews.slices(pie));
        assertEquals("爱劳动", text(R.id.tv_label1));
        // Two stars and no crown give "11".
        assertEquals("11", text(R.id.report_student_level));
        assertEquals("孩子进步了", text(R.id.tv_f2m));
        assertEquals("暂无", text(R.id.tv_m2m));
        StandIn.assertSent(server, "/getGrowthReport", "\"TermId\":\"t0\"");
    }

    @Test
    public void opensADimensionsReportFromTheRadar() {
        // tapping the aesthetic point
        radar.highlightValue(new Highlight(1f, 0), true);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AestheticExpressionActivity.class.getName(), next.getComponent().getClassName());
        // The dimension id w4 is the one the report returned for index 1.
        assertEquals("w4", next.getStringExtra("dimensionId"));
        assertEquals("审美表现", next.getStringExtra("dimensionName"));
        assertEquals("t1", next.getStringExtra("termId"));
        assertEquals("st1", next.getStringExtra("studentId"));
        assertEquals("c1", next.getStringExtra("classId"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void opensLabelsFamilySchoolHistoryOrHonours() {
        activity.findViewById(R.id.card_studentInfo).performClick();
        // Each getNextStartedActivity call removes the intent it returns, so the three taps are
        // read back in order.
        Intent labels = shadowOf(activity).getNextStartedActivity();
        assertEquals(StudentLableActivity.class.getName(), labels.getComponent().getClassName());
        // The label screen receives level 7 and the labels already loaded, and the second label,
        // 守纪律, matches the header.
        assertEquals(7, labels.getIntExtra("level", 0));
        assertEquals("守纪律", ((List<LableBean>) labels.getSerializableExtra("lable")).get(1).getGrowthName());

        activity.findViewById(R.id.report_growth_detail).performClick();
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(FamilySchoolHistroyActivity.class.getName(), history.getComponent().getClassName());
        // The history screen and the honours screen both receive isReport true.
        assertTrue(history.getBooleanExtra("isReport", false));
        assertEquals("st1", history.getStringExtra("studentId"));

        activity.findViewById(R.id.tv_honour).performClick();
        Intent honours = shadowOf(activity).getNextStartedActivity();
        assertEquals(HonourReportActivity.class.getName(), honours.getComponent().getClassName());
        assertTrue(honours.getBooleanExtra("isReport", false));
        assertEquals("t1", honours.getStringExtra("termId"));
    }
}
