/*
 * Lazily created singleton wrapping one default Gson, guarded by a double-checked lock. Only the
 * class passed to the first getInstance call is stored; later arguments are ignored.
 */
package com.alnora.baselibrary.utils;

import com.google.gson.Gson;

/**
 * @class: JsonSerializer
 * @description: json序列化工具类
 */
public class JsonSerializer {
    private static JsonSerializer instance;
    Class clazz;
    Gson gson;

    /**
     * The clazz argument matters only on the first call; afterwards the existing instance is
     * returned unchanged.
     */
    public static JsonSerializer getInstance(Class clazz) {
        if (instance == null) {
            synchronized (JsonSerializer.class) {
                if (instance == null) {
                    instance = new JsonSerializer(clazz);
                }
            }
        }
        return instance;
    }

    private JsonSerializer(Class clazz) {
        this.clazz = clazz;
        gson = new Gson();
    }

    /**
     * 将对象转化成json
     * @param t 要序列化的对象
     * @param <T>
     * @return 对象的json数据
     */
    public <T> String toJson(T t) {
        // Uses the object's runtime class; a null argument yields the string "null".
        return gson.toJson(t);
    }


}
