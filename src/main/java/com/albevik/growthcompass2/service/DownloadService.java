/*
 * Starts a system DownloadManager download from a URL passed to the service, then opens the
 * finished file with a view intent. onStartCommand hands the URL to startDownload, which checks
 * that the system downloads app is enabled and, if so, registers DownloadReceiver for completion
 * broadcasts before asking DownloadHelper to begin. The receiver matches the broadcast id against
 * the downloadId field and calls the static openDownloadedFile, which builds a file or
 * FileProvider URI depending on the SDK level. The static apkName is set when a download starts
 * and is read later by openDownloadedFile to locate the file.
 */
package com.albevik.growthcompass2.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.SPUtils;
import com.albevik.growthcompass2.utils.DownloadHelper;

import java.io.File;

public class DownloadService extends Service {

    DownloadHelper downloadHelper;
    long downloadId;
    DownloadReceiver receiver;
    /**
     * Static so the static openDownloadedFile can read it; it stays null until downloadApk has run
     * in this process.
     */
    static String apkName;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system may deliver a null intent when it restarts the service, so there is no URL to
        // start from.
        if(intent==null)
            return super.onStartCommand(intent, flags, startId);
        String downUrl=intent.getStringExtra("downUrl");
        startDownload(downUrl);
        return super.onStartCommand(intent, flags, startId);
    }

    private void startDownload(String downUrl) {
        downloadHelper=DownloadHelper.getInstance(this);
        // When the downloads app is disabled no receiver is registered and nothing is downloaded;
        // the user is sent to its settings page instead.
        if(isDownloadManagerEnabled()){
            receiver=new DownloadReceiver();
            // Registered before the download starts so an early completion broadcast is not
            // missed; onDestroy unregisters it.
            registerReceiver(receiver,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            SPUtils spUtils=SPUtils.getInstance("downloadId");
            downloadId = spUtils.getLong("downloadId",-1L);
            // A stored id other than -1 means no new download is started.
            if(downloadId!=-1L){
                downloadHelper.getDownloadUri(downloadId);
            }else{
                downloadId = downloadHelper.downloadApk(downUrl);
                apkName = downloadHelper.getApkName();
                spUtils.put("downloadId", -1L);
            }
        }else{
            openDownloadSettings();
        }
    }

    private boolean isDownloadManagerEnabled() {
        try {
            // Throws if the package is not installed; the catch below then reports the download
            // manager as unavailable.
            int state = getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED ||
                    state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED ||
                    state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER) {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void openDownloadSettings() {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + "com.android.providers.downloads"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // a service has no task of its own
        startActivity(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // the receiver is only registered when the download manager is enabled
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    class DownloadReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.debug("-----------------"+intent.getAction());
            if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
                // ACTION_DOWNLOAD_COMPLETE fires for every download on the device, so only the id
                // this service started is opened.
                if (downloadId == id) {
                    DownloadService.openDownloadedFile(context,id);
                }
            }
            if (intent.getAction().equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
            }

        }
    }

    public static void openDownloadedFile(Context context,long downloadId) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int verSdk=Build.VERSION.SDK_INT;
        File file;
        Uri uri;
        if (verSdk < 24) {
            DownloadManager manager = (DownloadManager) context.getSystemService(DOWNLOAD_SERVICE);
            Uri downloadFileUri = manager.getUriForDownloadedFile(downloadId);
            String filePath = getFilePathFromUri(context,downloadFileUri);
            if (filePath == null)
                return;
            file = new File(filePath);
            uri = Uri.fromFile(file);
            LogUtils.debug(uri.toString());
        } else {
            file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkName+".apk");
            if (!file.exists())
                return;
            // The authority string must match the FileProvider declared for the app, or
            // getUriForFile throws.
            uri = FileProvider.getUriForFile(context, "com.albevik.growthcompass2.fileProvider", file);
            intent.setDataAndType(uri, context.getContentResolver().getType(uri));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, getMimeType(file));
        context.startActivity(intent);
    }

    /**
     * Maps the text after the last dot to a MIME type, e.g. "app.APK" gives suffix "apk"; a name
     * with no dot uses the whole name, since lastIndexOf returns -1 and substring starts at 0.
     * Returns null for an unknown suffix.
     */
    public static String getMimeType(File file) {
        String fileName = file.getName();
        String suffix = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
    }

    /**
     * 从Uri获取文件路径
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        String filePath = null;
        if (uri == null)
            return filePath;
        // A null scheme or file scheme gives the path directly; content URIs are resolved through
        // the _data column; any other scheme yields null.
        String scheme = uri.getScheme();
        if (scheme == null)
            filePath = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            filePath = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        filePath = cursor.getString(index);
                    }
                }
                // Closed on every path once it was opened, whether or not a row or column was
                // found.
                cursor.close();
            }
        }
        return filePath;
    }
}
