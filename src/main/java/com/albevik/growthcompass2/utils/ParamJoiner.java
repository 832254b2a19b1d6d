/*
 * Joins two parallel arrays by index into a "key=value&key=value" string without URL-encoding,
 * dropping the extra entries of the longer array; for example, {"a","b","c"} and {"1","2"} give
 * "a=1&b=2".
 */
package com.albevik.growthcompass2.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ParamJoiner{
    public static String joinParams(String[] left, String[] right) {
        List<String> joinList = new ArrayList<>();
        int minLength = left.length<right.length?left.length:right.length;
        for (int i = 0; i < minLength; i++) {
            joinList.add(left[i]+"="+right[i]);
        }

        return TextUtils.join("&", joinList);
    }
}
