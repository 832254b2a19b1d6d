/*
 * Loads two teacher reports, a TeacherReportBean and a TeacherCompoiseRoot, from the inherited
 * service for the same TeacherReportRequest type. Both methods call onStarted on the caller's
 * thread, run the request on the io scheduler and deliver onSuccess, then onEnd or onFailed, on
 * the Android main thread. The callback is used as a raw BaseResultCallback, so the BaseBean
 * wrapper is passed to onSuccess with no cast here.
 */
package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.TeacherReportRequest;
import com.albevik.growthcompass2.bean.response.TeacherCompoiseRoot;
import com.albevik.growthcompass2.bean.response.TeacherReportBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TeacherReportRepository extends BaseRepository {


    /**
     * Returns at once. The report arrives later through onSuccess, and onEnd follows only if no
     * error occurred.
     */
    public void loadTeacherReport(TeacherReportRequest teacherReportRequest, final BaseResultCallback callback) {
        callback.onStarted();
        service.loadTeacherReport(teacherReportRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<TeacherReportBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<TeacherReportBean> value) {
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
     * Independent of loadTeacherReport: the two calls may run at the same time and their callbacks
     * may arrive in either order, so one callback shared between them has to tell the payload
     * types apart.
     */
    public void loadTeacherCompoiseReport(TeacherReportRequest teacherReportRequest, final BaseResultCallback callback) {
        callback.onStarted();
        service.loadTeacherCompoiseReport(teacherReportRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<TeacherCompoiseRoot>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<TeacherCompoiseRoot> value) {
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
