package com.albevik.growthcompass2.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.AlbumFile;

/**
 * Both overloads ignore width and height and let Glide size the image to the ImageView.
 */
public class GlideImageLoader implements com.yanzhenjie.album.d_2 {
    @Override
    public void a(ImageView imageView, String imagePath, int width, int height) {
        Glide.with(imageView.getContext())
                .load(imagePath)
                .into(imageView);
    }

    @Override
    public void a(ImageView imageView, AlbumFile imagePath, int width, int height) {
        Glide.with(imageView.getContext())
                .load(imagePath.a())
                .into(imageView);
    }
}
