/*
 * Drives SelectClubActivity with three clubs passed in its "data" extra, for parent p1. The
 * parent's saved student id and current term feed the apply request. Tapping a row toggles its
 * checkbox, and the menu_added item ticks every row. The apply button posts the ticked ids to
 * /submitClubDetail. A success toast finishes the screen with RESULT_OK, while a refusal leaves it
 * open. The "clubs" server answers the apply and also serves the first club's logo.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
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

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** A parent applying for the child to join offered clubs (the screen has no caller; opened with its "data" extra). */
@RunWith(RobolectricTestRunner.class)
public class SelectClubActivityTest {

    private StandInServer server;
    private SelectClubActivity activity;
    private RecyclerView list;

    @Before
    public void start() {
        server = StandIn.start("clubs");
        UserBean parent = StandIn.user(server, "p1", 3);
        // The student id must be saved on the user before the activity starts, because the apply
        // request sends it as StudentId.
        parent.setStudentId("st1");
        parent.save();
        StandIn.currentTerm("p1");
        SbaListBean offered = new SbaListBean();
        // Only c1 has a logo, and it points at the server, so the first test can see the image
        // fetched with a GET. The other two clubs have no logo.
        offered.setData(new ArrayList<>(List.of(club("c1", "合唱团", server.baseUrl() + "c1.png"), club("c2", "足球队", null),
                club("c3", "书法社", null))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectClubActivity.class).putExtra("data", offered);
        activity = Robolectric.buildActivity(SelectClubActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recyclerView);
    }

    @After
    public void stop() {
        server.stop();
    }

    private static SbaListBean club(String id, String name, String logo) {
        SbaListBean club = new SbaListBean();
        club.setId(id);
        club.setActivityName(name);
        club.setLogo(logo);
        return club;
    }

    /**
     * Reads a row's checkbox, the only sign of selection that these tests check.
     */
    private boolean ticked(int position) {
        return ((CheckBox) ListRows.row(list, position).findViewById(R.id.cb_select)).isChecked();
    }

    @Test
    public void showsTheOfferedClubsWithLogos() {
        assertEquals("选择社团", activity.toolbar.getTitle().toString());
        assertEquals(List.of("合唱团", "足球队", "书法社"), ListRows.texts(list, R.id.item_menu_text));
        assertEquals("GET", StandIn.request(server, "/c1.png").method);
    }

    @Test
    public void appliesToJoinTickedClubs() {
        // Applying with nothing ticked is refused with a toast.
        activity.findViewById(R.id.btn_apply).performClick();
        assertEquals("请选择要加入社团!", ShadowToast.getTextOfLatestToast()); // nothing ticked yet
        shadowOf(activity).clickMenuItem(R.id.menu_added); // all
        assertTrue(ticked(0) && ticked(1) && ticked(2));
        // After select-all, tapping a row toggles it off. The request then carries c1,c3, joined
        // by a comma in list order.
        ListRows.row(list, 1).performClick(); // but not football
        assertFalse(ticked(1));
        activity.findViewById(R.id.btn_apply).performClick();
        // The answer arrives asynchronously, so the test waits on finishing. By then the success
        // toast and RESULT_OK have both been set.
        StandIn.await(activity::isFinishing);
        assertEquals("申请成功,等待审核!", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        StandIn.assertSent(server, "/submitClubDetail", "\"ActivityIds\":\"c1,c3\"", "\"StudentId\":\"st1\"", "\"TermId\":\"t1\"");
    }

    @Test
    public void aRefusedApplicationStays() {
        // the school turns the application down
        ListRows.row(list, 1).performClick();
        // Only the second club is ticked. The server answers this apply with a refusal, shown as
        // the 申请失败 toast, and the screen stays open.
        activity.findViewById(R.id.btn_apply).performClick();
        StandIn.await(() -> "申请失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
