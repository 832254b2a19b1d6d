/*
 * Fetches VersionBean data, which needs no request object, and TipBean data for a TipRequest,
 * passing each BaseBean reply to a ResultCallback under an unchecked cast to the caller's T. Both
 * follow one order: onStarted on the caller's thread, the request on an io thread, then onSuccess
 * and onEnd, or onFailed alone, on the Android main thread.
 */
package com.albevik.growthcompass2.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.TipRequest;
import com.albevik.growthcompass2.bean.response.TipBean;
import com.albevik.growthcompass2.bean.response.VersionBean;
import com.albevik.growthcompass2.callback.ResultCallback;

public class VersionTipModel extends BaseRepository {

    /**
     * Takes no request, so every call asks the same version endpoint with no parameters.
     */
    public <T> void fetchVersion(final ResultCallback<T> resultCallback) {
        resultCallback.onStarted();
        service.getVersion()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<VersionBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(BaseBean<VersionBean> versionBeanBaseBean) {
                        // T must accept BaseBean<VersionBean>; a mismatch surfaces as a
                        // ClassCastException where the caller uses the value.
                        resultCallback.onSuccess((T) versionBeanBaseBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        resultCallback.onFailed(t);
                    }

                    @Override
                    public void onComplete() {
                        resultCallback.onEnd();
                    }
                });
    }

    public <T> void fetchTip(TipRequest request, final ResultCallback<T> resultCallback) {
        resultCallback.onStarted();
        service.getTip(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<TipBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(BaseBean<TipBean> tipBeanBaseBean) {
                        // T must accept BaseBean<TipBean>, under the same unchecked cast.
                        resultCallback.onSuccess((T) tipBeanBaseBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // onFailed is the last call for a failed request.
                        resultCallback.onFailed(t);
                    }

                    @Override
                    public void onComplete() {
                        resultCallback.onEnd();
                    }
                });
    }
}
