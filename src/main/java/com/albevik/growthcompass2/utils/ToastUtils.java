package com.albevik.growthcompass2.utils;

/**
 * 文本转换
 */
public class ToastUtils {

    /**
     * 将文本中的 \\uXXXX 转义还原为字符，其余字符原样保留，例如 "a\\u4e2d" -> "a中"
     */
    public static String convert(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            if (text.startsWith("\\u", i) && i + 6 <= text.length() && text.substring(i + 2, i + 6).matches("[0-9a-fA-F]{4}")) {
                builder.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                i += 6;
            } else {
                builder.append(text.charAt(i++));
            }
        }
        return builder.toString();
    }
}
