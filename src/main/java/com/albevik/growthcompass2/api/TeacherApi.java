/*
 * Loads the teacher list through the inherited service for a BaseResultCallback. onStarted runs on
 * the caller's thread and the request runs on the io scheduler. onSuccess, then onEnd on
 * completion or onFailed on error, arrive on the Android main thread.
 */
package com.albevik.growthcompass2.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.TeacherRequest;
import com.albevik.growthcompass2.bean.response.TeacherBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import java.util.List;

/**
 * 教师接口
 */

public class TeacherApi extends BaseRepository {

    /**
     * 加载教师列表
     */
    public void loadTeachers(TeacherRequest request, final BaseResultCallback callback) {
        callback.onStarted();
        service.getTeachers(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<TeacherBean>>>() {
                    // The Disposable is ignored, so the load cannot be cancelled, and its
                    // callbacks still run after the caller has gone.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<TeacherBean>> result) {
                        // The BaseBean of TeacherBean items is passed on as is, and an empty list
                        // is reported as a success.
                        callback.onSuccess(result);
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
