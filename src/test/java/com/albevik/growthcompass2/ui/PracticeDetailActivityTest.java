/*
 * Exercises PracticeDetailActivity for a teacher who manages the practice activity p3. It covers
 * the class and student counts, a three-level class picker, per-student scores with multi-select
 * evaluation, and the class, personal and picked-class evaluation entries. start() saves an
 * Organization for u1 with two grades before opening the screen, and the picker offers only the
 * grades the activity covers. Tests wait for classPicker to be set because the picker and the
 * lists fill from asynchronous loads. Evaluation screens are checked through the Intents started,
 * or by building the started screen itself.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.GradeBean;
import com.albevik.growthcompass2.bean.Organization;
import com.albevik.growthcompass2.bean.request.NonClubEvaluateRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StandInServer;

/** A practice activity's detail for its teacher (opened from SchoolBasedActivity and HistoryActiveActivity with the activity's flags). */
@RunWith(RobolectricTestRunner.class)
public class PracticeDetailActivityTest {

    private StandInServer server;
    private PracticeDetailActivity activity;

    @Before
    public void start() {
        server = StandIn.start("clubs");
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
        // The saved Organization gives 一年级 with one class and 二年级 with two. The picker shows only
        // 二年级, so the activity's own grades filter this tree.
        Organization school = new Organization();
        school.setUserId("u1");
        school.setIsAll(1);
        school.setMultiSchoolTypeName("小学段");
        school.setChildResult(new Gson().fromJson("[{\"gradeId\":\"g1\",\"GradeName\":\"一年级\",\"ClassList\":[{\"Id\":\"c11\",\"ClassName\":\"一年级1班\"}]},"
                + "{\"gradeId\":\"g2\",\"GradeName\":\"二年级\",\"ClassList\":[{\"Id\":\"c21\",\"ClassName\":\"二年级1班\"},{\"Id\":\"c22\",\"ClassName\":\"二年级2班\"}]}]",
                new TypeToken<List<GradeBean>>() { }.getType()));
        school.save();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PracticeDetailActivity.class)
                .putExtra("activityId", "p3").putExtra("title", "植物观察").putExtra("isManger", 1)
                .putExtra("isLate", 2).putExtra("IsAudit", 1);
        activity = Robolectric.buildActivity(PracticeDetailActivity.class, intent).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks 二年级2班, the only grade of the activity offering its two classes. */
    private RecyclerView pickClass() {
        // classPicker is filled asynchronously, so the click is only made once it is set.
        StandIn.await(() -> activity.classPicker != null);
        activity.findViewById(R.id.rl_select).performClick();
        assertEquals(List.of("二年级"), UiTaps.offered(1));
        assertEquals(List.of("二年级1班", "二年级2班"), UiTaps.offered(2));
        // The three indices pick the first entry at level 0, then the first grade shown (二年级),
        // then its second class (二年级2班).
        UiTaps.pick(0, 0, 1);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Three rows: the "全班" row plus the class's two students.
        StandIn.await(() -> list.getAdapter().getItemCount() == 3);
        return list;
    }

    @Test
    public void showsTheClassesAndStudentsIEvaluated() {
        StandIn.await(() -> !text(R.id.tv_student_count).isEmpty());
        assertEquals("植物观察", activity.toolbar.getTitle().toString());
        // Shows evaluated classes and students over their totals: 2 of 4 classes and 35 of 120
        // students.
        assertEquals("2/4", text(R.id.tv_class_count));
        assertEquals("35/120", text(R.id.tv_student_count));
    }

    @Test
    public void listsAClassesStudentsWithTheirScores() {
        RecyclerView list = pickClass();
        assertEquals("二年级2班", text(R.id.tv_class));
        assertEquals(List.of("全班", "李华", "王小明"), ListRows.texts(list, R.id.item_menu_text)); // sorted by name
        // subList(1, 3) skips the "全班" row; 李华 has 8.0 and 王小明 has 12.5.
        assertEquals(List.of("8.0", "12.5"), ListRows.texts(list, R.id.tv_number).subList(1, 3));
    }

    @Test
    public void evaluatesChosenStudentsOrOpensTheClassReport() {
        // 全班 ticks everyone, a tap unticks one; 确定 evaluates the ticked ones
        RecyclerView list = pickClass();
        // The first menu_save click comes before the row taps, and the second one submits.
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        ListRows.row(list, 0).performClick();
        // Row 2 is 王小明, so after he is unticked only 李华 (st2) remains ticked.
        ListRows.row(list, 2).performClick();
        assertEquals(true, ((CheckBox) ListRows.row(list, 1).findViewById(R.id.cb_select)).isChecked());
        assertEquals(false, ((CheckBox) ListRows.row(list, 2).findViewById(R.id.cb_select)).isChecked());
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        Intent evaluate = shadowOf(activity).getNextStartedActivity();
        assertEquals(PracticeEvaluateActivity.class.getName(), evaluate.getComponent().getClassName());
        assertEquals(PracticeEvaluateActivity.TYPE_MEMBERS, evaluate.getIntExtra("index", 0));
        assertEquals("c22", evaluate.getStringExtra("classId"));
        assertEquals("二年级2班", evaluate.getStringExtra("className"));
        List<NonClubEvaluateRequest.MemberList> members = ((NonClubEvaluateRequest) evaluate.getSerializableExtra("data")).getMemberList();
        // Only one member is left: "全班" ticked all of them and the tap removed one.
        assertEquals(1, members.size());
        assertEquals("st2", members.get(0).getMemberId());
        // Returning RESULT_OK makes the screen reload the scores, which shows up as a second
        // /getMembers request.
        shadowOf(activity).receiveResult(evaluate, Activity.RESULT_OK, new Intent());
        StandIn.await(() -> StandIn.requests(server, "/getMembers").size() == 2); // the scores again

        // The report extras name the activity and the class picked above.
        shadowOf(activity).clickMenuItem(R.id.menu_added); // 查看报表
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(PracticeSelectReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("p3", report.getStringExtra("activityId"));
        assertEquals("c22", report.getStringExtra("classId"));
    }

    @Test
    public void evaluatesTheActivitysClassesByGrade() {
        // 班级评价 offers the classes of the activity's grades
        StandIn.await(() -> activity.classPicker != null);
        // rb_class_evaluate starts ClassEvaluateActivity, which is built here from that Intent.
        activity.findViewById(R.id.rb_class_evaluate).performClick();
        ClassEvaluateActivity classes = Robolectric.buildActivity(ClassEvaluateActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The title joins the activity title and "班级评价" with "--".
        assertEquals("植物观察--班级评价", classes.getSupportActionBar().getTitle().toString());
        RecyclerView list = classes.findViewById(R.id.recyclerView);
        // Only the two classes of 二年级 appear. Row 1 is 二年级2班, so EvaluateActivity gets c22 as
        // "id".
        assertEquals(List.of("二年级1班", "二年级2班"), ListRows.texts(list, R.id.tv_time));
        ListRows.row(list, 1).performClick();
        Intent evaluate = shadowOf(classes).getNextStartedActivity();
        assertEquals(EvaluateActivity.class.getName(), evaluate.getComponent().getClassName());
        assertEquals("c22", evaluate.getStringExtra("id"));
        assertEquals("p3", evaluate.getStringExtra("activityId"));
    }

    @Test
    public void evaluatesStudentsOfTheActivitysGrades() {
        // 个人评价 starts on the first class of the activity's grades
        StandIn.await(() -> activity.classPicker != null);
        activity.findViewById(R.id.rb_person_evaluate).performClick();
        // The personal evaluation list is built from the started Intent.
        NonClubPersionActivity students = Robolectric.buildActivity(NonClubPersionActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("植物观察--个人评价", students.getSupportActionBar().getTitle().toString());
        RecyclerView list = students.findViewById(R.id.recyclerView);
        StandIn.await(() -> ListRows.texts(list, R.id.item_member_name).equals(List.of("张三")));
        // The first class of the activity's grades is 二年级1班, hence ClassId c21.
        StandIn.assertSent(server, "/getSortedMembers", "\"ClassId\":\"c21\"");
        // Ticks 张三, whose id st5 travels in the request's member list.
        ListRows.row(list, 0).performClick();
        shadowOf(students).clickMenuItem(R.id.menu_save);
        Intent evaluate = shadowOf(students).getNextStartedActivity();
        assertEquals(EvaluateActivity.class.getName(), evaluate.getComponent().getClassName());
        assertEquals("p3", evaluate.getStringExtra("activityId"));
        assertEquals("st5", ((NonClubEvaluateRequest) evaluate.getSerializableExtra("data")).getMemberList().get(0).getMemberId());
    }

    @Test
    public void evaluatesThePickedClassUnlessTheActivityEnded() {
        // 点评所选班级, once a class is picked
        activity.findViewById(R.id.rb_evaluate_class).performClick();
        // Before a class is picked, the click only shows a toast.
        assertEquals("请选择班级", ShadowToast.getTextOfLatestToast());
        pickClass();
        activity.findViewById(R.id.rb_evaluate_class).performClick();
        Intent evaluate = shadowOf(activity).getNextStartedActivity();
        assertEquals(PracticeEvaluateActivity.class.getName(), evaluate.getComponent().getClassName());
        // The picked class is passed with TYPE_INDEX, with its id as "id" and its name as "title".
        assertEquals(PracticeEvaluateActivity.TYPE_INDEX, evaluate.getIntExtra("index", -1));
        assertEquals("c22", evaluate.getStringExtra("id"));
        assertEquals("二年级2班", evaluate.getStringExtra("title"));
        assertEquals("p3", evaluate.getStringExtra("activityId"));

        // Sets isLate to 1 and leaves out isManger and IsAudit.
        Intent ended = new Intent(RuntimeEnvironment.getApplication(), PracticeDetailActivity.class)
                .putExtra("activityId", "p3").putExtra("title", "植物观察").putExtra("isLate", 1);
        // Reassigns activity, so the checks from here on read this second screen.
        activity = Robolectric.buildActivity(PracticeDetailActivity.class, ended).setup().get();
        activity.findViewById(R.id.rb_class_evaluate).performClick();
        assertEquals("活动已结束!", ShadowToast.getTextOfLatestToast());
        // Nothing is started once the activity has ended.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
