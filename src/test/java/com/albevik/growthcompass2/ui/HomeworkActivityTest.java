/*
 * Tests HomeworkActivity in the modes chosen by the workType extra and the stored user's type.
 * workType 1 with a teacher assigns homework. workType 2 lists homework, by week for a teacher and
 * by date for a student or parent. A tapped row in a teacher's list opens a detail fragment for
 * grading and deleting. start stores the current term t1 plus a TermBean with two school weeks,
 * which the weekly list and its picker read. open stores user u1 with class c1 and student st1,
 * builds the activity and idles the main looper; tests then wait for rows, check the bodies the
 * StandInServer received, and read toasts, tabs and menu state.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.bean.response.WeekBean;
import com.albevik.growthcompass2.service.UploadService;
import com.albevik.growthcompass2.ui.fragment.HomeworkDetailFragment;
import com.albevik.growthcompass2.widget.UpLoadRecyclerView;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import server.StandInServer;

/** Homework: a teacher assigns and checks it (campus office), a student or parent sees and finishes it (home page). */
@RunWith(RobolectricTestRunner.class)
public class HomeworkActivityTest {

    private StandInServer server;

    @Before
    public void start() {
        server = StandIn.start("homework/homework");
        StandIn.currentTerm("u1");
        // Saved as its own record with type 1 and the week list, separate from what
        // StandIn.currentTerm stores. The teacher's list opens on 第2周 and sends that week's
        // 2024-09-09 to 2024-09-15 range.
        TermBean weeks = new TermBean();
        weeks.setTermId("t1");
        weeks.setType(1);
        weeks.setUserId("u1");
        weeks.setWeekSetInfoList(Arrays.asList(week(1, "2024-09-02", "2024-09-08"), week(2, "2024-09-09", "2024-09-15")));
        weeks.save();
    }

    private static WeekBean week(int no, String begin, String end) {
        WeekBean week = new WeekBean();
        week.setWeekId("w" + no);
        week.setTermId("t1");
        week.setWeekNo(no);
        // Days are stored with a T00:00:00 time, and /getHomeworks sends exactly these strings as
        // BeginTime and EndTime.
        week.setBeginDay(begin + "T00:00:00");
        week.setEndDay(end + "T00:00:00");
        return week;
    }

    @After
    public void stop() {
        server.stop();
    }

    private HomeworkActivity open(int userType, int workType, String teacherId) {
        // One set of ids serves every role: u1 is also the teacherId, a student's list sends u1 as
        // StudentId, and a parent's list sends st1.
        UserBean user = StandIn.user(server, "u1", userType);
        user.setClassId("c1");
        user.setStudentId("st1");
        user.save();
        Bundle extras = new Bundle();
        extras.putInt("workType", workType);
        // Only teacher runs pass teacherId; student and parent runs leave it out.
        if (teacherId != null) extras.putString("teacherId", teacherId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeworkActivity.class).putExtras(extras);
        HomeworkActivity activity = Robolectric.buildActivity(HomeworkActivity.class, intent).setup().get();
        // Runs the work posted during setup so that the toolbar, the first requests and the
        // initial lists are in place.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static List<NumberPicker> wheels(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) found.add((NumberPicker) view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) wheels(((ViewGroup) view).getChildAt(i), found);
        return found;
    }

    /** Turns the picker dialog's wheels to these values, as a user's spins do, and confirms. */
    private static void pick(int... values) throws Exception {
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = wheels(picker.getWindow().getDecorView(), new ArrayList<>());
        // As in the report test, notify true fires the value listener that NumberPicker.setValue
        // skips.
        Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        for (int i = 0; i < values.length; i++) set.invoke(wheels.get(i), values[i], true);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void assignsHomeworkToAClassOfTheChosenCourse() throws Exception {
        // Only this test calls StandIn.files, and it is also the only test that uploads a photo.
        StandIn.files(server);
        HomeworkActivity activity = open(1, 1, "u1");
        assertEquals("新增作业", activity.toolbar.getTitle().toString());
        RecyclerView classes = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> ListRows.texts(classes, R.id.item_coure_className).equals(List.of("一班", "二班")));
        StandIn.assertSent(server, "/getCourses", "\"TeacherId\":\"u1\"", "\"SchoolId\":\"s1\"");
        ViewGroup courses = activity.findViewById(R.id.flexlayout);
        // Courses are child views of the flex layout; child 1 is 数学, and tapping it narrows the
        // classes to 三班, sent later as c3.
        assertEquals("数学", text(courses.getChildAt(1), R.id.item_home_btn_text));

        courses.getChildAt(1).performClick();
        assertEquals(List.of("三班"), ListRows.texts(classes, R.id.item_coure_className));
        ListRows.row(classes, 0).performClick();
        ((EditText) activity.findViewById(R.id.homework_title)).setText("练习册第5页");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, text(activity.getWindow().getDecorView(), R.id.homework_time));
        // Row 0 of the upload list is the add tile, which starts the album pick.
        ListRows.row((RecyclerView) activity.findViewById(R.id.upload_recycler), 0).performClick(); // the add tile
        UiTaps.pickInAlbum(activity, "homework/homework/files/p1.png");
        // The upload service the widget starts sends the photo, then tells the widget its address
        StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Robolectric records started services without running them, so the captured intent is run
        // by hand through create and startCommand.
        Robolectric.buildService(UploadService.class, service).create().startCommand(0, 1);
        StandIn.assertSent(server, "/uploadFile", "\"FileExten\":\".png\"");
        // The commit has to wait for the attachments, because its request is expected to contain
        // upload/p1.png.
        StandIn.await(() -> ((UpLoadRecyclerView) activity.findViewById(R.id.uploadview)).getAttachments() != null);
        shadowOf(activity).clickMenuItem(R.id.menu_commit);
        // The body carries the typed text, course k2 数学, today as the deadline, term t1, creator
        // u1 and the narrowed class c3.
        StandIn.assertSent(server, "/getHomeworkMessage", "\"Assignment\":\"练习册第5页\"", "\"CourseId\":\"k2\"",
                "\"CourseName\":\"数学\"", "\"DeadLine\":\"" + today + "\"", "\"TermId\":\"t1\"", "\"CreateUserId\":\"u1\"",
                "\"SchoolOrganizationId\":\"c3\"", "upload/p1.png");
        StandIn.await(activity::isFinishing);
        // On success the activity finishes and shows 添加成功!.
        assertEquals("添加成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusesHomeworkWithoutContentOrClass() {
        // nothing is sent without content, nor without a class ticked
        HomeworkActivity activity = open(1, 1, "u1");
        RecyclerView classes = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> ListRows.texts(classes, R.id.item_coure_className).size() == 2);
        shadowOf(activity).clickMenuItem(R.id.menu_commit);
        // Content is checked before the class, so an empty form gets the content toast first and a
        // class-less form gets the class toast second.
        assertEquals("作业内容不能为空!", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.homework_title)).setText("背诵");
        shadowOf(activity).clickMenuItem(R.id.menu_commit);
        assertEquals("请选择班级!", ShadowToast.getTextOfLatestToast());
        assertTrue(StandIn.requests(server, "/getHomeworkMessage").isEmpty());
    }

    @Test
    public void listsATeachersHomeworkForAChosenWeek() throws Exception {
        HomeworkActivity activity = open(1, 2, "u1");
        assertEquals("作业检查", activity.toolbar.getTitle().toString());
        TextView week = activity.findViewById(R.id.homework_week);
        assertEquals("第2周", week.getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> ListRows.texts(list, R.id.item_homework_content).equals(List.of("背诵古诗", "抄写生字")));
        StandIn.assertSent(server, "/getHomeworks", "\"CreateUserId\":\"u1\"", "\"BeginTime\":\"2024-09-09T00:00:00\"",
                "\"EndTime\":\"2024-09-15T00:00:00\"", "\"TermId\":\"t1\"");
        assertEquals("一班", text(ListRows.row(list, 0), R.id.item_homework_other));
        // Teacher rows show the assign time to the minute and the deadline to the day, separated
        // by two tabs.
        assertEquals("布置时间：2024-09-10 08:30\t\t截止时间：2024-09-12", text(ListRows.row(list, 0), R.id.item_homework_time));

        week.performClick();
        // The week wheel starts at index 0, so 0 picks 第1周 and reloads the list for that week.
        pick(0);
        assertEquals("第1周", week.getText().toString());
        StandIn.await(() -> ListRows.texts(list, R.id.item_homework_content).equals(List.of("预习第一课")));
    }

    @Test
    public void listsAStudentsHomeworkForAChosenDateWithAttachments() throws Exception {
        HomeworkActivity activity = open(2, 2, null);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, activity.toolbar.getSubtitle().toString());
        // Students get no week bar; the date sits in the toolbar subtitle and starts at today.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_week).getVisibility());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> ListRows.texts(list, R.id.item_homework_content).equals(List.of("背诵古诗", "听写单词")));
        // A student's request asks for 40 rows per page.
        StandIn.assertSent(server, "/getStudentHomeworks", "\"StudentId\":\"u1\"", "\"ClassId\":\"c1\"", "\"PageSize\":40");
        assertEquals("截止时间:2024-09-12", text(ListRows.row(list, 0), R.id.item_homework_time));
        // The second row is already graded 优, while the first shows its deadline.
        assertEquals("优", text(ListRows.row(list, 1), R.id.item_homework_state));

        RecyclerView photos = ListRows.row(list, 0).findViewById(R.id.photo_recyclerview);
        ListRows.row(photos, 0).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        // Photo addresses are expected in full, with the server base url in front of files/p1.png
        // in the gallery intent's extras.
        assertTrue(gallery.getExtras().toString(), gallery.getExtras().toString().contains(server.baseUrl() + "files/p1.png"));

        shadowOf(activity).clickMenuItem(R.id.menu_month);
        // Three wheels for year, month and day; 2024, 9, 10 shows 2024-09-10 in the subtitle and
        // sends it as DateTime.
        pick(2024, 9, 10);
        assertEquals("2024-09-10", activity.toolbar.getSubtitle().toString());
        StandIn.assertSent(server, "/getStudentHomeworks", "\"DateTime\":\"2024-09-10\"");
        // That date has no homework, so the list empties.
        StandIn.await(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void listsAHomeworkWhoseAssignmentInfoIsMissing() throws Exception {
        HomeworkActivity activity = open(2, 2, null);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> ListRows.texts(list, R.id.item_homework_content).size() == 2);
        shadowOf(activity).clickMenuItem(R.id.menu_month);
        pick(2024, 9, 9);
        // On 2024-09-09 the one homework lacks its assignment info; it shows 截止时间:-- and still
        // offers the finish button.
        StandIn.await(() -> ListRows.texts(list, R.id.item_homework_time).equals(List.of("截止时间:--")));
        assertEquals(View.VISIBLE, ListRows.row(list, 0).findViewById(R.id.item_homework_finish).getVisibility());
    }

    @Test
    public void parentMarksHomeworkDone() {
        HomeworkActivity activity = open(3, 2, null);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> ListRows.texts(list, R.id.item_homework_content).size() == 2);
        StandIn.assertSent(server, "/getStudentHomeworks", "\"StudentId\":\"st1\"");
        View row = ListRows.row(list, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_homework_finish).getVisibility());
        row.findViewById(R.id.item_homework_finish).performClick();
        // Marking done sends the student-homework id s-h1 with status 1; the row then hides its
        // button and shows 等待老师评价.
        StandIn.assertSent(server, "/getHomeworkSummary", "\"Id\":\"s-h1\"", "\"AssignmentStatus\":1", "\"SchoolId\":\"s1\"");
        StandIn.await(() -> ListRows.row(list, 0).findViewById(R.id.item_homework_finish).getVisibility() == View.GONE);
        assertEquals("等待老师评价", text(ListRows.row(list, 0), R.id.item_homework_state));
    }

    /** As a teacher's homework check opens it: the list, then a tap on the row. */
    private HomeworkActivity openDetail(int row) {
        HomeworkActivity activity = open(1, 2, "u1");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> ListRows.texts(list, R.id.item_homework_content).size() == 2);
        // Tapping a row of the teacher's weekly list swaps the detail fragment in within the same
        // activity.
        ListRows.row(list, row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<String> tabs(HomeworkActivity activity) {
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        return List.of(tabs.getTabAt(0).getText().toString(), tabs.getTabAt(1).getText().toString());
    }

    private static int gradeLevels(HomeworkActivity activity) {
        try {
            // leaveList is private to HomeworkDetailFragment, so it is read by reflection; -1
            // means no detail fragment is attached, and a missing field fails the test.
            Field levels = HomeworkDetailFragment.class.getDeclaredField("leaveList");
            levels.setAccessible(true);
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof HomeworkDetailFragment) return ((List<?>) levels.get(fragment)).size();
            }
            return -1;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static RecyclerView students(HomeworkActivity activity) {
        // The student list shares the recyclerView id with the homework list, so it is looked up
        // under the tab layout's parent instead of on the activity.
        return ((View) activity.findViewById(R.id.tablayout).getParent()).findViewById(R.id.recyclerView);
    }

    @Test
    public void showsAHomeworksDetailAndGradesAFinishedStudent() {
        HomeworkActivity activity = openDetail(0);
        View detail = (View) activity.findViewById(R.id.tablayout).getParent();
        assertEquals("语文", text(detail, R.id.item_homework_course));
        assertEquals("一班", text(detail, R.id.item_homework_class));
        assertEquals("背诵古诗", text(detail, R.id.item_homework_content));
        // In the detail the deadline carries its time, 18:00, which the list row leaves out.
        assertEquals("布置时间：2024-09-10 08:30\t\t截止时间：2024-09-12 18:00", text(detail, R.id.item_homework_other));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.photo_recyclerview)).getAdapter().getItemCount());
        RecyclerView students = students(activity);
        StandIn.await(() -> ListRows.texts(students, R.id.item_homework_name).equals(List.of("林涛", "王芳")));
        StandIn.assertSent(server, "/getHomeworkStudents", "\"AssignmentId\":\"h1\"", "\"AssignmentStatus\":1",
                "\"SchoolOrganizationId\":\"c1\"");
        assertEquals(List.of("已完成(2)", "未完成(1)"), tabs(activity));
        assertEquals(List.of("未评价", "优"), ListRows.texts(students, R.id.item_homework_vertify));
        StandIn.assertSent(server, "/getHomeworkLeaves", "\"CourseId\":\"k1\"");
        StandIn.await(() -> gradeLevels(activity) == 2); // the levels answered, before the tap that lists them

        ListRows.row(students, 0).performClick();
        // The popup lists the two loaded levels followed by 未完成; index 1 picks 良, which is sent as
        // VerifyStatus l2.
        assertEquals(List.of("优", "良", "未完成"), ReportViews.popupItems());
        ReportViews.pickFromPopup(1);
        StandIn.assertSent(server, "/postHomework", "\"Id\":\"a1\"", "\"VerifyStatus\":\"l2\"",
                "\"DeadLine\":\"2024-09-12T18:00:00\"", "\"SchoolId\":\"s1\"");
        // A second /getHomeworkStudents request shows that the student list reloads after grading.
        StandIn.await(() -> StandIn.requests(server, "/getHomeworkStudents").size() == 2);
    }

    @Test
    public void marksSelectedUnfinishedStudentsDone() {
        // a finished student graded first is not sent with the later 完成
        HomeworkActivity activity = openDetail(0);
        RecyclerView students = students(activity);
        StandIn.await(() -> ListRows.texts(students, R.id.item_homework_name).size() == 2);
        StandIn.await(() -> gradeLevels(activity) == 2);
        // Kept so the reload can be detected: the adapter's data list is compared by identity, not
        // by contents.
        List<?> shown = ((BaseRecyclerViewAdapter<?, ?>) students.getAdapter()).getData();
        ListRows.row(students, 0).performClick(); // 林涛, graded 良
        ReportViews.pickFromPopup(1);
        StandIn.await(() -> ((BaseRecyclerViewAdapter<?, ?>) students.getAdapter()).getData() != shown); // reloaded
        ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(1).select();
        StandIn.await(() -> ListRows.texts(students, R.id.item_homework_name).equals(List.of("张伟")));
        ListRows.row(students, 0).performClick();
        shadowOf(activity).clickMenuItem(R.id.menu_commit);
        StandIn.assertSent(server, "/postHomeworkState", "\"Ids\":\"a3\"", "\"AssignmentStatus\":1", "\"UserId\":\"u1\"");
        // Moving 张伟 turns the counts from 2 and 1 into 3 and 0 and empties the unfinished tab.
        StandIn.await(() -> tabs(activity).equals(List.of("已完成(3)", "未完成(0)")));
        assertEquals(0, students.getAdapter().getItemCount());
    }

    @Test
    public void marksAFinishedStudentTappedTwiceUnfinishedOnce() {
        // a level popup dismissed and opened again sends its student once
        HomeworkActivity activity = openDetail(0);
        RecyclerView students = students(activity);
        StandIn.await(() -> ListRows.texts(students, R.id.item_homework_name).size() == 2);
        StandIn.await(() -> gradeLevels(activity) == 2);
        ListRows.row(students, 0).performClick(); // 林涛
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        ListRows.row(students, 0).performClick();
        // Index 2 is 未完成, which sends a1 with status 2 and moves 林涛 over, giving counts of 1 and
        // 2.
        ReportViews.pickFromPopup(2); // 未完成
        StandIn.assertSent(server, "/postHomeworkState", "\"Ids\":\"a1\"", "\"AssignmentStatus\":2");
        StandIn.await(() -> tabs(activity).equals(List.of("已完成(1)", "未完成(2)")));
    }

    @Test
    public void deletesAHomeworkNobodyHasFinished() {
        HomeworkActivity activity = openDetail(1);
        RecyclerView students = students(activity);
        StandIn.await(() -> StandIn.requests(server, "/getHomeworkStudents").size() == 1);
        assertEquals(List.of("已完成(0)", "未完成(2)"), tabs(activity));
        // Delete is offered here because nobody has finished h2, which shows as counts of 0 and 2.
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_delete).isVisible());
        shadowOf(activity).clickMenuItem(R.id.menu_delete);
        // This confirmation is a support-library AlertDialog, unlike the framework dialog that
        // pick handles.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.assertSent(server, "/postHomeworkSubmission", "\"Id\":\"h2\"");
        // After deleting, the detail is gone (no tab layout), the list reloads without h2, and the
        // activity stays open.
        StandIn.await(() -> activity.findViewById(R.id.tablayout) == null);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(List.of("背诵古诗"), ListRows.texts(list, R.id.item_homework_content));
        assertFalse(activity.isFinishing());
    }
}
