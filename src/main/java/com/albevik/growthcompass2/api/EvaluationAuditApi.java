/*
 * Wraps two evaluation-audit endpoints in callback form. Each method calls onStarted synchronously
 * and runs the request on the IO scheduler. On the Android main thread it then delivers either
 * onSuccess with the whole BaseBean followed by onEnd, or onFailed alone. The first method reads
 * an evaluation detail for an Attachment; the second submits a non-club audit and receives a
 * String payload.
 */
package com.albevik.growthcompass2.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.Attachment;
import com.albevik.growthcompass2.bean.request.NonClubAuditRequest;
import com.albevik.growthcompass2.bean.response.EvaluatDetail;
import com.albevik.growthcompass2.callback.BaseResultCallback;

public class EvaluationAuditApi extends BaseRepository {

    /**
     * The raw BaseResultCallback receives BaseBean<EvaluatDetail> without a cast, so the receiver
     * must know the payload type.
     */
    public void loadEvaluationDetail(Attachment attachment, final BaseResultCallback callback) {
        callback.onStarted();
        service.fetchEvaluationDetail(attachment)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<EvaluatDetail>>() {

                    // The Disposable is dropped, so nothing in this class cancels the request, and
                    // its callbacks still arrive on the main thread.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<EvaluatDetail> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseBean<EvaluatDetail> response) {
                        callback.onSuccess(response);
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

    /**
     * onSuccess fires for any emitted wrapper, whatever it contains; only errors raised by the
     * service Observable reach onFailed.
     */
    public void submitNonClubAudit(NonClubAuditRequest request, final BaseResultCallback callback) {
        callback.onStarted();
        service.fetchNonClubAudit(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseBean<String> response) {
                        callback.onSuccess(response);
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
