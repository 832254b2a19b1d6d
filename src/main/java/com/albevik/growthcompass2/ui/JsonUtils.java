package com.albevik.growthcompass2.ui;

import com.google.gson.Gson;

/**
 * Json text of request parts that travel as one string field (e.g. IndexIds).
 */
public class JsonUtils {

    public static String toJson(Object src) {
        return new Gson().toJson(src);
    }
}
