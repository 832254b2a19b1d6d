/*
 * Shows a centered badge for a review result: a background image spinning continuously behind a
 * picture, dismissed automatically two seconds after being shown. showType picks the image pair
 * from the result code and calls showAt. showAt opens the window, now or once the anchor is
 * attached, and schedules dismissAfter(2). dismiss stops the spin before closing the window. The
 * static show builds a fresh instance per call and can attach a dismiss listener first.
 */
package com.albevik.growthcompass2.widget.popup;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.widget.popup.CommonPopupWindow;
import com.albevik.growthcompass2.R;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 某条记录被点评后，显示评价效果,显示时间持续2s 自动消失，旋转动画
 */
public class EvaluationPopup {

    CommonPopupWindow popupWindow;
    View contentView;
    ImageView backgroundView;
    ImageView pictureView;
    /**
     * Created lazily on the first rotation and reused afterwards.
     */
    ObjectAnimator rotateAnimator;

    public EvaluationPopup(Context fromContext) {
        initView(fromContext);
    }

    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_evaluation, null);
        backgroundView = contentView.findViewById(R.id.image_bg);
        pictureView = contentView.findViewById(R.id.image_picture);
        popupWindow = new CommonPopupWindow.Builder(context)
                .setContentView( contentView).setBackgroundAlpha(1.0f).setHeight( ViewGroup.LayoutParams.WRAP_CONTENT).setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .create();
    }

    public void setImages(@DrawableRes int bg, @DrawableRes int picture) {
        backgroundView.setImageResource(bg);
        startRotation();
        pictureView.setImageResource(picture);
    }

    private void startRotation() {
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(backgroundView, "rotation", 0, 360);
        }
        // Linear timing with a repeat count of -1, which ObjectAnimator treats as infinite, gives
        // a steady spin of one full turn every 5000 ms until dismiss ends it.
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(-1);
        rotateAnimator.setDuration(5000);
        rotateAnimator.start();
    }

    public void showType(View at, int result) {
        // Result 1 selects the mend images. Every other value, including 0 or negatives, selects
        // the praise images.
        if (result == 1) {
            setImages(R.drawable.mend_bg, R.drawable.mend_img);
        } else {
            setImages(R.drawable.praise_bg, R.drawable.praise_img);
        }
        showAt(at);
    }

    public void showAt(final View at) {
        // An already showing window is left alone, and no second dismiss timer is scheduled.
        if (popupWindow.isShowing()) return;
        if (at.getWindowToken() == null) {
            //在view没有添加到window之前显示会报错，可等待
            at.post(new Runnable() {
                @Override
                public void run() {
                    popupWindow.showAtLocation(at, Gravity.CENTER, 0, 0);
                }
            });
        } else {
            popupWindow.showAtLocation(at, Gravity.CENTER, 0, 0);
        }
        // The 2-second timer starts now even when the show was posted, so the visible time can be
        // slightly shorter than 2 seconds.
        dismissAfter(2);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        popupWindow.setOnDismissListener(onDismissListener);
    }

    Disposable disposable;

    public void dismissAfter(long delay) {
        // timer emits a single 0 after the delay and then completes, so take(delay + 1) never cuts
        // it short. onNext therefore runs once, on the main thread, to dismiss.
        Observable.timer(delay, TimeUnit.SECONDS)
                .take(delay + 1)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        LogUtils.debug(value);
                        dismiss();
                        disposable.dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void dismiss() {
        if (rotateAnimator != null) {
            // end() jumps the animator to its final value and stops the infinite repeat, so the
            // rotation does not keep running after the window closes.
            rotateAnimator.end();
        }
        popupWindow.dismiss();
    }

    public static void show(Context context, View at, int result, PopupWindow.OnDismissListener dismissListener) {
        EvaluationPopup popup = new EvaluationPopup(context);
        if (dismissListener != null)
            popup.setOnDismissListener(dismissListener);
        popup.showType(at, result);

    }

}
