/*
 * Supplies images for Html.fromHtml by loading each source with Glide. getDrawable returns an
 * empty LevelListDrawable at once, and the Glide callback later fills and sizes it, then resets
 * the TextView's text.
 */
package com.albevik.growthcompass2.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Html 中 &lt;img&gt; 的图片：先给出空白占位，图片加载后换上（宽于文本框时按文本框宽度等比缩小），再刷新文本
 */
public class UrlImageGetter implements Html.ImageGetter {
    private final Context context;
    private final TextView textView;

    public UrlImageGetter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Has no levels and zero bounds until the bitmap arrives, so the placeholder takes no
        // space.
        final LevelListDrawable drawable = new LevelListDrawable();
        Glide.with(context).load(source).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                int width = resource.getWidth();
                int height = resource.getHeight();
                int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (maxWidth > 0 && width > maxWidth) {
                    // Keeps the aspect ratio: 1600x900 in an 800 px wide view becomes 800x450.
                    // Before layout the width is 0, so nothing is scaled.
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                drawable.addLevel(1, 1, new BitmapDrawable(context.getResources(), resource));
                drawable.setBounds(0, 0, width, height);
                drawable.setLevel(1);
                // Setting the same text again makes the TextView lay out anew and pick up the
                // drawable's new bounds.
                textView.setText(textView.getText());
            }
        });
        return drawable;
    }
}
