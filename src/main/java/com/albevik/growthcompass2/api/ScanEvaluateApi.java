/*
 * Exposes the scan-evaluation request as an Observable with SchedulerTransformer.applySchedulers()
 * composed in. Subscription, cancellation and error handling are left to the caller.
 */
package com.albevik.growthcompass2.api;

import io.reactivex.Observable;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ScanEvaluateRequest;
import com.albevik.growthcompass2.bean.response.ScanEvaluateBean;
import com.albevik.growthcompass2.utils.SchedulerTransformer;

/**
 * 扫码评价接口
 */

public class ScanEvaluateApi extends BaseRepository {

    /**
     * 获取扫码评价
     */
    public Observable<BaseBean<ScanEvaluateBean>> getScanEvaluate(ScanEvaluateRequest request) {
        return service.getScanEvaluate(request)
                .compose(SchedulerTransformer.applySchedulers());
    }
}
