/*
 * Treats null and zero-length strings as empty; a whitespace-only string such as " " counts as
 * non-empty.
 */
package com.alnora.baselibrary.utils;

/**
 * 字符串工具类
 */
public final class StringUtils {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
