/*
 * Fetches course timetables in two ways. getCourseTables picks the teacher or class endpoint from
 * the request's ids and returns the Observable without subscribing. The two load methods subscribe
 * for the caller and report through a raw BaseResultCallback on the Android main thread. Neither
 * load method calls onStarted, so callbacks here begin directly with onSuccess or onFailed.
 */
package com.albevik.growthcompass2.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.CourseTableRequest;
import com.albevik.growthcompass2.bean.response.CourseTableBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import java.util.List;

public class CourseTableApi extends BaseRepository {


    /**
     * Goes through getCourseTables, so the endpoint depends on the request's ids. The request runs
     * on the IO pool, and results arrive on the main thread as onSuccess then onEnd, or as
     * onFailed only.
     */
    public void loadCourseTables(CourseTableRequest request, final BaseResultCallback callback) {
        getCourseTables(request).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<CourseTableBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<List<CourseTableBean>> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseBean<List<CourseTableBean>> response) {
                        callback.onSuccess(response);
                    }


                    @Override
                    public void onError(Throwable e) {
                        // onEnd does not follow an error, so work the caller does only in onEnd is
                        // skipped here.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * Calls fetchCourseTableList directly and ignores the teacher/class choice made in
     * getCourseTables; the result type is the same list of CourseTableBean.
     */
    public void loadCourseTablesByClass(CourseTableRequest request, final BaseResultCallback callback) {
        service.fetchCourseTableList(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<CourseTableBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<CourseTableBean>> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseBean<List<CourseTableBean>> response) {
                        callback.onSuccess(response);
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
     * Example: teacherId "T1" with classId "C1" uses the teacher endpoint. An empty or null
     * teacherId with classId "C1" uses the class endpoint. Both empty or null reach the last line.
     * TextUtils.isEmpty treats null and "" alike, but the request itself must not be null.
     */
    public Observable<BaseBean<List<CourseTableBean>>> getCourseTables(CourseTableRequest request) {
        // Query by teacher when a teacher id is set, else by class; with neither, fall back to the teacher query
        if (!TextUtils.isEmpty(request.getTeacherId())) {
            return service.fetchTeacherCourseTables(request);
        } else if (!TextUtils.isEmpty(request.getClassId())) {
            return service.fetchClassCourseTables(request);
        }
        return service.fetchTeacherCourseTables(request);
    }
}
