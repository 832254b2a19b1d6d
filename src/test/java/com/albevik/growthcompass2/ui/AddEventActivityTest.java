/*
 * Drives AddEventActivity under Robolectric against a StandInServer to check both ways the
 * creation screen ends. Each test opens the screen with a type extra and the "ThemeActivity"
 * permission code, and waits for the dimension list. It then fills the name, dimension, dates and
 * logo through the shared fill helper. Type 1 picks leaders, audit and capacity and posts to
 * /addEvent. Type 2 hands a NonClubRequest on to ChoiceGradeActivity and posts nothing. start
 * prepares the server, file handling, user u1 and its current term before each test, and stop
 * shuts the server so the next test starts fresh.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.request.NonClubRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Creating a school activity (opened from SchoolBasedActivity's 新建 with its type and permission code). */
@RunWith(RobolectricTestRunner.class)
public class AddEventActivityTest {

    /**
     * Started anew in start and stopped in stop, so each test sees only the requests it caused.
     */
    private StandInServer server;

    @Before
    public void start() throws ReflectiveOperationException {
        // Serves the "clubs" set; user u1 is registered on the server before currentTerm names
        // that same id.
        server = StandIn.start("clubs");
        StandIn.files(server);
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Builds the screen through setup, then waits for the /getDimensions request to reach the
     * server and for dimensionPicker to become non-null, so fill can open the dimension picker
     * only once its choices exist.
     */
    private AddEventActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddEventActivity.class)
                .putExtra("type", type).putExtra("permissionCode", "ThemeActivity");
        AddEventActivity activity = Robolectric.buildActivity(AddEventActivity.class, intent).setup().get();
        StandIn.request(server, "/getDimensions");
        StandIn.await(() -> activity.dimensionPicker != null);
        return activity;
    }

    /** Names the activity, picks 实践创新, 2030-03-02 to 2030-03-05 and uploads a logo. */
    private void fill(AddEventActivity activity) throws Exception {
        ((EditText) activity.findViewById(R.id.et_name)).setText("植物观察");
        activity.findViewById(R.id.rl_dimension).performClick();
        // The picker offers two dimensions; picking index 1 takes the second, which the submission
        // later carries as IndexId "d2".
        assertEquals(java.util.List.of("品德发展", "实践创新"), UiTaps.offered(0));
        UiTaps.pick(1);
        activity.findViewById(R.id.tv_begin).performClick();
        // Month 3 with day 2 comes out as BeginDate "2030-03-02" in the sent body, so pick takes a
        // one-based month.
        UiTaps.pick(2030, 3, 2);
        activity.findViewById(R.id.tv_end).performClick();
        UiTaps.pick(2030, 3, 5);
        activity.findViewById(R.id.ll_upload).performClick();
        UiTaps.pickInAlbum(activity, "clubs/c1.png");
        // The album pick starts an upload; fill returns only once the screen's logo field holds
        // the path the server answered, so later steps see the logo set.
        StandIn.await(() -> "upload/logo.png".equals(activity.logo));
    }

    @Test
    public void createsAClubActivityWithLeadersAuditAndCapacity() throws Exception {
        // Type 1 submits straight to /addEvent from this screen.
        AddEventActivity activity = open(1);
        fill(activity);
        activity.findViewById(R.id.tv_leader).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The leader chooser is started for a result, so it is read from the for-result queue
        // rather than from getNextStartedActivity.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(SelectTeachActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The result carries the picked teachers as a JSON string plus a count; a selectSum of 1
        // makes the label read 已选1人.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putExtra("selectObject", "[{\"Id\":\"t1\",\"Name\":\"张伟\"}]").putExtra("selectSum", 1));
        assertEquals("已选1人", ((TextView) activity.findViewById(R.id.tv_leader)).getText().toString());
        activity.findViewById(R.id.cb_audit).performClick();
        ((EditText) activity.findViewById(R.id.et_number)).setText("30");
        activity.findViewById(R.id.btn_next).performClick();

        // The leader JSON travels as a string inside the body, which is why the last fragment
        // matches Name with backslash-escaped quotes. TermId t1 comes from currentTerm, IsAudit 1
        // from the ticked box and PeopleNumber 30 from the typed text, sent as a number.
        StandIn.assertSent(server, "/addEvent", "\"ActivityName\":\"植物观察\"", "\"IndexId\":\"d2\"",
                "\"BeginDate\":\"2030-03-02\"", "\"EndDate\":\"2030-03-05\"", "\"Logo\":\"upload/logo.png\"",
                "\"TermId\":\"t1\"", "\"IsAudit\":1", "\"PeopleNumber\":30", "Name\\\":\\\"张伟");
        // The reply is awaited before finishing, the toast and RESULT_OK are checked, since they
        // only follow the server's answer.
        StandIn.await(activity::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    }

    @Test
    public void startsANonClubActivityThenPicksGrades() throws Exception {
        // a name left empty is asked for too
        AddEventActivity activity = open(2);
        // Tapping next before fill shows the name prompt and does not advance.
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入活动名称", ShadowToast.getTextOfLatestToast());
        fill(activity);
        activity.findViewById(R.id.btn_next).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChoiceGradeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ThemeActivity", next.getStringExtra("permissionCode"));
        // The request travels as a Serializable extra under "data" and holds the fields fill set.
        NonClubRequest request = (NonClubRequest) next.getSerializableExtra("data");
        assertEquals("植物观察", request.getActivityName());
        assertEquals("d2", request.getIndexId());
        assertEquals("2030-03-05", request.getEndDate());
        assertEquals("upload/logo.png", request.getLogo());
        // An empty /addEvent log shows this path posts nothing at this step.
        assertTrue(StandIn.requests(server, "/addEvent").isEmpty());
    }
}
