package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

/** This term's school activities (opened from the home screens' ThemeActivity function with type 2 and its permission code). */
@RunWith(RobolectricTestRunner.class)
public class SchoolBasedActivityTest {

    private StandInServer server;

    @Before
    public void start() {
        server = StandIn.start("clubs");
    }

    @After
    public void stop() {
        server.stop();
    }

    private RecyclerView open(int rows) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolBasedActivity.class)
                .putExtra("type", 2).putExtra("permissionCode", "ThemeActivity");
        SchoolBasedActivity activity = Robolectric.buildActivity(SchoolBasedActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> ListRows.texts(list, R.id.item_active_title).size() == rows);
        return list;
    }

    private void teacher() {
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
    }

    @Test
    public void listsTheTeachersActivitiesOfThisTerm() {
        // J343: the ended one (秋游) is left out
        teacher();
        RecyclerView list = open(2);
        assertEquals(List.of("植树节", "科技节"), ListRows.texts(list, R.id.item_active_title));
        assertEquals("2025-03-12~2025-03-13", ListRows.texts(list, R.id.item_active_time).get(0));
        assertEquals(List.of("创建活动的负责人貌似没有添加描述", "全校"), ListRows.texts(list, R.id.item_active_description));
        assertEquals(View.GONE, ListRows.row(list, 1).findViewById(R.id.item_active_update).getVisibility()); // started
    }

    @Test
    public void listsTheChildsJoinedActivities() {
        // J343
        UserBean parent = StandIn.user(server, "p1", 3);
        parent.setStudentId("st1");
        parent.setClassId("c1");
        parent.save();
        StandIn.currentTerm("p1");
        RecyclerView list = open(1);
        assertEquals(List.of("科技节"), ListRows.texts(list, R.id.item_active_title));
        StandIn.assertSent(server, "/submitSbaDetails", "\"StudentCode\":\"c1\"", "\"SchoolActivity\":2");
    }

    @Test
    public void startsCreatingANewActivity() {
        // J345
        teacher();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolBasedActivity.class)
                .putExtra("type", 2).putExtra("permissionCode", "ThemeActivity");
        SchoolBasedActivity activity = Robolectric.buildActivity(SchoolBasedActivity.class, intent).setup().get();
        shadowOf(activity).clickMenuItem(R.id.menu_added);
        Intent create = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddEventActivity.class.getName(), create.getComponent().getClassName());
        assertEquals(2, create.getIntExtra("type", 0));
        assertEquals("ThemeActivity", create.getStringExtra("permissionCode"));
    }

    @Test
    public void deletesAnActivityNotStarted() {
        // J344
        teacher();
        RecyclerView list = open(2);
        View delete = ListRows.row(list, 0).findViewById(R.id.item_active_update);
        assertEquals("删除", ((TextView) delete).getText().toString());
        delete.performClick();
        StandIn.await(() -> ListRows.texts(list, R.id.item_active_title).equals(List.of("科技节")));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        StandIn.assertSent(server, "/submitSbaList", "\"Id\":\"p1\"");
    }
}
