/*
 * Tests AddPromotionActivity, which takes a NonClubRequest and a permission code, collects class
 * and personal promotion levels through a dialog, and passes the request on to AddPrizeActivity.
 * start prepares the server, uploads, a teacher and the current term, then builds the screen.
 * addLevel drives the dialog with an icon upload. next leaves the screen either by the save item
 * or by the next button, and returns the forwarded request.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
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

/** Step 4 of creating a non-club activity: promotion levels (opened from ChoiceRoleActivity). */
@RunWith(RobolectricTestRunner.class)
public class AddPromotionActivityTest {

    private StandInServer server;
    private AddPromotionActivity activity;

    @Before
    public void start() throws ReflectiveOperationException {
        server = StandIn.start("clubs");
        StandIn.files(server);
        StandIn.user(server, "u1", 1).setClassId("c1");
        StandIn.currentTerm("u1");
        NonClubRequest request = new NonClubRequest();
        request.setActivityName("植物观察");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPromotionActivity.class)
                .putExtra("data", request).putExtra("permissionCode", "ThemeActivity");
        activity = Robolectric.buildActivity(AddPromotionActivity.class, intent).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    private RecyclerView grid(int id) {
        return activity.findViewById(id);
    }

    /** Taps the grid's last tile (the placeholder), uploads an icon and adds a level with this star count. */
    private void addLevel(int grid, String name, String stars) throws Exception {
        RecyclerView list = grid(grid);
        // The placeholder tile sits last, at the item count minus one.
        ListRows.row(list, list.getAdapter().getItemCount() - 1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ll_upload).performClick();
        UiTaps.pickInAlbum(activity, new File("src/test/resources/standin/clubs/c1.png").getAbsoluteFile());
        // Waits for the upload request and then for loadingPopup to close, so the icon is in place
        // before confirming.
        StandIn.request(server, "/uploadFile");
        StandIn.await(() -> !activity.loadingPopup.isShowing());
        ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.et_start)).setText(stars);
        dialog.findViewById(R.id.tv_sure).performClick();
    }

    /**
     * Both exits must open AddPrizeActivity with the same permission code; the request is read
     * back from the data extra.
     */
    private NonClubRequest next(boolean skip) {
        if (skip) shadowOf(activity).clickMenuItem(R.id.menu_save);
        else activity.findViewById(R.id.btn_next).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddPrizeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ThemeActivity", next.getStringExtra("permissionCode"));
        return (NonClubRequest) next.getSerializableExtra("data");
    }

    @Test
    public void addsAndRemovesPromotionLevels() throws Exception {
        addLevel(R.id.rv_class, "铜星班", "10");
        addLevel(R.id.rv_class, "银星班", "20");
        // New levels go first: after 铜星班 and then 银星班 the grid reads 银星班, 铜星班, then the
        // placeholder.
        assertEquals(List.of("银星班", "铜星班", "添加班级晋级"), ListRows.texts(grid(R.id.rv_class), R.id.item_menu_text));
        // Row 1 is 铜星班; confirming the prompt removes it and leaves the personal grid with only
        // its placeholder.
        ListRows.row(grid(R.id.rv_class), 1).performClick();
        UiTaps.answer("是否删除?", DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("银星班", "添加班级晋级"), ListRows.texts(grid(R.id.rv_class), R.id.item_menu_text));
        assertEquals(List.of("添加个人晋级"), ListRows.texts(grid(R.id.rv_persion), R.id.item_menu_text));
    }

    @Test
    public void continuesToAwardsWithOrWithoutLevels() throws Exception {
        // Skipping with no levels forwards a null list, not an empty one.
        assertEquals(null, next(true).getSchoolActivitiesLevelSetStr());
        addLevel(R.id.rv_persion, "小能手", "3");
        // The next button forwards the one personal level: its name, LowStarCount 3 parsed from
        // the typed text, LevelType 1 from the personal grid, and the uploaded logo path.
        List<NonClubRequest.SchoolActivitiesLevel> levels = next(false).getSchoolActivitiesLevelSetStr();
        assertEquals(1, levels.size());
        assertEquals("小能手", levels.get(0).getLevelName());
        assertEquals(3, levels.get(0).getLowStarCount());
        assertEquals(1, levels.get(0).getLevelType());
        assertEquals("upload/logo.png", levels.get(0).getLogo());
    }
}
