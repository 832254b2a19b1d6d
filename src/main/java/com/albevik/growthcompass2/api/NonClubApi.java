/*
 * Submits a NonClubRequest through the inherited service. onStarted runs on the caller's thread
 * and the request runs on the io scheduler. Then, on the Android main thread, the BaseBean<String>
 * response goes to onSuccess, a failure to onFailed, and completion to onEnd.
 */
package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.NonClubRequest;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class NonClubApi extends BaseRepository {
    public void submitNonClub(NonClubRequest request, BaseResultCallback callback) {
        callback.onStarted();
        service.submitNonClub(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> stringBaseBean) {
                        handleResult(stringBaseBean);
                    }

                    private void handleResult(BaseBean<String> stringBaseBean) {
                        // The callback is raw, so the response passes without a cast and its
                        // expected type goes unchecked.
                        callback.onSuccess(stringBaseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After an error RxJava sends no onComplete, so onEnd is skipped on
                        // failure.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

}
