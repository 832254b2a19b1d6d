/*
 * Fetches three kinds of home ranking data, each as a list wrapped in BaseBean, and forwards every
 * outcome to a raw ResultCallback. The three methods share one pattern: onStarted on the calling
 * thread, the request subscribed and disposed on the IO scheduler, and onSuccess, onFailed or
 * onEnd delivered on the Android main thread. The class holds no state of its own, and each call
 * starts its own subscription, so the methods can be called in any order or at the same time.
 */
package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.HomeRankRequest;
import com.albevik.growthcompass2.bean.response.RankCount;
import com.albevik.growthcompass2.bean.response.RankDataBean;
import com.albevik.growthcompass2.bean.response.RankSystemBean;
import com.albevik.growthcompass2.callback.ResultCallback;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the home ranking data and hands each result to the given callback,
 * observed on the Android main thread.
 */
public class HomeRankApi extends BaseRepository {
    /**
     * callback is not declared final but is effectively final, which is what lets the anonymous
     * Observer capture it.
     */
    public void loadRankCounts(HomeRankRequest request, ResultCallback callback){
        // Fires synchronously, before the request is even built. A progress indicator shown here
        // has to be closed in both onFailed and onEnd, since only one of them runs for a given
        // request.
        callback.onStarted();
        // subscribeOn and unsubscribeOn keep the network call and its disposal on the IO pool.
        // observeOn hands each result and terminal event to the main thread.
        service.getRankCounts(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<RankCount>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<RankCount>> result) {
                        // Passes the whole BaseBean rather than the bare list, so unwrapping the
                        // RankCount items is left to the callback.
                        callback.onSuccess(result);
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
     * Same flow as loadRankCounts, for lists of RankSystemBean.
     */
    public void loadRankSystems(HomeRankRequest request, ResultCallback callback){
        callback.onStarted();
        service.getRankSystems(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<RankSystemBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<RankSystemBean>> result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures end the stream here, so onEnd below is skipped for this
                        // request.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * Same flow, for lists of RankDataBean. The HomeRankRequest goes to the service unchanged.
     */
    public void loadRankData(HomeRankRequest request, ResultCallback callback){
        callback.onStarted();
        service.getRankData(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<RankDataBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<RankDataBean>> result) {
                        callback.onSuccess(result);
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
