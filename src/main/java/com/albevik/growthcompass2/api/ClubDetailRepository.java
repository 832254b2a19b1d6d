/*
 * Sends a club-detail request through the inherited service, running the call on the RxJava io
 * scheduler and delivering results on the Android main thread. The callback hears onStarted first,
 * then onSuccess with the wrapped string response, then either onEnd or onFailed.
 */
package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ClubDetailRequest;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ClubDetailRepository extends BaseRepository {

    /**
     * Returns as soon as the subscription is set up, and results arrive later. onStarted runs
     * synchronously on the caller's thread before the request is sent.
     */
    public void loadClubDetail(ClubDetailRequest clubDetailRequest, final BaseResultCallback callback) {
        callback.onStarted();
        service.loadClubDetail(clubDetailRequest).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> value) {
                        callback.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the stream, so onEnd is not called after onFailed, and a
                        // caller that clears a loading state in onEnd has to clear it here as
                        // well.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });

    }
}
