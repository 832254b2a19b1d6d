/*
 * Covers the growth-plan flow. StartGrowupPlanActivity lists preset plan names that open
 * AddPlanActivity with a name extra. AddPlanActivity then sends a plan either for picked students,
 * by a user registered with 1 as teacher, or for the own child, by a user registered with 3 as
 * parent. Each test registers its own user. The tests wait for the two plan types that
 * AddPlanActivity loads from /loadFamilyTypes before tapping, and fill enters the content, dates
 * and frequency shared by both writers.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.request.PersonBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.widget.flexbox.FlexLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** Starting a growth plan (StartGrowupPlanActivity) and writing a plan (AddPlanActivity) as a teacher or a parent. */
@RunWith(RobolectricTestRunner.class)
public class AddPlanActivityTest {

    private StandInServer server;

    @Before
    public void start() {
        server = StandIn.start("plans");
    }

    @After
    public void stop() {
        server.stop();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types the name and content and picks the dates and a 7-day frequency. */
    private static void fill(AddPlanActivity activity, String name, int endDay) {
        // A null name leaves the field alone, so a preset name passed in the intent is kept.
        if (name != null) ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_planinfo)).setText("每天读书半小时");
        activity.findViewById(R.id.rl_selectStartTime).performClick();
        UiTaps.pick(2030, 3, 2);
        activity.findViewById(R.id.rl_selectEndTime).performClick();
        UiTaps.pick(2030, 3, endDay);
        activity.findViewById(R.id.rl_selectRate).performClick();
        // Index 6 in the frequency picker yields 7天1次, which is sent as PeriodCount 7.
        UiTaps.pick(6);
    }

    @Test
    public void choosesAPresetOrCustomGrowthPlan() {
        StandIn.user(server, "u3", 3);
        // setupActivity creates, starts and resumes the screen without extras.
        StartGrowupPlanActivity activity = Robolectric.setupActivity(StartGrowupPlanActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(List.of("饭后洗碗", "课外阅读", "按时起床", "按时睡觉", "饭后散步", "自定义计划"),
                ListRows.texts(list, R.id.item_home_btn_text));
        ListRows.row(list, 1).performClick();
        Intent preset = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddPlanActivity.class.getName(), preset.getComponent().getClassName());
        assertEquals("课外阅读", preset.getStringExtra("name"));
        ListRows.row(list, 5).performClick();
        // The last row, 自定义计划, passes an empty name rather than none.
        assertEquals("", shadowOf(activity).getNextStartedActivity().getStringExtra("name"));
    }

    @Test
    public void teacherPicksStudentsAndCreatesAClassPlan() {
        UserBean teacher = StandIn.user(server, "u1", 1);
        teacher.setClassId("c1");
        // Class c1 is saved on the teacher and later sent as SchoolOrganizationId.
        teacher.save();
        StandIn.currentTerm("u1");
        AddPlanActivity activity = Robolectric.buildActivity(AddPlanActivity.class).setup().get();
        FlexLayout types = activity.findViewById(R.id.fl_class);
        // Two type chips appear once /loadFamilyTypes answers; that request carries TermId t1 from
        // currentTerm.
        StandIn.await(() -> types.getChildCount() == 2);
        StandIn.assertSent(server, "/loadFamilyTypes", "\"TermId\":\"t1\"");

        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.rl_selectPeople).performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(MemberActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The member picker is started for a result with memberType 121 and mode 36.
        assertEquals(121, pick.intent.getIntExtra("memberType", 0));
        assertEquals(36, pick.intent.getIntExtra("mode", 0));
        ArrayList<PersonBean> persons = new ArrayList<>();
        persons.add(new PersonBean("s1", "Amy", 2, "", "c1", "三(1)班", "s1"));
        persons.add(new PersonBean("s2", "Bob", 1, "", "c1", "三(1)班", "s2"));
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("person", persons));
        // The label counts the returned people: two give 当前选中2人.
        assertEquals("当前选中2人", text(activity, R.id.tv_people));

        // an end before the start is refused first
        types.getChildAt(1).performClick();
        // End day 1 puts the end on 2030-03-01, one day before the 2030-03-02 start.
        fill(activity, "课外阅读", 1);
        activity.findViewById(R.id.btn_select_student_plan).performClick();
        assertEquals("计划结束时间必须大于计划开始时间!", ShadowToast.getTextOfLatestToast());
        // The refusal comes before any /addPlan call.
        assertTrue(StandIn.requests(server, "/addPlan").isEmpty());

        // Only the end date is corrected; the name, type and frequency stay from the first try.
        activity.findViewById(R.id.rl_selectEndTime).performClick();
        UiTaps.pick(2030, 3, 30);
        assertEquals("7天1次", text(activity, R.id.tv_rate));
        activity.findViewById(R.id.btn_select_student_plan).performClick();
        // StudentIds joins both ids with a comma; the dates span 2030-03-02 to 2030-03-30, with
        // Status 3 and IsWholeClassStudent 1 on this teacher path.
        StandIn.assertSent(server, "/addPlan", "\"StudentIds\":\"s1,s2\"", "\"IsWholeClassStudent\":1",
                "\"ActivityName\":\"课外阅读\"", "\"TypeId\":\"ft2\"", "\"BeginDate\":\"2030-03-02\"",
                "\"EndDate\":\"2030-03-30\"", "\"PeriodCount\":7", "\"Status\":3", "\"SchoolOrganizationId\":\"c1\"");
        StandIn.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("计划添加成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void parentCreatesAGrowthPlanFromAPreset() {
        UserBean parent = StandIn.user(server, "u3", 3);
        parent.setStudentId("s1");
        parent.setStudentName("Amy");
        parent.save();
        StandIn.currentTerm("u3");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AddPlanActivity.class)
                .putExtra("name", "按时起床");
        AddPlanActivity activity = Robolectric.buildActivity(AddPlanActivity.class, intent).setup().get();
        // The preset name lands in the name field and the child's name in the people label, with
        // no picker involved.
        assertEquals("按时起床", text(activity, R.id.et_name));
        assertEquals("Amy", text(activity, R.id.tv_people));
        FlexLayout types = activity.findViewById(R.id.fl_class);
        StandIn.await(() -> types.getChildCount() == 2);
        fill(activity, null, 30);
        activity.findViewById(R.id.btn_select_student_plan).performClick();
        // The parent path posts to /getActivityFse with the child's StudentId; with no chip
        // tapped, TypeId is ft1, and Status is 1.
        StandIn.assertSent(server, "/getActivityFse", "\"ActivityName\":\"按时起床\"", "\"StudentId\":\"s1\"",
                "\"TypeId\":\"ft1\"", "\"Status\":1", "\"PeriodCount\":7");
        StandIn.await(activity::isFinishing);
        // On finishing it opens FamilySchoolEducationActivity.
        assertEquals(FamilySchoolEducationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
