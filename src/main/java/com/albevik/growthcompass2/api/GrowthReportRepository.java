/*
 * Turns the growth, dimension, sound-mind, study and label endpoints of the inherited service into
 * callback calls. Every method subscribes to one service observable on the RxJava io scheduler,
 * switches delivery to the Android main thread and forwards onNext, onError and onComplete to
 * ResultCallback's onSuccess, onFailed and onEnd. The value handed to onSuccess is the whole
 * BaseBean wrapper, cast to the caller's type parameter T. Only getStudyReport, getLabels and
 * getLabelList call onStarted before subscribing, so callers of the other methods get no start
 * signal from here. Each method returns right after subscribing, before any result exists.
 */
package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.GrowthReportRequest;
import com.albevik.growthcompass2.bean.response.DimensionReportBean;
import com.albevik.growthcompass2.bean.response.GrowthReportBean;
import com.albevik.growthcompass2.bean.response.GrowthReportRoot;
import com.albevik.growthcompass2.bean.response.LableBean;
import com.albevik.growthcompass2.bean.response.SoundMindAnalyze;
import com.albevik.growthcompass2.bean.response.SoundMindBean;
import com.albevik.growthcompass2.bean.response.SoundMindEnginery;
import com.albevik.growthcompass2.bean.response.SoundMindForm;
import com.albevik.growthcompass2.bean.response.SoundMindReportRoot;
import com.albevik.growthcompass2.bean.response.StudyReportRoot;
import com.albevik.growthcompass2.callback.ResultCallback;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GrowthReportRepository extends BaseRepository {


    /**
     * Fetches a GrowthReportBean for the given request. T is chosen by the caller and is not
     * checked against BaseBean<GrowthReportBean>; because generics are erased, the cast in onNext
     * never fails here, and a mismatch shows up as a ClassCastException in the callback or later
     * where the value is used.
     */
    public <T> void getGrowthReport(GrowthReportRequest growthReportRequest, final ResultCallback<T> callback) {
        service.getGrowthReport(growthReportRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<GrowthReportBean>>() {
                    // The Disposable is ignored, so nothing in this class can stop the request
                    // once it has been subscribed.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<GrowthReportBean> value) {
                        // Runs on the main thread because of observeOn, so the callback may touch
                        // views directly. onSuccess receives the wrapper itself, not its payload.
                        callback.onSuccess((T) value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Per the Observable contract onError ends the stream, so after onFailed
                        // the callback gets no onEnd, and a caller that resets state in onEnd
                        // needs to do the same in onFailed.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        // Called only after a stream that ended without error, once every emitted
                        // value has been passed to onSuccess.
                        callback.onEnd();
                    }
                });
    }

    /**
     * Same flow as getGrowthReport, but the payload is a List<DimensionReportBean> inside the
     * BaseBean, so T should be BaseBean<List<DimensionReportBean>>. An empty list still arrives
     * through onSuccess and then onEnd, so the callback has to tell an empty list apart from a
     * failure itself.
     */
    public <T> void getDimensionReport(GrowthReportRequest growthReportRequest, final ResultCallback<T> callback) {
        service.getDimensionReport(growthReportRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<DimensionReportBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<DimensionReportBean>> value) {
                        callback.onSuccess((T) value);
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
     * Requests the GrowthReportRoot form of the report with the same GrowthReportRequest. No
     * onStarted is sent, so any loading state has to be set by the caller before this call.
     */
    public <T> void getGrowthReportRoot(GrowthReportRequest growthReportRequest, final ResultCallback<T> callback) {

        service.getGrowthReportRoot(growthReportRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<GrowthReportRoot>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<GrowthReportRoot> value) {
                        callback.onSuccess((T) value);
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
     * Calls the service's detail endpoint. The payload type is the same GrowthReportBean as in
     * getGrowthReport and getGrowthReportSummary, so a callback shared by these calls cannot tell
     * from the value which call produced it.
     */
    public <T> void getGrowthReportDetail(GrowthReportRequest growthReportRequest, final ResultCallback<T> callback) {
        service.getGrowthReportDetail(growthReportRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<GrowthReportBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<GrowthReportBean> value) {
                        callback.onSuccess((T) value);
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
     * Summary counterpart of getGrowthReportDetail, with identical threading and callback order:
     * onSuccess for each emitted value, then onEnd, or onFailed instead of onEnd on error.
     */
    public <T> void getGrowthReportSummary(GrowthReportRequest growthReportRequest, final ResultCallback<T> callback) {

        service.getGrowthReportSummary(growthReportRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<GrowthReportBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<GrowthReportBean> value) {
                        callback.onSuccess((T) value);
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
     * Loads a SoundMindBean. Like the other sound-mind methods below, it differs from
     * getGrowthReport only in the service call and in the BaseBean payload type that T must match.
     */
    public <T> void getSoundMindBean(GrowthReportRequest growthReportRequest, final ResultCallback<T> callback) {

        service.getSoundMindBean(growthReportRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<SoundMindBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<SoundMindBean> value) {
                        callback.onSuccess((T) value);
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
     * Loads the SoundMindForm payload. Unsubscription is moved to the io scheduler as well, so
     * disposal of the upstream runs on an io thread rather than on the thread that disposes.
     */
    public <T> void getSoundMindForm(GrowthReportRequest growthReportRequest, final ResultCallback<T> callback) {

        service.getSoundMindForm(growthReportRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<SoundMindForm>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<SoundMindForm> value) {
                        callback.onSuccess((T) value);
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
     * Loads the SoundMindEnginery payload; the callback should be typed for
     * BaseBean<SoundMindEnginery>, since onSuccess is handed the wrapper with no conversion.
     */
    public <T> void getSoundMindEnginery(GrowthReportRequest growthReportRequest, final ResultCallback<T> callback) {

        service.getSoundMindEnginery(growthReportRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<SoundMindEnginery>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<SoundMindEnginery> value) {
                        callback.onSuccess((T) value);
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
     * Loads the SoundMindAnalyze payload and, like every method before getStudyReport, starts
     * without calling onStarted.
     */
    public <T> void getSoundMindAnalyze(GrowthReportRequest growthReportRequest, final ResultCallback<T> callback) {
        service.getSoundMindAnalyze(growthReportRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<SoundMindAnalyze>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<SoundMindAnalyze> value) {
                        callback.onSuccess((T) value);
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
     * Loads the SoundMindReportRoot payload; T must be BaseBean<SoundMindReportRoot> for the
     * callback to read it.
     */
    public <T> void getSoundMindReport(GrowthReportRequest growthReportRequest, final ResultCallback<T> callback) {
        service.getSoundMindReport(growthReportRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<SoundMindReportRoot>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<SoundMindReportRoot> value) {
                        callback.onSuccess((T) value);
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
     * onStarted runs synchronously on the caller's thread before the subscription, so it always
     * comes before onSuccess, onFailed and onEnd, which arrive later on the main thread.
     */
    public <T> void getStudyReport(GrowthReportRequest growthReportRequest, final ResultCallback<T> callback) {
        callback.onStarted();
        service.getStudyReport(growthReportRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<StudyReportRoot>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<StudyReportRoot> value) {
                        callback.onSuccess((T) value);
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
     * Fetches labels as BaseBean<List<LableBean>>, signalling onStarted first.
     */
    public <T> void getLabels(GrowthReportRequest growthReportRequest, final ResultCallback<T> callback) {
        callback.onStarted();
        service.getLabels(growthReportRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<LableBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<LableBean>> value) {
                        callback.onSuccess((T) value);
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
     * Uses a different service call from getLabels but yields the same BaseBean<List<LableBean>>
     * shape, so one callback type fits both.
     */
    public <T> void getLabelList(GrowthReportRequest growthReportRequest, final ResultCallback<T> callback) {
        callback.onStarted();
        service.getLabelList(growthReportRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<LableBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<LableBean>> value) {
                        callback.onSuccess((T) value);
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
