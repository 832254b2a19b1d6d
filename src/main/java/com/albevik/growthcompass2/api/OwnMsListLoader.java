/*
 * Loads the message list for an OwnRequest and hands the BaseBean of OwnMsBean entries to a
 * BaseResultCallback. The flow matches OwnMessageLoader.loadOwnMessages: the same endpoint, the
 * request on the io scheduler, and callbacks after onStarted on the Android main thread.
 */
package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.OwnMsBean;
import com.albevik.growthcompass2.bean.request.OwnRequest;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OwnMsListLoader extends BaseRepository {

    /**
     * onStarted runs synchronously first. A successful stream then gives onSuccess followed by
     * onEnd, while an error gives onFailed only.
     */
    public void loadOwnMsList(OwnRequest bean, final BaseResultCallback callback) {
        callback.onStarted();
        service.getOwnMsList(bean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<OwnMsBean>>>() {

                    // The Disposable is not kept, so the call cannot be cancelled here.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<List<OwnMsBean>> baseBean) {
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
