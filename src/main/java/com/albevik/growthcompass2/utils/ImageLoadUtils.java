/*
 * Loads images into ImageViews with Glide. Most helpers require a stored UserBean and build the
 * URL by putting its web file path in front of the given relative path; they differ only in
 * placeholder, error image and disk caching. loadImageWithError and loadLocalImage use the path
 * unchanged. loadWebImageAsync instead treats the URL as a video: it extracts a thumbnail frame on
 * an IO thread, encodes it as PNG bytes and hands those to Glide on the main thread.
 */
package com.albevik.growthcompass2.utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnora.baselibrary.base.AbsBaseActivity;
import com.alnora.baselibrary.utils.LogUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.UserBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.litepal.crud.DataSupport;

public class ImageLoadUtils {
    /**
     * Sentinel for a missing frame, because RxJava 2 does not allow a map step to return null.
     */
    private static final Bitmap NO_FRAME = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
    public static void loadWebImage(Context context, String headPic, ImageView imageView) {
        // DataSupport.findLast returns null when no user is stored, so this loader and the other
        // prefixed loaders need a saved UserBean.
        UserBean userBean = DataSupport.findLast(UserBean.class);
        LogUtils.d(userBean.getWebFilePath()+headPic);
        // asBitmap decodes the image as a still bitmap, and DiskCacheStrategy.ALL caches both the
        // source and the resized result.
        Glide.with(context)
                .load(userBean.getWebFilePath()+headPic)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public static void loadWebImageAsync(Context context, String pic, ImageView imageView) {
        UserBean userBean = DataSupport.findLast(UserBean.class);
        LogUtils.d(userBean.getWebFilePath()+pic);

        // Observable.just emits on the calling thread; the following observeOn(Schedulers.io())
        // moves the thumbnail extraction and PNG encoding off it.
        Observable.just(userBean.getWebFilePath()+pic)
                .observeOn(Schedulers.io())
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String input) throws IOException {
                        Bitmap frame = loadThumbnail(input);
                        // Replacing null with NO_FRAME keeps the stream going when no frame is
                        // found.
                        return frame != null ? frame : NO_FRAME;
                    }

                    public Bitmap loadThumbnail(String path) throws IOException {
                        return VideoFrameUtil.createVideoThumbnail(path, android.provider.MediaStore.Video.Thumbnails.MINI_KIND);
                    }
                })
                .map(new Function<Bitmap, byte[]>() {
                    @Override
                    public byte[] apply(Bitmap bitmap) {
                        return toPngBytes(bitmap);
                    }

                    public byte[] toPngBytes(Bitmap bitmap) {
                        ByteArrayOutputStream output = new ByteArrayOutputStream();

                        // A missing frame gives an empty array instead of null, so the next step
                        // always receives a value.
                        if (bitmap != null && bitmap != NO_FRAME) {
                            // The quality value 100 is ignored for PNG, which is lossless.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
                        }

                        return output.toByteArray();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) {
                        // The image is loaded only for an Activity context on API 17 or higher,
                        // since isDestroyed first appears at that level; any other case drops the
                        // result.
                        if (context != null) {
                            if (context instanceof Activity) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                    // Glide refuses to start a load for a destroyed Activity, so a
                                    // result that arrives after the screen has closed is
                                    // discarded.
                                    if (((AbsBaseActivity) context).isDestroyed()) {
                                        return;
                                    }
                                    Glide.with(context)
                                            .load(bytes)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .error(R.drawable.img_defaultpicture).into(imageView);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Handling errors here keeps RxJava from passing them to its global error
                        // handler; failures are only logged.
                        LogUtils.d(String.valueOf(throwable));
                    }
                });
    }

    public static void loadWebImageWithError(Context context, String headPic, ImageView imageView, int imgError) {
        UserBean userBean = DataSupport.findLast(UserBean.class);
        LogUtils.d(userBean.getWebFilePath()+headPic);
        // The same drawable serves as the placeholder while loading and as the error image.
        Glide.with(context)
                .load(userBean.getWebFilePath()+headPic)
                .asBitmap()
                .error(imgError)
                .placeholder(imgError)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public static void loadWebImageWithErrorRes(Context context, String headPic, int imgError, ImageView imageView) {
        UserBean userBean = DataSupport.findLast(UserBean.class);
        LogUtils.d(userBean.getWebFilePath()+headPic);
        // Only an error drawable is set here; there is no placeholder.
        Glide.with(context)
                .load(userBean.getWebFilePath()+headPic)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(imgError)
                .into(imageView);
    }

    /**
     * Takes its arguments in the same order as loadWebImageWithErrorRes, so the call passes
     * straight through.
     */
    public static void loadImage(Context context, String headPic, int imgError, ImageView imageView) { loadWebImageWithErrorRes(context, headPic, imgError, imageView); }

    public static void loadHeadImage_Glide(Context context, String headPic, ImageView imageView) { loadHeadImage(context, headPic, imageView); }

    public static void loadHeadImage(Context context, String headPic, ImageView imageView) {
        UserBean userBean = DataSupport.findLast(UserBean.class);
        LogUtils.d(userBean.getWebFilePath()+headPic);
        // The default head icon serves as both the placeholder and the error image.
        Glide.with(context)
                .load(userBean.getWebFilePath()+headPic)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.icon_default_head)
                .error(R.drawable.icon_default_head)
                .into(imageView);
    }

    public static void loadImageWithError(Context context, String downloadPath, int imgError, ImageView imageView) {
        LogUtils.d(downloadPath);
        // The path is loaded as given, with no web file path in front of it.
        Glide.with(context)
                .load(downloadPath)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(imgError)
                .into(imageView);
    }

    public static void loadLocalImage(Context context, String path, int imgError, ImageView imageView) { loadImageWithError(context, path, imgError, imageView); }

    public static void loadWebImagePlaceholder(Context context, String classAlbumSchoolPath, int defResid,ImageView imageView) {
        UserBean userBean = DataSupport.findLast(UserBean.class);
        LogUtils.d(userBean.getWebFilePath()+classAlbumSchoolPath);
        // No disk cache strategy is set here, so Glide's default applies.
        Glide.with(context)
                .load(userBean.getWebFilePath()+classAlbumSchoolPath)
                .asBitmap()
                .placeholder(defResid)
                .error(defResid)
                .into(imageView);
    }
}
