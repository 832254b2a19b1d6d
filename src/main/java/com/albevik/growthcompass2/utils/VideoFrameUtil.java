/*
 * Extracts one frame from a video file with MediaMetadataRetriever and sizes it by thumbnail kind:
 * MINI_KIND caps the longer side at 512 pixels, MICRO_KIND center-crops to 96x96, and any other
 * kind keeps the full frame. Failures while reading the video give null instead of an exception.
 */
package com.albevik.growthcompass2.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.provider.MediaStore;

import java.io.IOException;
import java.util.HashMap;

/**
 * 获取视频缩略图
 */
public class VideoFrameUtil {

    public static Bitmap createVideoThumbnail(String filePath, int kind) throws IOException {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (Build.VERSION.SDK_INT >= 14) {
                // From API level 14, the data source is set with an empty header map.
                retriever.setDataSource(filePath, new HashMap<>());
            } else {
                retriever.setDataSource(filePath);
            }
            // getFrameAtTime with no time argument leaves the choice of frame to the retriever.
            // Any runtime exception above is swallowed, so bitmap stays null.
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {

        } catch (RuntimeException ex) {

        } finally {
            try {
                // The retriever is released even when reading fails, and an exception from release
                // is ignored.
                retriever.release();
            } catch (RuntimeException ex) {

            }
        }
        if (bitmap == null) return null;

        if (kind == MediaStore.Images.Thumbnails.MINI_KIND) {
            // Scale down the bitmap if it's too large.
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int max = Math.max(width, height);
            if (max > 512) {
                // For a 1920x1080 frame, scale is 512/1920 ≈ 0.267, giving 512x288 with the aspect
                // ratio kept.
                float scale = 512f / max;
                int w = Math.round(scale * width);
                int h = Math.round(scale * height);
                bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
            }
        } else if (kind == MediaStore.Images.Thumbnails.MICRO_KIND) {
            // The frame is center-cropped to 96x96, and OPTIONS_RECYCLE_INPUT lets the full-size
            // frame be recycled.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, 96, 96, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;

    }
}
