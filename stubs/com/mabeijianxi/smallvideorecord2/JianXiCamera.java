// Stand-in for small-video-record2's JianXiCamera (not served): keeps the video cache path; there is no native codec to load.
package com.mabeijianxi.smallvideorecord2;

public class JianXiCamera {
    private static String videoCachePath;

    public static void setVideoCachePath(String path) {
        videoCachePath = path;
    }

    /** No native codec to load or log, so neither argument has an effect. */
    public static void initialize(boolean isDebug, String logPath) {
    }
}
