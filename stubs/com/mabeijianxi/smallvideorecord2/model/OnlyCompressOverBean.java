// Stand-in for small-video-record2's OnlyCompressOverBean (not served): the outcome of LocalMediaCompress.startCompress().
package com.mabeijianxi.smallvideorecord2.model;

/**
 * Holds whether compressing succeeded and the video path it gave.
 */
public class OnlyCompressOverBean {
    private final boolean succeed;
    private final String videoPath;

    public OnlyCompressOverBean(boolean succeed, String videoPath) {
        this.succeed = succeed;
        this.videoPath = videoPath;
    }

    public boolean isSucceed() {
        return succeed;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
