/*
 * Tests for exam grades: GradeManageActivity lists a term's exams and opens a ranking, and
 * SelectGradeActivity shows a class ranking for one exam. start() stores a head-master teacher
 * with class c1, the current term and an older term t0, so the term picker has two choices.
 * openRanking() also stores an organization with one grade of three classes before the ranking
 * screen is built, because the class scope comes from stored data together with server replies.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.ClassBean;
import com.albevik.growthcompass2.bean.GradeBean;
import com.albevik.growthcompass2.bean.Organization;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import server.StandInServer;

/** Exam grades: the exam list of a term (GradeManageActivity, opened from the home menu) and an exam's ranking. */
@RunWith(RobolectricTestRunner.class)
public class GradeManageActivityTest {

    private StandInServer server;

    @Before
    public void start() {
        server = StandIn.start("plans");
        UserBean teacher = StandIn.user(server, "u1", 1);
        teacher.setIsHeadMaster("headMaster");
        teacher.setClassId("c1");
        teacher.save();
        StandIn.currentTerm("u1");
        TermBean last = new TermBean("2024春");
        last.setTermId("t0");
        last.setUserId("u1");
        last.setType(2);
        last.save();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static ClassBean clazz(String id, String name) {
        ClassBean c = new ClassBean();
        c.setClassId(id);
        c.setClazzname(name);
        return c;
    }

    @Test
    public void listsTheExamsOfAChosenTermAndOpensARanking() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GradeManageActivity.class)
                .putExtra("title", "成绩管理").putExtra("code", "Exam");
        GradeManageActivity activity = Robolectric.buildActivity(GradeManageActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> ListRows.texts(list, R.id.tv_testName).equals(List.of("期中考试", "期末考试")));
        // The first list request uses the current term t1 and the school scope s1.
        StandIn.assertSent(server, "/getGradeManageList", "\"TermId\":\"t1\"", "\"NodeType\":\"school\"",
                "\"AreaOrSchoolId\":\"s1\"");
        assertEquals("2024秋", ((TextView) activity.findViewById(R.id.tv_team)).getText().toString());

        // rl_xueqi opens the term picker; index 1 is the 2024春 term t0 saved in start(), and both
        // the list and tv_team follow the choice.
        activity.findViewById(R.id.rl_xueqi).performClick();
        UiTaps.pick(1);
        StandIn.await(() -> ListRows.texts(list, R.id.tv_testName).equals(List.of("春季月考")));
        assertEquals("2024春", ((TextView) activity.findViewById(R.id.tv_team)).getText().toString());
        StandIn.assertSent(server, "/getGradeManageList", "\"TermId\":\"t0\"");

        ListRows.row(list, 0).performClick();
        // The ranking screen gets the exam's name and id from the tapped row plus the code extra.
        Intent ranking = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectGradeActivity.class.getName(), ranking.getComponent().getClassName());
        assertEquals("春季月考", ranking.getStringExtra("ExamName"));
        assertEquals("e0", ranking.getStringExtra("ExaminationsId"));
        assertEquals("Exam", ranking.getStringExtra("code"));
    }

    private SelectGradeActivity openRanking() {
        GradeBean grade = new GradeBean();
        grade.setGradeId("g3");
        grade.setGradeName("三年级");
        // Three classes are stored under grade g3; the ranking first loads for c1, the teacher's
        // class.
        grade.setClassList(Arrays.asList(clazz("c1", "三(1)班"), clazz("c2", "三(2)班"), clazz("c3", "三(3)班")));
        Organization school = new Organization();
        school.setUserId("u1");
        school.setIsAll(1);
        school.setMultiSchoolTypeName("小学");
        school.setChildResult(List.of(grade));
        school.save();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectGradeActivity.class)
                .putExtra("ExamName", "期中考试").putExtra("ExaminationsId", "e1").putExtra("code", "Exam");
        return Robolectric.buildActivity(SelectGradeActivity.class, intent).setup().get();
    }

    private static List<String> names(RecyclerView list) {
        return ListRows.texts(list, R.id.tv_team);
    }

    @Test
    public void choosesAClassOfTheHeadTeachersScope() {
        SelectGradeActivity activity = openRanking();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Two requests go out: the teacher's class scope for the exam, and the grades for grade g3
        // and class c1.
        StandIn.await(() -> names(list).equals(List.of("Amy", "Bob")));
        StandIn.assertSent(server, "/getSelectGradeList", "\"ExaminationsId\":\"e1\"", "\"TeacherId\":\"u1\"");
        StandIn.assertSent(server, "/getSelectGrades", "\"ExamId\":\"e1\"", "\"GradeId\":\"g3\"", "\"ClassId\":\"c1\"");
        assertEquals("三(1)班", ((TextView) activity.findViewById(R.id.tv_team)).getText().toString());

        activity.findViewById(R.id.rl_xueqi).performClick();
        // Only two classes are offered although three are stored, so c3 is left out of the
        // picker's choices.
        assertEquals(List.of("三(1)班", "三(2)班"), UiTaps.offered(2));
        // The last index, 1, selects 三(2)班, whose ranking holds only Cat.
        UiTaps.pick(0, 0, 1);
        StandIn.await(() -> names(list).equals(List.of("Cat")));
        assertEquals("三(2)班", ((TextView) activity.findViewById(R.id.tv_team)).getText().toString());
    }

    @Test
    public void ranksByOneCourseThenByGradeRank() {
        SelectGradeActivity activity = openRanking();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        com.albevik.growthcompass2.widget.flexbox.FlexLayout courses = activity.findViewById(R.id.fl_class);
        // Both the ranking rows and the three course chips must be in place before a chip can be
        // tapped.
        StandIn.await(() -> names(list).equals(List.of("Amy", "Bob")) && courses.getChildCount() == 3);
        StandIn.assertSent(server, "/getNoticeSelectList", "\"ExamId\":\"e1\"", "\"ClassId\":\"c1\"");
        // Child 2 selects course k2, which reloads the ranking for that course in class c1.
        courses.getChildAt(2).performClick();
        // The order flips to Bob then Amy, following their sums 98 and 90 in that course, highest
        // first.
        StandIn.await(() -> names(list).equals(List.of("Bob", "Amy")));
        StandIn.assertSent(server, "/getSelectGradeOptions", "\"CourseId\":\"k2\"", "\"ClassId\":\"c1\"");
        assertEquals(List.of("98", "90"), ListRows.texts(list, R.id.tv_sum));

        // ll_nianji sorts by grade rank: the first tap gives 4 then 1, the second reverses to 1
        // then 4.
        activity.findViewById(R.id.ll_nianji).performClick();
        assertEquals(List.of("4", "1"), ListRows.texts(list, R.id.tv_nianji));
        activity.findViewById(R.id.ll_nianji).performClick();
        assertEquals(List.of("1", "4"), ListRows.texts(list, R.id.tv_nianji));
    }
}
