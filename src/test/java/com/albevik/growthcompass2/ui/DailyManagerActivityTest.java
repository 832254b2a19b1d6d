/*
 * Exercises DailyManagerActivity, whose one RecyclerView switches between the member list, the
 * evaluation grid and the revoke list. start saves teacher u1 heading class c1 (一班) and sets the
 * current term. openClass builds the activity the way a class is opened and waits for the member
 * rows. rows() turns whatever list is showing into its texts, so shows() can wait on any of the
 * three screens, and the toolbar title follows the screen stack. The main looper is idled after
 * taps so fragment changes and dialogs have settled before the next check.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.request.CreateEvaluationRequest;
import com.albevik.growthcompass2.bean.request.DailyReportRequest;
import com.albevik.growthcompass2.bean.response.EvaluationMember;
import com.albevik.growthcompass2.bean.response.IndexBean;
import com.albevik.growthcompass2.bean.response.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StandInServer;

/**
 * Daily evaluation of a class (DailyManagerActivity with its member list, evaluation grid and revoke list), opened
 * as CampusOfficeActivity opens it for a teacher heading class c1, or as ScanCodeResultActivity opens it for a
 * scanned student. Covered: loading, scan mode, title-stack navigation, and the
 * fragments.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyManagerActivityTest {

    /**
     * A new server is started for each test, so its recorded requests belong to that test alone.
     */
    private StandInServer server;
    /**
     * Set by openClass, or directly by the scan-mode test, and read by every helper below.
     */
    private DailyManagerActivity activity;

    @Before
    public void start() {
        server = StandIn.start("daily");
        UserBean user = StandIn.user(server, "u1", 1);
        user.setClassId("c1");
        user.setClassName("一班");
        user.save();
        // The current term is set for u1 before the activity is built; every request checked below
        // carries TermId t1.
        StandIn.currentTerm("u1");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** As CampusOfficeActivity's 日常管理 opens it: the teacher's own class, daily evaluation (type 3). */
    private void openClass() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyManagerActivity.class)
                .putExtra("master", true).putExtra("evaluationType", 3)
                .putExtra("teacherId", "u1").putExtra("classId", "c1").putExtra("title", "日常管理");
        activity = Robolectric.buildActivity(DailyManagerActivity.class, intent).setup().get();
        // The member list is ready once the letter rows A and B stand above their names, so five
        // rows mean three students.
        shows("A", "Alan", "Amy", "B", "Bob");
    }

    /** The text each row of the screen's list shows (member, index letter, index or revoke row). */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // When no RecyclerView is in the view tree, the result is an empty list, which shows()
        // compares like any other.
        if (list == null) return rows;
        ListRows.laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Tries the text ids in a fixed order and keeps the first one the row has, so each row
            // gives exactly one string: member name, letter tag, index name, revoke day or revoke
            // entry.
            for (int id : new int[]{R.id.item_member_name, R.id.tv_item_tag, R.id.item_lessons_name,
                    R.id.item_revoke_title_name, R.id.item_revoke_checkbox}) {
                if (row.findViewById(id) != null) {
                    rows.add(((TextView) row.findViewById(id)).getText().toString());
                    break;
                }
            }
        }
        return rows;
    }

    private void shows(String... rows) {
        // Polls until the texts match exactly and in order. With no arguments it waits for an
        // empty list.
        StandIn.await(() -> rows().equals(Arrays.asList(rows)));
    }

    private View row(int position) {
        // Positions count the letter rows too; in the member list, position 2 is Amy because A is
        // at 0 and B at 3.
        return ListRows.row(activity.findViewById(R.id.recyclerView), position);
    }

    private String title() {
        return activity.getSupportActionBar().getTitle().toString();
    }

    private void back() {
        // Taps the toolbar's up button, then drains the main looper so the previous screen and its
        // title are back before the next assertion.
        UiTaps.navigateUp(activity.mToolbar);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsTheActivityThenTheClassMembersAndGroups() {
        openClass();
        // The evaluation is posted first. Its answer gives act1, which the member fetch then sends
        // as EvaluationId along with the class and term.
        StandIn.assertSent(server, "/postEvaluation", "\"UserId\":\"u1\"", "\"ActivityType\":3",
                "\"SchoolOrganizationId\":\"c1\"", "\"TermId\":\"t1\"", "\"SchoolId\":\"s1\"");
        StandIn.assertSent(server, "/fetchEvaluationMembers", "\"ClassId\":\"c1\"", "\"EvaluationId\":\"act1\"",
                "\"TermId\":\"t1\"");
        assertEquals("一班", title());
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        // Tab labels carry counts: 成员(3) counts students only, and the group tab shows 小组(1) once
        // the groups have arrived.
        StandIn.await(() -> "小组(1)".equals(String.valueOf(tabs.getTabAt(1).getText())));
        assertEquals("成员(3)", tabs.getTabAt(0).getText().toString());

        tabs.getTabAt(1).select();
        shows("Team One");
        tabs.getTabAt(0).select();
        shows("A", "Alan", "Amy", "B", "Bob");
    }

    @Test
    public void evaluatesOneMemberThroughTheScoreDialog() {
        openClass();
        // Tapping a student opens the evaluation grid, titled with 点评 and the student's name, and
        // fetches the indexes for that evaluation object.
        row(2).performClick(); // Amy
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("点评Amy", title());
        shows("举手发言", "讲话");
        StandIn.assertSent(server, "/fetchIndexes", "\"ActivityId\":\"act1\"", "\"ObjectId\":\"peo1\"",
                "\"TeacherId\":\"u1\"", "\"ActivityType\":3");

        row(0).performClick();
        // The score dialog states the allowed range 0~5.0. A typed 9 is then refused by toast, and
        // no evaluation is posted.
        assertEquals("请输入分数(0~5.0分)", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tip_text)).getText().toString());
        UiTaps.score("9");
        assertEquals("输入分数不能超过最大分数!", ShadowToast.getTextOfLatestToast());
        assertTrue(StandIn.requests(server, "/postCreateEvaluation").isEmpty());

        row(0).performClick();
        UiTaps.score(""); // a cleared score is refused, not read as a number
        assertEquals("请输入正确的分数!", ShadowToast.getTextOfLatestToast());
        assertTrue(StandIn.requests(server, "/postCreateEvaluation").isEmpty());

        row(0).performClick();
        UiTaps.score("4");
        // The evaluation detail travels as a JSON string inside the body, which is why IndexId,
        // Score and CollectType are matched with escaped quotes.
        StandIn.assertSent(server, "/postCreateEvaluation", "\"objectids\":\"s2\"", "\"ActivityId\":\"act1\"",
                "\"PEvaluationObjectId\":\"peo1\"", "\"EvaluationObjectType\":1", "\"ClassId\":\"c1\"",
                "\"TermId\":\"t1\"", "\"SchoolId\":\"s1\"", "\"TeacherId\":\"u1\"",
                "\\\"IndexId\\\":\\\"i1\\\"", "\\\"Score\\\":4.0", "\\\"CollectType\\\":1");
        // The praise popup closes by itself and the member list comes back, reloaded
        int loads = StandIn.requests(server, "/fetchEvaluationMembers").size();
        // loads was counted before the list came back.
        shows("A", "Alan", "Amy", "B", "Bob");
        assertEquals("一班", title());
        // This passes only on a new /fetchEvaluationMembers request, which proves the list was
        // reloaded after scoring.
        StandIn.await(() -> StandIn.requests(server, "/fetchEvaluationMembers").size() > loads);
    }

    @Test
    public void evaluatesSeveralMembers() {
        openClass();
        // Multi-select adds a 点评全班 row at the top and relabels the button 取消多选, moving every
        // member one position down.
        activity.findViewById(R.id.rb_comment).performClick();
        shows("点评全班", "A", "Alan", "Amy", "B", "Bob");
        assertEquals("取消多选", ((TextView) activity.findViewById(R.id.rb_comment)).getText().toString());
        shadowOf(activity).clickMenuItem(R.id.menu_commit); // nothing picked yet
        assertEquals("请选择需要评价的学生!", ShadowToast.getTextOfLatestToast());

        // With 点评全班 at position 0, Alan is now at 2 and Bob at 5.
        row(2).performClick(); // Alan
        row(5).performClick(); // Bob
        shadowOf(activity).clickMenuItem(R.id.menu_commit);
        shadowOf(Looper.getMainLooper()).idle();
        // The grid's title counts the picked students: 点评(2人).
        assertEquals("点评(2人)", title());
        shows("举手发言", "讲话");
        row(1).performClick(); // 讲话 is scored as it stands, no dialog
        // One post covers both students, Alan's s3 then Bob's s1, with the tapped index i2.
        StandIn.assertSent(server, "/postCreateEvaluation", "\"objectids\":\"s3,s1\"", "\\\"IndexId\\\":\\\"i2\\\"");
    }

    @Test
    public void evaluatesTheWholeClass() {
        openClass();
        activity.findViewById(R.id.rb_comment).performClick();
        shows("点评全班", "A", "Alan", "Amy", "B", "Bob");
        row(0).performClick(); // 点评全班 picks everyone
        shadowOf(activity).clickMenuItem(R.id.menu_commit);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("点评(3人)", title());
        shows("举手发言", "讲话");
        row(1).performClick();
        // Picking everyone sends all three ids in list order: Alan s3, Amy s2, Bob s1.
        StandIn.assertSent(server, "/postCreateEvaluation", "\"objectids\":\"s3,s2,s1\"");
    }

    @Test
    public void removesAMemberAfterConfirming() {
        openClass();
        // The delete mark on a member (the adapter's edit mode; no control of this screen turns it on)
        row(2).findViewById(R.id.item_member_delete).performClick(); // Amy
        // After the confirm dialog, Amy's id s2 is sent as Ids. Her row leaves the list, and the A
        // letter row stays because Alan remains.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.assertSent(server, "/addStudentMember", "\"Ids\":\"s2\"", "\"UserId\":\"u1\"");
        shows("A", "Alan", "B", "Bob");
    }

    @Test
    public void removesTheFirstGroupAfterConfirming() {
        openClass();
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        StandIn.await(() -> "小组(1)".equals(String.valueOf(tabs.getTabAt(1).getText())));
        tabs.getTabAt(1).select();
        shows("Team One");
        // The group row has its own delete mark. Confirming it posts the group id g1.
        row(0).findViewById(R.id.item_member_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.assertSent(server, "/removeStudentMember", "\"Id\":\"g1\"", "\"UserId\":\"u1\"");
        // The group list empties, and its tab count falls from 1 to 0.
        shows();
        assertEquals("小组(0)", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void countsTheStudentsAfterAddingOrManagingThem() {
        // the A-Z letter rows are not counted
        openClass();
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        // Waits for the first count of 3 before any result is fed back.
        StandIn.await(() -> "成员(3)".equals(String.valueOf(tabs.getTabAt(0).getText())));
        Intent add = fromManagerDialog(1); // 添加学生
        EvaluationMember cara = new EvaluationMember("s4", "Cara", "4", "cara", "", 0);
        // An added member comes back under data and raises the count from 3 to 4.
        shadowOf(activity).receiveResult(add, Activity.RESULT_OK, new Intent().putExtra("data", cara));
        assertEquals("成员(4)", tabs.getTabAt(0).getText().toString());

        Intent manage = fromManagerDialog(2); // the manager hands the rows back as they were
        shadowOf(activity).receiveResult(manage, Activity.RESULT_OK,
                new Intent().putExtra("members", manage.getSerializableExtra("members")));
        // The unchanged member list coming back from the manager keeps the count at 4 rather than
        // adding to it.
        assertEquals("成员(4)", tabs.getTabAt(0).getText().toString());
    }

    private Intent fromManagerDialog(int item) {
        // Opens the manager menu, taps the item at the given position in its dialog, and returns
        // the intent started from it, so a test can answer that intent with receiveResult.
        shadowOf(activity).clickMenuItem(R.id.menu_manager);
        shadowOf(Looper.getMainLooper()).idle();
        ListRows.row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), item).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void managerDialogOpensTheManagementScreens() {
        openClass();
        // Each pair is a position in the manager dialog and the activity that tapping it must
        // start; positions not listed are not tapped.
        String[][] expected = {
                {"1", "AddedMemberActivity"}, {"2", "MemberManagerActivity"}, {"4", "AddedMemberActivity"},
                {"5", "MemberManagerActivity"}, {"6", "MemberManagerActivity"}, {"8", "FirstIndexsActivity"},
                {"9", "CustomIndexManagerActivity"}, {"11", "ResetParentPasswordActivity"}};
        List<Intent> opened = new ArrayList<>();
        for (String[] entry : expected) {
            // The menu is opened afresh for each entry, and the started intent is taken before the
            // next tap.
            shadowOf(activity).clickMenuItem(R.id.menu_manager);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
            ListRows.row(items, Integer.parseInt(entry[0])).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(entry[0], "com.albevik.growthcompass2.ui." + entry[1], intent.getComponent().getClassName());
            opened.add(intent);
        }
        // The same target screens are told apart by extras: memberType 1 or 3, type 3,
        // groupManager, activityType 3, evaluationType 3, and a students list.
        assertEquals(1, opened.get(0).getIntExtra("memberType", 0));
        assertEquals(3, opened.get(2).getIntExtra("memberType", 0));
        assertEquals(3, opened.get(3).getIntExtra("type", 0));
        assertTrue(opened.get(4).getBooleanExtra("groupManager", false));
        assertEquals(3, opened.get(5).getIntExtra("activityType", 0));
        assertEquals(3, opened.get(6).getIntExtra("evaluationType", 0));
        assertTrue(opened.get(7).getSerializableExtra("students") instanceof List);
    }

    @Test
    public void revokesPickedEvaluationsListedByDay() {
        openClass();
        activity.findViewById(R.id.rb_cancle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The revoke screen is titled 撤销 and lists revocable evaluations fetched for activity type
        // 3.
        assertEquals("撤销", title());
        // Entries are grouped by day. Each date row is followed by that day's entries, shown as
        // name, index and signed score.
        shows("2024-03-05", "Amy 举手发言 +1.0", "2024-03-04", "Bob 讲话 -1.0");
        StandIn.assertSent(server, "/getEvaluationRevokes", "\"ActivityType\":3", "\"TermId\":\"t1\"",
                "\"UserId\":\"u1\"", "\"SchoolId\":\"s1\"");

        activity.findViewById(R.id.btn_revoke).performClick();
        // Revoking with nothing picked is refused by toast and sends no request.
        assertEquals("请选择需要撤销的内容!", ShadowToast.getTextOfLatestToast());
        assertTrue(StandIn.requests(server, "/submitEvaluationRevoke").isEmpty());

        // Position 3 is Bob's entry under the second date. Revoking it sends its id r2 and removes
        // only that entry; its date row stays.
        row(3).performClick(); // Bob's
        activity.findViewById(R.id.btn_revoke).performClick();
        StandIn.assertSent(server, "/submitEvaluationRevoke", "\"Idstr\":\"r2\"", "\"SchoolId\":\"s1\"", "\"UserId\":\"u1\"");
        shows("2024-03-05", "Amy 举手发言 +1.0", "2024-03-04");
    }

    @Test
    public void reportsOpenFromTheListAndFromAnEvaluation() {
        openClass();
        activity.findViewById(R.id.rb_report).performClick();
        Intent daily = shadowOf(activity).getNextStartedActivity();
        assertEquals(DailyReportActivity.class.getName(), daily.getComponent().getClassName());
        // The class report request carries the class c1 and the teacher u1.
        DailyReportRequest request = (DailyReportRequest) daily.getSerializableExtra("request");
        assertEquals("c1", request.getClassId());
        assertEquals("u1", request.getTeacherId());

        row(2).performClick(); // Amy
        shadowOf(Looper.getMainLooper()).idle();
        shows("举手发言", "讲话");
        shadowOf(activity).clickMenuItem(R.id.menu_commit); // 查看报表
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(DailyReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(898, report.getIntExtra("mode", 0)); // one student's report
        DailyReportRequest student = (DailyReportRequest) report.getSerializableExtra("request");
        // The student report from Amy's evaluation grid names her id s2 with object type 1.
        assertEquals("s2", student.getStudentId());
        assertEquals(1, student.getEvaluationObjectType());
    }

    @Test
    public void longPressOnAnIndexOpensMaterialUploadAndItsResultClosesTheEvaluation() {
        openClass();
        row(2).performClick(); // Amy
        shadowOf(Looper.getMainLooper()).idle();
        shows("举手发言", "讲话");
        // A long press on an index asks through a dialog; its positive button opens the material
        // upload screen.
        row(0).performLongClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 添加材料
        shadowOf(Looper.getMainLooper()).idle();
        Intent upload = shadowOf(activity).getNextStartedActivity();
        assertEquals(IndexUploadActivity.class.getName(), upload.getComponent().getClassName());
        // The upload screen receives the evaluation request for Amy (s2) and the pressed index i1.
        assertEquals("s2", ((CreateEvaluationRequest) upload.getSerializableExtra("request")).getObjectids());
        assertEquals("i1", ((IndexBean) upload.getSerializableExtra("indexBean")).getId());

        // A result carrying popType 2 leads back to the member list and the class title.
        shadowOf(activity).receiveResult(upload, Activity.RESULT_OK, new Intent().putExtra("popType", 2));
        shows("A", "Alan", "Amy", "B", "Bob"); // after the popup
        assertEquals("一班", title());
    }

    @Test
    public void scanModeEvaluatesTheScannedStudentDirectly() {
        // As ScanCodeResultActivity opens it for a scanned student (个人评价)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyManagerActivity.class)
                .putExtra("evaluationType", 4).putExtra("teacherId", "u1").putExtra("classId", "c1")
                .putExtra("studentId", "s9").putExtra("studentName", "Zoe").putExtra("isScan", true);
        // In scan mode the member list never appears: the grid for the scanned student opens at
        // once, titled with the student's name.
        activity = Robolectric.buildActivity(DailyManagerActivity.class, intent).setup().get();
        shows("举手发言", "讲话");
        assertEquals("点评Zoe", title());
        StandIn.assertSent(server, "/postEvaluation", "\"ActivityType\":4");
        row(1).performClick();
        // The scanned student's id s9 and name Zoe go into the evaluation post, together with the
        // activity and object ids.
        StandIn.assertSent(server, "/postCreateEvaluation", "\"objectids\":\"s9\"", "\"studentName\":\"Zoe\"",
                "\"EvaluationObjectType\":1", "\"ActivityId\":\"act1\"", "\"PEvaluationObjectId\":\"peo1\"");
        StandIn.await(() -> activity.isFinishing()); // the popup closes, and with it the screen
        // No member list is ever fetched in scan mode.
        assertTrue(StandIn.requests(server, "/fetchEvaluationMembers").isEmpty());
    }

    @Test
    public void backPopsTheScreenStackAndItsTitles() {
        openClass();
        row(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Opening a student pushes a title, and back pops both the grid and its title.
        assertEquals("点评Amy", title());
        back();
        shows("A", "Alan", "Amy", "B", "Bob");
        assertEquals("一班", title());

        activity.findViewById(R.id.rb_comment).performClick();
        back(); // on the list, back first leaves multi-select
        // The first back only leaves multi-select, restoring the label 点评多人, and the activity
        // stays. The next back finishes it.
        assertEquals("点评多人", ((TextView) activity.findViewById(R.id.rb_comment)).getText().toString());
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }
}
