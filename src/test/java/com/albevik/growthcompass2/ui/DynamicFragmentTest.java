/*
 * Checks the circle feed inside MainActivity's circle tab against a StandInServer. start clears
 * HubUsers, starts the server, signs in a teacher, builds MainActivity and finds the
 * CircleFragment; stop clears HubUsers again so the next test starts with no user. list gets the
 * fragment's RecyclerView through HubUsers, and shows waits until the row titles equal the given
 * list exactly, in order. The tests go through paging, liking and collecting, and the activities
 * that taps on the avatar, photos, the row itself and an album title start.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.VisitorBean;
import com.albevik.growthcompass2.bean.response.DiaryInfo;
import com.albevik.growthcompass2.ui.fragment.CircleFragment;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.app.gallery.GalleryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StandInServer;

/** The circle's feed, the first tab of the main screen's circle tab. */
@RunWith(RobolectricTestRunner.class)
public class DynamicFragmentTest {

    private StandInServer server;
    private MainActivity host;
    private CircleFragment circle;

    @Before
    public void start() {
        // HubUsers is cleared before and after each test, so a user left over from an earlier test
        // is never picked up here.
        HubUsers.forget();
        server = StandIn.start("circle/space");
        HubUsers.teacher(server);
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        circle = HubUsers.circleTab(host);
    }

    @After
    public void stop() {
        HubUsers.forget();
        server.stop();
    }

    private RecyclerView list() {
        return HubUsers.circleList(circle);
    }

    private void shows(String... titles) {
        // The whole title list has to match in order, so extra, missing or reordered rows all keep
        // the wait going.
        StandIn.await(() -> ListRows.texts(list(), R.id.tv_title).equals(List.of(titles)));
    }

    @Test
    public void listsCirclePostsPaged() {
        shows("运动会", "更新了相册【一年级1班】");
        assertEquals(List.of("李小明", "王老师"), ListRows.texts(list(), R.id.tv_name));
        // The first page asks for circle posts (IsClique 1), not collections (IsCollection 0), as
        // user type 1, starting at PageIndex 1.
        StandIn.assertSent(server, "/getDynamicList", "\"IsClique\":1", "\"UserType\":1", "\"IsCollection\":0", "\"PageIndex\":1");
        // Dragging the refresh layout upward at the end of the list loads the next page, which is
        // appended: the two earlier rows stay and a third comes after them.
        UiTaps.drag(circle.getView().findViewById(R.id.refreshLayout), 400, 100); // pull up at the end
        shows("运动会", "更新了相册【一年级1班】", "家长会通知");
    }

    @Test
    public void likesAndCollectsAPost() {
        shows("运动会", "更新了相册【一年级1班】");
        TextView like = ListRows.row(list(), 0).findViewById(R.id.tv_zan);
        like.performClick();
        // The like is sent with ObjecType 1 from the list, while the detail screen sends 3, and it
        // carries the signed-in teacher's class and name rather than the author's.
        StandIn.assertSent(server, "/submitDynamicText", "\"ActionType\":1", "\"ObjectId\":\"d1\"", "\"ObjecType\":1",
                "\"ClassId\":\"c1\"", "\"Username\":\"王老师\"");
        StandIn.await(() -> like.getText().toString().equals("6"));
        TextView collect = ListRows.row(list(), 0).findViewById(R.id.tv_collcetioc);
        collect.performClick();
        StandIn.await(() -> collect.getText().toString().equals("3"));
        // Exactly two requests means liking and collecting each send one request, and the list
        // itself records no view.
        assertEquals(2, StandIn.requests(server, "/submitDynamicText").size());
        StandIn.assertSent(server, "/submitDynamicText", "\"ActionType\":2", "\"ObjectId\":\"d1\"");
    }

    @Test
    public void opensAuthorSpacePhotosDetailAndAlbum() {
        shows("运动会", "更新了相册【一年级1班】");
        ListRows.row(list(), 0).findViewById(R.id.iv_userIcon).performClick();
        Intent space = shadowOf(host).getNextStartedActivity();
        assertEquals(OtherSpaceActivity.class.getName(), space.getComponent().getClassName());
        // Tapping the avatar opens the author's space with isOther true and a visitor built from
        // the post's author, p9 of user type 3.
        assertTrue(space.getBooleanExtra("isOther", false));
        VisitorBean author = (VisitorBean) space.getSerializableExtra("visitor");
        assertEquals("p9", author.getUserId());
        assertEquals(3, author.getUserType());

        RecyclerView photos = ListRows.row(list(), 0).findViewById(R.id.recyclerView);
        ListRows.row(photos, 1).performClick();
        Intent gallery = shadowOf(host).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // The gallery gets every photo of the post, as full URLs made from the server's base URL
        // plus the file name, and starts at the tapped index 1.
        assertEquals(List.of(server.baseUrl() + "a1.png", server.baseUrl() + "a2.png"),
                gallery.getStringArrayListExtra(Album.KEY_INPUT_CHECKED_LIST));
        assertEquals(1, gallery.getIntExtra(Album.KEY_INPUT_CURRENT_POSITION, -1));

        ListRows.row(list(), 0).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping anywhere else on the row opens the detail screen with the whole DiaryInfo as
        // "data", the same extra DynamicDetailActivity reads.
        assertEquals("d1", ((DiaryInfo) detail.getSerializableExtra("data")).getId());

        // In the second row, the album update, only the title opens AlbumActivity, and the visitor
        // passes on the class ids "c1," unchanged.
        ListRows.row(list(), 1).findViewById(R.id.tv_title).performClick();
        Intent album = shadowOf(host).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("c1,", ((VisitorBean) album.getSerializableExtra("visitor")).getClassId());
    }
}
