/*
 * Tests for FirstIndexsActivity, opened with an activityType and a course name after a teacher
 * with class c1 is stored. With type 1 it lists the indexes that can take new ones, and a tap
 * starts CustomIndexActivity carrying the title, the type, the course name and the tapped index.
 * With type 3 nothing qualifies, and the list holds a single message row instead.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.IndexBean;
import com.albevik.growthcompass2.bean.response.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.StandInServer;

/** Picking the level-one index a new index goes under (opened from the class member list's manager menu). */
@RunWith(RobolectricTestRunner.class)
public class FirstIndexsActivityTest {

    private StandInServer server;

    @Before
    public void start() {
        server = StandIn.start("indexes");
        UserBean teacher = StandIn.user(server, "u1", 1);
        teacher.setClassId("c1");
        teacher.save();
    }

    @After
    public void stop() {
        server.stop();
    }

    private FirstIndexsActivity open(int activityType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FirstIndexsActivity.class)
                .putExtra("activityType", activityType).putExtra("courseName", "语文");
        return Robolectric.buildActivity(FirstIndexsActivity.class, intent).setup().get();
    }

    @Test
    public void listsIndexesThatTakeNewOnesAndOpensOne() {
        FirstIndexsActivity activity = open(1);
        assertEquals("添加指标", activity.toolbar.getTitle().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Rows appear only after the reply, so the index names are polled.
        StandIn.await(() -> ListRows.texts(list, R.id.tv_index).equals(List.of("课堂表现", "纪律")));

        ListRows.row(list, 1).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomIndexActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("添加指标", add.getStringExtra("title"));
        // The evaluationType sent on equals the activityType of 1 given to open().
        assertEquals(1, add.getIntExtra("evaluationType", 0));
        assertEquals("语文", add.getStringExtra("courseName"));
        // Row 1's IndexBean is handed over whole, so its id p3 identifies the parent index.
        assertEquals("p3", ((IndexBean) add.getSerializableExtra("indexBean")).getId());
    }

    @Test
    public void saysWhenNoIndexTakesNewOnes() {
        FirstIndexsActivity activity = open(3);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waiting for both one request and one laid-out child makes sure the empty state is built
        // from the reply, not from the list before loading.
        StandIn.await(() -> server.requests().size() == 1 && ListRows.laidOut(list).getChildCount() == 1);
        // The single child is a plain TextView with the empty message, not an index row.
        assertEquals("没有可添加指标选项", ((TextView) list.getChildAt(0)).getText().toString());
    }
}
