/*
 * Covers the two pages pushed over a class's index form: adding a custom sub-index from a group's
 * add row, and attaching a comment and a photo to an index from its edit button. Setup opens the
 * type 2 home the way MoralEducationActivityTest.host does, taps the start tile and the only
 * class, and waits until row 6 exists. Each test fills its page, waits for the photo upload to
 * come back, and returns to the form. It then checks what the form and the final
 * /postCreateEvaluation body carry.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.service.UploadService;
import com.albevik.growthcompass2.ui.fragment.CustomMoralIndexFragment;
import com.albevik.growthcompass2.widget.UpLoadRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import server.StandInServer;

/**
 * The two index pages the moral evaluation home (MoralEducationActivity, type 2) pushes over a class's index form: a
 * custom sub-index (a group's add row) and an index's comment and photos (an index's edit button), each handing its
 * result back to the form. Reached as the home page's tile opens the home: the start tile, then the class 一(1)班.
 */
@RunWith(RobolectricTestRunner.class)
public class MoralIndexFragmentsTest {

    private StandInServer server;
    private MoralEducationActivity host;

    @Before
    public void start() throws Exception {
        server = StandIn.start("moral");
        // The file answers are started so that photo uploads have somewhere to go.
        StandIn.files(server);
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
        SchoolData.grades("u1", "g1:一年级:c1=一(1)班");
        host = MoralEducationActivityTest.host(2, "德育评价");
        host.findViewById(R.id.btn_start_moral).performClick();
        MoralEducationActivityTest.idle();
        ListRows.row(host.findViewById(R.id.recyclerView), 0).performClick();
        // Row 6, the second group's add row, is the last one, so its presence means the whole tree
        // is shown.
        StandIn.await(() -> host.findViewById(R.id.expandListview) != null && row(6) != null);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The form's row at this position, laid out (0 文明礼貌, 1 主动问好, 2 乱扔垃圾, 3 its add row, 4 卫生, 5 桌面整洁). */
    private View row(int position) {
        ExpandableListView list = host.findViewById(R.id.expandListview);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // Lays out at a fixed tall size so every row has a view, then returns the one at this
        // position.
        return list.getChildAt(position);
    }

    private void backOnTheForm() {
        StandIn.await(() -> "一(1)班".equals(String.valueOf(host.getSupportActionBar().getTitle())));
        MoralEducationActivityTest.idle();
    }

    @Test
    public void createsACustomSubIndexWithALogo() throws Exception {
        row(3).findViewById(R.id.item_moral_added).performClick(); // 文明礼貌's add row
        MoralEducationActivityTest.idle();
        EditText score = host.findViewById(R.id.et_index_score);
        // The score hint states the largest score this sub-index may take.
        assertEquals("自定义分值(不能超过3.0分)", score.getHint().toString());
        ((EditText) host.findViewById(R.id.et_name)).setText("扶起同学");
        score.setText("2");
        host.findViewById(R.id.rbtn_heap).performClick(); // 重扣
        // After these two taps the test expects MarkType 3 and LifeTimeType 1 in the request.
        host.findViewById(R.id.cb_lifeType).performClick();

        host.findViewById(R.id.index_logo).performClick();
        UiTaps.pickInAlbum(host, "daily/photo.png");
        CustomMoralIndexFragment form = (CustomMoralIndexFragment) host.getSupportFragmentManager().findFragmentById(R.id.container_moral);
        // The uploaded logo's path is kept only in a private field, so reflection is the only way
        // to see when the upload has answered.
        Field logo = CustomMoralIndexFragment.class.getDeclaredField("pictureUrl");
        logo.setAccessible(true);
        StandIn.await(() -> {
            try {
                return "upload/photo.png".equals(logo.get(form)); // the upload's answer has come back
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });

        host.findViewById(R.id.btn_index).performClick();
        // The typed score is sent as both Score and FullScore, along with the logo's uploaded
        // path.
        StandIn.assertSent(server, "/postCustomIndex", "\"ZBMC\":\"扶起同学\"", "\"Score\":2.0", "\"FullScore\":2.0",
                "\"LSZB\":\"p1\"", "\"MarkType\":3", "\"LifeTimeType\":1", "\"ActivityType\":2", "\"PictureUrl\":\"upload/photo.png\"");
        backOnTheForm();
        // The new index takes position 3 and pushes its group's add row down one place. It is
        // added unchecked.
        assertEquals("扶起同学", ((TextView) row(3).findViewById(R.id.item_moral_check)).getText().toString());
        row(3).findViewById(R.id.item_moral_check).performClick();
        host.findViewById(R.id.btn_commit).performClick();
        // n1 is the id given to the new index; it is sent once that index is checked.
        StandIn.assertSent(server, "/postCreateEvaluation", "\\\"IndexId\\\":\\\"n1\\\"");
    }

    @Test
    public void addsACommentAndAPhotoToAnIndex() throws Exception {
        // The index is checked first, and its comment page opens prefilled with the existing text.
        row(5).findViewById(R.id.item_moral_check).performClick(); // 桌面整洁
        row(5).findViewById(R.id.item_moral_edit).performClick();
        MoralEducationActivityTest.idle();
        EditText comment = host.findViewById(R.id.index_title);
        assertEquals("书本摆齐", comment.getText().toString());
        comment.setText("书本摆齐，桌面干净");

        UpLoadRecyclerView upload = host.findViewById(R.id.uploadview);
        ListRows.row(upload.findViewById(R.id.upload_recycler), 0).performClick(); // the add tile
        UiTaps.pickInAlbum(host, "daily/photo.png");
        // Picking a photo starts UploadService. Robolectric only records started services, so the
        // test takes the intent and runs the service itself.
        StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(UploadService.class, service).create().startCommand(0, 1);
        // Attachments stay null until the service's upload has finished.
        StandIn.await(() -> upload.getAttachments() != null);

        shadowOf(host).clickMenuItem(R.id.menu_commit); // 确定
        backOnTheForm();
        host.findViewById(R.id.btn_commit).performClick();
        // The comment, the uploaded path and IsPublic travel inside the escaped index list of the
        // evaluation body.
        StandIn.assertSent(server, "/postCreateEvaluation", "\\\"IndexId\\\":\\\"i3\\\"", "书本摆齐，桌面干净",
                "upload/photo.png", "\\\"IsPublic\\\":2");
    }
}
