/*
 * Returns the scan-login request as an Observable of raw BaseBean with
 * SchedulerTransformer.applySchedulers() composed in. The caller subscribes and so owns the
 * Disposable.
 */
package com.albevik.growthcompass2.api;

import io.reactivex.Observable;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ScanLoginBean;
import com.albevik.growthcompass2.utils.SchedulerTransformer;

/**
 * 扫码登录接口
 */

public class ScanLoginApi extends BaseRepository {

    /**
     * 扫码登录
     */
    public Observable<BaseBean> getScanLogin(ScanLoginBean request) {
        return service.getScanLogin(request)
                .compose(SchedulerTransformer.applySchedulers());
    }
}
