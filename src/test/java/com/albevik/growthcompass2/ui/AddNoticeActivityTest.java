/*
 * Exercises AddNoticeActivity for a head-master teacher of class c1 who holds the notice
 * permissions. start saves that user and an Organization with IsAll 1 and two grades, then builds
 * the screen titled 校园通知, so each test begins with the audience 全体师生. One test schedules a timed
 * send and attaches a photo, running UploadService by hand. The other narrows the audience to one
 * grade of students. Both publish through the save menu item that release taps.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.GradeBean;
import com.albevik.growthcompass2.bean.Organization;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.service.UploadService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StandInServer;

/** Publishing a notice, opened from the school notices by a head master who may announce to the school. */
@RunWith(RobolectricTestRunner.class)
public class AddNoticeActivityTest {

    private StandInServer server;
    /**
     * Built once in start from the saved user and organization; both tests act on this instance.
     */
    private AddNoticeActivity activity;

    @Before
    public void start() throws Exception {
        server = StandIn.start("circle/notice");
        StandIn.files(server);
        UserBean teacher = StandIn.user(server, "u1", 1);
        // The class, head-master flag and permission list are set and then saved on the user
        // before the screen is built.
        teacher.setClassId("c1");
        teacher.setClassName("一年级1班");
        teacher.setIsHeadMaster("headMaster");
        teacher.setPermissions("SchoolNotification,Announcement_of_the_management");
        teacher.save();
        Organization all = new Organization();
        all.setUserId("u1");
        all.setIsAll(1);
        all.setMultiSchoolTypeName("小学");
        // Parsed with Gson and a TypeToken so the element type List<GradeBean> survives erasure;
        // g1 and g2 become the grade rows later offered under 学生.
        List<GradeBean> grades = new Gson().fromJson("[{\"gradeId\":\"g1\",\"GradeName\":\"一年级\"},{\"gradeId\":\"g2\",\"GradeName\":\"二年级\"}]",
                new TypeToken<List<GradeBean>>() { }.getType());
        all.setChildResult(grades);
        all.save();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddNoticeActivity.class).putExtra("title", "校园通知");
        activity = Robolectric.buildActivity(AddNoticeActivity.class, intent).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Publishing is the toolbar save item, not a button.
     */
    private void release() {
        shadowOf(activity).clickMenuItem(R.id.menu_save);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void publishesANoticeWithSendTimeAndAttachments() throws Exception {
        assertEquals("全体师生", text(R.id.tv_sendobject));
        ((EditText) activity.findViewById(R.id.et_title)).setText("运动会通知");
        ((EditText) activity.findViewById(R.id.et_info)).setText("周五举行运动会");
        // Choosing the timed radio reveals the send-time row, which is checked before it is
        // tapped.
        activity.findViewById(R.id.rb_wait).performClick(); // 定时发送
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_sendTime).getVisibility());
        activity.findViewById(R.id.rl_sendTime).performClick();
        // The time picker is a framework AlertDialog, not the support one; it is confirmed
        // unchanged, so the shown time is only checked against the date-time pattern.
        android.app.AlertDialog picker = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the posted work so the label is updated before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        String sendTime = text(R.id.tv_sendTime);
        assertTrue(sendTime, sendTime.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));

        // Row 0 of the still-empty attachment grid is the add tile.
        ListRows.row(activity.findViewById(R.id.upload_recycler), 0).performClick(); // the add tile
        UiTaps.pickInAlbum(activity, "daily/photo.png");
        // Robolectric only records started services, so the test waits until the upload intent is
        // queued and then creates and starts UploadService itself with that intent.
        StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(UploadService.class, service).create().startCommand(0, 1);
        RecyclerView photos = activity.findViewById(R.id.upload_recycler);
        // The cover on the attachment hides once its upload ends, marking it done before
        // publishing.
        StandIn.await(() -> ListRows.row(photos, 0).findViewById(R.id.tv_cover).getVisibility() == View.GONE); // uploaded

        release();
        // LetterType 3 for the whole school and IsTimingSend 1 with exactly the shown time.
        // SendObjectStr is empty and the attachment path comes from the upload answer.
        StandIn.assertSent(server, "/addNotice", "\"title\":\"运动会通知\"", "\"Content\":\"周五举行运动会\"", "\"LetterType\":3",
                "\"IsTimingSend\":1", "\"SendTime\":\"" + sendTime + "\"", "\"SendObjectStr\":\"\"", "upload/shot.png");
        StandIn.await(activity::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void sendsToTheChosenGradesOfStudents() {
        ((EditText) activity.findViewById(R.id.et_title)).setText("家长会");
        ((EditText) activity.findViewById(R.id.et_info)).setText("周六开会");
        activity.findViewById(R.id.rl_sendee).performClick();
        AlertDialog audience = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView options = audience.getListView();
        // Four choices: the three fixed ones plus the user's own class name at index 3.
        assertEquals(4, options.getAdapter().getCount()); // 全体师生, 学生, 老师 and the own class
        assertEquals("一年级1班", options.getAdapter().getItem(3));
        // Position 1 selects 学生, which shows the grade rows below.
        options.performItemClick(options, 1, 1); // 学生
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("学生", text(R.id.tv_sendobject));
        RecyclerView sendees = activity.findViewById(R.id.rl_student);
        assertEquals(View.VISIBLE, sendees.getVisibility());
        // Each sendee row holds its own grade list; in row 0, grade row 1 is 二年级 (g2).
        RecyclerView grades = ListRows.row(sendees, 0).findViewById(R.id.recyclerview);
        ListRows.row(grades, 1).performClick(); // 二年级

        release();
        // LetterType 2 with SendObjectStr as a JSON array of the one picked grade, escaped inside
        // the body; an immediate send leaves SendTime and Attachments empty.
        StandIn.assertSent(server, "/addNotice", "\"LetterType\":2", "\"SendObjectStr\":\"[{\\\"Id\\\":\\\"g2\\\",\\\"Name\\\":\\\"二年级\\\"}]\"",
                "\"IsTimingSend\":0", "\"SendTime\":\"\"", "\"Attachments\":\"\"");
    }
}
