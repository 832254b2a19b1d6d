/*
 * Runs two evaluation-revoke server calls, a list fetch and a revoke submission, and passes each
 * outcome to a callback. Each method calls onStarted on the caller's thread, then subscribes to
 * the service Observable with the work on the IO scheduler and delivery on the Android main
 * thread. Results arrive through onSuccess. A stream error goes to onFailed and normal completion
 * to onEnd; RxJava sends only one of those two terminal events, so onEnd does not follow a
 * failure.
 */
package com.albevik.growthcompass2.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.EvaluationRevokeRequest;
import com.albevik.growthcompass2.bean.response.EvaluationRevokeBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import java.util.List;

public class EvaluationRepository extends BaseRepository {

    @SuppressWarnings("unchecked")
    public <T> void loadEvaluationRevokes(EvaluationRevokeRequest request, final BaseResultCallback<T> callback) {
        callback.onStarted();
        service.getEvaluationRevokes(request).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<EvaluationRevokeBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<EvaluationRevokeBean>> bean) {
                        // The cast to T is unchecked because of erasure. If the caller picked any
                        // T other than BaseBean<List<EvaluationRevokeBean>>, the
                        // ClassCastException only appears where the callback uses the value.
                        callback.onSuccess((T) bean);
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

    @SuppressWarnings("unchecked")
    public <T> void revokeEvaluation(EvaluationRevokeRequest request, final BaseResultCallback<BaseBean<T>> callback) {
        callback.onStarted();
        service.submitEvaluationRevoke(request).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<String> bean) {
                        // This unchecked cast means the value that actually arrives matches only
                        // when T is String, since the stream carries BaseBean<String>.
                        callback.onSuccess((BaseBean<T>) bean);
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
