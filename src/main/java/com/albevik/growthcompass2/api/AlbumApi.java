/*
 * Fetches, adds and deletes albums through the inherited service, reporting each outcome to a
 * callback the caller supplies. Every public method follows one sequence: it calls onStarted on
 * the caller's thread, runs the service request on the RxJava io scheduler, and then hands a
 * response to onSuccess, a failure to onFailed, or completion to onEnd on the Android main thread.
 * The caller chooses T, and it must match the BaseBean type each method delivers, because the cast
 * inside each observer is unchecked. getAddedAlbums chains a second request, so its caller
 * receives a reloaded album list rather than the add response.
 */
package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.AlbumAddedRequest;
import com.albevik.growthcompass2.bean.request.AlbumDeleteRequest;
import com.albevik.growthcompass2.bean.request.AlbumRequest;
import com.albevik.growthcompass2.bean.response.AlbumBean;
import com.albevik.growthcompass2.bean.response.ClassAlbumBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class AlbumApi extends BaseRepository {
    /**
     * Delivers the BaseBean holding the class album list. onStarted fires before the request is
     * even subscribed, so it always precedes any other callback, even when the request fails at
     * once.
     */
    public <T> void getClassAlbums(AlbumRequest request, BaseResultCallback<T> callback) {
        callback.onStarted();
        service.getClassAlbums(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<ClassAlbumBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<ClassAlbumBean>> data) {
                        handleResult(data);
                    }

                    private void handleResult(BaseBean<List<ClassAlbumBean>> data) {
                        // Generic erasure means this cast checks nothing at runtime. T must be
                        // BaseBean<List<ClassAlbumBean>>; otherwise a ClassCastException appears
                        // later, where the callback uses the value as T.
                        callback.onSuccess((T) data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava never sends onComplete after onError, so onEnd is not called on
                        // this path. Cleanup that must happen on both outcomes has to run in
                        // onFailed as well.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        // Reached only after a successful response, and always on the main thread.
                        callback.onEnd();
                    }
                });
    }

    /**
     * Same flow as getClassAlbums, but for the plain album list, so T must be
     * BaseBean<List<AlbumBean>>.
     */
    public <T> void getAlbums(AlbumRequest request, BaseResultCallback<T> callback) {
        callback.onStarted();
        service.getAlbums(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<AlbumBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<AlbumBean>> data) {
                        handleResult(data);
                    }

                    private void handleResult(BaseBean<List<AlbumBean>> data) {
                        callback.onSuccess((T) data);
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
     * Runs two requests in sequence. Only the getAlbums response reaches onSuccess, and a failure
     * in either request ends in onFailed without onEnd.
     */
    public <T> void getAddedAlbums(AlbumAddedRequest request, BaseResultCallback<T> callback) {
        callback.onStarted();
        service.getAddedAlbums(request)
                // once the first request answers, reload the albums of the request's term and class
                .flatMap(new Function<BaseBean<List<AlbumBean>>, Observable<BaseBean<List<AlbumBean>>>>() {
                    @Override
                    public Observable<BaseBean<List<AlbumBean>>> apply(BaseBean<List<AlbumBean>> listBaseBean) {
                        // The first response's contents are never read; its arrival alone triggers
                        // the reload.
                        return loadAlbums(listBaseBean);
                    }

                    private Observable<BaseBean<List<AlbumBean>>> loadAlbums(BaseBean<List<AlbumBean>> listBaseBean) {
                        // The outer request, captured by this anonymous class, supplies the term
                        // id and class id, so the reload covers the same term and class that
                        // albums were just added to.
                        AlbumRequest albumRequest = new AlbumRequest();
                        albumRequest.setTermId(request.getTermId());
                        albumRequest.setClassid(request.getClassId());
                        return service.getAlbums(albumRequest);
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<AlbumBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<AlbumBean>> data) {
                        handleResult(data);
                    }

                    private void handleResult(BaseBean<List<AlbumBean>> data) {
                        callback.onSuccess((T) data);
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
     * Sends the same getAddedAlbums request as getAddedAlbums, but hands that response straight to
     * onSuccess without the follow-up reload.
     */
    public <T> void addAlbums(AlbumAddedRequest request, BaseResultCallback<T> callback) {
        callback.onStarted();
        service.getAddedAlbums(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<AlbumBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<AlbumBean>> data) {
                        handleResult(data);
                    }

                    private void handleResult(BaseBean<List<AlbumBean>> data) {
                        callback.onSuccess((T) data);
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
     * The delete call answers with BaseBean<String>, so T must be that type.
     */
    public <T> void deleteAlbums(AlbumDeleteRequest request, BaseResultCallback<T> callback) {
        callback.onStarted();
        service.deleteAlbums(request)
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
                        callback.onSuccess((T) data);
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
