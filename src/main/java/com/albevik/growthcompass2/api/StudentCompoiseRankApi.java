/*
 * Loads one StudentCompoiseRankRoot through the inherited service and hands it to a generic
 * ResultCallback. The request runs on the io scheduler. onSuccess, then onEnd on completion or
 * onFailed on error, run on the Android main thread, and onStarted is not called.
 */
package com.albevik.growthcompass2.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.StudentCompoiseRankRequest;
import com.albevik.growthcompass2.bean.response.StudentCompoiseRankRoot;
import com.albevik.growthcompass2.callback.ResultCallback;

/**
 * 学生综合排行接口
 */

public class StudentCompoiseRankApi extends BaseRepository {

    /**
     * 查询学生综合排行
     */
    public <T> void loadStudentCompoiseRank(StudentCompoiseRankRequest request, final ResultCallback<T> callback) {
        // Because onStarted is not called, the first callback the listener sees is onSuccess or
        // onFailed.
        service.getStudentCompoiseRank(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<StudentCompoiseRankRoot>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<StudentCompoiseRankRoot> result) {
                        // The cast to T is unchecked under erasure, so a T that does not match
                        // BaseBean<StudentCompoiseRankRoot> fails only where the listener uses the
                        // value.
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
