/*
 * Queues downloads with the system DownloadManager into the Downloads folder of the app's external
 * files directory, and remembers each download id under its URL in the "downLoadIds" preference
 * store. downloadApk names the file from the package name and the current time, enqueueDownload
 * builds and files the request, and getDownloadUri later turns an id into the finished file's Uri.
 * A single instance keeps the Context from the first getInstance call.
 */
package com.albevik.growthcompass2.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.SPUtils;
import com.albevik.growthcompass2.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DownloadHelper {

    Context context;
    DownloadManager downloadManager;

    String apkName;
    private static volatile DownloadHelper instance = null;

    private DownloadHelper(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking on a volatile field builds the instance once; later calls ignore
     * their context argument.
     */
    public static DownloadHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadHelper.class){
                if (instance == null) {
                    instance = new DownloadHelper(context);
                }
            }
        }

        return instance;
    }

    public DownloadManager getDownloadManager() {
        if (downloadManager == null) {
            // Looked up once through the application context and reused.
            downloadManager = (DownloadManager) context.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
        }
        return  downloadManager;
    }

    public long enqueueDownload(String uri, String fileName, String filetype) {
        long downloadId = getDownloadId(uri);
        LogUtils.d(Uri.parse(uri).toString());
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(uri));

        // 下载过程中通知栏有通知消息
        request.setAllowedNetworkTypes(
                DownloadManager.Request.NETWORK_WIFI |DownloadManager.Request.NETWORK_MOBILE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        // 在手机的下载中可以看到本次下载的进度
        request.setVisibleInDownloadsUi(true);

        // 应用外部文件目录下的download文件夹
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName +".apk");
        // The title is the app name followed directly by the current date as yyyy-MM-dd, with no
        // separator.
        request.setTitle(context.getResources().getString(R.string.app_name)+new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        request.setDescription("2131296327"+"正在下载");
        request.setMimeType(filetype);

        downloadId =  getDownloadManager().enqueue(request);
        // The new id replaces any id stored earlier for the same URL.
        saveDownloadId(uri, downloadId);
        return downloadId;
    }

    public long downloadApk (String uri) {
        // Appending the current millis gives each call a new file name; ".apk" is added in
        // enqueueDownload, so getApkName returns the name without it.
        apkName = context.getPackageName() + System.currentTimeMillis();
        return enqueueDownload(uri, apkName, "application/vnd.android.package-archive");
    }

    public String getApkName () {
        return apkName;
    }

    public Uri getDownloadUri(long downloadId) {
        return getDownloadManager().getUriForDownloadedFile(downloadId);
    }

    public void saveDownloadId(String url, long id) {
        SPUtils.getInstance("downLoadIds").put(url, id);
    }

    public long getDownloadId(String url) {
        // Returns -1 when no download has been recorded for the URL.
        return SPUtils.getInstance("downLoadIds").getLong(url, -1L);
    }
}
