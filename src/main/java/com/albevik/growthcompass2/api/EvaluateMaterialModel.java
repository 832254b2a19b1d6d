/*
 * Fetches evaluation materials and their star data through the inherited service, and forwards
 * each network result to a ResultCallback. Both methods follow the same sequence. onStarted fires
 * synchronously on the calling thread, and the request then runs on the io scheduler. Results
 * arrive on the Android main thread: onSuccess and then onEnd on completion, or onFailed on error.
 * The Disposable handed to onSubscribe is not kept, so a request started here cannot be cancelled
 * through this class.
 */
package com.albevik.growthcompass2.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.EvaluateMaterialRequest;
import com.albevik.growthcompass2.bean.response.EvaluateMaterialBean;
import com.albevik.growthcompass2.bean.response.EvaluateMaterialStarsBean;
import com.albevik.growthcompass2.callback.ResultCallback;

import java.util.List;

/**
 * 评价素材
 *
 */

public class EvaluateMaterialModel extends BaseRepository {

    /**
     * 加载评价素材
     *
     * @param evaluateMaterialRequest
     * @param resultCallback
     */
    public void loadEvaluateMaterials(EvaluateMaterialRequest evaluateMaterialRequest, final ResultCallback resultCallback) {
        // Runs on the caller's thread before the request is subscribed, so it comes before every
        // other callback.
        resultCallback.onStarted();
        service.loadEvaluateMaterials(evaluateMaterialRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<EvaluateMaterialBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<EvaluateMaterialBean>> bean) {

                        // The callback is a raw ResultCallback, so the BaseBean is passed
                        // unchecked. With a BaseResultCallback, onSuccess already runs _onEnd, and
                        // onComplete then runs it a second time.
                        resultCallback.onSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // After onError RxJava sends no onComplete, so onEnd is not called on this
                        // path; a BaseResultCallback ends itself inside onFailed.
                        resultCallback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {

                        resultCallback.onEnd();
                    }
                });
    }

    /**
     * 加载评价星星
     *
     * @param evaluateMaterialRequest
     * @param resultCallback
     */
    public void loadEvaluateMaterialStars(EvaluateMaterialRequest evaluateMaterialRequest, final ResultCallback resultCallback) {
        resultCallback.onStarted();
        // Same request type as loadEvaluateMaterials, but this endpoint yields a single stars bean
        // instead of the material list.
        service.loadEvaluateMaterialStars(evaluateMaterialRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<EvaluateMaterialStarsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<EvaluateMaterialStarsBean> bean) {

                        resultCallback.onSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {

                        resultCallback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {

                        resultCallback.onEnd();
                    }
                });
    }
}
