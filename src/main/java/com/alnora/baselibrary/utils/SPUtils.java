/*
 * SharedPreferences wrapper cached per file name behind a synchronized getInstance, so the same
 * name always yields the same instance. Reads fall back to fixed defaults when a key is missing.
 */
package com.alnora.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences工具类, 每个文件名对应一个实例
 */
public final class SPUtils {
    /**
     * Guarded by the synchronized getInstance, and entries are never removed.
     */
    private static final Map<String, SPUtils> INSTANCES = new HashMap<>();
    private final SharedPreferences sp;

    public static synchronized SPUtils getInstance(String name) {
        SPUtils spUtils = INSTANCES.get(name);
        if (spUtils == null) {
            spUtils = new SPUtils(name);
            INSTANCES.put(name, spUtils);
        }
        return spUtils;
    }

    private SPUtils(String name) {
        // Needs AppContext initialised first; the file is private to this app.
        sp = AppContext.get().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        // Each put opens its own editor. apply updates memory at once and writes to disk in the
        // background, unlike the synchronous commit in clear2.
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    /**
     * getInt and getLong read a missing key as -1, so a stored -1 cannot be told apart from an
     * absent key.
     */
    public int getInt(String key) {
        return sp.getInt(key, -1);
    }

    public long getLong(String key) {
        return getLong(key, -1L);
    }

    public long getLong(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    /**
     * 清空该文件的全部数据, 同步写入
     */
    public void clear2() {
        sp.edit().clear().commit();
    }
}
