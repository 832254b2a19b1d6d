/*
 * Queries a status for an OwnRequest and delivers the BaseBean wrapping a String to a
 * BaseResultCallback. The request runs on the io scheduler, and the callbacks after onStarted run
 * on the Android main thread.
 */
package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.OwnRequest;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OwnStatusLoader extends BaseRepository {

    /**
     * onStarted is called on the caller's thread before subscription. onEnd follows onSuccess only
     * when the stream completes, and an error produces onFailed alone.
     */
    public void loadOwnStatus(OwnRequest bean, final BaseResultCallback callback) {
        callback.onStarted();
        service.getOwnStatus(bean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {

                    // The Disposable is dropped, so this request cannot be cancelled through this
                    // class.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<String> baseBean) {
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
