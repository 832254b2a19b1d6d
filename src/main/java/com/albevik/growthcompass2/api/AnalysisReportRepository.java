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

import a.a.b.b_2;
import a.a.j;

import static a.a.a.b.a_2.a;
import static a.a.h.a_2.b;

/**
 * Repository for analysis report requests. Every method calls its callback in the same order:
 * onStarted first, then onSuccess or onFailed, then onEnd only after a normal completion.
 */
public class AnalysisReportRepository extends BaseRepository {

    /**
     * Loads the evaluation report. onStarted runs on the calling thread before the request is
     * built, so progress can show even if the request fails at once.
     */
    public <T> void loadEvaluationReport(AnalysisReportRequest request, final ResultCallback<T> callback) {
        callback.onStarted();
        service.getEvaluationReport(request)
                .b(b())
                .c(b())
                .a(a())
                .a(new j<BaseBean<AnalysisEvaluationRoot>>() {
                    // The argument is ignored and nothing in this class keeps it.
                    @Override
                    public void onSubscribe(b_2 d) {

                    }

                    @Override
                    public void onNext(BaseBean<AnalysisEvaluationRoot> analysisEvaluationRootBaseBean) {
                        // This cast is unchecked, so T must be AnalysisEvaluationRoot. A mismatch
                        // shows up as a ClassCastException only where the caller reads the
                        // payload.
                        callback.onSuccess((BaseBean<T>) analysisEvaluationRootBaseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only onComplete calls onEnd, so after onFailed the callback gets no
                        // onEnd from this class.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        // Cleanup placed in onEnd runs only on success, never after a failure.
                        callback.onEnd();
                    }
                });
    }

    /**
     * Loads evaluation details. For the cast in onNext to hold, T must be
     * List<AnalysisEvaluationDetailBean>.
     */
    public <T> void loadEvaluationDetails(AnalysisReportRequest request, final ResultCallback<T> callback) {
        callback.onStarted();
        service.getEvaluationDetails(request)
                .b(b())
                .c(b())
                .a(a())
                .a(new j<BaseBean<List<AnalysisEvaluationDetailBean>>>() {
                    @Override
                    public void onSubscribe(b_2 d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<AnalysisEvaluationDetailBean>> baseBean) {
                        callback.onSuccess((BaseBean<T>) baseBean);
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
     * Loads the report by class. T must be List<AnalysisReportByClassBean>, because the cast below
     * is unchecked.
     */
    public <T> void loadReportByClass(AnalysisReportRequest request, final ResultCallback<T> callback) {
        callback.onStarted();
        service.getReportByClass(request)
                .b(b())
                .c(b())
                .a(a())
                .a(new j<BaseBean<List<AnalysisReportByClassBean>>>() {
                    @Override
                    public void onSubscribe(b_2 d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<AnalysisReportByClassBean>> baseBean) {
                        callback.onSuccess((BaseBean<T>) baseBean);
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
     * Loads the Tanya report. T must be List<AnalysisReportTanyaBean>.
     */
    public <T> void loadTanyaReport(TanyaPersonalRequest request, final ResultCallback<T> callback) {
        callback.onStarted();
        service.getTanyaReport(request)
                .b(b())
                .c(b())
                .a(a())
                .a(new j<BaseBean<List<AnalysisReportTanyaBean>>>() {
                    @Override
                    public void onSubscribe(b_2 d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<AnalysisReportTanyaBean>> listBaseBean) {
                        callback.onSuccess((BaseBean<T>) listBaseBean);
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
     * This has the same payload type as loadTanyaReport, so both can share one callback type.
     */
    public <T> void loadTanyaDetails(TanyaPersonalRequest request, final ResultCallback<T> callback) {
        callback.onStarted();
        service.getTanyaDetails(request)
                .b(b())
                .c(b())
                .a(a())
                .a(new j<BaseBean<List<AnalysisReportTanyaBean>>>() {
                    @Override
                    public void onSubscribe(b_2 d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<AnalysisReportTanyaBean>> baseBean) {
                        callback.onSuccess((BaseBean<T>) baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure ends the sequence here, without onEnd.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * Loads research groups with a TanyaPersonalRequest. T must be List<ResearchGroupBean>.
     */
    public <T> void loadResearchGroups(TanyaPersonalRequest request, final ResultCallback<T> callback) {
        callback.onStarted();
        service.getResearchGroups(request)
                .b(b())
                .c(b())
                .a(a())
                .a(new j<BaseBean<List<ResearchGroupBean>>>() {
                    @Override
                    public void onSubscribe(b_2 d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<ResearchGroupBean>> baseBean) {
                        callback.onSuccess((BaseBean<T>) baseBean);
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
     * Loads class evaluations. T must be List<ClassEvaluationAnalysisBean>, otherwise the caller
     * fails only when reading the payload.
     */
    public <T> void loadClassEvaluations(TanyaPersonalRequest request, final ResultCallback<T> callback) {
        callback.onStarted();
        service.getClassEvaluations(request)
                .b(b())
                .c(b())
                .a(a())
                .a(new j<BaseBean<List<ClassEvaluationAnalysisBean>>>() {
                    @Override
                    public void onSubscribe(b_2 d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<ClassEvaluationAnalysisBean>> baseBean) {
                        callback.onSuccess((BaseBean<T>) baseBean);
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
