/*
 * Fetches the Fse list through the inherited service and reports it to a BaseResultCallback.
 * onStarted runs on the calling thread and the request runs on the io scheduler. onSuccess for
 * each reply, then onEnd on completion or onFailed on error, arrive on the Android main thread.
 */
package com.albevik.growthcompass2.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.FseRequest;
import com.albevik.growthcompass2.bean.response.FseListBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import java.util.List;

/**
 * Fse 接口
 */

public class FseApi extends BaseRepository{

    /**
     * 获取 Fse 列表
     */
    public void loadFseList(FseRequest request, final BaseResultCallback callback) {
        // onStarted runs before subscription, so it precedes any other callback for this call.
        callback.onStarted();
        service.getFseList(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<FseListBean>>>() {
                    // The Disposable is discarded, so this load cannot be cancelled once started.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<FseListBean>> result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        callback.onFailed(throwable);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

}
