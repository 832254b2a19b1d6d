/*
 * Four FSE loaders, each turning an FseRequest into one request on the IO scheduler and reporting
 * back on the Android main thread through a raw BaseResultCallback. Two return lists, the general
 * list and the list by parent, and two return a BaseBean wrapping a String, the summary and the
 * detail text. The raw callback type lets each method pass its BaseBean straight to onSuccess
 * without a cast, so the caller has to know which payload type each method delivers. No Disposable
 * is kept, so none of these requests can be cancelled.
 */
package com.albevik.growthcompass2.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.FseRequest;
import com.albevik.growthcompass2.bean.response.FseListBean;
import com.albevik.growthcompass2.bean.response.FseListbyParentBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import java.util.List;

public class FseService extends BaseRepository {

    /**
     * 加载FSE列表
     * @param request FSE请求参数
     * @param callback 回调
     */
    public void loadFseList(FseRequest request, BaseResultCallback callback) {
        // onStarted is called on the caller's thread before subscribing, so it runs even if the
        // request fails at once.
        callback.onStarted();
        service.getFseList(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<FseListBean>>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {}

                    @Override
                    public void onNext(BaseBean<List<FseListBean>> listBaseBean) {
                        // onSuccess runs once per emitted BaseBean; onEnd follows only if the
                        // stream completes normally.
                        callback.onSuccess(listBaseBean);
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

    public void loadFseListByParent(FseRequest request, BaseResultCallback callback) {
        callback.onStarted();
        // Uses the same FseRequest type as loadFseList but emits FseListbyParentBean items.
        service.getFseListByParent(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<FseListbyParentBean>>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {}

                    @Override
                    public void onNext(BaseBean<List<FseListbyParentBean>> listBaseBean) {
                        callback.onSuccess(listBaseBean);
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
     * The payload here is a single String, not a list; the callback gets BaseBean<String>.
     */
    public void loadFseSummary(FseRequest request, BaseResultCallback callback) {
        callback.onStarted();
        service.getFseSummary(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {}

                    @Override
                    public void onNext(BaseBean<String> listBaseBean) {
                        callback.onSuccess(listBaseBean);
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
     * Mirrors loadFseSummary against the detail text endpoint, with the same BaseBean<String>
     * payload.
     */
    public void loadFseDetailText(FseRequest request, BaseResultCallback callback) {
        callback.onStarted();
        service.getFseDetailText(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {}

                    @Override
                    public void onNext(BaseBean<String> listBaseBean) {
                        callback.onSuccess(listBaseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error, onFailed replaces onEnd, because RxJava sends no onComplete
                        // after onError.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
