/*
 * Publishes a post from the write screen, following it from the class choice to the /addDynamic
 * request and the result returned to the caller. Setup saves user u1, the current term and an
 * Organization for u1 whose class tree is parsed from JSON: one grade with classes c1 and c2,
 * which the screen lists after a 全部 entry. Robolectric does not run started services, so the test
 * takes the Intent the screen started and runs UploadService by hand. Publishing is tapped only
 * after the upload view reports attachments.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.GradeBean;
import com.albevik.growthcompass2.bean.Organization;
import com.albevik.growthcompass2.service.UploadService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.StandInServer;

/** Writing a post, opened for a result from the circle page by a teacher. */
@RunWith(RobolectricTestRunner.class)
public class WriteDynamicActivityTest {

    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandIn.start("circle/write");
        StandIn.files(server);
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
        Organization mine = new Organization();
        mine.setUserId("u1");
        mine.setIsAll(2);
        List<GradeBean> grades = new Gson().fromJson("[{\"GradeName\":\"一年级\",\"ClassList\":["
                + "{\"Id\":\"c1\",\"ClassName\":\"一年级1班\"},{\"Id\":\"c2\",\"ClassName\":\"一年级2班\"}]}]",
                new TypeToken<List<GradeBean>>() { }.getType());
        mine.setChildResult(grades);
        mine.save();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void publishesAPostWithAttachmentsToChosenClasses() throws Exception {
        WriteDynamicActivity activity = Robolectric.buildActivity(WriteDynamicActivity.class).setup().get();
        RecyclerView classes = activity.findViewById(R.id.recyclerView);
        // 全部 takes row 0 ahead of the saved classes, so row 2 is 一年级2班.
        assertEquals(List.of("全部", "一年级1班", "一年级2班"), ListRows.texts(classes, R.id.item_coure_className));
        ((EditText) activity.findViewById(R.id.homework_title)).setText("运动会开幕");
        ListRows.row(classes, 2).performClick(); // 一年级2班
        ((ToggleButton) activity.findViewById(R.id.tglSound)).setChecked(false); // not public

        ListRows.row(activity.findViewById(R.id.upload_recycler), 0).performClick(); // the add tile
        UiTaps.pickInAlbum(activity, "daily/photo.png");
        // Robolectric records started services without running them, so the test waits for the
        // Intent and runs UploadService itself.
        StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // startCommand(0, 1) passes flags 0 and start id 1, so the service handles the upload the
        // screen asked for.
        Robolectric.buildService(UploadService.class, service).create().startCommand(0, 1);
        // Waits until the upload view holds the result, whose path upload/sports.png must appear
        // in the post.
        StandIn.await(() -> activity.uploadView.getAttachments() != null);

        shadowOf(activity).clickMenuItem(R.id.menu_save); // 发布
        // IsPublicity 2 follows from turning the toggle off, OrgList holds only the tapped class,
        // and the author name comes from user u1.
        StandIn.assertSent(server, "/addDynamic", "\"Content\":\"运动会开幕\"", "\"IsPublicity\":2", "\"UserType\":1",
                "\"OrgList\":[{\"ClassId\":\"c2\",\"ClassName\":\"一年级2班\"}]", "\"Path\":\"upload/sports.png\"",
                "\"CreateUserName\":\"Name u1\"");
        StandIn.await(activity::isFinishing);
        // The caller that opened this screen for a result receives RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
