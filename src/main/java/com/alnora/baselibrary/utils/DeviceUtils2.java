/*
 * Device id lookup that prefers the telephony id and falls back to ANDROID_ID, reading the context
 * from AppContext.
 */
package com.alnora.baselibrary.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 设备信息
 */
public final class DeviceUtils2 {
    /**
     * 设备号: 有READ_PHONE_STATE权限时取IMEI, 否则取ANDROID_ID
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId() {
        Context context = AppContext.get();
        String deviceId = null;
        // Without the phone-state permission this call throws SecurityException, which is
        // swallowed so that the fallback below runs.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                deviceId = tm.getDeviceId();
            }
        } catch (SecurityException ignored) {
        }
        // An empty id counts as missing too. The result can still be null if ANDROID_ID is
        // unavailable.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceId;
    }
}
