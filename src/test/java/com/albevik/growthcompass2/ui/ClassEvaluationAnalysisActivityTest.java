/*
 * Checks ClassEvaluationAnalysisActivity against the evaluate test server. Opening it loads the
 * research groups and the current week's evaluations, and the week and group popups each ask
 * /getClassEvaluations again with the pick. Setup stores user u1 of school s1, term t1 from
 * StandIn.currentTerm, and a second t1 record of type 1 holding five weeks, two of which begin in
 * 2099. The groups helper reads the activity's groups field by reflection, so the test can wait
 * for the research groups before it opens a popup.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.WeekBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import server.StandInServer;

/** Classroom-evaluation analysis, as the campus office opens it (QYClassroomAssessmentReport). */
@RunWith(RobolectricTestRunner.class)
public class ClassEvaluationAnalysisActivityTest {

    private StandInServer server;

    @Before
    public void start() {
        server = StandIn.start("evaluate");
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
        List<WeekBean> weeks = new ArrayList<>(); // the latest first; weeks 4 and 5 lie ahead
        for (int no = 5; no >= 1; no--) {
            WeekBean week = new WeekBean();
            week.setWeekNo(no);
            // Weeks 4 and 5 begin in 2099, weeks 1 to 3 in 2020, so week 3 is the latest begun;
            // the "-0" + no concatenation only yields valid months for single-digit week numbers.
            week.setBeginDay(no > 3 ? "2099-0" + no + "-01T00:00:00" : "2020-0" + no + "-01T00:00:00");
            weeks.add(week);
        }
        TermBean term = new TermBean();
        term.setTermId("t1");
        term.setType(1);
        term.setUserId("u1");
        term.setWeekSetInfoList(weeks);
        term.save();
    }

    private static int groups(ClassEvaluationAnalysisActivity activity) {
        try {
            Field groups = ClassEvaluationAnalysisActivity.class.getDeclaredField("groups");
            groups.setAccessible(true);
            List<?> answered = (List<?>) groups.get(activity);
            // Gives -1 while the field is still null, so a wait for 2 cannot pass before the
            // groups answer is in.
            return answered == null ? -1 : answered.size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void stop() {
        // Undoes any RxJava scheduler hook the test installed, so the next test starts with the
        // real schedulers.
        RxJavaPlugins.reset();
        server.stop();
    }

    @Test
    public void showsTheAnalysisFilteredByWeekAndResearchGroup() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassEvaluationAnalysisActivity.class).putExtra("title", "课堂评价分析");
        // setup() runs create, start and resume, so the title from the extra and the default week
        // text are set when it returns.
        ClassEvaluationAnalysisActivity activity = Robolectric.buildActivity(ClassEvaluationAnalysisActivity.class, intent).setup().get();
        assertEquals("课堂评价分析", activity.getSupportActionBar().getTitle().toString());
        TextView week = activity.findViewById(R.id.tv_time);
        assertEquals("第3周", week.getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The rows fill only after the server answers, so the count is awaited before any text is
        // read.
        StandIn.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(List.of("王老师", "张老师"), ListRows.texts(list, R.id.item_class_evaluation_analysis_name));
        // Columns read per teacher, e.g. 王老师 has 5, 1 and 0 in the three count columns, in the
        // order the server listed the teachers.
        assertEquals(List.of("5", "3"), ListRows.texts(list, R.id.item_class_evaluation_analysis_punctuality));
        assertEquals(List.of("1", "0"), ListRows.texts(list, R.id.item_class_evaluation_analysis_unpunctuality));
        assertEquals(List.of("0", "2"), ListRows.texts(list, R.id.item_class_evaluation_analysis_none));
        StandIn.assertSent(server, "/getResearchGroups", "\"AreaProvinceSchoolId\":\"s1\"");
        StandIn.assertSent(server, "/getClassEvaluations", "\"TermId\":\"t1\"", "\"WeekNo\":3", "\"SchoolId\":\"s1\"", "\"ActivityType\":1");

        StandIn.await(() -> groups(activity) == 2); // the research groups are in
        TestScheduler network = ReportViews.holdNetwork(); // the week's answer is in before the group is picked
        week.performClick();
        assertEquals(List.of("第3周", "第2周", "第1周"), ReportViews.popupItems()); // no weeks still ahead
        // Index 2 of 第3周, 第2周, 第1周 is 第1周, which the text view shows at once and the next request
        // sends as WeekNo 1.
        ReportViews.pickFromPopup(2);
        assertEquals("第1周", week.getText().toString());
        ReportViews.settle(network);
        // The last /getClassEvaluations body is read only after settle, once the week 1 reload has
        // gone out.
        assertTrue(StandIn.request(server, "/getClassEvaluations").body.contains("\"WeekNo\":1"));

        activity.findViewById(R.id.tv_index).performClick();
        // 全部 comes ahead of the groups from /getResearchGroups, so index 2 is the second group,
        // 数学组.
        assertEquals(List.of("全部", "语文组", "数学组"), ReportViews.popupItems());
        ReportViews.pickFromPopup(2);
        assertEquals("数学组", ((TextView) activity.findViewById(R.id.tv_index)).getText().toString());
        ReportViews.settle(network);
        assertEquals(1, list.getAdapter().getItemCount());
        // The group pick keeps the week picked before, so GroupId g2 and WeekNo 1 travel together,
        // and one row is left.
        StandIn.assertSent(server, "/getClassEvaluations", "\"GroupId\":\"g2\"", "\"WeekNo\":1");
        assertTrue(ListRows.texts(list, R.id.item_class_evaluation_analysis_course).equals(List.of("数学")));
    }
}
