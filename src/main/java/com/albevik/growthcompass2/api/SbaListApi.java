/*
 * Loads and submits Sba lists and their details through the inherited service, reporting to a
 * BaseResultCallback. Each call signals onStarted on the caller's thread and performs the request
 * on the io scheduler. It then delivers onSuccess, followed by onEnd on completion or onFailed on
 * error, on the Android main thread. The two loaders and submitSbaDetails read the reply as a list
 * of SbaListBean, while submitSbaList reads a BaseBean<String>. No state is shared between calls.
 */
package com.albevik.growthcompass2.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.SbaListRequest;
import com.albevik.growthcompass2.bean.response.SbaListBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import java.util.List;

/**
 * Sba 列表接口
 */

public class SbaListApi extends BaseRepository{

    /**
     * 获取 Sba 列表
     */
    public void loadSbaList(SbaListRequest request, final BaseResultCallback callback) {
        // onStarted precedes the subscription, so it is the first callback of every call.
        callback.onStarted();
        // subscribeOn runs the request off the caller's thread, and observeOn returns results to
        // the main thread so the listener can touch views. unsubscribeOn keeps teardown on io.
        service.getSbaList(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<SbaListBean>>>() {
                    // The Disposable is dropped, so no request started here can be cancelled by
                    // the caller.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<SbaListBean>> result) {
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

    /**
     * 提交 Sba 列表
     */
    public void submitSbaList(SbaListRequest request, final BaseResultCallback callback) {
        // Submits via service.submitSbaList; its reply is a BaseBean<String>, unlike the list that
        // submitSbaDetails reads.
        callback.onStarted();
        service.submitSbaList(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<String> result) {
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

    /**
     * 获取 Sba 明细列表
     */
    public void loadSbaDetails(SbaListRequest request, final BaseResultCallback callback) {
        // Reads details through service.getSbaDetails into the same SbaListBean list type as
        // loadSbaList.
        callback.onStarted();
        service.getSbaDetails(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<SbaListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<SbaListBean>> result) {
                        // The detail list goes to onSuccess as received, and an empty list is not
                        // treated as a failure.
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

    /**
     * 提交 Sba 明细列表
     */
    public void submitSbaDetails(SbaListRequest request, final BaseResultCallback callback) {
        // Sends through service.submitSbaDetails and, unlike submitSbaList, reads the reply as a
        // list of SbaListBean, so the listener gets a list back after submitting.
        callback.onStarted();
        service.submitSbaDetails(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<SbaListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<SbaListBean>> result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // No onEnd follows onFailed, since an errored stream does not complete.
                        callback.onFailed(throwable);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }


}
