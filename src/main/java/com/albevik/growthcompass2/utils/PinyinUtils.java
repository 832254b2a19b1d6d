package com.albevik.growthcompass2.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音，用于按姓名排序和搜索。
 * Chinese characters become lower-case pinyin without tones or separators (ü is written v, and a
 * character with several readings takes its first one); every other character is kept as it is.
 * A null text gives null.
 */
public class PinyinUtils {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * 全拼，例如 "张三" -> "zhangsan"
     */
    public static String toPinyin(String text) {
        return convert(text, false);
    }

    /**
     * 全拼，同 toPinyin
     */
    public static String getPinyin(String text) {
        return convert(text, false);
    }

    /**
     * 拼音首字母，例如 "张三" -> "zs"
     */
    public static String getInitials(String text) {
        return convert(text, true);
    }

    private static String convert(String text, boolean initials) {
        if (text == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (readings == null || readings.length == 0) {
                builder.append(c);
            } else {
                builder.append(initials ? readings[0].substring(0, 1) : readings[0]);
            }
        }
        return builder.toString();
    }
}
