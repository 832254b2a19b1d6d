/*
 * Tests for ClassEvaluateActivity. The @Before saves an Organization for user u1 with three grades
 * and their classes, then opens the screen with a gradeData extra naming only grades 01 and 02.
 * The screen first lists the first allowed grade's classes. A grade is picked from an AlertDialog
 * of NumberPickers, which the test finds by walking the dialog's views and turns through
 * reflection. Tapping a class starts EvaluateActivity for that class as a team evaluation within
 * the activity act1.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.ClassBean;
import com.albevik.growthcompass2.bean.GradeBean;
import com.albevik.growthcompass2.bean.Organization;
import com.albevik.growthcompass2.bean.response.NonClubOrganizationBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** Picking a grade's classes for an activity's class evaluation (opened with the extras PracticeDetailActivity's 班级评价 gives). */
@RunWith(RobolectricTestRunner.class)
public class ClassEvaluateActivityTest {

    private StandInServer server;
    private ClassEvaluateActivity activity;
    private RecyclerView list;

    /**
     * Builds a GradeBean with an id, a name and a fixed list of the given classes.
     */
    private static GradeBean grade(String id, String name, ClassBean... classes) {
        GradeBean grade = new GradeBean();
        grade.setGradeId(id);
        grade.setGradeName(name);
        grade.setClassList(List.of(classes));
        return grade;
    }

    /**
     * Builds the gradeData extra: one wrapper bean whose data list holds one bean per grade code,
     * with only the code set.
     */
    private static NonClubOrganizationBean grades(String... codes) {
        List<NonClubOrganizationBean> data = new ArrayList<>();
        for (String code : codes) {
            NonClubOrganizationBean grade = new NonClubOrganizationBean();
            grade.setGradeCode(code);
            data.add(grade);
        }
        NonClubOrganizationBean bean = new NonClubOrganizationBean();
        bean.setData(data);
        return bean;
    }

    @Before
    public void start() {
        server = StandIn.start("evaluate");
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
        // Grade 03, 三年级, is stored here but left out of gradeData. It must therefore not appear in
        // the picker.
        Organization school = new Organization(); // the school's grades and classes, as login stores them
        school.setUserId("u1");
        school.setIsAll(1);
        school.setMultiSchoolTypeName("本部");
        school.setChildResult(List.of(grade("01", "一年级", new ClassBean("c1", "一年级1班"), new ClassBean("c2", "一年级2班")),
                grade("02", "二年级", new ClassBean("c3", "二年级1班")), grade("03", "三年级", new ClassBean("c4", "三年级1班"))));
        school.save();
        // activityName goes into the title, "读书月--班级评价", and activityId is handed on to
        // EvaluateActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassEvaluateActivity.class)
                .putExtra("activityId", "act1").putExtra("activityName", "读书月").putExtra("gradeData", grades("01", "02"));
        activity = Robolectric.buildActivity(ClassEvaluateActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recyclerView);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Collects NumberPickers depth-first in child order. The test treats the second one found as
     * the grade wheel.
     */
    private static List<NumberPicker> wheels(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) found.add((NumberPicker) view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) wheels(((ViewGroup) view).getChildAt(i), found);
        return found;
    }

    @Test
    public void picksAGradeToListItsClasses() throws Exception {
        assertEquals("读书月--班级评价", activity.getSupportActionBar().getTitle().toString());
        assertEquals("一年级", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(List.of("一年级1班", "一年级2班"), ListRows.texts(list, R.id.tv_time));

        activity.findViewById(R.id.rl_select).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = wheels(picker.getWindow().getDecorView(), new ArrayList<>());
        // A NumberPicker's values start at 0, so a max value of 1 means two entries. 三年级 has been
        // filtered out.
        assertEquals(2, wheels.get(1).getMaxValue() + 1); // only the activity's grades: 一年级, 二年级
        // The public setValue does not notify listeners. Calling setValueInternal with notify true
        // makes the dialog see the change as if the wheel had been scrolled.
        Method spin = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        spin.setAccessible(true);
        spin.invoke(wheels.get(1), 1, true); // 二年级
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted after the confirm tap, so the title and list are updated before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("二年级", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(List.of("二年级1班"), ListRows.texts(list, R.id.tv_time));
    }

    @Test
    public void opensAClassToEvaluateIt() {
        // Row 1 of 一年级's list is 一年级2班, with class id c2.
        ListRows.row(list, 1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EvaluateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("一年级2班", next.getStringExtra("title"));
        assertEquals("c2", next.getStringExtra("id"));
        assertEquals("act1", next.getStringExtra("activityId"));
        // The -1 default makes a missing index fail the check instead of matching by chance.
        assertEquals(EvaluateActivity.TYPE_TEAM, next.getIntExtra("index", -1));
    }
}
