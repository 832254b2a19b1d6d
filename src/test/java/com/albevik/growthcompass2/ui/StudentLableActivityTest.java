/*
 * Checks the label honours screen when it is opened with a student's profile extras and one label
 * already known. start saves user p1 and the current term against the "growth/report" data. The
 * test then expects the list to hold the passed label followed by a label fetched from
 * getLabelList, and the header to show the name, the class and the first label.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.LableBean;
import com.albevik.growthcompass2.ui.growthreport.StudentLableActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** The student's label honours, opened from the growth report's student card. */
@RunWith(RobolectricTestRunner.class)
public class StudentLableActivityTest {

    private StandInServer server;

    @Before
    public void start() {
        server = StandIn.start("growth/report");
        StandIn.user(server, "p1", 3);
        StandIn.currentTerm("p1");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void listsTheLabelHonoursUnderTheProfileHeader() {
        LableBean label = new LableBean();
        label.setGrowthName("阅读之星");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentLableActivity.class)
                .putExtra("studentId", "st1").putExtra("studentName", "李雷").putExtra("className", "一班")
                .putExtra("termId", "t1").putExtra("level", 3).putExtra("lable", new ArrayList<>(List.of(label)));
        StudentLableActivity activity = Robolectric.buildActivity(StudentLableActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Two rows are expected: the passed label and one from the server.
        StandIn.await(() -> ListRows.texts(list, R.id.item_lable_name).size() == 2);
        // The expected order puts the passed label before the server's 劳动能手.
        assertEquals(List.of("阅读之星", "劳动能手"), ListRows.texts(list, R.id.item_lable_name));
        assertEquals("李雷", ((TextView) activity.findViewById(R.id.report_student_name)).getText().toString());
        assertEquals("一班", ((TextView) activity.findViewById(R.id.report_student_class)).getText().toString());
        assertEquals("阅读之星", ((TextView) activity.findViewById(R.id.tv_label1)).getText().toString());
        // The request asks for page 1, with 25 labels per page.
        StandIn.assertSent(server, "/getLabelList", "\"StudentId\":\"st1\"", "\"PageIndex\":1", "\"PageSize\":25");
    }
}
