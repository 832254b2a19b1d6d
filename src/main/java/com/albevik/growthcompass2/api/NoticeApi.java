/*
 * Loads school notices and adds a notice through the inherited service, adapting each Observable
 * to a BaseResultCallback. Both methods run the request on the io scheduler and hand results to
 * the listener on the Android main thread, so the listener may update views directly. The two
 * methods share no state and can run at the same time.
 */
package com.albevik.growthcompass2.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.NoticeRequest;
import com.albevik.growthcompass2.bean.response.SchoolNoticeBean;
import com.albevik.growthcompass2.bean.request.AddNoticeRequest;
import com.albevik.growthcompass2.bean.response.AddNoticeBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import java.util.List;

/**
 * 通知接口
 * Adding a notice reports to the callback in the same order as the other repositories:
 * onStarted first, onSuccess for each response, then onEnd, or only onFailed on error.
 */

public class NoticeApi extends BaseRepository {

    /**
     * 获取学校通知
     */
    public void loadSchoolNotices(NoticeRequest request, final BaseResultCallback callback) {
        // onStarted fires on whatever thread calls this method, before the request is subscribed.
        callback.onStarted();
        service.getSchoolNotices(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<SchoolNoticeBean>>>() {
                    // No Disposable is kept, so neither method offers a way to cancel a request in
                    // flight.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<SchoolNoticeBean>> result) {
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
     * Unlike loadSchoolNotices, the callback parameter is not declared final. This still compiles
     * because the parameter is effectively final, which the anonymous Observer needs in order to
     * capture it.
     */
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
                        // The response goes through the private handleResult helper, which
                        // forwards it to onSuccess unchanged, so any checking of the AddNoticeBean
                        // payload is left to the listener.
                        handleResult(addNoticeBeanBaseBean);
                    }

                    private void handleResult(BaseBean<AddNoticeBean> addNoticeBeanBaseBean) {
                        callback.onSuccess(addNoticeBeanBaseBean);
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
