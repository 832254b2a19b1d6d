/*
 * Offers two loads for an FseRequest, groups and items, each returning a BaseBean holding a list
 * of FseListbyActivityBean through a BaseResultCallback. Both methods run the inherited service
 * call on the io scheduler and switch to the Android main thread for every callback except
 * onStarted. They share no state, so they may run at the same time and their callbacks can
 * interleave.
 */
package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.FseRequest;
import com.albevik.growthcompass2.bean.response.FseListbyActivityBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FseLoader extends BaseRepository {

    /**
     * Calls getFseGroups. The callback order is onStarted, then onSuccess and onEnd, or onFailed
     * with no onEnd.
     */
    public void loadFseGroups(FseRequest  bean, final BaseResultCallback callback) {
        callback.onStarted();
        service.getFseGroups(bean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<FseListbyActivityBean>>>() {
                    // The Disposable is ignored, so a request in flight keeps running even if the
                    // caller goes away.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<List<FseListbyActivityBean>> baseBean) {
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
     * Same flow as loadFseGroups, but it calls getFseItems. The response uses the same element
     * type, so one callback type can handle both.
     */
    public void loadFseItems(FseRequest  bean, final BaseResultCallback callback) {
        callback.onStarted();
        service.getFseItems(bean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<FseListbyActivityBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<List<FseListbyActivityBean>> baseBean) {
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
