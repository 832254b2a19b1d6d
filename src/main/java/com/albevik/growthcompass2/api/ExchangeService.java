/*
 * Wraps the exchange endpoints as Observables. Each method takes an ExchangeRequest and passes the
 * service's stream through SchedulerTransformer.applySchedulers(). Lists, single records,
 * categories, balance records and students are read this way, while submitExchange and
 * modifyExchangeHistory emit a BaseBean nested in a BaseBean. No state is kept between calls, and
 * subscribing and disposing are left to the caller.
 */
package com.albevik.growthcompass2.api;

import io.reactivex.Observable;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ExchangeRequest;
import com.albevik.growthcompass2.bean.response.BlanceRecordBean;
import com.albevik.growthcompass2.bean.response.ExchangeBean;
import com.albevik.growthcompass2.bean.response.ExchangeCategory;
import com.albevik.growthcompass2.bean.response.ExchangeStudentBean;
import com.albevik.growthcompass2.utils.SchedulerTransformer;

import java.util.List;

public class ExchangeService extends BaseRepository {
    public Observable<BaseBean<ExchangeBean>> getExchange(ExchangeRequest request) {
        return service.getExchange(request)
                .compose(SchedulerTransformer.applySchedulers());
    }

    public Observable<BaseBean<List<ExchangeBean>>> getExchangeList(ExchangeRequest request) {
        return service.getExchangeList(request)
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * The emitted value is a BaseBean whose data is itself a BaseBean, so the inner result sits
     * one level below the outer one.
     */
    public Observable<BaseBean<BaseBean>> submitExchange(ExchangeRequest request) {
        return service.submitExchange(request)
                .compose(SchedulerTransformer.applySchedulers());
    }

    public Observable<BaseBean<List<ExchangeCategory>>> getExchangeTypeList(ExchangeRequest request) {
        return service.getExchangeTypeList(request)
                .compose(SchedulerTransformer.applySchedulers());
    }

    public Observable<BaseBean<List<ExchangeBean>>> getExchangeHistoryList(ExchangeRequest request) {
        return service.getExchangeHistoryList(request)
                .compose(SchedulerTransformer.applySchedulers());
    }

    public Observable<BaseBean<ExchangeBean>> getExchangeHistory(ExchangeRequest request) {
        return service.getExchangeHistory(request)
                .compose(SchedulerTransformer.applySchedulers());
    }

    public Observable<BaseBean<BaseBean>> modifyExchangeHistory(ExchangeRequest request) {
        return service.modifyExchangeHistory(request)
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * Balance records come from service.getExchangeRecordList and are typed as BlanceRecordBean.
     */
    public Observable<BaseBean<List<BlanceRecordBean>>> getExchangeRecordList(ExchangeRequest request) {
        return service.getExchangeRecordList(request)
                .compose(SchedulerTransformer.applySchedulers());
    }

    /**
     * The method name differs from the service call it wraps, service.getExchangeStudentList.
     */
    public Observable<BaseBean<List<ExchangeStudentBean>>> getStudentList(ExchangeRequest request) {
        return service.getExchangeStudentList(request)
                .compose(SchedulerTransformer.applySchedulers());
    }
}
