/*
 * Starts club requests through the inherited service and routes each outcome to a callback
 * supplied by the caller. Every method runs the same sequence: onStarted fires at once on the
 * calling thread, the request is subscribed on the RxJava IO scheduler, and onSuccess, onFailed or
 * onEnd then run on the Android main thread. Under the RxJava Observer contract a stream ends in
 * onError or onComplete, never both, so a request finishes in either onFailed or onEnd.
 */
package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ClubDetailRequest;
import com.albevik.growthcompass2.bean.response.AfterSchoolRoot;
import com.albevik.growthcompass2.bean.response.ClubDetailBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.callback.ResultCallback;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Club detail requests; each result is handed to the given callback,
 * observed on the Android main thread.
 */
public class ClubApi extends BaseRepository {
    /**
     * Takes a raw BaseResultCallback, so the list-typed BaseBean reaches onSuccess with no
     * compile-time check of its type against the callback's type argument.
     */
    public void loadClubDetails(ClubDetailRequest request, final BaseResultCallback callback) {
        // Runs on the caller's thread, before subscribing, not through the main-thread scheduler.
        // If building the request throws, the exception propagates to the caller after onStarted,
        // and no other callback runs.
        callback.onStarted();
        // Subscription and upstream disposal both happen on the IO scheduler. observeOn then moves
        // every later Observer call to the main thread, so the callback may touch views.
        service.getClubDetails(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<ClubDetailBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<ClubDetailBean>> result) {
                        // Runs once per emitted item. If the source completes without emitting,
                        // onSuccess is skipped and only onEnd follows.
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        // Not reached after an error. Cleanup placed only in onEnd does not run
                        // for a failed request.
                        callback.onEnd();
                    }
                });
    }

    /**
     * Same flow as loadClubDetails, but the reply wraps a single ClubDetailBean rather than a
     * list.
     */
    public void loadClubInfo(ClubDetailRequest request, final BaseResultCallback callback) {
        callback.onStarted();
        service.getClubInfo(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<ClubDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<ClubDetailBean> result) {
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
     * Takes a raw ResultCallback instead of a BaseResultCallback. The payload is a BaseBean
     * wrapping AfterSchoolRoot.
     */
    public void getClubDetail(ClubDetailRequest request, ResultCallback callback) {
        callback.onStarted();
        service.getClubDetail(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<AfterSchoolRoot>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<AfterSchoolRoot> club) {
                        handleResult(club);
                    }

                    // Private helper of the anonymous Observer, reachable only from its onNext. It
                    // forwards the bean unchanged to onSuccess.
                    private void handleResult(BaseBean<AfterSchoolRoot> club) {
                        callback.onSuccess(club);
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
