/*
 * Robolectric tests of MainActivity, built after a user is set up through HubUsers against the
 * hub/main StandInServer. They check which tab fragment shows, the student layout, the update
 * dialog and the download service, the tip badges, and the renewal of a half-hour-old login
 * together with the restart of unfinished uploads. HubUsers.forget runs before and after each test
 * so that one test's user never carries into the next.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.BrokeFileBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.service.DownloadService;
import com.albevik.growthcompass2.service.UploadService;
import com.albevik.growthcompass2.ui.fragment.CircleFragment;
import com.albevik.growthcompass2.ui.fragment.HomeFragment;
import com.albevik.growthcompass2.ui.fragment.InformationFragment;
import com.albevik.growthcompass2.ui.fragment.MineFragment;
import com.albevik.growthcompass2.ui.fragment.ParentHomeFragment;
import com.alnora.baselibrary.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** The main tabs, as login opens them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private StandInServer server;
    private MainActivity main;

    /**
     * Each test creates its user through HubUsers before building MainActivity.
     */
    @Before
    public void start() {
        HubUsers.forget();
        server = StandIn.start("hub/main");
    }

    @After
    public void stop() {
        HubUsers.forget();
        server.stop();
    }

    private Class<?> shownTab() {
        // The main looper is idled so that pending tab switches are applied before the fragments
        // are inspected.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            // Hidden tabs stay added, so the first non-hidden fragment in container_main is the
            // shown tab; null means none is shown.
            if (!tab.isHidden() && tab.getId() == R.id.container_main) return tab.getClass();
        }
        return null;
    }

    /** The badge set on the tab anchor with this id. */
    private View badge(int anchor) {
        // The badge is taken as child index 1 of the anchor's parent, so these tests depend on
        // that layout order.
        ViewGroup holder = (ViewGroup) main.findViewById(anchor).getParent();
        return holder.getChildAt(1);
    }

    @Test
    public void switchesBetweenHomeCircleMessageAndMineTabs() {
        HubUsers.teacher(server);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(HomeFragment.class, shownTab());
        main.findViewById(R.id.rbtn_friends).performClick();
        assertEquals(CircleFragment.class, shownTab());
        main.findViewById(R.id.rbtn_message).performClick();
        assertEquals(InformationFragment.class, shownTab());
        main.findViewById(R.id.rbtn_mine).performClick();
        assertEquals(MineFragment.class, shownTab());
        main.findViewById(R.id.rbtn_home).performClick();
        assertEquals(HomeFragment.class, shownTab());
    }

    @Test
    public void aStudentGetsTheParentHomeAndNoCircleTab() {
        // home is the parents' and students' one; students have no circle
        HubUsers.parent(server, 2);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(ParentHomeFragment.class, shownTab());
        // The circle tab must be GONE, not merely unselected.
        assertEquals(View.GONE, main.findViewById(R.id.rbtn_friends).getVisibility());
    }

    @Test
    public void checksForANewVersionAndDownloadsIt() {
        // the stand-in offers version 2, this is 1
        HubUsers.teacher(server);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.REQUEST_INSTALL_PACKAGES);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The update prompt appears asynchronously, so the test polls until the latest dialog is
        // an AlertDialog, then checks its message and accepts it.
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("修复了已知问题\n是否下载更新?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // peek leaves the Intent in place for the get on the next line, which removes it.
        StandIn.await(() -> shadowOf(main).peekNextStartedService() != null);
        Intent download = shadowOf(main).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        // The download URL must equal the server's own base URL followed by
        // apk/growthcompass2.apk.
        assertEquals(server.baseUrl() + "apk/growthcompass2.apk", download.getStringExtra("downUrl"));
    }

    @Test
    public void showsBadgesForNewCirclePostsAndMessages() {
        UserBean teacher = HubUsers.teacher(server);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The "clique" flag is polled only as a sign that the tip reply has been handled; after
        // it, both badges are expected to be visible.
        StandIn.await(() -> SPUtils.getInstance("tip").getBoolean("clique")); // the tip is in
        assertEquals(View.VISIBLE, badge(R.id.btn_2).getVisibility());
        assertEquals(View.VISIBLE, badge(R.id.btn_3).getVisibility());
        StandIn.assertSent(server, "/getTip", "\"UserId\":\"" + teacher.getUserId() + "\"", "\"SchoolId\":\"s1\"");
        // The tip request must also leave 600 stored as tipTime.
        assertEquals(600, SPUtils.getInstance("tip").getInt("tipTime"));
    }

    @Test
    public void keepsTheLoginFreshAndResumesUnfinishedUploads() {
        // a login half an hour old is renewed at once with the permissions; the uploads not complete are resumed
        UserBean teacher = HubUsers.teacher(server);
        // The saved permissions are cleared so that reading Growthcompass later shows they were
        // fetched anew.
        teacher.setPermissions("");
        teacher.save();
        SPUtils account = SPUtils.getInstance("Account");
        account.put("username", "t1");
        account.put("password", "123456");
        account.put("logintime", System.currentTimeMillis() - 30 * 60 * 1000);
        // One upload record is marked complete and the .mp4 one is not; only the incomplete path
        // is expected in the started UploadService.
        BrokeFileBean done = new BrokeFileBean("/sdcard/a.jpg", "", 0);
        done.setIsComplete(1);
        done.save();
        new BrokeFileBean("/sdcard/b.mp4", "", 12).save();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();

        StandIn.assertSent(server, "/login", "\"UserName\":\"t1\"", "\"Password\":\"123456\"");
        // Token and permissions are stored asynchronously, so each is polled for rather than
        // asserted.
        StandIn.await(() -> "tok-fresh".equals(SPUtils.getInstance("token").getString("token")));
        StandIn.assertSent(server, "/getUserPermissions", "\"UserId\":\"u1\"");
        StandIn.await(() -> "Growthcompass".equals(SPUtils.getInstance("permission").getString("permissions")));
        assertEquals("Growthcompass", DataSupport.findLast(UserBean.class).getPermissions());
        StandIn.await(() -> shadowOf(main).peekNextStartedService() != null);
        Intent upload = shadowOf(main).getNextStartedService();
        assertEquals(UploadService.class.getName(), upload.getComponent().getClassName());
        // The file path travels in the extra named com.albevik.growthcompass.service.extra.PARAM1.
        assertEquals("/sdcard/b.mp4", upload.getStringExtra("com.albevik.growthcompass.service.extra.PARAM1"));
    }
}
