/*
 * Fetches three results for an OwnRequest: a String, a DutyBean and an OwnEvaluateBean. Each
 * method sends the same request to a different service endpoint, runs it on the io scheduler and
 * reports on the Android main thread. loadOwnText and loadDuty take a BaseResultCallback and
 * loadOwnEvaluate takes a ResultCallback. All three drive the same four calls in the same order:
 * onStarted, then onSuccess and onEnd, or onFailed. No state is shared between the methods.
 */
package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.OwnRequest;
import com.albevik.growthcompass2.bean.response.DutyBean;
import com.albevik.growthcompass2.bean.response.OwnEvaluateBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.callback.ResultCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OwnEvaluateLoader extends BaseRepository {

    /**
     * Returns a BaseBean wrapping a String. onStarted runs before subscription on the caller's
     * thread, and onEnd follows only a stream that completes successfully.
     */
    public void loadOwnText(OwnRequest bean, final BaseResultCallback callback) {
        callback.onStarted();
        service.getOwnText(bean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {

                    // The Disposable is discarded, so none of these requests can be cancelled
                    // through this class.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<String> baseBean) {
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
     * Same pattern for getDuty, yielding a BaseBean of DutyBean. An error skips onEnd, so any
     * cleanup tied to onEnd must be repeated in onFailed.
     */
    public void loadDuty(OwnRequest bean, final BaseResultCallback callback) {
        callback.onStarted();
        service.getDuty(bean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<DutyBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<DutyBean> baseBean) {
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
     * Uses ResultCallback rather than BaseResultCallback, so callers of this method must supply
     * that type. The callback sequence is the same as in the other two methods.
     */
    public void loadOwnEvaluate(OwnRequest bean, final ResultCallback callback) {
        callback.onStarted();
        service.getOwnEvaluate(bean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<OwnEvaluateBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<OwnEvaluateBean> baseBean) {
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
