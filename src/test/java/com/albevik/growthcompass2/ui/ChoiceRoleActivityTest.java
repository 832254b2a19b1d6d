/*
 * Covers step 3 of creating a non-club activity. ChoiceRoleActivity is built with a NonClubRequest
 * and waits for the school's roles from /getRoles to fill the entry layout. Tests tap role chips
 * in the entry, audit and manager layouts by index. next() then presses next and flattens the
 * supervisors passed to AddPromotionActivity into strings, so a whole selection can be compared as
 * one list.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.request.NonClubRequest;
import com.albevik.growthcompass2.bean.response.TeacherBean;
import com.albevik.growthcompass2.bean.response.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** Step 3 of creating a non-club activity: who enters, audits and manages it (opened from ChoiceGradeActivity). */
@RunWith(RobolectricTestRunner.class)
public class ChoiceRoleActivityTest {

    private StandInServer server;
    private ChoiceRoleActivity activity;

    @Before
    public void start() {
        server = StandIn.start("clubs");
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
        NonClubRequest request = new NonClubRequest();
        request.setActivityName("植物观察");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoiceRoleActivity.class)
                .putExtra("data", request).putExtra("permissionCode", "ThemeActivity");
        activity = Robolectric.buildActivity(ChoiceRoleActivity.class, intent).setup().get();
        // Roles arrive after the /getRoles answer; four entry chips mean the school's roles plus
        // the extra entry choices have been added.
        StandIn.await(() -> layout(R.id.fl_luru).getChildCount() == 4);
    }

    @After
    public void stop() {
        server.stop();
    }

    private ViewGroup layout(int id) {
        return activity.findViewById(id);
    }

    /**
     * Taps by child index, so the indexes in the tests depend on the order in which chips are
     * added.
     */
    private void tap(int layout, int position) {
        layout(layout).getChildAt(position).performClick();
    }

    /** Goes on, and gives the supervisors handed to the promotion step as "name/type/member/superType". */
    private List<String> next() {
        // If next starts nothing, getNextStartedActivity returns null and the class check fails.
        // Tests that expect to stay call assertNull directly instead of this helper.
        activity.findViewById(R.id.btn_next).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddPromotionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ThemeActivity", next.getStringExtra("permissionCode"));
        List<String> supervisors = new ArrayList<>();
        for (NonClubRequest.SchoolActivitySuperVisors s : ((NonClubRequest) next.getSerializableExtra("data")).getSchoolActivitySuperVisor()) {
            supervisors.add(s.getAttendName() + "/" + s.getAttendId() + "/" + s.getMemberType() + "/" + s.getSuperType());
        }
        return supervisors;
    }

    @Test
    public void choosesEntryAuditAndManagerRoles() {
        // the school's roles, entry also offering 指定老师 and parents, audit 指定老师
        assertEquals(2, layout(R.id.fl_manger).getChildCount());
        assertEquals(3, layout(R.id.fl_audit).getChildCount());
        StandIn.assertSent(server, "/getRoles", "\"Id\":\"s1\"");
        tap(R.id.fl_luru, 0);  // 班主任
        tap(R.id.fl_luru, 3);  // 家长(需审核)
        tap(R.id.fl_audit, 1); // 年级主任
        tap(R.id.fl_manger, 1);
        // Entry picks get superType 1: 班主任 r1 with memberType 1, and parents with no id and
        // memberType 2. The manager pick gets superType 3 and comes before the audit pick, which
        // gets 2.
        assertEquals(List.of("班主任/r1/1/1", "家长//2/1", "年级主任/r2/1/3", "年级主任/r2/1/2"), next());
    }

    @Test
    public void designatesTeachersForEntry() {
        tap(R.id.fl_luru, 2); // 指定老师
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(SelectTeachActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The chosen teachers come back through onActivityResult with request code 1001.
        assertEquals(1001, pick.requestCode);
        TeacherBean zhang = new TeacherBean();
        zhang.setId("t1");
        zhang.setXM("张伟");
        TeacherBean picked = new TeacherBean();
        picked.setSendData(new ArrayList<>(List.of(zhang)));
        // The result is a TeacherBean whose sendData lists the picked teachers. 张伟 becomes an
        // entry supervisor with memberType 3.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("sendData", picked));
        tap(R.id.fl_manger, 0);
        // Manager chip 0 is 班主任, so it is listed with superType 3 after the entry teacher.
        assertEquals(List.of("张伟/t1/3/1", "班主任/r1/1/3"), next());
    }

    @Test
    public void goingOnWithoutTheRolesStaysOnTheScreen() {
        // when the school's roles do not come: no role can be chosen, and next leads nowhere
        UserBean user = DataSupport.findLast(UserBean.class);
        // Moves the user to organization s0 and builds a second activity from the same intent, so
        // it asks for that school's roles.
        user.setOrganizationId("s0");
        user.save();
        activity = Robolectric.buildActivity(ChoiceRoleActivity.class, activity.getIntent()).setup().get();
        // Two /getRoles requests means the one from start() plus this one.
        StandIn.await(() -> StandIn.requests(server, "/getRoles").size() == 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // With no roles loaded, next starts nothing.
        activity.findViewById(R.id.btn_next).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
