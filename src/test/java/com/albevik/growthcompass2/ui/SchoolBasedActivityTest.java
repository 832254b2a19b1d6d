/*
 * Covers SchoolBasedActivity, the list of this term's activities opened with a type and the
 * ThemeActivity permission code. Each test stores a user first, either through teacher() or as a
 * parent with a student and class. open then builds the screen and waits until the list shows the
 * expected number of rows, setting the activity field that later taps read. The "clubs" answers
 * depend on the user and type: u1 gets school activities for type 2 and one club for type 1, p1
 * gets the child's activities, and u2 gets a club and a practice. Row taps, row buttons and menu
 * items each start a screen whose extras are checked.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.request.NonClubEvaluateRequest;
import com.albevik.growthcompass2.bean.response.SbaListBean;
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

/** This term's school activities (opened from the home screens' ThemeActivity function with type 2 and its permission code). */
@RunWith(RobolectricTestRunner.class)
public class SchoolBasedActivityTest {

    private StandInServer server;

    @Before
    public void start() {
        // The "clubs" setup serves every list in this class, choosing its answer by the user who
        // asks.
        server = StandIn.start("clubs");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Set by open and read through shadowOf(activity). A test that opens twice replaces it, so
     * later starts are read from the second screen only.
     */
    private SchoolBasedActivity activity;

    /**
     * Defaults to type 2, the school activities.
     */
    private RecyclerView open(int rows) {
        return open(2, rows);
    }

    private RecyclerView open(int type, int rows) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolBasedActivity.class)
                .putExtra("type", type).putExtra("permissionCode", "ThemeActivity");
        activity = Robolectric.buildActivity(SchoolBasedActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The rows arrive after the request returns. Waiting for the exact count means a list of
        // the wrong size never ends the wait.
        StandIn.await(() -> ListRows.texts(list, R.id.item_active_title).size() == rows);
        return list;
    }

    /**
     * Must run before open, so the screen finds the teacher and the current term already stored.
     */
    private void teacher() {
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
    }

    @Test
    public void listsTheTeachersActivitiesOfThisTerm() {
        // the ended one (秋游) is left out
        teacher();
        RecyclerView list = open(2);
        // Two rows remain, in the order the server sends them.
        assertEquals(List.of("植树节", "科技节"), ListRows.texts(list, R.id.item_active_title));
        // A row's time is its begin and end day joined by a tilde.
        assertEquals("2025-03-12~2025-03-13", ListRows.texts(list, R.id.item_active_time).get(0));
        // The first activity has no description, so a placeholder text is shown; the second shows
        // its own.
        assertEquals(List.of("创建活动的负责人貌似没有添加描述", "全校"), ListRows.texts(list, R.id.item_active_description));
        // The update button is hidden once an activity has started.
        assertEquals(View.GONE, ListRows.row(list, 1).findViewById(R.id.item_active_update).getVisibility()); // started
        // The record button is hidden here because it belongs to a parent's view of a row.
        assertEquals(View.GONE, ListRows.row(list, 1).findViewById(R.id.item_active_record).getVisibility()); // a parent's
    }

    @Test
    public void listsTheChildsJoinedActivities() {
        // A parent is type 3; the student and class are saved after user() so that open reads
        // them.
        UserBean parent = StandIn.user(server, "p1", 3);
        parent.setStudentId("st1");
        parent.setClassId("c1");
        parent.save();
        StandIn.currentTerm("p1");
        // Type 1 lists the child's joined activities, and one remains.
        RecyclerView list = open(1);
        assertEquals(List.of("科技节"), ListRows.texts(list, R.id.item_active_title));
        // The list request sends the stored class id as StudentCode, together with SchoolActivity
        // 2.
        StandIn.assertSent(server, "/submitSbaDetails", "\"StudentCode\":\"c1\"", "\"SchoolActivity\":2");
    }

    @Test
    public void startsCreatingANewActivity() {
        teacher();
        // Built directly without open, because adding an activity needs no loaded rows and so no
        // waiting.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolBasedActivity.class)
                .putExtra("type", 2).putExtra("permissionCode", "ThemeActivity");
        SchoolBasedActivity activity = Robolectric.buildActivity(SchoolBasedActivity.class, intent).setup().get();
        // For a teacher menu_added creates an activity; for a parent the same item signs the child
        // up (see below).
        shadowOf(activity).clickMenuItem(R.id.menu_added);
        Intent create = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddEventActivity.class.getName(), create.getComponent().getClassName());
        // The screen's type and permission code are passed on unchanged to the creation screen.
        assertEquals(2, create.getIntExtra("type", 0));
        assertEquals("ThemeActivity", create.getStringExtra("permissionCode"));
    }

    @Test
    public void deletesAnActivityNotStarted() {
        teacher();
        RecyclerView list = open(2);
        // Row 0 has not started, so its update button reads 删除 and deletes the row instead of
        // editing it.
        View delete = ListRows.row(list, 0).findViewById(R.id.item_active_update);
        assertEquals("删除", ((TextView) delete).getText().toString());
        delete.performClick();
        // After a delete the list reloads, so the test waits until only the other row is left.
        StandIn.await(() -> ListRows.texts(list, R.id.item_active_title).equals(List.of("科技节")));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The delete request carries row 0's Id, p1.
        StandIn.assertSent(server, "/submitSbaList", "\"Id\":\"p1\"");
    }

    @Test
    public void opensAnActivitysDetailSignUpOrRecords() {
        teacher();
        // For a teacher, type 1 lists exactly one club.
        RecyclerView list = open(1, 1);
        ListRows.row(list, 0).performClick();
        Intent club = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClubDetailActivity.class.getName(), club.getComponent().getClassName());
        assertEquals("c9", club.getStringExtra("activityId"));
        assertEquals("航模社", club.getStringExtra("title"));
        // A row tap opens the detail with isManage false, and the manage button opens the same
        // screen with true.
        assertEquals(false, club.getBooleanExtra("isManage", true));
        ListRows.row(list, 0).findViewById(R.id.item_active_manage).performClick();
        assertEquals(true, shadowOf(activity).getNextStartedActivity().getBooleanExtra("isManage", false));

        // The same test switches to a parent and reopens, replacing the activity field, so the
        // next started intents come from the parent's screen.
        UserBean parent = StandIn.user(server, "p1", 3);
        parent.setStudentId("st1");
        parent.setStudentName("小明");
        parent.setClassId("c1");
        parent.save();
        StandIn.currentTerm("p1");
        list = open(1, 1);
        assertEquals(List.of("书法社"), ListRows.texts(list, R.id.item_active_title));
        // For a parent a row tap opens the child's records instead of the detail: title is the
        // child's name, ObjectId the student and teamId the term.
        ListRows.row(list, 0).performClick();
        Intent records = shadowOf(activity).getNextStartedActivity();
        assertEquals(EvaluatRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("a3", records.getStringExtra("activityId"));
        assertEquals("小明", records.getStringExtra("title"));
        assertEquals("st1", records.getStringExtra("ObjectId"));
        assertEquals("t1", records.getStringExtra("teamId"));
        shadowOf(activity).clickMenuItem(R.id.menu_added); // 报名: the clubs the child may still join
        Intent signUp = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectClubActivity.class.getName(), signUp.getComponent().getClassName());
        // The data extra is an SbaListBean of the clubs still open to the child, here only one.
        SbaListBean offered = (SbaListBean) signUp.getSerializableExtra("data");
        assertEquals("合唱团", offered.getData().get(0).getActivityName());
        assertEquals(1, offered.getData().size());
    }

    @Test
    public void opensPastTermsActivities() {
        teacher();
        open(2);
        // menu_save opens the activities of past terms.
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        Intent past = shadowOf(activity).getNextStartedActivity();
        assertEquals(HistoryActiveActivity.class.getName(), past.getComponent().getClassName());
        // The screen's type is passed on under the name activityType.
        assertEquals(2, past.getIntExtra("activityType", 0));
    }

    @Test
    public void opensEachRowByItsOwnActivityType() {
        // a running club among the school activities opens the club's detail
        StandIn.user(server, "u2", 1);
        StandIn.currentTerm("u2");
        // For u2, type 2 returns a club and a practice, and each row opens the screen for its own
        // activity type, not the list's type.
        RecyclerView list = open(2);
        ListRows.row(list, 0).performClick();
        Intent club = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClubDetailActivity.class.getName(), club.getComponent().getClassName());
        assertEquals("c5", club.getStringExtra("activityId"));
        // A running club opens its detail with isLate false.
        assertEquals(false, club.getBooleanExtra("isLate", true));
        ListRows.row(list, 1).performClick();
        assertEquals(PracticeDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void submitsTheChildsRecordOrMaterialsForAudit() {
        // the child's activity row
        UserBean parent = StandIn.user(server, "p1", 3);
        parent.setStudentId("st1");
        parent.setStudentName("小明");
        parent.setClassId("c1");
        // The class name is stored as well, because the materials screen receives it.
        parent.setClassName("一年级1班");
        parent.save();
        StandIn.currentTerm("p1");
        RecyclerView list = open(1);
        // The record button starts EvaluateActivity in TYPE_RECORD with IsAudit 2, passing the
        // child as the only member of a NonClubEvaluateRequest.
        ListRows.row(list, 0).findViewById(R.id.item_active_record).performClick();
        Intent record = shadowOf(activity).getNextStartedActivity();
        assertEquals(EvaluateActivity.class.getName(), record.getComponent().getClassName());
        assertEquals(EvaluateActivity.TYPE_RECORD, record.getIntExtra("index", -1));
        assertEquals("p3", record.getStringExtra("activityId"));
        assertEquals(2, record.getIntExtra("IsAudit", 0));
        NonClubEvaluateRequest.MemberList child = ((NonClubEvaluateRequest) record.getSerializableExtra("data")).getMemberList().get(0);
        assertEquals("st1", child.getMemberId());
        assertEquals("小明", child.getMemberName());

        // The materials button opens PracticeEvaluateActivity in TYPE_AUDIT, adding the class id
        // and class name from the stored parent.
        ListRows.row(list, 0).findViewById(R.id.item_active_material).performClick();
        Intent material = shadowOf(activity).getNextStartedActivity();
        assertEquals(PracticeEvaluateActivity.class.getName(), material.getComponent().getClassName());
        assertEquals(PracticeEvaluateActivity.TYPE_AUDIT, material.getIntExtra("index", -1));
        assertEquals("p3", material.getStringExtra("activityId"));
        assertEquals(2, material.getIntExtra("IsAudit", 0));
        assertEquals("c1", material.getStringExtra("classId"));
        assertEquals("一年级1班", material.getStringExtra("className"));
        assertEquals("st1", ((NonClubEvaluateRequest) material.getSerializableExtra("data")).getMemberList().get(0).getMemberId());
    }
}
