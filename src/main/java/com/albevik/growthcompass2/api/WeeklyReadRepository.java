/*
 * Reads weeklies from the inherited service: a list for a caller-built WeeklyRequest, or one
 * weekly by id. Both methods call onStarted synchronously, run the request on the io scheduler and
 * deliver onSuccess, then onEnd or onFailed, to a raw BaseResultCallback on the Android main
 * thread.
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

public class WeeklyReadRepository extends BaseRepository {


    /**
     * The caller supplies the whole WeeklyRequest, and the list comes back wrapped as
     * BaseBean<List<WeeklyBean>>.
     */
    public void loadWeeklyItems(WeeklyRequest weeklyRequest, final BaseResultCallback callback) {
        callback.onStarted();
        service.loadWeeklyItems(weeklyRequest)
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
     * Builds its own WeeklyRequest, so callers only pass an id.
     */
    public void loadWeeklyDetail(String id, final BaseResultCallback callback) {
        callback.onStarted();
        // A fresh request per call, so concurrent detail loads share no request state.
        WeeklyRequest weeklyRequest = new WeeklyRequest();
        weeklyRequest.setId(id);
        // readtype is fixed at 1 for every detail load, and callers cannot choose another value
        // through this method.
        weeklyRequest.setReadtype(1);
        service.loadWeeklyDetail(weeklyRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<WeeklyBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<WeeklyBean> value) {
                        // A single WeeklyBean is delivered here, unlike the list returned by
                        // loadWeeklyItems.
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
