/*
 * Wraps the report endpoints of the service. Each load method sends one request and passes the
 * response to a callback, while the two build methods return a pre-scheduled Observable for the
 * caller to subscribe to. Every subscription does the request on the IO scheduler and delivers
 * events on the Android main thread. There LogUtils logs the response and the callback receives it
 * through an unchecked cast to T. A stream error goes to onFailed and completion goes to onEnd,
 * never both. Some methods call onStarted first and some do not, and loadTeacherCourses reads the
 * school id from the last stored UserBean before sending.
 */
package com.albevik.growthcompass2.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.alnora.baselibrary.utils.LogUtils;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.DailyReportRequest;
import com.albevik.growthcompass2.bean.request.LessonReportRequest;
import com.albevik.growthcompass2.bean.request.PersonReportRequest;
import com.albevik.growthcompass2.bean.request.TeacherCourseRequest;
import com.albevik.growthcompass2.bean.response.DailyReportContentBean;
import com.albevik.growthcompass2.bean.response.DailyReportGroupBean;
import com.albevik.growthcompass2.bean.response.DailyReportIndexDetailBean;
import com.albevik.growthcompass2.bean.response.DailyStudentReportBean;
import com.albevik.growthcompass2.bean.response.LessonReportDetailBean;
import com.albevik.growthcompass2.bean.response.PersonReportBean;
import com.albevik.growthcompass2.bean.response.ReportDailyBean;
import com.albevik.growthcompass2.bean.response.ReportIndexRoot;
import com.albevik.growthcompass2.bean.response.TeacherCourseBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.callback.ResultCallback;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Holds no state of its own. Every method uses the inherited service and creates a new Observer
 * per call, so overlapping calls never share a result or a callback.
 */
public class ReportRepository extends BaseRepository {

    /**
     * T is chosen freely by the caller and nothing checks it. Only a callback expecting
     * BaseBean<List<ReportDailyBean>> receives a matching value.
     */
    public <T> void loadDailyReports(DailyReportRequest request,final BaseResultCallback<T> callback) {
        // onStarted runs on the caller's thread before the request is scheduled, so a loading
        // state is shown even if the request fails at once.
        callback.onStarted();
        // subscribeOn moves the request onto the IO pool, observeOn hands every Observer event to
        // the main thread, and unsubscribeOn runs disposal teardown on IO as well. Without
        // observeOn, the callback would run on a background thread.
        service.getDailyReports(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<ReportDailyBean>>>() {


                    // The Disposable is not stored, so nothing in this class can cancel the
                    // request. The subscription ends only through onError or onComplete.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<ReportDailyBean>> bean) {
                        // Logging happens before delivery, so every received response appears in
                        // the log whether or not the callback can use it.
                        LogUtils.log(bean.toString());
                        callback.onSuccess((T) bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure ends the stream here. onEnd is then not
                        // called, so cleanup placed only in onEnd is skipped on failure.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        // RxJava delivers all onNext items before the completion signal, so onEnd
                        // runs after onSuccess.
                        callback.onEnd();
                    }
                });
    }


    /**
     * Shares its response type with loadDailyIndexList, so one callback type can serve both; only
     * the service endpoint differs.
     */
    public <T> void loadDailyIndexDetails(DailyReportRequest request,final BaseResultCallback<T> callback) {
        callback.onStarted();
        service.getDailyIndexDetails(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<DailyReportIndexDetailBean>>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<DailyReportIndexDetailBean>> bean) {
                        LogUtils.log(bean.toString());
                        callback.onSuccess((T) bean);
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
     * Same shape as loadDailyIndexDetails, with getDailyIndexList as the endpoint and
     * DailyReportIndexDetailBean elements in the list.
     */
    public <T> void loadDailyIndexList(DailyReportRequest request,final BaseResultCallback<T> callback) {
        callback.onStarted();
        service.getDailyIndexList(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<DailyReportIndexDetailBean>>>() {


                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<DailyReportIndexDetailBean>> bean) {
                        LogUtils.log(bean.toString());
                        callback.onSuccess((T) bean);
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
     * First of three methods yielding BaseBean<List<DailyReportGroupBean>>; the others are
     * loadDailyGroupSummaries and loadDailyGroupStats. They differ only in the service method
     * called, so a screen switching among them can keep the same callback and cast target.
     */
    public <T> void loadDailyGroupReports(DailyReportRequest request,final BaseResultCallback<T> callback) {
        callback.onStarted();
        service.getDailyGroupReports(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<DailyReportGroupBean>>>() {


                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<DailyReportGroupBean>> bean) {
                        LogUtils.log(bean.toString());
                        callback.onSuccess((T) bean);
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
     * Differs from loadDailyGroupReports only by calling getDailyGroupSummaries; the element type
     * and callback order are the same.
     */
    public <T> void loadDailyGroupSummaries(DailyReportRequest request, final BaseResultCallback<T> callback) {
        callback.onStarted();
        service.getDailyGroupSummaries(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<DailyReportGroupBean>>>() {


                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<DailyReportGroupBean>> bean) {
                        LogUtils.log(bean.toString());
                        callback.onSuccess((T) bean);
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
     * Third DailyReportGroupBean variant, backed by getDailyGroupStats.
     */
    public <T> void loadDailyGroupStats(DailyReportRequest request,final BaseResultCallback<T> callback) {
        callback.onStarted();
        service.getDailyGroupStats(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<DailyReportGroupBean>>>() {


                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<DailyReportGroupBean>> bean) {
                        LogUtils.log(bean.toString());
                        callback.onSuccess((T) bean);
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
     * Takes a BaseResultCallback, whereas loadLessonIndexSummary and loadLessonIndexList deliver
     * the same List<ReportIndexRoot> payload to a ResultCallback.
     */
    public <T> void loadLessonIndexes(LessonReportRequest request, final BaseResultCallback<T> callback) {
        callback.onStarted();
        service.getLessonIndexes(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<ReportIndexRoot>>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(BaseBean<List<ReportIndexRoot>> bean) {
                        LogUtils.log(bean.toString());
                        callback.onSuccess((T) bean);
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
     * Unlike the other daily methods, the payload here is a single DailyStudentReportBean rather
     * than a list, so the callback's T must be BaseBean<DailyStudentReportBean>.
     */
    public <T> void loadDailyStudentReport(DailyReportRequest request, final BaseResultCallback<T> callback) {
        callback.onStarted();
        service.getDailyStudentReport(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<DailyStudentReportBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<DailyStudentReportBean> bean) {
                        LogUtils.log(bean.toString());
                        callback.onSuccess((T) bean);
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
     * Uses a ResultCallback, which receives the same onStarted, onSuccess, onFailed and onEnd
     * sequence here. The payload is one ReportIndexRoot, not a list as in loadLessonIndexes.
     */
    public <T> void loadLessonReport(LessonReportRequest request, final ResultCallback<T> callback) {
        callback.onStarted();
        service.getLessonReport(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<ReportIndexRoot>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(BaseBean<ReportIndexRoot> bean) {
                        LogUtils.log(bean.toString());
                        callback.onSuccess((T) bean);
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
     * Same List<ReportIndexRoot> payload as loadLessonIndexList; only the service endpoint
     * differs.
     */
    public <T> void loadLessonIndexSummary(LessonReportRequest request, final ResultCallback<T> callback) {
        callback.onStarted();
        service.getLessonIndexSummary(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<ReportIndexRoot>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(BaseBean<List<ReportIndexRoot>> bean) {
                        LogUtils.log(bean.toString());
                        callback.onSuccess((T) bean);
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
     * Mirrors loadLessonIndexSummary with getLessonIndexList as the endpoint.
     */
    public <T> void loadLessonIndexList(LessonReportRequest request, final ResultCallback<T> callback) {
        callback.onStarted();
        service.getLessonIndexList(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<ReportIndexRoot>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(BaseBean<List<ReportIndexRoot>> bean) {
                        LogUtils.log(bean.toString());
                        callback.onSuccess((T) bean);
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
     * Builds the request itself from the two ids instead of taking one from the caller. It never
     * calls onStarted, so the callback only sees onSuccess, onFailed or onEnd.
     */
    public <T> void loadTeacherCourses(String teacherId,String classId,final ResultCallback<T> callback) {
        TeacherCourseRequest request = new TeacherCourseRequest();
        request.setTeacherId(teacherId);
        request.setClassId(classId);
        // Requires at least one stored UserBean. LitePal's findLast returns null on an empty
        // table, and then getOrganizationId throws here on the caller's thread before any request
        // is sent. The database read itself also runs synchronously on that thread.
        request.setSchoolId(DataSupport.findLast(UserBean.class).getOrganizationId());
        service.getTeacherCourses(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<TeacherCourseBean>>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<TeacherCourseBean>> bean) {
                        LogUtils.log(bean.toString());
                        callback.onSuccess((T) bean);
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
     * Picks one of two endpoints that share the element type LessonReportDetailBean, so both
     * branches can use identical Observers. onStarted is not called on either path.
     */
    public <T> void loadLessonDetails(LessonReportRequest request,int itemType,final ResultCallback<T> callback) {
        // Only the exact value 243 selects the detail stream. For example, itemType 0 or 244 both
        // go to buildLessonDetailSummary.
        if (itemType == 243) {
            // The returned Observable already carries the IO and main-thread scheduling, so this
            // subscription delivers on the main thread without adding observeOn.
            buildLessonDetailObservable(request)
                    .subscribe(new Observer<BaseBean<List<LessonReportDetailBean>>>() {

                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onNext(BaseBean<List<LessonReportDetailBean>> bean) {
                            LogUtils.log(bean.toString());
                            callback.onSuccess((T) bean);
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

        } else {
            // Summary branch, taken for every itemType other than 243, with the same logging and
            // callback order as the detail branch.
            buildLessonDetailSummary(request)
                    .subscribe(new Observer<BaseBean<List<LessonReportDetailBean>>>() {

                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onNext(BaseBean<List<LessonReportDetailBean>> bean) {
                            LogUtils.log(bean.toString());
                            callback.onSuccess((T) bean);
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

    /**
     * Returns the detail stream with IO subscription and main-thread delivery already applied but
     * not subscribed. The caller must subscribe, as loadLessonDetails does, and is then
     * responsible for the returned Disposable.
     */
    public Observable<BaseBean<List<LessonReportDetailBean>>> buildLessonDetailObservable(LessonReportRequest request) {
        return service.getLessonDetails(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }



    /**
     * Same scheduler chain as buildLessonDetailObservable but over getLessonDetailSummary. Because
     * the element type matches, callers can treat both streams the same way.
     */
    public Observable<BaseBean<List<LessonReportDetailBean>>> buildLessonDetailSummary(LessonReportRequest request) {
        return service.getLessonDetailSummary(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Shares its response type with loadDailyReports but skips onStarted, so a caller needing
     * setup before the request must do it before calling.
     */
    public <T> void loadDailyReportSummaries(DailyReportRequest request,final ResultCallback<T> callback) {
        service.getDailyReportSummaries(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<ReportDailyBean>>>() {


                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<ReportDailyBean>> bean) {
                        LogUtils.log(bean.toString());
                        callback.onSuccess((T) bean);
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
     * Delivers DailyReportContentBean items. As with loadDailyReportSummaries, no onStarted is
     * sent before the request.
     */
    public <T> void loadDailyContents(DailyReportRequest request, final ResultCallback<T> callback) {
        service.getDailyContents(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<DailyReportContentBean>>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<DailyReportContentBean>> bean) {
                        LogUtils.log(bean.toString());
                        callback.onSuccess((T) bean);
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
     * Takes a PersonReportRequest and delivers List<PersonReportBean>. onStarted is again not
     * called, so callbacks shared with methods that do call it must not depend on it.
     */
    public <T> void loadPersonReports(PersonReportRequest request,final ResultCallback<T> callback) {
        service.getPersonReports(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<PersonReportBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<PersonReportBean>> bean) {
                        LogUtils.log(bean.toString());
                        callback.onSuccess((T) bean);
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
