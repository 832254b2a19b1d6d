/*
 * Exposes exchange report calls as Observables instead of callbacks. Each method forwards the
 * ExchangeRequest to the service and composes SchedulerTransformer.applySchedulers() onto the
 * result. The caller subscribes, handles the events and owns the Disposable.
 */
package com.albevik.growthcompass2.api;

import io.reactivex.Observable;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ExchangeRequest;
import com.albevik.growthcompass2.bean.response.ExchangeBean;
import com.albevik.growthcompass2.bean.response.ExchangeReportBean;
import com.albevik.growthcompass2.utils.SchedulerTransformer;

import java.util.List;

public class ExchangeReportService extends BaseRepository {

    /**
     * Backed by service.getExchangeReportList, unlike ExchangeService.getExchangeHistoryList of
     * the same name, which calls service.getExchangeHistoryList.
     */
    public Observable<BaseBean<List<ExchangeBean>>> getExchangeHistoryList(ExchangeRequest request) {
        return service.getExchangeReportList(request)
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * Returns a raw BaseBean, so any payload reaches the caller untyped.
     */
    public Observable<BaseBean> modifyExchangeReport(ExchangeRequest request) {
        return service.modifyExchangeReport(request)
                .compose(SchedulerTransformer.applySchedulers());
    }

    public Observable<BaseBean> deleteExchangeRecord(ExchangeRequest request) {
        return service.deleteExchangeRecord(request)
                .compose(SchedulerTransformer.applySchedulers());
    }

    public Observable<BaseBean<ExchangeReportBean>> getExchangeReport(ExchangeRequest request) {
        return service.getExchangeReport(request)
                .compose(SchedulerTransformer.applySchedulers());
    }
}
