/*
 * Tests for GrowthDialogueActivity, opened with a commentType and, for a year comment, isYear and
 * a studentBean. login() stores a user of the given type with class c1, student st9 named Zoe and
 * the current term before the screen is built, since requests carry those ids. Browsing shows the
 * class list with each state and opens a student's comment in a detail fragment; writing shows a
 * form whose menu_commit sends /createGrowthDialogue.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.CommentStudentBean;
import com.albevik.growthcompass2.bean.response.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StandInServer;

/**
 * Growth dialogues (GrowthDialogueActivity with its student, detail and create fragments), opened as
 * EvaluationManagementActivity opens them: commentType 4 (学生自评) or 5 (学生互评).
 */
@RunWith(RobolectricTestRunner.class)
public class GrowthDialogueActivityTest {

    private StandInServer server;
    private GrowthDialogueActivity activity;

    @Before
    public void start() {
        server = StandIn.start("moral");
    }

    @After
    public void stop() {
        server.stop();
    }

    private void login(int userType) {
        UserBean user = StandIn.user(server, "u1", userType);
        user.setClassId("c1");
        // st9 and Zoe are what a self-evaluation is written for: the form title uses the name and
        // the request's Evaluated field carries the id.
        user.setStudentId("st9");
        user.setStudentName("Zoe");
        user.save();
        StandIn.currentTerm("u1");
    }

    private void open(Intent intent) {
        activity = Robolectric.buildActivity(GrowthDialogueActivity.class, intent).setup().get();
    }

    private RecyclerView students() {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The student list fills after the reply; three rows mark it as loaded.
        StandIn.await(() -> ListRows.texts(list, R.id.item_growth_dialogue_name).size() == 3);
        return list;
    }

    private String text(int id) {
        TextView view = activity.findViewById(id);
        // Returning null lets callers poll for a view that appears only when its fragment is
        // shown.
        return view == null ? null : view.getText().toString(); // null until the fragment is shown
    }

    private void save(String content) {
        ((EditText) activity.findViewById(R.id.et_growth_content)).setText(content);
        // Text is set first because the commit reads the field at click time.
        shadowOf(activity).clickMenuItem(R.id.menu_commit);
    }

    @Test
    public void teacherBrowsesTheStudentsSelfEvaluations() {
        // the class with each one's state, a student's comment with author and time
        login(1);
        open(new Intent().putExtra("commentType", 4));
        assertEquals("学生自评", activity.getSupportActionBar().getTitle().toString());
        RecyclerView list = students();
        // Each row's state follows the reply: only Amy has been evaluated.
        assertEquals(List.of("已评", "未评", "未评"), ListRows.texts(list, R.id.item_growth_dialogue_state));
        StandIn.assertSent(server, "/getGrowthDialogueStudents", "\"ClassId\":\"c1\"", "\"SchoolId\":\"s1\"",
                "\"CommentType\":4", "\"TermId\":\"t1\"");

        // A student without a comment yields a toast instead of opening a detail.
        ListRows.row(list, 1).performClick(); // Bob has none yet
        assertEquals("该学生还未进行自评!", ShadowToast.getTextOfLatestToast());
        ListRows.row(list, 0).performClick();
        StandIn.await(() -> "乐于助人".equals(text(R.id.tv_growth_content)));
        assertEquals("Amy本学期的评价:", text(R.id.tv_growth_title));
        // The description is the author's name, two tabs and the time.
        assertEquals("Amy\t\t2024-10-01 08:30", text(R.id.tv_growth_description));
        StandIn.assertSent(server, "/getGrowthDialogue", "\"StudentId\":\"s1\"", "\"CommentType\":4");
    }

    @Test
    public void studentWritesTheOwnSelfEvaluationWhenThereIsNone() {
        // no comment of Zoe's yet, so the form opens; an empty one is refused
        login(2);
        open(new Intent().putExtra("commentType", 4));
        // With no comment of Zoe's yet, the create form opens directly instead of a list.
        StandIn.await(() -> activity.findViewById(R.id.et_growth_content) != null);
        assertEquals("对Zoe的评价:", text(R.id.et_growth_title));
        shadowOf(activity).clickMenuItem(R.id.menu_commit);
        assertEquals("请输入评价内容!", ShadowToast.getTextOfLatestToast());
        // An empty form is refused with a toast and no create request is sent.
        assertTrue(StandIn.requests(server, "/createGrowthDialogue").isEmpty());

        save("我很努力");
        // The author is the user u1, the one evaluated is Zoe's st9, and the class c1 goes as
        // SchoolOrganizationId.
        StandIn.assertSent(server, "/createGrowthDialogue", "\"UserType\":2", "\"CommentContent\":\"我很努力\"",
                "\"Evaluated\":\"st9\"", "\"CommentType\":4", "\"CreateUserId\":\"u1\"", "\"SchoolOrganizationId\":\"c1\"",
                "\"TermId\":\"t1\"");
    }

    @Test
    public void studentPicksAClassmateToEvaluate() {
        // not oneself; an evaluated one is read, another is written and then shows as evaluated
        login(2);
        open(new Intent().putExtra("commentType", 5));
        assertEquals("学生互评", activity.getSupportActionBar().getTitle().toString());
        RecyclerView list = students();
        // Row 2 is the logged-in student, so the tap is refused with a toast.
        ListRows.row(list, 2).performClick(); // Zoe herself
        assertEquals("不能评价自己!", ShadowToast.getTextOfLatestToast());

        ListRows.row(list, 1).performClick(); // Bob
        // Idling the main looper lets the pending fragment switch finish before the title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("评价", activity.getSupportActionBar().getTitle().toString());
        assertEquals("对Bob的评价:", text(R.id.et_growth_title));
        save("踏实");
        StandIn.assertSent(server, "/createGrowthDialogue", "\"Evaluated\":\"s2\"", "\"CommentType\":5");
        // After saving, Bob's row shows as evaluated without reopening the screen.
        StandIn.await(() -> ListRows.texts(list, R.id.item_growth_dialogue_state).equals(List.of("已评", "已评", "未评")));

        ListRows.row(list, 0).performClick(); // Amy, evaluated
        StandIn.await(() -> "乐于助人".equals(text(R.id.tv_growth_content)));
    }

    @Test
    public void teacherEditsTheYearCommentOfAGivenStudent() {
        // the existing year comment is loaded and saved again by its id
        login(1);
        CommentStudentBean student = new CommentStudentBean();
        student.setId("s5");
        student.setXM("Eve");
        // The student comes in as a whole bean, and isYear marks the comment as the year one.
        open(new Intent().putExtra("commentType", 1).putExtra("isYear", true).putExtra("studentBean", student));
        StandIn.await(() -> ((EditText) activity.findViewById(R.id.et_growth_content)).getText().toString().equals("进步很大"));
        assertEquals("对Eve的评价:", text(R.id.et_growth_title));
        // The year comment is loaded with CommentPeriodType 3 for student s5.
        StandIn.assertSent(server, "/getGrowthDialogue", "\"StudentId\":\"s5\"", "\"CommentType\":1", "\"CommentPeriodType\":3");
        save("进步很大，继续加油");
        // Saving again sends the loaded comment's id g5 with the new text.
        StandIn.assertSent(server, "/createGrowthDialogue", "\"Id\":\"g5\"", "\"CommentContent\":\"进步很大，继续加油\"");
    }
}
