// Stand-in for small-video-record2's DeviceUtils (not served): device checks from android.os.Build.
package com.mabeijianxi.smallvideorecord2;

import android.os.Build;

public class DeviceUtils {
    /** True on a ZTE phone. */
    public static boolean isZte() {
        return "zte".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
