/*
 * Drives CustomIndexActivity under Robolectric to check how a new index is created beneath a
 * parent IndexBean passed in the intent. Before each test, start opens a server and saves the
 * logged-in teacher u1 with class c1. Each test then builds the activity from an intent carrying
 * title, evaluationType, an optional courseName and the parent index. It taps the form's controls
 * and checks the latest toast and the request bodies the server recorded. In the logo test, order
 * matters: the upload's answer must have set the fragment's pictureUrl before save is pressed, so
 * the test waits for that first.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.IndexBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.ui.fragment.CustomIndexFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** Creating an index under a level-one index (opened from FirstIndexsActivity). */
@RunWith(RobolectricTestRunner.class)
public class CustomIndexActivityTest {

    /**
     * A new server is started in start and stopped in stop, so request lists such as
     * /postCustomIndex begin empty in every test.
     */
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandIn.start("indexes");
        StandIn.files(server);
        // The teacher gets class c1 and is saved before any activity is built, and the posted body
        // is later checked for CreateUserId u1.
        UserBean teacher = StandIn.user(server, "u1", 1);
        teacher.setClassId("c1");
        teacher.save();
    }

    @After
    public void stop() {
        // JUnit runs After methods even when a test fails, so the server is always stopped here.
        server.stop();
    }

    @Test
    public void createsAnIndexWithALogo() throws Exception {
        // The parent's id p1 should come back as LSZB. Its full score of 5 sets both the score
        // chips and the upper limit, and MarkType 1 should reappear in the body.
        IndexBean parent = new IndexBean();
        parent.setId("p1");
        parent.setZBMC("课堂表现");
        parent.setFullScore(5);
        parent.setMarkType(1);
        // courseName 语文 ends up in the sync checkbox's label, as the assertion on the checkbox
        // text shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomIndexActivity.class)
                .putExtra("title", "添加指标").putExtra("evaluationType", 1).putExtra("courseName", "语文")
                .putExtra("indexBean", parent);
        // setup() takes the activity through create, start and resume, so the toolbar and form
        // views are in place before they are read.
        CustomIndexActivity activity = Robolectric.buildActivity(CustomIndexActivity.class, intent).setup().get();
        assertEquals("添加指标", activity.toolbar.getTitle().toString());
        CheckBox sync = activity.findViewById(R.id.cb_lifeType);
        assertEquals("同步到我的语文课堂", sync.getText().toString());
        ViewGroup chips = activity.findViewById(R.id.flexlayout);
        List<String> scores = new ArrayList<>();
        // Collects each chip's label. With a full score of 5 the chips run 1.0, 2.0 … 5.0, five
        // chips in all.
        for (int i = 0; i < chips.getChildCount(); i++) {
            scores.add(((TextView) chips.getChildAt(i).findViewById(R.id.item_home_btn_text)).getText().toString());
        }
        assertEquals(List.of("1.0", "2.0", "3.0", "4.0", "5.0"), scores);

        // Save with an empty name is refused first with the name toast, before any score is looked
        // at.
        activity.findViewById(R.id.btn_index).performClick();
        assertEquals("请输入指标名称!", ShadowToast.getTextOfLatestToast());
        EditText name = activity.findViewById(R.id.et_name);
        name.setText("主动提问");
        EditText score = activity.findViewById(R.id.et_index_score);
        // 6 is above the parent's full score of 5, so the over-maximum toast is expected and
        // nothing is posted.
        score.setText("6");
        activity.findViewById(R.id.btn_index).performClick();
        assertEquals("输入分数超过最大分数!", ShadowToast.getTextOfLatestToast());
        // The typed score is cleared and the third chip (position 2, label 3.0) is tapped, which
        // is the Score 3.0 the posted body must carry. The sync box is ticked, and the body is
        // later checked for LifeTimeType 1.
        score.setText("");
        chips.getChildAt(2).performClick();
        sync.performClick();

        activity.findViewById(R.id.index_logo).performClick();
        // After the album pick, the upload body must name the .png extension and FileStatus 5.
        UiTaps.pickInAlbum(activity, "indexes/logo.png");
        String upload = StandIn.request(server, "/uploadFile").body;
        assertTrue(upload, upload.contains("\"FileExten\":\".png\"") && upload.contains("\"FileStatus\":5"));
        // Picking a logo only uploads the file; the index itself has not been posted yet.
        assertTrue(StandIn.requests(server, "/postCustomIndex").isEmpty());

        // the upload's answer has come back: the form holds the logo's address
        Field logo = CustomIndexFragment.class.getDeclaredField("pictureUrl");
        // pictureUrl is a private field of CustomIndexFragment, so reflection reads it from the
        // fragment held in R.id.container.
        logo.setAccessible(true);
        Object form = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Polls until the upload's answer has set the address. An IllegalAccessException becomes a
        // test failure rather than a false reading.
        StandIn.await(() -> {
            try {
                return "upload/logo.png".equals(logo.get(form));
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        activity.findViewById(R.id.btn_index).performClick();
        // The activity finishes after a successful save, and only then is the recorded post read
        // and checked field by field.
        StandIn.await(activity::isFinishing);
        String body = StandIn.request(server, "/postCustomIndex").body;
        assertTrue(body, body.contains("\"ZBMC\":\"主动提问\"") && body.contains("\"Score\":3.0")
                && body.contains("\"LSZB\":\"p1\"") && body.contains("\"MarkType\":1") && body.contains("\"LifeTimeType\":1")
                && body.contains("\"ActivityType\":1") && body.contains("\"PictureUrl\":\"upload/logo.png\"")
                && body.contains("\"CreateUserId\":\"u1\""));
    }
    @Test
    public void refusesAScoreThatIsNotANumber() {
        // The parent has only an id and a full score; the name and mark type are left unset.
        IndexBean parent = new IndexBean();
        parent.setId("p1");
        parent.setFullScore(5);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomIndexActivity.class)
                .putExtra("title", "添加指标").putExtra("evaluationType", 1).putExtra("indexBean", parent);
        CustomIndexActivity activity = Robolectric.buildActivity(CustomIndexActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_name)).setText("主动提问");
        ((EditText) activity.findViewById(R.id.et_index_score)).setText(".");
        activity.findViewById(R.id.btn_index).performClick();
        assertEquals("请输入正确的分数!", ShadowToast.getTextOfLatestToast());
        // The refused score leaves no /postCustomIndex request at all.
        assertTrue(StandIn.requests(server, "/postCustomIndex").isEmpty());
    }
}
