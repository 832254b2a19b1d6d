/*
 * Drives ElectiveAttendanceActivity under Robolectric and checks both what it shows and what it
 * sends to a StandInServer. Before each test, start() sets up the server, signs in user u1 with a
 * current term and opens the screen for elective e1 with joinType 1; stop() shuts the server down
 * afterwards. The first test checks the default date, the order of the roster, and how a date
 * picked on the month dialog's three wheels changes both. The second test ticks rows, submits, and
 * checks the request body and the reload that follows.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.ui.elective.teacher.ElectiveAttendanceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import server.StandInServer;

/** An elective's attendance for a day, as the members screen's 考勤 opens it. */
@RunWith(RobolectricTestRunner.class)
public class ElectiveAttendanceActivityTest {

    /**
     * A new server, activity and list are built for each test, so no state carries from one test
     * to the next.
     */
    private StandInServer server;
    private ElectiveAttendanceActivity activity;
    private RecyclerView list;

    @Before
    public void start() {
        // The user and term are set before the activity is built because setup() runs the screen's
        // whole start-up, and the first roster request leaves from there without any tap.
        server = StandIn.start("electives");
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElectiveAttendanceActivity.class)
                .putExtra("curriculaId", "e1").putExtra("curriculaName", "围棋").putExtra("termId", "t1")
                .putExtra("classId", "c1").putExtra("joinType", 1);
        activity = Robolectric.buildActivity(ElectiveAttendanceActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recyclerView);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void showsTheRostersAttendanceForAChosenDate() {
        // The test compares strings, so this pattern must match the one the screen uses for its
        // subtitle.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, activity.getSupportActionBar().getSubtitle().toString());
        // The list fills after the network answer arrives, so the test polls rather than reading
        // the rows straight after setup().
        StandIn.await(() -> ListRows.texts(list, R.id.item_menu_text).equals(List.of("李雷", "韩梅", "王芳"))); // present first
        StandIn.assertSent(server, "/fetchElectiveMemberSelection", "\"Date\":\"" + today + "\"", "\"TermId\":\"t1\"");
        assertEquals(View.VISIBLE, ListRows.row(list, 0).findViewById(R.id.iv_status).getVisibility());
        // In this view, a row shows its status icon and hides its checkbox.
        assertEquals(View.GONE, ListRows.row(list, 0).findViewById(R.id.cb_select).getVisibility());

        shadowOf(activity).clickMenuItem(R.id.menu_month);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The wheels are collected depth first, and the test takes them as year, month and day.
        // Setting 2024, 10 and 8 is what makes the subtitle read "2024-10-08" further down.
        List<NumberPicker> wheels = wheels(picker.getWindow().getDecorView(), new ArrayList<>());
        wheels.get(0).setValue(2024);
        wheels.get(1).setValue(10);
        wheels.get(2).setValue(8);
        // Confirming the dialog reloads the roster for the picked day, which leaves a single row.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.await(() -> ListRows.texts(list, R.id.item_menu_text).equals(List.of("张三")));
        assertEquals("2024-10-08", activity.getSupportActionBar().getSubtitle().toString());
    }

    /**
     * Walks the view tree depth first and adds every NumberPicker it finds to found, without
     * descending into a picker itself. The same list is returned so the caller can start the walk
     * with an empty one.
     */
    private static List<NumberPicker> wheels(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) found.add((NumberPicker) view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) wheels(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    @Test
    public void ticksStudentsAndSubmitsTheDaysAttendance() {
        // Waits for all three rows so that row(list, 2) exists before it is tapped.
        StandIn.await(() -> ListRows.texts(list, R.id.item_menu_text).size() == 3);
        ListRows.row(list, 2).performClick(); // 王芳
        ListRows.row(list, 0).performClick(); // 李雷 is in already: no change
        activity.findViewById(R.id.btn_kaoqin).performClick();
        // The submitted body holds every ticked student, including s1, who was present before and
        // whose row tap changed nothing. It leaves out s4.
        String body = StandIn.request(server, "/fetchElectiveRemoval").body;
        assertTrue(body, body.contains("{\"StudentId\":\"s1\",\"SchoolOrganizationId\":\"s1\"}")
                && body.contains("\"StudentId\":\"s2\"") && body.contains("\"ActivityId\":\"e1\"")
                && body.contains("\"CreateUserId\":\"u1\""));
        assertFalse(body, body.contains("\"StudentId\":\"s4\""));
        // A second roster request appearing shows that the screen reloads after a successful
        // submit.
        StandIn.await(() -> StandIn.requests(server, "/fetchElectiveMemberSelection").size() == 2); // reloaded
    }
}
