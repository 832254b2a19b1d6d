/*
 * Drives SelectReportActivity in its two modes. TYPE_CLASS shows a class's report filtered by
 * period and by class; TYPE_MEMBER shows a club's per-member scores. setup saves a non-headmaster
 * teacher u1, the current term and two grades of classes, which the class picker offers on its
 * wheels. open builds the activity from an intent and waits for a given row count. The filter test
 * holds network answers on a TestScheduler from ReportViews so that each pick's request settles
 * before the next pick. stop resets RxJavaPlugins so that scheduler does not carry into later
 * tests.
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
import com.albevik.growthcompass2.bean.response.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import server.StandInServer;

/** An activity's score report: by class as the notification opens it, by member as the club detail opens it. */
@RunWith(RobolectricTestRunner.class)
public class SelectReportActivityTest {

    private StandInServer server;
    private SelectReportActivity activity;
    private RecyclerView list;

    @Before
    public void start() {
        server = StandIn.start("clubs");
        UserBean teacher = StandIn.user(server, "u1", 1);
        teacher.setIsHeadMaster("否");
        teacher.save();
        StandIn.currentTerm("u1");
        // Each string gives a grade id, the grade name, then its classes as id=name separated by
        // commas. The second grade has two classes, which the class wheel picks from later.
        SchoolData.grades("u1", "g1:一年级:c11=一年级1班", "g2:二年级:c21=二年级1班,c22=二年级2班");
    }

    @After
    public void stop() {
        RxJavaPlugins.reset();
        server.stop();
    }

    private void open(Intent intent, int rows) {
        activity = Robolectric.buildActivity(SelectReportActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        // Waits on the adapter's count rather than on text, so each caller passes the rows its
        // intent should give: 2 for the class report, 1 for the member report.
        StandIn.await(() -> list.getAdapter().getItemCount() == rows);
    }

    /** As NotificationRouter opens it: the class report of 一年级1班. */
    private void openClass() {
        // The classId extra is sent as OrgCode, and className becomes the label of the second
        // filter.
        open(new Intent(RuntimeEnvironment.getApplication(), SelectReportActivity.class)
                .putExtra("index", SelectReportActivity.TYPE_CLASS).putExtra("title", "个人评价报表")
                .putExtra("classId", "c11").putExtra("className", "一年级1班").putExtra("activityId", "a2"), 2);
    }

    @Test
    public void showsAClassesScoreStatistics() {
        openClass();
        assertEquals("一年级1班", ((TextView) activity.findViewById(R.id.tv_titleTwo)).getText().toString());
        assertEquals(List.of("1", "2"), ListRows.texts(list, R.id.tv_rank));
        assertEquals(List.of("李华", "王小明"), ListRows.texts(list, R.id.tv_name));
        assertEquals(List.of("9", "7"), ListRows.texts(list, R.id.tv_star)); // whole stars
        StandIn.assertSent(server, "/getSelectReports", "\"OrgCode\":\"c11\"", "\"MemberType\":1", "\"TermId\":\"t1\"");
    }

    @Test
    public void showsAClubsPerMemberStatistics() {
        open(new Intent(RuntimeEnvironment.getApplication(), SelectReportActivity.class)
                .putExtra("index", SelectReportActivity.TYPE_MEMBER).putExtra("MemberType", 1).putExtra("title", "查看报表")
                .putExtra("activityId", "a1"), 1);
        // Member mode hides the class filter, relabels the fourth column 得分 and posts to
        // /submitSelectReports instead of /getSelectReports.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_two).getVisibility());
        assertEquals("得分", ((TextView) activity.findViewById(R.id.tv4)).getText().toString());
        assertEquals(List.of("李华"), ListRows.texts(list, R.id.tv_name));
        assertEquals(List.of("一年级1班"), ListRows.texts(list, R.id.tv_class));
        assertEquals(List.of("12"), ListRows.texts(list, R.id.tv_star));
        StandIn.assertSent(server, "/submitSelectReports", "\"SchoolId\":\"s1\"", "\"TermId\":\"t1\"");
    }

    @Test
    public void filtersByPeriodAndByClass() {
        openClass();
        TestScheduler network = ReportViews.holdNetwork(); // each pick's answer is in before the next pick
        activity.findViewById(R.id.rl_one).performClick();
        // The period menu offers four choices. Index 3 is 本期, which changes the request's
        // BeginTime while OrgCode stays c11.
        assertEquals(List.of("本周", "上周", "本月", "本期"), UiTaps.offered(0));
        UiTaps.pick(3);
        ReportViews.settle(network);
        assertEquals("本期", ((TextView) activity.findViewById(R.id.tv_titleOne)).getText().toString());
        StandIn.assertSent(server, "/getSelectReports", "\"BeginTime\":\"2024-09-01T00:00:00\"", "\"OrgCode\":\"c11\"");

        // The class picker is not ready at once, so the tap waits until threeWheelPicker has been
        // set.
        StandIn.await(() -> activity.threeWheelPicker != null);
        activity.findViewById(R.id.rl_two).performClick();
        // Picks 0, 1, 1 land on 二年级2班 (c22), as the label and OrgCode show. The period chosen
        // earlier carries over in BeginTime.
        UiTaps.pick(0, 1, 1);
        ReportViews.settle(network);
        assertEquals(List.of("赵敏"), ListRows.texts(list, R.id.tv_name));
        assertEquals("二年级2班", ((TextView) activity.findViewById(R.id.tv_titleTwo)).getText().toString());
        StandIn.assertSent(server, "/getSelectReports", "\"BeginTime\":\"2024-09-01T00:00:00\"", "\"OrgCode\":\"c22\"");

        // the row opens the class it is listed under
        ListRows.row(list, 0).performClick();
        // A row opens under the class it is listed in, so after the class change the student's
        // intent carries c22.
        Intent material = shadowOf(activity).getNextStartedActivity();
        assertEquals("st5", material.getStringExtra("studentId"));
        assertEquals("c22", material.getStringExtra("classId"));
    }

    @Test
    public void opensAStudentsEvaluationMaterial() {
        // a class row opens the student's material for this term
        openClass();
        // The second row of the class report opens EvaluateMaterialActivity. Its extras carry the
        // row's student, the term from setup and the class from the intent.
        ListRows.row(list, 1).performClick();
        Intent material = shadowOf(activity).getNextStartedActivity();
        assertEquals(EvaluateMaterialActivity.class.getName(), material.getComponent().getClassName());
        assertEquals("st2", material.getStringExtra("studentId"));
        assertEquals("t1", material.getStringExtra("termId"));
        assertEquals("c11", material.getStringExtra("classId"));
        assertEquals(8, material.getIntExtra("activityType", 0));
        assertEquals(2, material.getIntExtra("peroid", 0)); // 本周
    }
}
