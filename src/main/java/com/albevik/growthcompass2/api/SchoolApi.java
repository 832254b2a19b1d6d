/*
 * Loads school lists through the inherited service for two request types, both yielding a BaseBean
 * of SchoolBean items. Each call signals onStarted on the caller's thread and runs the request on
 * the io scheduler. It then delivers onSuccess, followed by onEnd on completion or onFailed on
 * error, on the Android main thread. The result type T is picked by the caller and is not checked
 * against the reply.
 */
package com.albevik.growthcompass2.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.RoundSchoolRequest;
import com.albevik.growthcompass2.bean.request.SchoolListRequest;
import com.albevik.growthcompass2.bean.response.SchoolBean;
import com.albevik.growthcompass2.callback.ResultCallback;

import java.util.List;

/**
 * 学校接口
 */

public class SchoolApi extends BaseRepository {
    /**
     * 获取学校列表 (RoundSchoolRequest)
     */
    public <T> void loadRoundSchools(RoundSchoolRequest request, final ResultCallback<T> callback) {
        callback.onStarted();
        service.getRoundSchools(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<SchoolBean>>>() {
                    // The Disposable is not kept, so the caller cannot cancel a school request.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<SchoolBean>> result) {
                        // The cast to T is unchecked because generics are erased, so it never
                        // fails here. If T does not match BaseBean<List<SchoolBean>>, a
                        // ClassCastException surfaces only where the listener uses the value.
                        callback.onSuccess((T) result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        callback.onFailed(throwable);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * 获取学校列表 (SchoolListRequest)
     */
    public <T> void loadSchools(SchoolListRequest request, final ResultCallback<T> callback) {
        // This follows the same flow as loadRoundSchools, but the request is a SchoolListRequest
        // sent through service.getSchools.
        callback.onStarted();
        service.getSchools(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<SchoolBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<SchoolBean>> result) {
                        // This is the same unchecked cast to T as in loadRoundSchools.
                        callback.onSuccess((T) result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        callback.onFailed(throwable);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

}
