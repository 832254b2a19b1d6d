/*
 * Requests the examination list for a MyAidesRequest and reports the outcome through a
 * BaseResultCallback. The callback gets onStarted on the calling thread, then onSuccess for each
 * emitted response, then onEnd, all on the Android main thread. A failure goes to onFailed
 * instead, and onEnd is then not called.
 */
package com.albevik.growthcompass2.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.MyAidesRequest;
import com.albevik.growthcompass2.bean.response.ExaminationBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import java.util.List;

public class AidesService extends BaseRepository{


    /**
     * Takes a raw BaseResultCallback, so onSuccess receives the BaseBean<List<ExaminationBean>>
     * with no compile-time check of the callback's type.
     */
    public void fetchAides(MyAidesRequest request, BaseResultCallback callback) {
        callback.onStarted();
        service.getExaminations(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<ExaminationBean>>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {}

                    @Override
                    public void onNext(BaseBean<List<ExaminationBean>> listBaseBean) {
                        callback.onSuccess(listBaseBean);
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
