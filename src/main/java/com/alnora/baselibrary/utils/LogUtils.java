/*
 * Static wrappers over android.util.Log that share one tag, mostly aliases grouped by level. log,
 * debug and d log at debug; print, printLog, info, logInfo and i at info; trace at verbose; error
 * and e at error.
 */
package com.alnora.baselibrary.utils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志工具类
 */
public final class LogUtils {
    /**
     * Shared by every call. init replaces it for all later logging, while d(String, String) takes
     * its own tag.
     */
    private static String tag = "LogUtils";

    public static void init(String logTag) {
        tag = logTag;
    }

    public static void log(Object msg) {
        // String.valueOf makes a null message print as the text null instead of failing.
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String logTag, String msg) {
        Log.d(logTag, msg);
    }

    public static void print(Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void printLog(String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void trace(Object msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void info(Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logInfo(Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * 缩进打印json, 不是json时原样打印
     */
    public static void json(String json) {
        String text = json;
        try {
            // Only the first character after trimming is checked. Valid JSON is re-indented by 4
            // spaces, while invalid JSON or null falls through and the input is printed as is.
            if (json != null && json.trim().startsWith("{")) {
                text = new JSONObject(json).toString(4);
            } else if (json != null && json.trim().startsWith("[")) {
                text = new JSONArray(json).toString(4);
            }
        } catch (JSONException ignored) {
        }
        Log.d(tag, String.valueOf(text));
    }
}
