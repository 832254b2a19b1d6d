/*
 * Tests AddPrizeActivity, which receives a NonClubRequest and a permission code, adds class and
 * personal awards through a dialog, and saves to /submitNonClub. start prepares the server, file
 * uploads, a teacher in class c1 and the current term. It then builds the screen with a request
 * named 植物观察 under dimension d2. addAward drives the whole dialog, including an icon upload.
 * assertReopensTheList checks that the screen closes and opens SchoolBasedActivity for type 2 with
 * the same permission code.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.request.NonClubRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import server.StandInServer;

/** Last step of creating a non-club activity: awards, then saving it (opened from AddPromotionActivity). */
@RunWith(RobolectricTestRunner.class)
public class AddPrizeActivityTest {

    private StandInServer server;
    private AddPrizeActivity activity;

    @Before
    public void start() throws ReflectiveOperationException {
        server = StandIn.start("clubs");
        StandIn.files(server);
        StandIn.user(server, "u1", 1).setClassId("c1");
        StandIn.currentTerm("u1");
        NonClubRequest request = new NonClubRequest();
        request.setActivityName("植物观察");
        request.setIndexId("d2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPrizeActivity.class)
                .putExtra("data", request).putExtra("permissionCode", "ThemeActivity");
        activity = Robolectric.buildActivity(AddPrizeActivity.class, intent).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    private RecyclerView grid(int id) {
        return activity.findViewById(id);
    }

    /** Taps the grid's placeholder tile, uploads an icon and adds an award of this level (a radio id) and count. */
    private void addAward(int grid, String name, int level, String count) throws Exception {
        RecyclerView list = grid(grid);
        // The placeholder tile sits last, at the item count minus one.
        ListRows.row(list, list.getAdapter().getItemCount() - 1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ll_upload).performClick();
        UiTaps.pickInAlbum(activity, new File("src/test/resources/standin/clubs/c1.png").getAbsoluteFile());
        // Waits for the upload to reach the server and then for loadingPopup to hide, so the icon
        // path is set before the dialog is confirmed.
        StandIn.request(server, "/uploadFile");
        StandIn.await(() -> !activity.loadingPopup.isShowing());
        // level is a radio id: rb_two goes out as TitleLevel 2 and rb_one as 1.
        dialog.findViewById(level).performClick();
        ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.et_start)).setText(count);
        dialog.findViewById(R.id.tv_sure).performClick();
    }

    /** After the save, the creation screens close and this term's activities open again. */
    private void assertReopensTheList() {
        StandIn.await(activity::isFinishing);
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(SchoolBasedActivity.class.getName(), list.getComponent().getClassName());
        // The reopened list gets type 2 and the permission code that came in with the intent.
        assertEquals(2, list.getIntExtra("type", 0));
        assertEquals("ThemeActivity", list.getStringExtra("permissionCode"));
    }

    @Test
    public void addsAndRemovesClassAndPersonalAwards() throws Exception {
        // One class award and two personal awards; each grid keeps its placeholder last.
        addAward(R.id.rv_class, "优秀班级", R.id.rb_one, "2");
        addAward(R.id.rv_persion, "观察之星", R.id.rb_two, "5");
        addAward(R.id.rv_persion, "记录能手", R.id.rb_three, "8");
        assertEquals(List.of("优秀班级", "添加班级奖项"), ListRows.texts(grid(R.id.rv_class), R.id.item_menu_text));
        // Personal row 1 is 观察之星, since the newest award is listed first; confirming the prompt
        // removes it, leaving 记录能手.
        ListRows.row(grid(R.id.rv_persion), 1).performClick();
        UiTaps.answer("是否删除?", DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("记录能手", "添加个人奖项"), ListRows.texts(grid(R.id.rv_persion), R.id.item_menu_text));
    }

    @Test
    public void savesTheActivityWithAwards() throws Exception {
        addAward(R.id.rv_persion, "观察之星", R.id.rb_two, "5");
        activity.findViewById(R.id.btn_next).performClick();
        // The personal award goes out with TitleType 1, LimitCount 5, TitleLevel 2 and the
        // uploaded path as Logo.
        StandIn.assertSent(server, "/submitNonClub", "\"ActivityName\":\"植物观察\"", "\"IndexId\":\"d2\"",
                "\"SchoolActivitiesJoinTitlesStr\":[{\"AwardsName\":\"观察之星\",\"LimitCount\":5,\"Logo\":\"upload/logo.png\",\"TitleLevel\":2,\"TitleType\":1}]");
        assertReopensTheList();
    }

    @Test
    public void savesAnAwardLeftOnFirstLevelAsFirst() throws Exception {
        // the dialog opens on 一等 after one saved on 二等
        addAward(R.id.rv_persion, "观察之星", R.id.rb_two, "5");
        // Tapping rb_one while it is already checked must still send the second award as
        // TitleLevel 1.
        addAward(R.id.rv_persion, "记录能手", R.id.rb_one, "8");
        activity.findViewById(R.id.btn_next).performClick();
        // The fragment starts at the opening brace of the 记录能手 entry and matches its fields up to
        // TitleLevel.
        StandIn.assertSent(server, "/submitNonClub", "{\"AwardsName\":\"记录能手\",\"LimitCount\":8,\"Logo\":\"upload/logo.png\",\"TitleLevel\":1,");
    }

    @Test
    public void savesTheActivityWithoutAwards() {
        // 跳过
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        // The save menu item skips awards: the body has the name but no
        // SchoolActivitiesJoinTitlesStr key at all.
        String body = StandIn.request(server, "/submitNonClub").body;
        assertTrue(body, body.contains("\"ActivityName\":\"植物观察\"") && !body.contains("SchoolActivitiesJoinTitlesStr"));
        assertReopensTheList();
    }
}
