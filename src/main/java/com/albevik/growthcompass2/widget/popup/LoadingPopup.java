/*
 * Shows a full-screen loading overlay with a progress bar and a text label, and closes it on its
 * own after 10 seconds. show opens the window centered on an anchor, deferring the show if the
 * anchor has no window token yet. It then calls dismissAfter, which replaces any pending timer
 * with a new one. dismiss, hide and the timer close the window only when it is showing.
 */
package com.albevik.growthcompass2.widget.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alnora.baselibrary.widget.popup.CommonPopupWindow;
import com.albevik.growthcompass2.R;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoadingPopup {

    CommonPopupWindow popupWindow;
    private View contentView;
    private ProgressBar progressBar;
    private TextView textView;

    public LoadingPopup(Context context) {
        // Passing null keeps the label text from the layout.
        initView(context, null);
    }


    private void initView(Context context, String loadingType) {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_loading, null);
        progressBar = contentView.findViewById(R.id.progress);
        textView = contentView.findViewById(R.id.loading_text);
        if (!TextUtils.isEmpty(loadingType)) {
            textView.setText(loadingType);
        }
        popupWindow = new CommonPopupWindow.Builder(context)
                .setContentView( contentView).setBackgroundAlpha(1.0f).setHeight( ViewGroup.LayoutParams.MATCH_PARENT).setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setFocusable(false).setOutsideTouchable(false)
                .create();
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void show(final View at) {
        // Repeated calls while the overlay is visible return early and do not restart the
        // 10-second timer.
        if (popupWindow.isShowing()) return;
        if (at.getWindowToken() == null) {
            //在view没有添加到window之前显示会报错，可等待
            at.post(new Runnable() {
                @Override
                public void run() {
                    // The token is checked again after the post. If the anchor is still unattached
                    // the show is skipped, though the timer below is still scheduled.
                    if (at.getWindowToken() != null)
                        popupWindow.showAtLocation(at, Gravity.CENTER, 0, 0);
                }
            });
        } else {
            popupWindow.showAtLocation(at, Gravity.CENTER, 0, 0);
        }
        dismissAfter(10);
    }

    Disposable disposable;

    public void dismissAfter(long delay) {
        // Disposing the earlier subscription keeps only one pending auto-dismiss. Without it, an
        // older timer could close a later showing early.
        if (disposable != null) disposable.dispose();
        // interval(delay) waits the full delay before its first value, for example 10 seconds for
        // show, and would keep ticking every delay seconds if not disposed.
        Observable.interval(delay, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    private Disposable self;

                    @Override
                    public void onSubscribe(Disposable d) {
                        self = d;
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        dismiss();
                        // Disposes through its own reference, which stays correct even after a
                        // newer subscription has overwritten the shared field.
                        self.dispose();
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
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public boolean isVisible() { return isShowing(); }

    public void hide() { dismiss(); }

}
