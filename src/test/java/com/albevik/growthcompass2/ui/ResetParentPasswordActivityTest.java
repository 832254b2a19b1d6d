/*
 * Opens ResetParentPasswordActivity with the member list that the member page hands it, and checks
 * whose parents get a reset. The list passed in holds the whole-class entry and an index tag
 * before the two students, but the adapter shows only the students, so row 0 is Ann and row 1 is
 * Bob. Each test checks student rows, taps btn_positive, and reads the /submitPasswordReset
 * requests the server recorded.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.EvaluationMember;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** Resetting parents' passwords (daily evaluation member page, manager dialog 修改家长密码). */
@RunWith(RobolectricTestRunner.class)
public class ResetParentPasswordActivityTest {

    private StandInServer server;
    private ResetParentPasswordActivity activity;
    private RecyclerView list;

    /** Opened as the member page opens it: its member list, with an index tag row and the whole-class entry. */
    @Before
    public void start() {
        server = StandIn.start("resetparent");
        StandIn.user(server, "u1", 1);
        EvaluationMember tag = new EvaluationMember();
        tag.setTag(true);
        tag.setName("A");
        ArrayList<EvaluationMember> members = new ArrayList<>();
        // An empty id with 全班 makes this the whole-class entry; the tag row named A carries no id.
        members.add(new EvaluationMember("", "全班", "", "", "", 0));
        members.add(tag);
        members.add(new EvaluationMember("s1", "Ann", "01", "ann", "", 0));
        members.add(new EvaluationMember("s2", "Bob", "02", "bob", "", 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetParentPasswordActivity.class)
                .putExtra("students", members);
        activity = Robolectric.buildActivity(ResetParentPasswordActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recyclerView);
    }

    /** The list row at position, as now drawn. */
    private View row(int position) {
        // Idling first lets a previous tap redraw the row before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ListRows.row(list, position);
    }

    private List<StandInServer.Request> resets() {
        return StandIn.requests(server, "/submitPasswordReset");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void checkedStudentsParentsGetTheirPasswordsReset() {
        // Only the two students are counted; the whole-class entry and the tag row are not.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Ann", ((TextView) row(0).findViewById(R.id.item_member_name)).getText().toString());
        row(1).performClick();
        // The row is fetched again after the click, so the checkbox reflects the processed tap.
        assertTrue(((CheckBox) row(1).findViewById(R.id.item_member_check)).isChecked());
        activity.findViewById(R.id.btn_positive).performClick();
        StandIn.await(activity::isFinishing);
        assertEquals(1, resets().size());
        // Only Bob's id s2 is sent, as an array; the assertion message shows the body if the match
        // fails.
        assertTrue(resets().get(0).body, resets().get(0).body.contains("\"Ids\":[\"s2\"]"));
        assertEquals("密码重置成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedResetIsToldAndTheScreenStays() {
        row(0).performClick(); // Ann, whose reset the server refuses
        activity.findViewById(R.id.btn_positive).performClick();
        StandIn.await(() -> "密码重置失败!".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure toast the screen stays open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void resetWithNoStudentCheckedAsksForOne() {
        activity.findViewById(R.id.btn_positive).performClick();
        assertEquals("请选择学生!", ShadowToast.getTextOfLatestToast());
        // Nothing is sent while no student is checked.
        assertTrue(resets().isEmpty());
    }
}
