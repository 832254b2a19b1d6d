/*
 * Sends a MineRequest to one of two endpoints and passes the BaseBean<MineBean> reply unchanged to
 * a raw BaseResultCallback. onStarted fires on the caller's thread, the request runs on an io
 * thread, and onSuccess, onFailed and onEnd arrive on the Android main thread.
 */
package com.albevik.growthcompass2.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.MineRequest;
import com.albevik.growthcompass2.bean.response.MineBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;

public class MineModel extends BaseRepository {
    /**
     * The callback is raw, so onSuccess gets the BaseBean with no cast, and its type is not
     * checked here.
     */
    public void fetchMine(MineRequest request, final BaseResultCallback callback) {
        callback.onStarted();
        service.getMine(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<MineBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<MineBean> mineBeanBaseBean) {
                        callback.onSuccess(mineBeanBaseBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // An error ends the stream, so no onEnd follows onFailed.
                        callback.onFailed(t);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * Same flow as fetchMine, against the detail endpoint.
     */
    public void fetchMineDetail(MineRequest request,final BaseResultCallback callback){
        callback.onStarted();
        service.getMineDetail(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<MineBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<MineBean> mineBeanBaseBean) {
                        callback.onSuccess(mineBeanBaseBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        callback.onFailed(t);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
