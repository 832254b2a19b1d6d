/*
 * Submits a new weekly through the inherited service. onStarted fires on the caller's thread, the
 * request runs on the io scheduler, and the resulting BaseBean<WeeklyBean> reaches onSuccess on
 * the Android main thread, followed by onEnd, or by onFailed instead on error.
 */
package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.WeeklyCreateRequest;
import com.albevik.growthcompass2.bean.response.WeeklyBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WeeklyCreateRepository extends BaseRepository {


    /**
     * Each call sends a new request and nothing here blocks a second submit while the first is
     * running, so callers that must avoid duplicate submits need their own guard, for example
     * between onStarted and onEnd or onFailed.
     */
    public void createWeekly(WeeklyCreateRequest weeklyCreateRequest, final BaseResultCallback callback) {
        callback.onStarted();
        service.createWeekly(weeklyCreateRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<WeeklyBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<WeeklyBean> value) {
                        callback.onSuccess(value);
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
