/*
 * Checks the update download. DownloadService is started with a downUrl extra, hands that URL to
 * the system DownloadManager, and saves the returned id in the "downLoadIds" preferences under the
 * URL. Setup builds the URL from the stored user's file host and installs a fake download-manager
 * package that the service can query. The last test plays the completion broadcast back and checks
 * that only the saved id leads to an install intent through the app's file provider.
 */
package com.albevik.growthcompass2.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.utils.DownloadHelper;
import com.alnora.baselibrary.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;

import server.StandInServer;

/** The new version's download, started by MainActivity with "downUrl" = the file host + the APK's name. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    /**
     * Android's MIME type for APK files; both the download request and the install intent must
     * carry it.
     */
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    private StandInServer server;
    private Application app;
    /**
     * Also the preference key under which the download id is saved.
     */
    private String downUrl;

    @Before
    public void start() {
        server = StandIn.start("hub/circle");
        String webFilePath = StandIn.user(server, "u1", 1).getWebFilePath();
        downUrl = webFilePath + "growthcompass2.apk";
        app = RuntimeEnvironment.getApplication();
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads"; // the system's download manager
        // The disabled case switches this package off, which needs the package to exist in the
        // package manager.
        shadowOf(app.getPackageManager()).installPackage(downloads);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Starts the service as MainActivity does; answers the download's id. */
    private long download() {
        Intent intent = new Intent(app, DownloadService.class).putExtra("downUrl", downUrl);
        // create() and then startCommand() run the service's start before the id is read on the
        // next line.
        Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
        // -1 is the fallback when no id was saved, which the disabled case relies on.
        return SPUtils.getInstance("downLoadIds").getLong(downUrl, -1L);
    }

    private ShadowDownloadManager.ShadowRequest request(long id) {
        DownloadManager manager = DownloadHelper.getInstance(app).getDownloadManager();
        // The manager's shadow gives back the real request by id, and that request's own shadow
        // exposes its fields.
        return shadowOf(shadowOf(manager).getRequest(id));
    }

    @Test
    public void downloadsTheNewVersionThroughTheDownloadManager() {
        long id = download();
        ShadowDownloadManager.ShadowRequest request = request(id);
        assertEquals(downUrl, request.getUri().toString());
        assertEquals(APK_TYPE, request.getMimeType());
        // The service picks the file name; only the .apk ending is fixed.
        assertTrue(request.getDestination().getLastPathSegment().endsWith(".apk"));
        assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE, request.getNotificationVisibility());
    }

    @Test
    public void opensTheDownloadManagersSettingsWhenItIsDisabled() {
        // the user has switched the download manager off
        app.getPackageManager().setApplicationEnabledSetting("com.android.providers.downloads",
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER, 0);
        // With the download manager switched off, nothing is enqueued and no id is saved, and the
        // service opens that package's app-details screen.
        assertEquals(-1L, download());
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.android.providers.downloads", settings.getData().toString());
    }

    @Test
    public void opensTheDownloadedApkForInstallation() throws Exception {
        long id = download();
        String name = request(id).getDestination().getLastPathSegment();
        // The empty file is placed in the app's external Downloads directory under the
        // destination's name, where the completion handler looks for it.
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
        apk.getParentFile().mkdirs();
        assertTrue(apk.createNewFile());

        // A completion for any other id must be ignored.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity()); // another app's download

        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(APK_TYPE, install.getType());
        // The file is offered through the app's file provider as a content URI under a downloads
        // path, and read permission is granted to whatever handles the install.
        assertEquals("content://com.albevik.growthcompass2.fileProvider/downloads/" + name, install.getData().toString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue((install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
