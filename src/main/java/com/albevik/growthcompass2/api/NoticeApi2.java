package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.AddNoticeRequest;
import com.albevik.growthcompass2.bean.response.AddNoticeBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Single notice call. It reports to the callback in the same order as the other repositories:
 * onStarted first, onSuccess for each response, then onEnd, or only onFailed on error.
 */
public class NoticeApi2 extends BaseRepository {

    public void addNotice(AddNoticeRequest request, BaseResultCallback callback) {
        callback.onStarted();
        service.addNotice(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<AddNoticeBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<AddNoticeBean> addNoticeBeanBaseBean) {
                        handleResult(addNoticeBeanBaseBean);
                    }

                    private void handleResult(BaseBean<AddNoticeBean> addNoticeBeanBaseBean) {
                        callback.onSuccess(addNoticeBeanBaseBean);
                    }

                    // onEnd is not called after an error, so any cleanup in onEnd must also happen
                    // in onFailed.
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
