package com.albevik.growthcompass2.api;

import a.a.g_2;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ExchangeRequest;
import com.albevik.growthcompass2.bean.response.ExchangeBean;
import com.albevik.growthcompass2.bean.response.ExchangeReportBean;
import com.albevik.growthcompass2.utils.SchedulerTransformer;

import java.util.List;

/**
 * Report-side exchange calls. These return streams like ExchangeService, and the caller
 * subscribes.
 */
public class ExchangeReportService extends BaseRepository {

    /**
     * Shares its name with ExchangeService.getExchangeHistoryList but calls the report list
     * endpoint.
     */
    public g_2<BaseBean<List<ExchangeBean>>> getExchangeHistoryList(ExchangeRequest request) {
        return service.getExchangeReportList(request)
                .a(SchedulerTransformer.applySchedulers());
    }

    /**
     * Returns a bare BaseBean with no payload type, so only the envelope itself is available.
     */
    public g_2<BaseBean> modifyExchangeReport(ExchangeRequest request) {
        return service.modifyExchangeReport(request)
                .a(SchedulerTransformer.applySchedulers());
    }

    public g_2<BaseBean> deleteExchangeRecord(ExchangeRequest request) {
        return service.deleteExchangeRecord(request)
                .a(SchedulerTransformer.applySchedulers());
    }

    public g_2<BaseBean<ExchangeReportBean>> getExchangeReport(ExchangeRequest request) {
        return service.getExchangeReport(request)
                .a(SchedulerTransformer.applySchedulers());
    }
}
