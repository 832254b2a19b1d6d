/*
 * Adds, lists and submits entries through the inherited service, always taking a
 * WriteDynamicRequest and reporting to a raw BaseResultCallback. Each method calls onStarted on
 * the caller's thread, runs the request on the io scheduler, and delivers onSuccess, onFailed or
 * onEnd on the Android main thread. Because the callback type is raw, each BaseBean is passed on
 * without a cast. The compiler checks nothing about which type the callback expects, so callers
 * must know which payload each method delivers.
 */
package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.WriteDynamicRequest;
import com.albevik.growthcompass2.bean.response.DiaryInfo;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DynamicApi extends BaseRepository {
    /**
     * On success, the callback gets the single BaseBean<DiaryInfo> returned by the add call.
     */
    public void addDynamic(WriteDynamicRequest request, BaseResultCallback callback) {
        callback.onStarted();
        service.addDynamic(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<DiaryInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<DiaryInfo> diaryInfoBaseBean) {
                        handleResult(diaryInfoBaseBean);
                    }

                    private void handleResult(BaseBean<DiaryInfo> diaryInfoBaseBean) {
                        callback.onSuccess(diaryInfoBaseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the flow here. RxJava sends no onComplete afterwards, so
                        // onEnd is skipped when a request fails.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * Uses the same request type as addDynamic, here as the query. On success it delivers
     * BaseBean<List<DiaryInfo>>.
     */
    public void getDynamicList(WriteDynamicRequest request, BaseResultCallback callback) {
        callback.onStarted();
        service.getDynamicList(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<DiaryInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<DiaryInfo>> diaryInfoBaseBean) {
                        handleResult(diaryInfoBaseBean);
                    }

                    private void handleResult(BaseBean<List<DiaryInfo>> diaryInfoBaseBean) {
                        // The list wrapper is passed on unchanged. Nothing here checks for a null
                        // or empty list, so that is left to the callback.
                        callback.onSuccess(diaryInfoBaseBean);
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
     * Differs from addDynamic only in its endpoint and in delivering BaseBean<String> instead of a
     * DiaryInfo payload.
     */
    public void submitDynamicText(WriteDynamicRequest request, BaseResultCallback callback) {
        callback.onStarted();
        service.submitDynamicText(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> data) {
                        handleResult(data);
                    }

                    private void handleResult(BaseBean<String> data) {
                        callback.onSuccess(data);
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
