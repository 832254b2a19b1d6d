/*
 * Drives SettingActivity for a teacher account set up through HubUsers against the "hub/main"
 * server. HubUsers.forget runs both before and after each test so no saved user is left between
 * tests. The tests cover the version and cache-size labels with cache clearing, the two screens
 * opened from the account rows, and logging out to LoginActivity. On logout the saved account is
 * passed along and then cleared.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.alnora.baselibrary.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import server.StandInServer;

/** The settings, as the mine tab opens them. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private StandInServer server;
    private SettingActivity settings;

    @Before
    public void start() {
        HubUsers.forget();
        server = StandIn.start("hub/main");
        HubUsers.teacher(server);
    }

    @After
    public void stop() {
        HubUsers.forget();
        server.stop();
    }

    private String text(int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheAppVersionAndClearsTheCachedFiles() throws Exception {
        // 1536 bytes of cached images are shown; clearing removes the images kept outside too
        File images = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        // The image folder is filled before the activity is built, because the size label is
        // already checked right after setup.
        images.mkdirs();
        Files.write(new File(images, "picture.0").toPath(), new byte[1536]);
        File outside = new File(org.robolectric.RuntimeEnvironment.getApplication().getExternalCacheDir(), "image_manager_disk_cache");
        outside.mkdirs();
        File cached = new File(outside, "picture.1");
        Files.write(cached.toPath(), new byte[10]);
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("v1.0.0", text(R.id.tv_version));
        // 1536 bytes / 1024 = 1.5, shown with two decimals as 1.50KB. Adding the 10 outside bytes
        // would give 1546 / 1024 ≈ 1.51, so the outside file is not in the label.
        assertEquals("1.50KB", text(R.id.tv_cache));

        settings.findViewById(R.id.tv_clear_cache).performClick();
        assertEquals("缓存清理成功", ShadowToast.getTextOfLatestToast());
        // Only the external file is checked, because it is the part that clearing must reach
        // beyond the internal cache.
        assertTrue(!cached.exists());
    }

    @Test
    public void opensPasswordChangeOrPhoneBinding() {
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_forget_password).performClick();
        assertEquals(UpdatePasswordActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.tv_bind_phone).performClick();
        assertEquals(BindPhoneActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logsOutBackToTheLoginScreen() {
        // the login screen gets the account to fill in; the saved one is forgotten
        SPUtils account = SPUtils.getInstance("Account");
        account.put("username", "t1");
        account.put("password", "123456");
        account.put("logintime", System.currentTimeMillis());
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Logout starts LoginActivity in a new task with the saved credentials as extras, then
        // blanks the saved username and finishes.
        settings.findViewById(R.id.tv_login_out).performClick();

        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("t1", login.getStringExtra("userName"));
        assertEquals("123456", login.getStringExtra("password"));
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("", account.getString("username"));
        assertTrue(settings.isFinishing());
    }
}
