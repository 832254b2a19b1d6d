/*
 * Loads and submits select reports through the inherited service, reporting to a
 * BaseResultCallback. Both methods call onStarted on the caller's thread and run the request on
 * the io scheduler. They then deliver onSuccess, followed by onEnd on completion or onFailed on
 * error, on the Android main thread. Both read the reply as a list of SelectReportBean.
 */
package com.albevik.growthcompass2.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.SelectReportRequest;
import com.albevik.growthcompass2.bean.response.SelectReportBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import java.util.List;

/**
 * 报告查询接口
 */

public class SelectReportApi extends BaseRepository{

    /**
     * 加载报告
     */
    public void loadSelectReports(SelectReportRequest request, final BaseResultCallback callback) {
        // onStarted is called before subscription, so it precedes the other callbacks.
        callback.onStarted();
        service.getSelectReports(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<SelectReportBean>>>() {
                    // No Disposable is stored, so a report request cannot be cancelled once
                    // started.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<SelectReportBean>> result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        callback.onFailed(throwable);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }


    /**
     * 提交报告
     */
    public void submitSelectReports(SelectReportRequest request, final BaseResultCallback callback) {
        // The submit reads its reply as the same List<SelectReportBean> shape as the loader, so
        // the listener gets report items back after submitting.
        callback.onStarted();
        service.submitSelectReports(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<SelectReportBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<SelectReportBean>> result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // An error ends the stream here, so onEnd does not follow onFailed.
                        callback.onFailed(throwable);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }


}
