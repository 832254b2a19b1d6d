/*
 * Loads weekly statistics from the inherited service. onStarted runs on the caller's thread, the
 * request runs on the io scheduler, and the BaseBean<WeeklyStatistics> reaches the callback on the
 * Android main thread, followed by onEnd, or by onFailed in place of onEnd.
 */
package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.WeeklyRequest;
import com.albevik.growthcompass2.bean.response.WeeklyStatistics;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WeeklyStatisticsRepository extends BaseRepository {

    /**
     * Unlike the other weekly repositories, this takes a typed BaseResultCallback<T>. The cast in
     * onNext is unchecked, so T must be BaseBean<WeeklyStatistics>, or a mismatch surfaces as a
     * ClassCastException in the callback or later rather than here.
     */
    public <T> void loadWeeklyStatistics(WeeklyRequest weeklyRequest, final BaseResultCallback<T> callback) {
        callback.onStarted();
        service.loadWeeklyStatistics(weeklyRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<WeeklyStatistics>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<WeeklyStatistics> value) {
                        callback.onSuccess((T) value);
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
