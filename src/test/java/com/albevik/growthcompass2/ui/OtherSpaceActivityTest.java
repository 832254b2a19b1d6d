/*
 * Robolectric tests open OtherSpaceActivity as a visitor to another user's space, built from a
 * post and a visitor record passed in the intent. They check the profile header, the growth labels
 * and star level, and the posts and album tabs. They also check the phone call, which first goes
 * through the runtime permission request and then dials the number carried by the post.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.VisitorBean;
import com.albevik.growthcompass2.bean.response.DiaryInfo;
import com.albevik.growthcompass2.bean.response.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.StandInServer;

/** A student's space, opened from a post's avatar in the circle feed. */
@RunWith(RobolectricTestRunner.class)
public class OtherSpaceActivityTest {

    private StandInServer server;
    private OtherSpaceActivity activity;

    @Before
    public void start() {
        server = StandIn.start("circle/space");
        UserBean teacher = StandIn.user(server, "u1", 1);
        teacher.setClassId("c1");
        teacher.save();
        StandIn.currentTerm("u1");
        // The post identifies whose space this is: user p9 of type 3, student st1 in class c1,
        // with a contact number. Labels and level are read by the student id, and posts by the
        // user id.
        DiaryInfo post = new DiaryInfo();
        post.setId("d1");
        post.setUserId("p9");
        post.setUserType(3);
        post.setUserName("李小明");
        post.setClassIds("c1");
        post.setClassName("一年级1班");
        post.setStudentId("st1");
        post.setContactTel("13800000000");
        // The visitor record describes the same user p9; with isOther set to true the space is
        // shown as another user's, which is why uploading is hidden later.
        VisitorBean visitor = new VisitorBean();
        visitor.setUserId("p9");
        visitor.setUserType(3);
        visitor.setClassName("一年级1班");
        visitor.setClassId("c1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherSpaceActivity.class)
                .putExtra("data", post).putExtra("isOther", true).putExtra("visitor", visitor);
        activity = Robolectric.buildActivity(OtherSpaceActivity.class, intent).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProfileStarLevelAndGrowthLabels() {
        assertEquals("李小明 的空间", text(R.id.tv_title));
        assertEquals("李小明", text(R.id.tv_userName));
        assertEquals("一年级1班", text(R.id.tv_class));
        // Labels arrive asynchronously, and waiting for the second one means the response has been
        // applied; only two labels come back, so the third stays empty.
        StandIn.await(() -> text(R.id.tv_label2).equals("好读书"));
        assertEquals("爱劳动", text(R.id.tv_label1));
        assertEquals("", text(R.id.tv_label3));
        StandIn.assertSent(server, "/getLabels", "\"StudentId\":\"st1\"", "\"TermId\":\"t1\"");
        // The level text appears only after /getMine has answered.
        StandIn.await(() -> text(R.id.tv_level).length() > 0);
        assertEquals("011", text(R.id.tv_level)); // 7 stars: a crown and two stars
        StandIn.assertSent(server, "/getMine", "\"StudentId\":\"st1\"");
    }

    @Test
    public void browsesTheUsersPostsOrAlbumByTab() {
        RecyclerView posts = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> ListRows.texts(posts, R.id.tv_title).equals(List.of("运动会")));
        // Posts are requested by the space owner's id and type, not by the teacher's.
        StandIn.assertSent(server, "/getDynamicList", "\"IsClique\":2", "\"UserId\":\"p9\"", "\"UserType\":3");

        activity.findViewById(R.id.fl_photos).performClick();
        // Switching to the photos tab is queued on the main looper, which Robolectric runs only
        // when it is idled.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        StandIn.await(() -> activity.findViewById(R.id.btn_upload) != null);
        // The album list is found through the upload button's parent, because the posts tab's list
        // uses the same recyclerView id.
        View photos = (View) activity.findViewById(R.id.btn_upload).getParent();
        StandIn.await(() -> ListRows.texts(photos.findViewById(R.id.recyclerView), R.id.item_album_title).size() == 1);
        // Albums are fetched by the class id, sent as Classid c1.
        StandIn.assertSent(server, "/getAlbums", "\"Classid\":\"c1\"");
        assertEquals(View.GONE, activity.findViewById(R.id.btn_upload).getVisibility()); // a visitor uploads nothing
    }

    @Test
    public void phonesTheUser() throws Exception {
        // what the call asks for is declared, as a device grants nothing else
        activity.findViewById(R.id.fl_call).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Because CALL_PHONE is not yet granted, the first tap starts the system permission
        // request instead of a call.
        Intent ask = shadowOf(activity).getNextStartedActivity(); // the system's permission request
        // The permission names are read from the request's extra, and every one must appear in the
        // manifest's requested permissions.
        String[] asked = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        String[] declared = packages.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(List.of(declared).containsAll(List.of(asked)));
        // Once the permission is granted, the second tap places the call directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.findViewById(R.id.fl_call).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The tel: URI carries the post's contact number unchanged.
        assertEquals("tel:13800000000", call.getDataString());
    }
}
