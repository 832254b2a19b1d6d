/*
 * Loads the PlaningDetailBean list for a PlaningDetailRequest and delivers the wrapping BaseBean
 * to a typed ResultCallback. The request runs on the io scheduler, and callbacks after onStarted
 * run on the Android main thread.
 */
package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.PlaningDetailRequest;
import com.albevik.growthcompass2.bean.response.PlaningDetailBean;
import com.albevik.growthcompass2.callback.ResultCallback;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PlaningDetailLoader extends BaseRepository {

    /**
     * The caller chooses T, and it is not checked against the response. onStarted runs first, then
     * onSuccess and onEnd, or onFailed only.
     */
    public <T> void loadPlaningDetails(PlaningDetailRequest bean, final ResultCallback<T> callback) {
        callback.onStarted();
        service.getPlaningDetails(bean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<PlaningDetailBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<List<PlaningDetailBean>> baseBean) {
                        // This is an unchecked cast under erasure. If T is not a supertype of the
                        // BaseBean, the ClassCastException surfaces where the callback uses the
                        // value, not here.
                        callback.onSuccess((T) baseBean);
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
