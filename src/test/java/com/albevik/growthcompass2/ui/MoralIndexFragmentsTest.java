package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.IndexBean;
import com.albevik.growthcompass2.service.UploadService;
import com.albevik.growthcompass2.ui.fragment.CustomMoralIndexFragment;
import com.albevik.growthcompass2.ui.fragment.IndexUploadFragment;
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
 * The two index pages MoralEducationActivity pushes (that host has MoralEducationActivityTest): a custom sub-index
 * (onItemEditByGrade) and an index's comment and photos (onItemEdit), each handing its result to the host's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class MoralIndexFragmentsTest {

    private StandInServer server;
    private MoralHost host;

    /** Stands in for MoralEducationActivity's fragment container. */
    @SuppressWarnings("rawtypes")
    public static class MoralHost extends BaseActivity {
        @Override
        protected int getLayoutId() {
            return R.layout.activity_after_school_activities_record; // a bare container
        }
    }
    private IndexBean saved;
    private int savedGroup = -1;
    private int savedChild = -1;

    @Before
    public void start() throws Exception {
        server = StandIn.start("evaluate");
        StandIn.files(server);
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
        host = Robolectric.buildActivity(MoralHost.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    private void push(Fragment fragment) {
        host.getSupportFragmentManager().beginTransaction().add(R.id.after_school_container, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private IndexBean parent() {
        IndexBean parent = new IndexBean();
        parent.setId("p1");
        parent.setZBMC("文明礼仪");
        parent.setFullScore(3);
        return parent;
    }

    @Test
    public void createsACustomSubIndexWithALogo() throws Exception { // J177
        CustomMoralIndexFragment form = CustomMoralIndexFragment.newInstance(parent(), 2, 5, "g01", 2);
        form.setCallback((index, group, child) -> { saved = index; savedGroup = group; savedChild = child; });
        push(form);
        EditText score = host.findViewById(R.id.et_index_score);
        assertEquals("自定义分值(不能超过3.0分)", score.getHint().toString());
        ((EditText) host.findViewById(R.id.et_name)).setText("扶起同学");
        score.setText("2");
        host.findViewById(R.id.rbtn_heap).performClick(); // 重扣
        host.findViewById(R.id.cb_lifeType).performClick();

        host.findViewById(R.id.index_logo).performClick();
        UiTaps.pickInAlbum(host, "daily/photo.png");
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
        StandIn.await(() -> saved != null);
        String body = StandIn.request(server, "/postCustomIndex").body;
        assertTrue(body, body.contains("\"ZBMC\":\"扶起同学\"") && body.contains("\"Score\":2.0") && body.contains("\"FullScore\":2.0")
                && body.contains("\"LSZB\":\"p1\"") && body.contains("\"MarkType\":3") && body.contains("\"LifeTimeType\":1")
                && body.contains("\"ActivityType\":2") && body.contains("\"PictureUrl\":\"upload/photo.png\""));
        assertEquals("n1", saved.getId());
        assertEquals(2, savedGroup);
        assertEquals(5, savedChild);
    }

    @Test
    public void addsACommentAndAPhotoToAnIndex() throws Exception { // J178
        IndexBean index = parent();
        index.setContent("主动问好");
        IndexUploadFragment page = IndexUploadFragment.newInstance(index, 1, 4, 2);
        page.setCallback((bean, group, child) -> { saved = bean; savedGroup = group; savedChild = child; });
        push(page);
        EditText comment = host.findViewById(R.id.index_title);
        assertEquals("主动问好", comment.getText().toString());
        comment.setText("主动问好，帮老师拿教具");

        UpLoadRecyclerView upload = host.findViewById(R.id.uploadview);
        ListRows.row(upload.findViewById(R.id.upload_recycler), 0).performClick(); // the add tile
        UiTaps.pickInAlbum(host, "daily/photo.png");
        StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(UploadService.class, service).create().startCommand(0, 1);
        StandIn.await(() -> upload.getAttachments() != null);

        shadowOf(host).clickMenuItem(R.id.menu_commit); // 确定
        assertNotNull(saved);
        assertEquals("主动问好，帮老师拿教具", saved.getContent());
        assertEquals("upload/photo.png", saved.getAttachmentList().get(0).getPath());
        assertEquals(2, saved.getIsPublic());
        assertEquals(1, savedGroup);
        assertEquals(4, savedChild);
    }
}
