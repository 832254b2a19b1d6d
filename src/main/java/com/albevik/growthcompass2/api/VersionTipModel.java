package com.albevik.growthcompass2.api;

import a.a.b.b_2;
import a.a.h.a_2;
import a.a.j;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.TipRequest;
import com.albevik.growthcompass2.bean.response.TipBean;
import com.albevik.growthcompass2.bean.response.VersionBean;
import com.albevik.growthcompass2.callback.ResultCallback;

/**
 * Fetches the app version and tips and passes the raw response to the callback.
 */
public class VersionTipModel extends BaseRepository {

    /**
     * The response is cast unchecked to BaseBean<T>. A caller whose T is not VersionBean gets a
     * ClassCastException only where it reads the target.
     */
    public <T> void fetchVersion(final ResultCallback<T> resultCallback) {
        resultCallback.onStarted();
        service.getVersion()
                .b(a_2.b())
                .c(a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new j<BaseBean<VersionBean>>() {
                    @Override
                    public void onSubscribe(b_2 disposable) {
                    }

                    @Override
                    public void onNext(BaseBean<VersionBean> versionBeanBaseBean) {
                        resultCallback.onSuccess((BaseBean<T>) versionBeanBaseBean);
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

    /**
     * Same pattern as fetchVersion. T must be TipBean for the cast to hold.
     */
    public <T> void fetchTip(TipRequest request, final ResultCallback<T> resultCallback) {
        resultCallback.onStarted();
        service.getTip(request)
                .b(a_2.b())
                .c(a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new j<BaseBean<TipBean>>() {
                    @Override
                    public void onSubscribe(b_2 disposable) {
                    }

                    @Override
                    public void onNext(BaseBean<TipBean> versionBeanBaseBean) {
                        resultCallback.onSuccess((BaseBean<T>) versionBeanBaseBean);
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
}
