/*
 * Wraps three comment endpoints of the inherited service in callback form. Each method calls
 * onStarted synchronously, runs the request on the RxJava IO scheduler, and passes the outcome to
 * the caller's ResultCallback on the Android main thread. On success the callback gets the whole
 * BaseBean wrapper, not just its payload, cast to whatever T the caller chose. A normal run ends
 * with onSuccess then onEnd. A failed run ends with onFailed alone, because RxJava never signals
 * both onError and onComplete.
 */
package com.albevik.growthcompass2.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.CommentRequest;
import com.albevik.growthcompass2.bean.response.CommentEnable;
import com.albevik.growthcompass2.bean.response.CommentStudentBean;
import com.albevik.growthcompass2.callback.ResultCallback;

import java.util.List;

public class CommentApi extends BaseRepository {


    /**
     * T is chosen by the caller and never checked. The BaseBean<CommentEnable> goes through an
     * unchecked cast, so a callback typed for something else fails only where it uses the value as
     * that type.
     */
    public <T> void loadCommentEnable(CommentRequest request, final ResultCallback<T> callback) {
        // Runs before subscribing, so the caller sees onStarted even when the request fails at
        // once.
        callback.onStarted();
        // subscribeOn puts the call on the IO pool, observeOn moves every callback below onto the
        // main thread, and unsubscribeOn keeps disposal work off the main thread.
        service.fetchCommentEnable(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<CommentEnable>>() {

                    // The Disposable is not kept, so nothing in this class can cancel the request
                    // once it is started.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<CommentEnable> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseBean<CommentEnable> response) {
                        callback.onSuccess((T) response);
                    }


                    @Override
                    public void onError(Throwable e) {
                        // Terminal signal: onEnd does not follow, so work the caller puts only in
                        // onEnd is skipped on failure.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * Same flow as loadCommentEnable; the success value is a BaseBean holding a list of
     * CommentStudentBean.
     */
    public <T> void loadCommentStudents(CommentRequest request, final ResultCallback<T> callback) {
        callback.onStarted();
        service.fetchCommentStudents(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<CommentStudentBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<CommentStudentBean>> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseBean<List<CommentStudentBean>> response) {
                        callback.onSuccess((T) response);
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
     * Same flow again; the payload inside the BaseBean is a plain String.
     */
    public <T> void loadCommentText(CommentRequest request, final ResultCallback<T> callback) {
        callback.onStarted();
        service.fetchCommentText(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseBean<String> response) {
                        callback.onSuccess((T) response);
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
