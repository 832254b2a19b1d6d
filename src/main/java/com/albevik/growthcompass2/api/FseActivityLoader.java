/*
 * Loads the FseListbyActivityBean list for an FseRequest and hands the wrapping BaseBean to a
 * BaseResultCallback. The service call runs on the io scheduler, and results are delivered on the
 * Android main thread.
 */
package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.FseRequest;
import com.albevik.growthcompass2.bean.response.FseListbyActivityBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FseActivityLoader extends BaseRepository {

    /**
     * onStarted runs synchronously before the request starts. The callback then gets onSuccess and
     * onEnd on success, or only onFailed on error.
     */
    public void loadFseActivities(FseRequest  bean, final BaseResultCallback callback) {
        callback.onStarted();
        service.getFseActivities(bean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<FseListbyActivityBean>>>() {
                    // No Disposable is kept, so the request cannot be cancelled from here.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<List<FseListbyActivityBean>> baseBean) {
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
