/*
 * Adapts Glide to the album library's loader interface, loading either a path string or an
 * AlbumFile's path into the given view with the view's own context.
 */
package com.albevik.growthcompass2.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.AlbumFile;

/**
 * Both overloads let Glide size the image to the ImageView.
 */
public class GlideImageLoader implements com.yanzhenjie.album.AlbumLoader {
    @Override
    public void load(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext())
                .load(imagePath)
                .into(imageView);
    }

    @Override
    public void load(ImageView imageView, AlbumFile imagePath) {
        // Only the file's path is passed to Glide.
        Glide.with(imageView.getContext())
                .load(imagePath.getPath())
                .into(imageView);
    }
}
