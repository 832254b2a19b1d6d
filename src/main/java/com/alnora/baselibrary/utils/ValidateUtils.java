/*
 * Checks a string against an 11-digit pattern whose first digit is 1 and second is 3 to 9; null is
 * rejected before matching, and a 10-digit string or one starting with 12 fails.
 */
package com.alnora.baselibrary.utils;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public final class ValidateUtils {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 11位大陆手机号
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
