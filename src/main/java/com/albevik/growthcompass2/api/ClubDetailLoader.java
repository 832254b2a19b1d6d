/*
 * Fetches club detail for a ClubDetailRequest through the inherited service and relays the outcome
 * to a BaseResultCallback. The request runs on the RxJava io scheduler, and every callback after
 * onStarted is delivered on the Android main thread.
 */
package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ClubDetailRequest;
import com.albevik.growthcompass2.bean.response.NonClubDetailBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 班级社团查询
 * */
public class ClubDetailLoader extends BaseRepository {

    /**
     * onStarted fires synchronously on the calling thread before subscription. After that the
     * callback gets either onSuccess for each emitted BaseBean followed by onEnd, or onFailed
     * alone, because RxJava never sends both onError and onComplete.
     */
    public void loadClubDetail(ClubDetailRequest bean, final BaseResultCallback callback) {
        callback.onStarted();
        service.getNonClubDetail(bean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<NonClubDetailBean>>() {
                    // The Disposable is dropped, so nothing here can cancel the request once it is
                    // subscribed.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<NonClubDetailBean> baseBean) {
                        callback.onSuccess(baseBean);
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
