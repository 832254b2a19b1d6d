/*
 * Queues media uploads as intents on a background IntentService and hands each to the
 * UploadManager singleton. Callers use the static startUpload overloads, which pack file path,
 * list position, media type and video duration into private extra keys; onHandleIntent unpacks
 * them on the worker thread, one intent at a time. Media type 1 is treated as an image and any
 * other value as a video.
 */
package com.albevik.growthcompass2.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.alnora.baselibrary.utils.LogUtils;
import com.albevik.growthcompass2.utils.UploadManager;

public class UploadService extends IntentService {

    private static final String EXTRA_FILE_PATH = "com.albevik.growthcompass.service.extra.PARAM1";
    private static final String EXTRA_POSITION = "com.albevik.growthcompass.service.extra.PARAM2";
    private static final String EXTRA_MediaType = "com.albevik.growthcompass.service.extra.MediaType";
    private static final String EXTRA_Duration = "com.albevik.growthcompass.service.extra.Duration";

    UploadManager uploadHelper;

    public UploadService() {
        super("UploadService");
        LogUtils.info("UploadService");
    }

    /**
     * Defaults to media type 1 and zero duration, so the upload goes down the image path.
     */
    public static void startUpload(Context context, String filePath,int position) {
        startUpload(context,filePath,position,1,0L);
    }

    public static void startUpload(Context context, String filePath,int position,int mediaType,long videoDuration) {
        LogUtils.info("startUpload");
        Intent intent=new Intent(context,UploadService.class);
        intent.putExtra(EXTRA_FILE_PATH,filePath);
        intent.putExtra(EXTRA_POSITION,position);
        intent.putExtra(EXTRA_MediaType,mediaType);
        intent.putExtra(EXTRA_Duration,videoDuration);
        // Intents queue up and are handled one after another; the service stops itself when the
        // queue is empty.
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        LogUtils.info("onHandleIntent");
        // Runs on the IntentService worker thread, so the upload calls may block without stalling
        // the UI.
        uploadHelper=UploadManager.getInstance(this);
        String filePath=intent.getStringExtra(EXTRA_FILE_PATH);
        int position=intent.getIntExtra(EXTRA_POSITION,0);
        // Defaults match the short startUpload overload, so a missing extra is treated as an image
        // upload.
        int mediaType=intent.getIntExtra(EXTRA_MediaType,1);
        long videoDuration=intent.getLongExtra(EXTRA_Duration,0L);
        if(mediaType==1) {
            uploadHelper.uploadImageWithBroadcast(filePath, position);
        }else{
            // Every non-1 type goes here, and mediaType is passed through unchanged.
            uploadHelper.uploadVideo(filePath,position,mediaType,videoDuration);
        }
    }
}
