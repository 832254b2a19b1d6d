/*
 * Drives AlbumActivity for teachers and parents: a teacher first sees a grid of class albums and
 * steps into one class's photos, while a parent goes straight to their own class. login() saves
 * the user, a current term and an older term; open() passes a VisitorBean copied from that user,
 * as MineFragment does; openFirstClass() does both for a head teacher and waits for the first page
 * of photos. Tests then page, switch term, preview, upload and delete, checking request bodies and
 * the headers that group photos by day and uploader.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.VisitorBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.app.gallery.GalleryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** The class album as "my" page opens it: a teacher's class albums, a class's photos by term, upload and delete. */
@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {

    /**
     * Each header joins the date, the weekday and the uploader with double tabs; the first page
     * holds these two groups.
     */
    private static final String OCT9 = "2024年10月09日\t\t星期三\t\t李妈妈上传";
    private static final String OCT8 = "2024年10月08日\t\t星期二\t\t王老师上传";

    private StandInServer server;
    private UserBean user;
    private AlbumActivity activity;

    @Before
    public void start() {
        server = StandIn.start("circle/album");
    }

    @After
    public void stop() {
        server.stop();
    }

    private void login(int userType, String headMaster) {
        user = StandIn.user(server, "u1", userType);
        user.setClassId("c1");
        user.setClassName("一年级1班");
        // Only the delete test needs the value that enables the manage menu; the other teacher
        // tests pass an empty string.
        user.setIsHeadMaster(headMaster);
        user.save();
        StandIn.currentTerm("u1");
        TermBean spring = new TermBean("2024春");
        spring.setTermId("t0");
        spring.setUserId("u1");
        spring.setType(2);
        // This second term is the one the term picker switches to in the paging test.
        spring.save();
    }

    /** Opens the album as MineFragment does, with the user as visitor bean. */
    private void open() {
        VisitorBean visitor = new VisitorBean();
        visitor.setUserId(user.getUserId());
        visitor.setUserType(user.getUserType());
        visitor.setClassId(user.getClassId());
        visitor.setClassName(user.getClazzName());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class).putExtra("visitor", visitor);
        activity = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.recyclerView);
    }

    private String title() {
        CharSequence title = activity.getSupportActionBar().getTitle();
        // The title can be null on the class grid, and comparing with "" covers that case.
        return title == null ? "" : title.toString();
    }

    private void showsHeaders(String... headers) {
        // Photos load asynchronously, so the test waits until the headers match exactly.
        StandIn.await(() -> ListRows.texts(list(), R.id.item_album_title).equals(List.of(headers)));
    }

    /** A teacher opens the first class of the album grid. */
    private void openFirstClass() {
        login(1, "headMaster");
        open();
        StandIn.await(() -> ListRows.texts(list(), R.id.item_album_class_name).equals(List.of("一年级1班", "七年级2班")));
        ListRows.row(list(), 0).performClick();
        showsHeaders(OCT9, OCT8);
    }

    @Test
    public void listsATeachersClassAlbumsThenAClassesPhotos() {
        login(1, "");
        open();
        assertEquals("相册", title());
        StandIn.await(() -> ListRows.texts(list(), R.id.item_album_class_name).equals(List.of("一年级1班", "七年级2班")));
        assertEquals(List.of("小学段", "中学段"), ListRows.texts(list(), R.id.item_album_class_mutilt));
        StandIn.assertSent(server, "/getClassAlbums", "\"UserId\":\"u1\"");

        ListRows.row(list(), 1).performClick();
        assertEquals("七年级2班", title());
        // Opening a class asks for its photos with that class's id and the current term t1.
        StandIn.assertSent(server, "/getAlbums", "\"Classid\":\"c2\"", "\"TermId\":\"t1\"");
    }

    @Test
    public void backStepsOutOfTheClassPhotosBeforeLeaving() {
        openFirstClass();
        assertEquals("一年级1班", title());
        UiTaps.navigateUp(activity.toolbar);
        // Runs the queued main-thread work so the grid is rebound before the title and rows are
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The first Up only steps back to the grid; the second one finishes the activity.
        assertFalse(activity.isFinishing());
        assertEquals("", title());
        assertEquals(List.of("一年级1班", "七年级2班"), ListRows.texts(list(), R.id.item_album_class_name));
        UiTaps.navigateUp(activity.toolbar);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsAParentsOwnClassPhotosDirectly() {
        login(3, null);
        open();
        assertEquals("一年级1班", title());
        showsHeaders(OCT9, OCT8);
        // A parent never asks for class albums.
        assertEquals(0, StandIn.requests(server, "/getClassAlbums").size());
        assertEquals("上传照片", ((Button) activity.findViewById(R.id.btn_upload)).getText().toString());
    }

    @Test
    public void browsesPhotosByTermGroupedByUploaderAndDayPaged() {
        openFirstClass();
        // 5 rows are 2 headers plus 3 photos.
        assertEquals(5, list().getAdapter().getItemCount()); // 2 headers, 3 photos
        UiTaps.drag(activity.findViewById(R.id.refreshLayout), 400, 100); // pull up at the end
        showsHeaders(OCT9, OCT8, "2024年10月07日\t\t星期一\t\t王老师上传");
        StandIn.assertSent(server, "/getAlbums", "\"PageIndex\":2");

        activity.findViewById(R.id.fl_term).performClick();
        android.app.AlertDialog picker = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker wheel = firstWheel(picker.getWindow().getDecorView());
        // Value 1 is the wheel's second entry.
        wheel.setValue(1); // 2024春
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        showsHeaders("2024年03月01日\t\t星期五\t\t王老师上传");
        assertEquals("2024春", ((TextView) activity.findViewById(R.id.tv_term)).getText().toString());
        // Changing the term starts paging again from page 1.
        StandIn.assertSent(server, "/getAlbums", "\"TermId\":\"t0\"", "\"PageIndex\":1");
    }

    /**
     * Searches the dialog's views depth first and returns the first NumberPicker found, or null if
     * there is none.
     */
    private static NumberPicker firstWheel(android.view.View view) {
        if (view instanceof NumberPicker) return (NumberPicker) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = firstWheel(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void previewsAPhotoFullScreen() {
        openFirstClass();
        ListRows.row(list(), 2).performClick(); // p3, under the first header
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(List.of(server.baseUrl() + "p2.png", server.baseUrl() + "p3.png", server.baseUrl() + "p1.png"),
                gallery.getStringArrayListExtra(Album.KEY_INPUT_CHECKED_LIST));
        // Only photos go to the gallery, in list order p2, p3, p1; the tapped list row 2 minus its
        // one header above gives position 1.
        assertEquals(1, gallery.getIntExtra(Album.KEY_INPUT_CURRENT_POSITION, -1));
    }

    @Test
    public void uploadsNewPhotosToTheClassAlbum() {
        openFirstClass();
        activity.findViewById(R.id.btn_upload).performClick();
        Intent upload = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumUploadActivity.class.getName(), upload.getComponent().getClassName());
        Intent picked = new Intent().putStringArrayListExtra("picture", new ArrayList<>(List.of("upload/new.png")));
        // The upload screen returns the picked paths under "picture", and the activity sends them
        // on as PictureList.
        shadowOf(activity).receiveResult(upload, Activity.RESULT_OK, picked);
        StandIn.assertSent(server, "/getAddedAlbums", "\"PictureList\":[\"upload/new.png\"]", "\"ClassId\":\"c1\"",
                "\"ClassName\":\"一年级1班\"", "\"CreateUserId\":\"u1\"", "\"SchoolId\":\"s1\"");
        // After the upload the photos reload, with the new day's group on top.
        showsHeaders("2024年10月10日\t\t星期四\t\t王老师上传", OCT9, OCT8);
    }

    @Test
    public void headMasterSelectsAndDeletesPhotos() {
        openFirstClass();
        // The manage item switches the bottom button from upload to delete.
        activity.toolbar.getMenu().performIdentifierAction(R.id.menu_manager, 0);
        Button delete = activity.findViewById(R.id.btn_upload);
        assertEquals("删除照片", delete.getText().toString());
        delete.performClick();
        // With nothing selected the delete stops at a toast before any dialog or request.
        assertEquals("没有选择删除的照片!", ShadowToast.getTextOfLatestToast());

        ListRows.row(list(), 1).performClick(); // p2
        delete.performClick();
        // The confirmation dialog has to be accepted before the delete request goes out.
        UiTaps.answer("是否删除选择照片?", DialogInterface.BUTTON_POSITIVE);
        StandIn.assertSent(server, "/deleteAlbums", "\"Id\":[\"p2\"]", "\"UserId\":\"u1\"", "\"ClassId\":\"c1\"");
        // Five rows minus p2 leave four, and the button goes back to upload.
        StandIn.await(() -> list().getAdapter().getItemCount() == 4);
        assertEquals("上传照片", delete.getText().toString());
    }
}
