/*
 * Wraps four endpoints that take a MyAidesRequest and pass their BaseBean reply to a
 * BaseResultCallback. Each method calls onStarted on the caller's thread, subscribes on an io
 * thread and switches to the Android main thread, where onNext, onError and onComplete map to
 * onSuccess, onFailed and onEnd. Only the endpoint and the payload inside the BaseBean differ: a
 * list of MyAidesBean for the first two, a String for the aide names and a ClassOrCourseBean for
 * the last.
 */
package com.albevik.growthcompass2.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.MyAidesRequest;
import com.albevik.growthcompass2.bean.response.ClassOrCourseBean;
import com.albevik.growthcompass2.bean.response.MyAidesBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import java.util.List;

public class MyAidesModel extends BaseRepository {
    /**
     * The callback is raw, so the value type handed to onSuccess is not checked here.
     */
    public void fetchMyAides(MyAidesRequest request, final BaseResultCallback callback) {
        callback.onStarted();
        // The chain is built afresh on each call and subscribing starts the request, so two calls
        // make two requests.
        service.getMyAides(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<MyAidesBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<MyAidesBean>> myAidesBeanBaseBean) {
                        callback.onSuccess(myAidesBeanBaseBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failed request ends with onFailed, and onEnd is not called after it.
                        callback.onFailed(t);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * Same flow and payload type as fetchMyAides, against the list endpoint.
     */
    public void fetchMyAidesList(MyAidesRequest request, final BaseResultCallback callback) {
        callback.onStarted();
        service.getMyAidesList(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<MyAidesBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<MyAidesBean>> myAidesBeanBaseBean) {
                        callback.onSuccess(myAidesBeanBaseBean);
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

    /**
     * The names arrive as one String inside the BaseBean, not as a list.
     */
    public void fetchAideNames(final MyAidesRequest request, final BaseResultCallback callback) {
        callback.onStarted();
        service.getAideNames(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    // The Disposable is not stored, so nothing here can cancel the request.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<String> listBaseBean) {
                        callback.onSuccess(listBaseBean);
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

    /**
     * Delivers a BaseBean holding a single ClassOrCourseBean.
     */
    public void fetchClassOrCourse(final MyAidesRequest request, final BaseResultCallback callback) {
        callback.onStarted();
        service.getClassOrCourse(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<ClassOrCourseBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<ClassOrCourseBean> classOrCourseBeanBaseBean) {
                        callback.onSuccess(classOrCourseBeanBaseBean);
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
