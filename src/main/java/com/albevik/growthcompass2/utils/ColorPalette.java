/*
 * Named colour ints parsed once when the class loads, plus PALETTE, a fixed order of 16 of them
 * for chart series. getPaletteList copies that order into a new boxed list on each call, so
 * changing the returned list leaves PALETTE as it is.
 */
package com.albevik.growthcompass2.utils;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class ColorPalette {

    public static final  int GREY_LIGHT = Color.parseColor("#DFDFDF");
    public static final  int GREY = Color.parseColor("#DDDDDD");
    public static final  int BLUE_SKY = Color.parseColor("#33B5E5");
    public static final  int PURPLE = Color.parseColor("#AA66CC");
    public static final  int GREEN_LIME = Color.parseColor("#99CC00");
    public static final  int ORANGE_AMBER = Color.parseColor("#FFBB33");
    public static final  int RED_SOFT = Color.parseColor("#FF4444");

    /**
     * GREEN_TEAL and GREEN_MINT parse the same hex value, so PALETTE holds that colour at indices
     * 0 and 9.
     */
    public static final  int GREEN_TEAL = Color.parseColor("#14d089");
    public static final  int BLUE_DEEP = Color.parseColor("#0072bd");
    public static final  int PINK = Color.parseColor("#FF4081");
    public static final  int RED_CRIMSON = Color.parseColor("#e81f18");
    public static final  int ORANGE_LIGHT = Color.parseColor("#ffb94d");
    public static final  int BLUE_BRIGHT = Color.parseColor("#34a8fd");
    public static final  int ORANGE_DEEP = Color.parseColor("#fa6432");
    public static final  int RED_DARK = Color.parseColor("#e13831");
    public static final  int BLUE_STEEL = Color.parseColor("#47a8cd");
    public static final  int GREEN_MINT = Color.parseColor("#14d089");


    /**
     * GREY is the one constant left out of PALETTE. Index i of getPaletteList's result matches
     * PALETTE[i].
     */
    public static final  int[] PALETTE = {
            GREEN_TEAL, RED_CRIMSON, PINK,
            ORANGE_LIGHT, BLUE_DEEP, BLUE_BRIGHT,
            ORANGE_DEEP, RED_DARK, BLUE_STEEL, GREEN_MINT,
            GREY_LIGHT, BLUE_SKY, PURPLE,
            GREEN_LIME, ORANGE_AMBER, RED_SOFT

    };

    public static List<Integer> getPaletteList(){
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < PALETTE.length; i++) {
            colors.add(PALETTE[i]);
        }

        return colors;
    }
}
