/*
 * Retrieves analysis data from the API service and relays it to a caller-typed ResultCallback:
 * evaluation reports and details, class reports, the Tanya report and details, research groups and
 * class evaluations. Every method subscribes on the io scheduler, switches to the main thread for
 * delivery, and calls onStarted, onSuccess, then either onFailed or onEnd. The type parameter T is
 * never checked, because every onNext casts the response wrapper to T. The caller must therefore
 * pick T to match the wrapper each method observes.
 */
package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.AnalysisReportRequest;
import com.albevik.growthcompass2.bean.request.TanyaPersonalRequest;
import com.albevik.growthcompass2.bean.response.AnalysisEvaluationDetailBean;
import com.albevik.growthcompass2.bean.response.AnalysisEvaluationRoot;
import com.albevik.growthcompass2.bean.response.AnalysisReportByClassBean;
import com.albevik.growthcompass2.bean.response.AnalysisReportTanyaBean;
import com.albevik.growthcompass2.bean.response.ClassEvaluationAnalysisBean;
import com.albevik.growthcompass2.bean.response.ResearchGroupBean;
import com.albevik.growthcompass2.callback.ResultCallback;

import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import static io.reactivex.android.schedulers.AndroidSchedulers.mainThread;
import static io.reactivex.schedulers.Schedulers.io;

/**
 * Holds no state of its own; the service it calls comes from the BaseRepository field initializer,
 * which runs once for each new repository instance.
 */
public class AnalysisReportRepository extends BaseRepository {

    /**
     * The report arrives as a single AnalysisEvaluationRoot rather than a list, unlike every other
     * method here, so the T chosen for this call differs from theirs.
     */
    public <T> void loadEvaluationReport(AnalysisReportRequest request, final ResultCallback<T> callback) {
        callback.onStarted();
        // subscribeOn moves the service work to the io scheduler, unsubscribeOn does disposal
        // there too, and observeOn puts every callback below on the main thread, so callback code
        // may update views.
        service.getEvaluationReport(request)
                .subscribeOn(io())
                .unsubscribeOn(io())
                .observeOn(mainThread())
                .subscribe(new Observer<BaseBean<AnalysisEvaluationRoot>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<AnalysisEvaluationRoot> analysisEvaluationRootBaseBean) {
                        // This cast is unchecked, so T must be BaseBean<AnalysisEvaluationRoot>. A mismatch
                        // shows up as a ClassCastException only where the caller reads the
                        // payload.
                        callback.onSuccess((T) analysisEvaluationRootBaseBean);
                    }

                    // Errors from the service arrive here on the main thread; onEnd is then never
                    // called, so cleanup that must happen either way has to be done in both
                    // onFailed and onEnd.
                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    // Runs only after a successful stream, following the last onNext.
                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * Details come as a list of AnalysisEvaluationDetailBean, so T should be
     * BaseBean<List<AnalysisEvaluationDetailBean>> for this call.
     */
    public <T> void loadEvaluationDetails(AnalysisReportRequest request, final ResultCallback<T> callback) {
        callback.onStarted();
        service.getEvaluationDetails(request)
                .subscribeOn(io())
                .unsubscribeOn(io())
                .observeOn(mainThread())
                .subscribe(new Observer<BaseBean<List<AnalysisEvaluationDetailBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<AnalysisEvaluationDetailBean>> baseBean) {
                        // The same unchecked cast as in loadEvaluationReport, here with a list
                        // payload.
                        callback.onSuccess((T) baseBean);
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
     * Takes the same request type as the two evaluation calls, but its list holds
     * AnalysisReportByClassBean, so one T cannot serve all three.
     */
    public <T> void loadReportByClass(AnalysisReportRequest request, final ResultCallback<T> callback) {
        callback.onStarted();
        service.getReportByClass(request)
                .subscribeOn(io())
                .unsubscribeOn(io())
                .observeOn(mainThread())
                .subscribe(new Observer<BaseBean<List<AnalysisReportByClassBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<AnalysisReportByClassBean>> baseBean) {
                        callback.onSuccess((T) baseBean);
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
     * From here on the methods take a TanyaPersonalRequest instead of an AnalysisReportRequest.
     */
    public <T> void loadTanyaReport(TanyaPersonalRequest request, final ResultCallback<T> callback) {
        callback.onStarted();
        service.getTanyaReport(request)
                .subscribeOn(io())
                .unsubscribeOn(io())
                .observeOn(mainThread())
                .subscribe(new Observer<BaseBean<List<AnalysisReportTanyaBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<AnalysisReportTanyaBean>> listBaseBean) {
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
     * Shares both its request type and its payload type with loadTanyaReport, so one callback type
     * fits both, though each calls a different service method.
     */
    public <T> void loadTanyaDetails(TanyaPersonalRequest request, final ResultCallback<T> callback) {
        callback.onStarted();
        service.getTanyaDetails(request)
                .subscribeOn(io())
                .unsubscribeOn(io())
                .observeOn(mainThread())
                .subscribe(new Observer<BaseBean<List<AnalysisReportTanyaBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<AnalysisReportTanyaBean>> baseBean) {
                        callback.onSuccess((T) baseBean);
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
     * Research groups are requested with the same TanyaPersonalRequest and delivered as a list of
     * ResearchGroupBean.
     */
    public <T> void loadResearchGroups(TanyaPersonalRequest request, final ResultCallback<T> callback) {
        callback.onStarted();
        service.getResearchGroups(request)
                .subscribeOn(io())
                .unsubscribeOn(io())
                .observeOn(mainThread())
                .subscribe(new Observer<BaseBean<List<ResearchGroupBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<ResearchGroupBean>> baseBean) {
                        callback.onSuccess((T) baseBean);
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
     * Class evaluations take a TanyaPersonalRequest, while loadReportByClass takes an
     * AnalysisReportRequest, so the request type follows the method rather than the topic.
     */
    public <T> void loadClassEvaluations(TanyaPersonalRequest request, final ResultCallback<T> callback) {
        callback.onStarted();
        service.getClassEvaluations(request)
                .subscribeOn(io())
                .unsubscribeOn(io())
                .observeOn(mainThread())
                .subscribe(new Observer<BaseBean<List<ClassEvaluationAnalysisBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<ClassEvaluationAnalysisBean>> baseBean) {
                        // T must be BaseBean<List<ClassEvaluationAnalysisBean>> for the caller's
                        // reads to succeed.
                        callback.onSuccess((T) baseBean);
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
