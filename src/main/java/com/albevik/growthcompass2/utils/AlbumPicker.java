package com.albevik.growthcompass2.utils;

import android.app.Activity;

import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

public class AlbumPicker {

    /**
     * 图片选择器
     */
    public static void pickImages(Activity context, int limitCount,
                                  com.yanzhenjie.album.a_2<ArrayList<AlbumFile>> listener) {
        // limitCount and listener are forwarded unchanged; the listener is typed on an ArrayList
        // of AlbumFile.
        com.yanzhenjie.album.b_2.a(context).c()
                .b(3)
                .a(true)
                .a(limitCount)
                .a(listener)
                .a();

    }
}
