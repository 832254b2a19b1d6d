/*
 * Loads a MyAidesBean list for a MyAidesRequest and hands it to a BaseResultCallback on the main
 * thread. The service call runs on the io scheduler. onStarted fires first on the caller's thread,
 * onSuccess receives the whole BaseBean wrapper, and the stream finishes with onFailed or onEnd,
 * never both.
 */
package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.MyAidesRequest;
import com.albevik.growthcompass2.bean.response.MyAidesBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import static io.reactivex.android.schedulers.AndroidSchedulers.mainThread;
import static io.reactivex.schedulers.Schedulers.io;

public class MyAidesRepository extends BaseRepository {

    /**
     * The callback is raw, so the caller casts the payload itself.
     */
    public void loadMyAides(MyAidesRequest request, final BaseResultCallback callback) {
        callback.onStarted();
        service.getMyAides(request)
                .subscribeOn(io())
                .unsubscribeOn(io())
                .observeOn(mainThread())
                .subscribe(new Observer<BaseBean<List<MyAidesBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<MyAidesBean>> baseBean) {
                        callback.onSuccess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onEnd does not follow a failure.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });

    }
}
