/*
 * Wraps revoke-related calls on the inherited service and reports each one to a raw
 * ResultCallback. These cover loading and submitting lists, summaries, details and history, plus
 * two calls that take a LifePracticeRevokeRequest. Every method calls onStarted on the caller's
 * thread and runs the request on the io scheduler. It then sends onSuccess, followed by onEnd on
 * completion or onFailed on error, on the Android main thread. Loaders read the reply as a list
 * and submits read it as a BaseBean<String>. Because the callback is raw, onSuccess receives the
 * BaseBean without any compile-time check against the listener's type argument.
 */
package com.albevik.growthcompass2.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.LifePracticeRevokeRequest;
import com.albevik.growthcompass2.bean.request.RevokeRequest;
import com.albevik.growthcompass2.bean.response.LifePracticeRevokeRoot;
import com.albevik.growthcompass2.bean.response.RevokeBean;
import com.albevik.growthcompass2.callback.ResultCallback;

import java.util.List;

/**
 * 撤销接口
 */

public class RevokeApi extends BaseRepository {

    /**
     * 获取撤销列表
     */
    public void loadRevokes(RevokeRequest request, final ResultCallback callback) {
        // onStarted is called before subscribing, so a progress indicator can be shown before the
        // request starts on the io scheduler.
        callback.onStarted();
        // subscribeOn puts the request on the io scheduler, and observeOn brings every following
        // callback to the main thread. unsubscribeOn keeps disposal off the main thread.
        service.getRevokes(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<RevokeBean>>>() {
                    // The Disposable is ignored, so a request cannot be cancelled, and its
                    // callbacks run even if the calling screen has already closed.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<RevokeBean>> result) {
                        // The raw callback accepts the BaseBean<List<RevokeBean>> as is, so the
                        // listener has to know which type each method delivers.
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // onError and onComplete are exclusive, so onEnd is not called for this
                        // request once onFailed has run.
                        callback.onFailed(throwable);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * 提交撤销
     */
    public void submitRevoke(RevokeRequest request, final ResultCallback callback) {
        // Submits a RevokeRequest through service.submitRevoke; the reply is read as a
        // BaseBean<String>, not as a list.
        callback.onStarted();
        service.submitRevoke(request)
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
                        // Completion comes after onNext, so for a normal submit onEnd follows
                        // onSuccess.
                        callback.onEnd();
                    }
                });
    }

    /**
     * 获取撤销小结列表
     */
    public void loadRevokeSummary(RevokeRequest request, final ResultCallback callback) {
        // This takes the same RevokeRequest type as loadRevokes and yields the same
        // List<RevokeBean> shape, but from service.getRevokeSummary.
        callback.onStarted();
        service.getRevokeSummary(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<RevokeBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<RevokeBean>> result) {
                        // The summary list is handed on whole, and an empty list still counts as a
                        // success that reaches onSuccess.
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
     * 提交撤销小结
     */
    public void submitRevokeSummary(RevokeRequest request, final ResultCallback callback) {
        // Sends the request through service.submitRevokeSummary and, like the other submits here,
        // reads the reply as a BaseBean<String>.
        callback.onStarted();
        service.submitRevokeSummary(request)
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
     * 获取撤销明细列表
     */
    public void loadRevokeDetails(RevokeRequest request, final ResultCallback callback) {
        // Loads through service.getRevokeDetails. The items are again RevokeBean, so one listener
        // can handle lists, summaries, details and history with the same item type.
        callback.onStarted();
        service.getRevokeDetails(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<RevokeBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<RevokeBean>> result) {
                        // The details list is passed on as received, with no filtering or sorting.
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
     * 提交撤销明细
     */
    public void submitRevokeDetails(RevokeRequest request, final ResultCallback callback) {
        // onSuccess here receives the BaseBean<String> reply of service.submitRevokeDetails
        // unchanged, and nothing in it is checked before the listener sees it.
        callback.onStarted();
        service.submitRevokeDetails(request)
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
     * 获取撤销历史列表
     */
    public void loadRevokeHistory(RevokeRequest request, final ResultCallback callback) {
        // History is read through service.getRevokeHistory into a list of RevokeBean, with the
        // same thread handoff as the other loaders.
        callback.onStarted();
        service.getRevokeHistory(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<RevokeBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<RevokeBean>> result) {
                        // An empty history list still counts as success and is delivered to
                        // onSuccess.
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
     * 生活专题获取撤销记录
     */
    public void loadLifePracticeRevokes(LifePracticeRevokeRequest request, final ResultCallback callback) {
        // This loader takes a LifePracticeRevokeRequest rather than a RevokeRequest, and its items
        // are LifePracticeRevokeRoot, not RevokeBean. A listener shared with the other loaders
        // therefore has to tell the two list types apart.
        callback.onStarted();
        service.getLifePracticeRevokes(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<LifePracticeRevokeRoot>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<LifePracticeRevokeRoot>> result) {
                        // The list of LifePracticeRevokeRoot is delivered unchanged through the
                        // raw callback.
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failure of this request is reported through the same onFailed as the
                        // others, carrying the Throwable from the stream.
                        callback.onFailed(throwable);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * 提交撤销历史
     */
    public void submitRevokeHistory(RevokeRequest request, final ResultCallback callback) {
        // Sends a RevokeRequest through service.submitRevokeHistory; the reply is a
        // BaseBean<String>, as for the other submits.
        callback.onStarted();
        service.submitRevokeHistory(request)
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
     * 生活专题提交撤销
     */
    public void submitLifePracticeRevoke(LifePracticeRevokeRequest request, final ResultCallback callback) {
        // This is the second method that takes a LifePracticeRevokeRequest. It submits through
        // service.submitLifePracticeRevoke and reads a BaseBean<String>.
        callback.onStarted();
        service.submitLifePracticeRevoke(request)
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
                        // onEnd is the final callback only on normal completion, after onSuccess
                        // has handed over the reply.
                        callback.onEnd();
                    }
                });
    }
}
