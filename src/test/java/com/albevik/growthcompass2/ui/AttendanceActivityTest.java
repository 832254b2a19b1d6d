/*
 * Opens AttendanceActivity for club activity "a1" as user u1 of type 1, with the current term set
 * and the "clubs" server data, and waits until three member rows have loaded. One test checks
 * which day is queried and how the rows appear. The other ticks members, saves them, and checks
 * that only newly ticked members are sent and that the list is then reloaded.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import server.StandInServer;

/** A club's attendance for a day (opened from the club detail's 考勤 with the club's activityId). */
@RunWith(RobolectricTestRunner.class)
public class AttendanceActivityTest {

    private StandInServer server;
    private AttendanceActivity activity;
    private RecyclerView list;

    @Before
    public void start() {
        server = StandIn.start("clubs");
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttendanceActivity.class).putExtra("activityId", "a1");
        activity = Robolectric.buildActivity(AttendanceActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        // The rows arrive after the server answers, so both tests start only once all three names
        // are shown.
        StandIn.await(() -> ListRows.texts(list, R.id.item_menu_text).size() == 3);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void listsTodaysAttendance() {
        // the ones already recorded come first, without a tick box
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The subtitle uses the same yyyy-MM-dd text that goes out as RecordDate, so the day shown
        // is the day queried.
        assertEquals(today, activity.toolbar.getSubtitle().toString());
        StandIn.assertSent(server, "/getAfterSchoolAttendances", "\"RecordDate\":\"" + today + "\"", "\"ActivityId\":\"a1\"");
        assertEquals(List.of("韩梅梅", "李雷", "林涛"), ListRows.texts(list, R.id.item_menu_text));
        // Row 0 is an already recorded member, so its tick box is hidden.
        assertEquals(View.GONE, ListRows.row(list, 0).findViewById(R.id.cb_select).getVisibility());
    }

    @Test
    public void savesTheTickedMembersAttendance() {
        ListRows.row(list, 0).performClick(); // recorded already: no change
        // Row 2 is 林涛, the third name, who is not yet recorded; tapping it ticks that member.
        ListRows.row(list, 2).performClick();
        activity.findViewById(R.id.btn_kaoqin).performClick();
        StandIn.await(() -> "考勤成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only s3 is sent, which shows that tapping the recorded row 0 added nothing to the save.
        StandIn.assertSent(server, "/saveAfterSchoolAttendances",
                "\"StudentRecordData\":[{\"StudentId\":\"s3\",\"SchoolOrganizationId\":\"c2\"}]", "\"CreateUserName\":\"Name u1\"");
        // A second /getAfterSchoolAttendances request shows that a successful save reloads the
        // day's list.
        StandIn.await(() -> StandIn.requests(server, "/getAfterSchoolAttendances").size() == 2);
    }
}
