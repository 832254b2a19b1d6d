/*
 * Fetches either a detail result or a summary result for an OwnRequest, each returned as a
 * BaseBean of OwnMsBean through a BaseResultCallback. The two methods differ only in the service
 * endpoint they call. Requests run on the io scheduler, and callbacks after onStarted are
 * delivered on the Android main thread. Nothing is shared between calls.
 */
package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.OwnMsBean;
import com.albevik.growthcompass2.bean.request.OwnRequest;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OwnMsDetailLoader extends BaseRepository {

    /**
     * Calls getOwnMsDetail. The callback sees onStarted, then onSuccess and onEnd, or only
     * onFailed if the request errors.
     */
    public void loadOwnMsDetail(OwnRequest bean, final BaseResultCallback callback) {
        callback.onStarted();
        service.getOwnMsDetail(bean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<OwnMsBean>>() {

                    // The Disposable is ignored, so a request in flight is not cancelled when the
                    // caller finishes.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<OwnMsBean> baseBean) {
                        callback.onSuccess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);

                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();

                    }
                });
    }

    /**
     * Calls getOwnMsSummary with the same request and payload types as loadOwnMsDetail, so a
     * caller can reuse one callback shape for both.
     */
    public void loadOwnMsSummary(OwnRequest bean, final BaseResultCallback callback) {
        callback.onStarted();
        service.getOwnMsSummary(bean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<OwnMsBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<OwnMsBean> baseBean) {
                        callback.onSuccess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);

                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();

                    }
                });

    }
}
