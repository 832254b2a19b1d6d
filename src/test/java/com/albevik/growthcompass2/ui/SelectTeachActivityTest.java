/*
 * Drives SelectTeachActivity, opened with an empty selectId, against the "clubs" server. The test
 * loads every teacher in one request and filters them by typing into the search box. It ticks one
 * teacher in the filtered list and another after clearing the filter, then saves. The result
 * intent returns the picks as JSON, as ids, as a count and as a TeacherBean.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.TeacherBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.StandInServer;

/** Picking teachers (opened for a result by role choice's "指定老师"). */
@RunWith(RobolectricTestRunner.class)
public class SelectTeachActivityTest {

    private StandInServer server;

    @Before
    public void start() {
        server = StandIn.start("clubs");
        StandIn.user(server, "u1", 1);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void picksTeachersFoundByName() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectTeachActivity.class).putExtra("selectId", "");
        SelectTeachActivity activity = Robolectric.buildActivity(SelectTeachActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The request asks for PageSize 9999. The filter check below runs without waiting, so
        // filtering works on the list already loaded.
        StandIn.await(() -> ListRows.texts(list, R.id.item_menu_text).equals(List.of("张伟", "李娜", "张敏")));
        StandIn.assertSent(server, "/getTeachers", "\"PageSize\":9999");

        EditText search = activity.findViewById(R.id.et_seach);
        search.setText("张");
        assertEquals(List.of("张伟", "张敏"), ListRows.texts(list, R.id.item_menu_text));
        // Row positions follow the filtered list, so index 1 is the second match, not the second
        // teacher overall.
        ListRows.row(list, 1).performClick(); // 张敏
        search.setText("");
        // Clearing the filter keeps the earlier pick, and index 1 now means the second teacher in
        // the full list.
        ListRows.row(list, 1).performClick(); // 李娜
        shadowOf(activity).clickMenuItem(R.id.menu_save);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The picks come back in the full list's order, t2 before t3, not in the order they were
        // tapped.
        assertEquals("[{\"Id\":\"t2\",\"Name\":\"李娜\"},{\"Id\":\"t3\",\"Name\":\"张敏\"}]", result.getStringExtra("selectObject"));
        assertEquals("t2,t3", result.getStringExtra("ids"));
        assertEquals(2, result.getIntExtra("selectSum", 0));
        assertEquals(2, ((TeacherBean) result.getSerializableExtra("sendData")).getSendData().size());
    }
}
