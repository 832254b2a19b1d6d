/*
 * Robolectric tests open OwnCommitActivity for a student and exercise its duty-record form and
 * list. start() saves student u1 with student id st1 in class c1, launches the screen with the
 * 服务他人 title and waits for the two stored records, so every test sees a fully loaded list.
 * Submitting creates a record via /getOwnMsDetail and editing updates one via /getOwnMsSummary,
 * and both then reload the list. An incomplete form is refused before any request is sent.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StandInServer;

/** 服务他人 for a student (OwnCommitActivity), opened as CampusOfficeActivity opens it for userType 3. */
@RunWith(RobolectricTestRunner.class)
public class OwnCommitActivityTest {

    private StandInServer server;
    private OwnCommitActivity activity;
    private RecyclerView list;

    @Before
    public void start() {
        server = StandIn.start("duties");
        // Type 3 is the student case; the list and new records are keyed by the student id.
        UserBean student = StandIn.user(server, "u1", 3);
        student.setClassId("c1");
        student.setStudentId("st1");
        student.save();
        StandIn.currentTerm("u1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OwnCommitActivity.class).putExtra("title", "服务他人");
        activity = Robolectric.buildActivity(OwnCommitActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> ListRows.texts(list, R.id.tv_post_name).size() == 2);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Sets the field's text directly so that the commit tap reads it, as if it had been typed.
     */
    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void listsMySubmittedDutyRecords() {
        assertEquals(List.of("图书管理员", "升旗手"), ListRows.texts(list, R.id.tv_post_name));
        assertEquals(List.of("班级岗位", "学校岗位"), ListRows.texts(list, R.id.tv_post_type));
        // A record with no description shows 无.
        assertEquals(List.of("整理图书角", "无"), ListRows.texts(list, R.id.tv_post_content));
        // The creation time is shown after a 添加时间: prefix.
        assertEquals(List.of("添加时间:2024-10-08", "添加时间:2024-09-20"), ListRows.texts(list, R.id.tv_post_time));
        StandIn.assertSent(server, "/getOwnMsList", "\"StudentId\":\"st1\"", "\"ClassId\":\"c1\"", "\"TermId\":\"t1\"");
    }

    @Test
    public void submitsASchoolDutyRecord() {
        // Choosing the school radio button sends DutyType 3; a class duty is 2, as the edit test
        // shows.
        activity.findViewById(R.id.rb_school).performClick();
        type(R.id.et_name, "护旗手");
        type(R.id.et_count, "2");
        type(R.id.et_content, "周一升旗");
        activity.findViewById(R.id.btn_commit).performClick();
        // The count is parsed from the text field and sent as a number, and the record carries the
        // student, creator and class ids with the current term.
        StandIn.assertSent(server, "/getOwnMsDetail", "\"DutyName\":\"护旗手\"", "\"DutyCount\":2", "\"DutyType\":3",
                "\"Description\":\"周一升旗\"", "\"StudentId\":\"st1\"", "\"CreateUserId\":\"u1\"",
                "\"SchoolOrganizationId\":\"c1\"", "\"TermId\":\"t1\"");
        StandIn.await(() -> StandIn.requests(server, "/getOwnMsList").size() == 2); // the list reloads
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // After a successful submit the form is cleared.
        assertEquals("", text(R.id.et_name));
    }

    @Test
    public void refusesARecordWithNoName() {
        // a harmless mistake
        type(R.id.et_count, "1");
        // With a count entered but no name, the commit is stopped with a toast.
        activity.findViewById(R.id.btn_commit).performClick();
        assertEquals("请填写岗位名称和数量", ShadowToast.getTextOfLatestToast());
        assertTrue(StandIn.requests(server, "/getOwnMsDetail").isEmpty());
    }

    @Test
    public void editsASubmittedDutyRecord() {
        // The row's update button copies that record into the form and switches the button text to
        // 修改.
        ListRows.row(list, 0).findViewById(R.id.tv_post_update).performClick();
        assertEquals("图书管理员", text(R.id.et_name));
        assertEquals("1", text(R.id.et_count));
        assertEquals("修改", text(R.id.btn_commit));
        type(R.id.et_count, "3");
        activity.findViewById(R.id.btn_commit).performClick();
        // The edit keeps the record's id d1 and its other fields and changes only the count, to 3.
        StandIn.assertSent(server, "/getOwnMsSummary", "\"Id\":\"d1\"", "\"DutyName\":\"图书管理员\"", "\"DutyCount\":3",
                "\"DutyType\":2", "\"Description\":\"整理图书角\"");
        // After the update the button goes back to 提交, so the next commit creates a new record.
        StandIn.await(() -> "提交".equals(text(R.id.btn_commit)));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Editing never sends the create request.
        assertTrue(StandIn.requests(server, "/getOwnMsDetail").isEmpty());
    }
}
