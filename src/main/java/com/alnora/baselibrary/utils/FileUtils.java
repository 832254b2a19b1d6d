/*
 * Returns the part after the last separator: "/sdcard/a.jpg" gives "a.jpg", while a path ending in
 * a separator or a null path gives "".
 */
package com.alnora.baselibrary.utils;

import java.io.File;

/**
 * 文件工具类
 */
public final class FileUtils {
    /**
     * 路径中最后一个分隔符之后的文件名
     */
    public static String getFileName(String filePath) {
        if (filePath == null) {
            return "";
        }
        int index = filePath.lastIndexOf(File.separator);
        return index == -1 ? filePath : filePath.substring(index + 1);
    }
}
