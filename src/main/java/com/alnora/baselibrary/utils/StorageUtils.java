/*
 * Builds the external storage root path with a trailing separator, so callers can append a file
 * name directly, as in getStoragePath() + "a.txt".
 */
package com.alnora.baselibrary.utils;

import android.os.Environment;

import java.io.File;

/**
 * 存储路径
 */
public final class StorageUtils {
    /**
     * 外部存储根目录, 以分隔符结尾
     */
    public static String getStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}
