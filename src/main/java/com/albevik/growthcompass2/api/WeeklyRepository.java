/*
 * Loads weekly lists and weekly names from the inherited service. Each method calls onStarted on
 * the caller's thread, runs the request on the io scheduler and hands the BaseBean wrapper to a
 * raw BaseResultCallback on the Android main thread. onEnd follows a successful result, or
 * onFailed comes instead on error.
 */
package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.WeeklyRequest;
import com.albevik.growthcompass2.bean.response.WeeklyBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WeeklyRepository extends BaseRepository {


    /**
     * Same request and result types as WeeklyReadRepository.loadWeeklyItems, but it goes through a
     * different service call, loadWeeklyList.
     */
    public void loadWeeklyList(WeeklyRequest weeklyRequest, final BaseResultCallback callback) {
        callback.onStarted();
        service.loadWeeklyList(weeklyRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<WeeklyBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<WeeklyBean>> value) {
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

    /**
     * Wraps the id in a new WeeklyRequest with only the id set, unlike the detail load, which also
     * fixes readtype. The name comes back as BaseBean<String>.
     */
    public void loadWeeklyName(String id, final BaseResultCallback callback) {
        callback.onStarted();
        WeeklyRequest weeklyRequest = new WeeklyRequest();
        weeklyRequest.setId(id);
        service.loadWeeklyName(weeklyRequest)
                .subscribeOn(Schedulers.io())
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
                        // An error skips onEnd, so the callback's onFailed has to undo whatever
                        // onStarted set up.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });

    }
}
