/*
 * Clears and measures the image caches that Glide keeps, through a lazily created shared instance.
 * clearAllCache clears the disk cache, then the memory cache, then recursively deletes the
 * image_manager_disk_cache folder under the external cache directory. getCacheSize walks the
 * folder of the same name under the internal cache directory and formats its byte total. Every
 * operation catches and prints its own exceptions, so callers never see a failure.
 */
package com.albevik.growthcompass2.utils;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

public class CacheManager {
    private static CacheManager instance;
    public CacheManager() {

    }

    /**
     * Creates the instance on the first call and returns it afterwards; the class has no other
     * fields, so every instance behaves the same.
     */
    public static CacheManager getInstance() {
        if (instance==null)
            instance = new CacheManager();
        return  instance;
    }

    //清理缓存
    public void clearDiskCache(final Context context) {
        try {
            //Glide不能在主线程中调用clearDiskCache()
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearMemoryCache(Context context) {
        try {
            //只能在主线程中调用
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void clearAllCache(Context cxt) {
        // The disk clearing may still be running on its own thread while the following steps run.
        clearDiskCache(cxt);
        clearMemoryCache(cxt);
        deleteFiles(cxt.getExternalCacheDir() + "/image_manager_disk_cache",true);
    }


    public String getCacheSize(Context context) {
        try {
            // A missing folder reports "0.0B", since getDirSize returns 0 for it and formatSize
            // prints the raw double below 1 KB.
            String path = context.getCacheDir() + "/image_manager_disk_cache";
            File file = new File(path);
            return formatSize(getDirSize(file));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 计算目录大小
     */
    private long getDirSize(File dir) {
        // Sums file lengths recursively. listFiles returns null for a path that is not a readable
        // directory; the resulting exception is caught and the size counted so far is returned.
        long size = 0;
        try {
            for (File file : dir.listFiles()) {
                if (file.isDirectory()) {
                    size += getDirSize(file);
                } else {
                    size += file.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }
    /**
     *
     * @param dirPath 目录路径
     * @param deleteThisPath
     *            是否删除目录本身,true为删除本身,false为只删除子目录
     */
    private void deleteFiles(String dirPath, boolean deleteThisPath) {
        if (!TextUtils.isEmpty(dirPath)) {
            try {
                File file = new File(dirPath);
                // Children are deleted first so that the directory is empty when its own deletion
                // is attempted.
                if (file.isDirectory()) {// 如果是目录递归删除该目录下的文件
                    File files[] = file.listFiles();
                    for (File file2 : files) {
                        deleteFiles(file2.getAbsolutePath(), true);
                    }
                }
                if (deleteThisPath) {
                    if (!file.isDirectory()) {
                        file.delete();// 如果是文件直接删除
                    } else {// 目录此时为空,可以删除
                        // If any child could not be deleted, the directory is kept.
                        if (file.listFiles().length == 0) {
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     ** 格式化单位
     */
    private static String formatSize(double size) {
        // Divides by 1024 at each step and stops at the first unit whose value is below 1024,
        // rounding half-up to two places. For example, 1536 bytes gives kiloByte 1.5 and "1.50KB",
        // while 512 bytes stays below 1 KB and returns the raw double as "512.0B".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "B";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
    
}
