package com.albevik.growthcompass2.utils;

/**
 * Checks on numbers typed as text.
 */
public class NumberUtils {

    /**
     * True for a whole or decimal number with an optional leading minus, e.g. "12", "-3", "7.5".
     */
    public static boolean isNumeric(String str) {
        return str != null && str.matches("-?\\d+(\\.\\d+)?");
    }
}
