/*
 * Wraps three attendance calls on the inherited service so that callers get results through a
 * callback instead of an Observable. Each method calls onStarted on the calling thread and runs
 * the request on the RxJava io scheduler. It then delivers onSuccess for each reply, followed by
 * onEnd on completion or onFailed on error, all on the Android main thread. The methods share no
 * state beyond the service, so they may be called in any order and at the same time.
 */
package com.albevik.growthcompass2.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.AttendanceRequest;
import com.albevik.growthcompass2.bean.request.StudentAttendanceRequest;
import com.albevik.growthcompass2.bean.response.StudentAttendanceBean;
import com.albevik.growthcompass2.bean.response.StudentAttendanceReportBean;
import com.albevik.growthcompass2.callback.ResultCallback;

import java.util.List;

/**
 * 考勤接口
 */

public class AttendanceApi extends BaseRepository {

    /**
     * 加载考勤表
     */
    public void loadAttendance(AttendanceRequest request, final ResultCallback<BaseBean<List<StudentAttendanceBean>>> callback) {
        // onStarted runs synchronously before subscribing, so a view can show progress before any
        // request work begins and before any other callback can fire.
        callback.onStarted();
        // subscribeOn moves the request off the caller's thread, and observeOn makes every later
        // callback run on the main thread, so the callback may touch views. unsubscribeOn keeps
        // disposal work on io.
        service.getAttendance(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<StudentAttendanceBean>>>() {
                    // The Disposable is not stored, so this method gives callers no way to cancel
                    // the request or to stop the callback when a screen closes.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<StudentAttendanceBean>> result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        callback.onFailed(throwable);
                    }

                    @Override
                    public void onComplete() {
                        // Under the RxJava contract onComplete and onError are exclusive, so onEnd
                        // is not called after a failure, and any cleanup must also happen in
                        // onFailed.
                        callback.onEnd();
                    }
                });
    }


    /**
     * 提交考勤表
     */
    public void submitAttendance(AttendanceRequest request, final ResultCallback<BaseBean> callback) {
        // The submit reply is decoded as a raw BaseBean with no typed payload, and the callback
        // takes that same raw type.
        callback.onStarted();
        service.submitAttendance(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean result) {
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

    /**
     * 加载学生考勤报告
     */
    public void loadStudentAttendanceReport(StudentAttendanceRequest request, final ResultCallback<BaseBean<List<StudentAttendanceReportBean>>> callback) {
        // This follows the same flow as loadAttendance, but the request is a
        // StudentAttendanceRequest and the list holds StudentAttendanceReportBean items.
        callback.onStarted();
        service.getStudentAttendanceReport(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<StudentAttendanceReportBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<StudentAttendanceReportBean>> result) {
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
