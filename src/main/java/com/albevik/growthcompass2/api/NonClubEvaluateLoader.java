/*
 * Submits a club evaluation and relays the server's reply to a BaseResultCallback. The reply is
 * typed as a BaseBean wrapping a NonClubEvaluateRequest, the same type that is sent. The work runs
 * on the io scheduler, and callbacks after onStarted land on the Android main thread.
 */
package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.NonClubEvaluateRequest;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 班级社团评价
 * */
public class NonClubEvaluateLoader extends BaseRepository {

    /**
     * onStarted runs on the caller's thread before the call. Success gives onSuccess then onEnd;
     * failure gives only onFailed.
     */
    public void loadNonClubEvaluate(NonClubEvaluateRequest bean, final BaseResultCallback callback) {
        callback.onStarted();
        service.evaluateNonClub(bean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<NonClubEvaluateRequest>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<NonClubEvaluateRequest> baseBean) {
                        callback.onSuccess(baseBean);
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
