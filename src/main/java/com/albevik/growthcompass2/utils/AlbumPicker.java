package com.albevik.growthcompass2.utils;

import android.app.Activity;

import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

public class AlbumPicker {

    /**
     * 图片选择器
     */
    public static void pickImages(Activity context, int limitCount,
                                  com.yanzhenjie.album.Action<ArrayList<AlbumFile>> listener) {
        // Single choice; the listener is typed on an ArrayList of AlbumFile. limitCount was the
        // request code of the older album API and is no longer passed on.
        com.yanzhenjie.album.Album.image(context).singleChoice()
                .columnCount(3)
                .camera(true)
                .onResult(listener)
                .start();

    }

    public static void selectImage(Activity context, int limitCount, com.yanzhenjie.album.Action<ArrayList<AlbumFile>> listener) { pickImages(context, limitCount, listener); }
}
