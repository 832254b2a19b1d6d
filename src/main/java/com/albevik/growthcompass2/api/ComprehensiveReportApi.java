/*
 * Exposes four report queries of the inherited service as Observables. Each is composed with
 * SchedulerTransformer.create() and returned without subscribing, so the caller subscribes,
 * handles results and errors, and owns the resulting Disposable. All four take the same
 * ComprehensiveReport request object, so one built request can drive every query.
 */
package com.albevik.growthcompass2.api;

import io.reactivex.Observable;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ComprehensiveReport;
import com.albevik.growthcompass2.bean.response.ComprehensiveReportCountBean;
import com.albevik.growthcompass2.bean.response.ComprehensiveReportExpressionPandectBean;
import com.albevik.growthcompass2.bean.response.ComprehensiveReportTopBean;
import com.albevik.growthcompass2.utils.SchedulerTransformer;

import java.util.List;

public class ComprehensiveReportApi extends BaseRepository {

    public Observable<BaseBean<List<ComprehensiveReportTopBean>>> getReportTops(ComprehensiveReport comprehensiveReport) {
        return service.fetchReportTops(comprehensiveReport).compose(SchedulerTransformer.create());
    }

    public Observable<BaseBean<List<ComprehensiveReportCountBean>>> getReportCounts(ComprehensiveReport comprehensiveReport) {
        return service.fetchReportCounts(comprehensiveReport).compose(SchedulerTransformer.create());
    }

    /**
     * Has the same element type as getReportCounts but calls the separate fetchReportCountsExt
     * endpoint, so only the endpoint tells the two results apart.
     */
    public Observable<BaseBean<List<ComprehensiveReportCountBean>>> getReportCountsExt(ComprehensiveReport comprehensiveReport) {
        return service.fetchReportCountsExt(comprehensiveReport).compose(SchedulerTransformer.create());
    }

    public Observable<BaseBean<List<ComprehensiveReportExpressionPandectBean>>> getExpressionPandect(ComprehensiveReport comprehensiveReport) {
        return service.fetchExpressionPandect(comprehensiveReport).compose(SchedulerTransformer.create());
    }
}
