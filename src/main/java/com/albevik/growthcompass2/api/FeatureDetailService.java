/*
 * Loads one feature report detail for a FeatureDetailRequest and reports through a ResultCallback.
 * onStarted runs on the caller's thread, then onSuccess and onEnd, or onFailed, arrive on the
 * Android main thread.
 */
package com.albevik.growthcompass2.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.FeatureDetailRequest;
import com.albevik.growthcompass2.bean.response.FeatureRoot;
import com.albevik.growthcompass2.callback.ResultCallback;

public class FeatureDetailService extends BaseRepository {

    /**
     * 加载特征报告详情
     * @param request 请求参数
     * @param callback 回调
     */
    public <T> void getFeatureDetail(FeatureDetailRequest request, ResultCallback<T> callback) {
        callback.onStarted();
        service.getFeatureDetail(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<FeatureRoot>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {}

                    @Override
                    public void onNext(BaseBean<FeatureRoot> featureRootBean) {
                        // Unchecked cast: T must be BaseBean<FeatureRoot>, otherwise the mismatch
                        // only shows as a ClassCastException in the caller's code.
                        callback.onSuccess((T) featureRootBean);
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
