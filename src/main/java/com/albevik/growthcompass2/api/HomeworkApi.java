/*
 * Issues homework-related requests through the inherited service, from course and homework lists
 * to state changes, submission and reports. Each method is generic in T, which is inferred from
 * the callback the caller passes, and casts the received BaseBean to T before calling onSuccess.
 * All methods follow one sequence: onStarted on the calling thread, the work on the RxJava IO
 * scheduler, then onSuccess, onFailed or onEnd on the Android main thread. onFailed and onEnd are
 * mutually exclusive for any one request.
 */
package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.CourseRequest;
import com.albevik.growthcompass2.bean.request.HomeworkListRequest;
import com.albevik.growthcompass2.bean.request.HomeworkReportRequest;
import com.albevik.growthcompass2.bean.request.HomeworkRequest;
import com.albevik.growthcompass2.bean.request.HomeworkStateRequest;
import com.albevik.growthcompass2.bean.response.CourseBean;
import com.albevik.growthcompass2.bean.response.HomeworkBean;
import com.albevik.growthcompass2.bean.response.HomeworkLeaveBean;
import com.albevik.growthcompass2.bean.response.HomeworkReportBean;
import com.albevik.growthcompass2.bean.response.HomeworkReportDetailBean;
import com.albevik.growthcompass2.bean.response.HomeworkStudentBean;
import com.albevik.growthcompass2.bean.response.StudentHomewordBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.callback.ResultCallback;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Homework requests; each result is handed to the given callback,
 * observed on the Android main thread.
 */
public class HomeworkApi extends BaseRepository {
    /**
     * T is fixed by the caller's BaseResultCallback<T> and is never checked against the
     * List<CourseBean> payload. The caller must therefore declare the callback with the matching
     * BaseBean type.
     */
    public <T> void loadCourses(CourseRequest request, final BaseResultCallback<T> callback) {
        // Runs on the caller's thread before subscribing. If building the request throws, the
        // exception reaches the caller and no later callback fires.
        callback.onStarted();
        // The call and its disposal run on the IO scheduler. observeOn delivers onNext, onError
        // and onComplete on the main thread.
        service.getCourses(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<CourseBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<CourseBean>> listBaseBean) {
                        // The cast is unchecked because T is erased, so nothing is tested here. A
                        // wrong T fails only where the callback uses the payload as that type, for
                        // example a callback declared for BaseBean<String> that reads the course
                        // list as a String.
                        callback.onSuccess((T) listBaseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        // Runs only after successful completion. Failed requests stop at onFailed.
                        callback.onEnd();
                    }
                });
    }

    /**
     * Same flow with a HomeworkRequest, carrying a List<HomeworkLeaveBean>.
     */
    public <T> void loadHomeworkLeaves(HomeworkRequest request, final BaseResultCallback<T> callback) {
        callback.onStarted();
        service.getHomeworkLeaves(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<HomeworkLeaveBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<HomeworkLeaveBean>> listBaseBean) {
                        // Same unchecked cast. T must match BaseBean<List<HomeworkLeaveBean>> for
                        // the callback to read the leave records.
                        callback.onSuccess((T) listBaseBean);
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
     * Uses the same HomeworkRequest type as loadHomeworkLeaves but expects BaseBean<String>, so T
     * here needs to be a BaseBean<String> type.
     */
    public <T> void loadHomeworkMessage(HomeworkRequest request, final BaseResultCallback<T> callback) {
        callback.onStarted();
        service.getHomeworkMessage(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> listBaseBean) {
                        callback.onSuccess((T) listBaseBean);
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
     * Takes a HomeworkListRequest and yields List<HomeworkBean>. loadStudentHomeworks and
     * loadHomeworkSummary accept the same request type but return different payloads, so the
     * callback type must follow the method, not the request.
     */
    public <T> void loadHomeworks(HomeworkListRequest request, final BaseResultCallback<T> callback) {
        callback.onStarted();
        service.getHomeworks(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<HomeworkBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<HomeworkBean>> listBaseBean) {
                        // The whole BaseBean is handed on, so unwrapping the HomeworkBean list is
                        // left to the callback.
                        callback.onSuccess((T) listBaseBean);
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
     * Same request type as loadHomeworks, but the list elements are StudentHomewordBean rather
     * than HomeworkBean.
     */
    public <T> void loadStudentHomeworks(HomeworkListRequest request, final BaseResultCallback<T> callback) {
        callback.onStarted();
        service.getStudentHomeworks(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<StudentHomewordBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<StudentHomewordBean>> listBaseBean) {
                        callback.onSuccess((T) listBaseBean);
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
     * The summary comes back as BaseBean<String>, so the cast below passes a string-wrapping bean
     * to onSuccess.
     */
    public <T> void loadHomeworkSummary(HomeworkListRequest request, final BaseResultCallback<T> callback) {
        callback.onStarted();
        service.getHomeworkSummary(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> listBaseBean) {
                        callback.onSuccess((T) listBaseBean);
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
     * The request body is a HomeworkBean itself, the same type that publishHomework and
     * submitHomework send, rather than a separate request class.
     */
    public <T> void loadHomeworkStudents(HomeworkBean request, final BaseResultCallback<T> callback) {
        callback.onStarted();
        service.getHomeworkStudents(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<HomeworkStudentBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<HomeworkStudentBean>> listBaseBean) {
                        // Delivered on the main thread, once per emitted item. An empty stream
                        // goes straight to onEnd.
                        callback.onSuccess((T) listBaseBean);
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
     * Takes ResultCallback<T> rather than BaseResultCallback<T>, as publishHomework also does. It
     * calls postHomeworkState, whose reply is BaseBean<String>.
     */
    public <T> void loadHomeworkState(HomeworkStateRequest request, final ResultCallback<T> callback) {
        callback.onStarted();
        service.postHomeworkState(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> listBaseBean) {
                        // Same unchecked cast, so the caller must declare T as the
                        // BaseBean<String> type it reads.
                        callback.onSuccess((T) listBaseBean);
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
     * Sends a HomeworkBean through postHomework and reports the BaseBean<String> reply to a
     * ResultCallback.
     */
    public <T> void publishHomework(HomeworkBean request, final ResultCallback<T> callback) {
        callback.onStarted();
        service.postHomework(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> listBaseBean) {
                        callback.onSuccess((T) listBaseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors end the stream here, and onEnd is not called afterwards.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * Same HomeworkBean body as publishHomework, but sent through postHomeworkSubmission with a
     * BaseResultCallback. The two are separate requests, and neither method triggers the other.
     */
    public <T> void submitHomework(HomeworkBean request, final BaseResultCallback<T> callback) {
        callback.onStarted();
        service.postHomeworkSubmission(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> listBaseBean) {
                        // The string reply is passed on inside its BaseBean, unchanged.
                        callback.onSuccess((T) listBaseBean);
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
     * loadHomeworkReport, loadHomeworkReportSummary and loadHomeworkReportDetails all take a
     * HomeworkReportRequest. The first two yield a single HomeworkReportBean and the third a list
     * of HomeworkReportDetailBean.
     */
    public <T> void loadHomeworkReport(HomeworkReportRequest request, final BaseResultCallback<T> callback) {
        callback.onStarted();
        service.getHomeworkReport(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<HomeworkReportBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<HomeworkReportBean> o) {
                        callback.onSuccess((T) o);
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
     * Same payload type as loadHomeworkReport, so one callback type can serve both calls.
     */
    public <T> void loadHomeworkReportSummary(HomeworkReportRequest request, final BaseResultCallback<T> callback) {
        callback.onStarted();
        service.getHomeworkReportSummary(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<HomeworkReportBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<HomeworkReportBean> o) {
                        callback.onSuccess((T) o);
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
     * List-valued report request. onSuccess receives the BaseBean, and unwrapping the detail list
     * is left to the callback.
     */
    public <T> void loadHomeworkReportDetails(HomeworkReportRequest request, final BaseResultCallback<T> callback) {
        callback.onStarted();
        service.getHomeworkReportDetails(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<HomeworkReportDetailBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<HomeworkReportDetailBean>> o) {
                        // Unchecked cast as above. T must match
                        // BaseBean<List<HomeworkReportDetailBean>>.
                        callback.onSuccess((T) o);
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
