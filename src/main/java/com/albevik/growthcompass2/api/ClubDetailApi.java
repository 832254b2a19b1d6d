/*
 * Bridges five club calls on the inherited service to BaseResultCallback listeners, so callers
 * never handle the Observable themselves. Each request is subscribed on the io scheduler, and
 * every callback after onStarted is posted to the Android main thread. The callback type is not
 * generic, so the payload type of each reply is fixed only by the Observer declared in each
 * method.
 */
package com.albevik.growthcompass2.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ClubDetailRequest;
import com.albevik.growthcompass2.bean.response.EvaluatDetail;
import com.albevik.growthcompass2.bean.response.EvaluatRecordBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import java.util.List;

/**
 * 社团接口
 * Club record and detail loaders. Each calls onStarted before the request, hands the whole
 * BaseBean to onSuccess, and ends with onEnd on completion, or only onFailed on error.
 */

public class ClubDetailApi extends BaseRepository {

    /**
     * 加载社团详情
     */
    public void loadClubDetail(ClubDetailRequest request, final BaseResultCallback callback) {
        // The request goes to service.applyClub, and its reply is read as a BaseBean carrying a
        // String.
        callback.onStarted();
        service.applyClub(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    // Nothing keeps this Disposable, so a started request cannot be cancelled from
                    // here, and its callbacks still fire after the caller has gone away.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<String> result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        callback.onFailed(throwable);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * 提交社团详情
     */
    public void submitClubDetail(ClubDetailRequest request, final BaseResultCallback callback) {
        // This uses the same ClubDetailRequest type as loading, and the reply from
        // service.submitClubDetail is likewise read as a BaseBean<String>.
        callback.onStarted();
        service.submitClubDetail(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<String> result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        callback.onFailed(throwable);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * Loads club records through service.fetchClubRecords; the reply carries a single
     * EvaluatRecordBean rather than a list.
     */
    public void loadClubRecords(ClubDetailRequest request, final BaseResultCallback callback) {
        callback.onStarted();
        service.fetchClubRecords(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<EvaluatRecordBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<EvaluatRecordBean> response) {
                        // onNext only delegates to handleResponse, which passes the whole response
                        // on unchanged. The BaseBean is not inspected here, so deciding whether
                        // its content means success is left to the callback.
                        handleResponse(response);
                    }

                    // handleResponse is declared on the anonymous Observer, so it can be reached
                    // only from inside this Observer.
                    public void handleResponse(BaseBean<EvaluatRecordBean> response) {
                        callback.onSuccess(response);
                    }


                    @Override
                    public void onError(Throwable e) {
                        // An error ends the stream, so onEnd will not follow, and onFailed is the
                        // last callback the listener receives for this call.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * Fetches evaluation details through service.fetchClubEvaluationDetails; unlike the record
     * loaders, the reply is a list of EvaluatDetail.
     */
    public void loadClubDetails(ClubDetailRequest request, final BaseResultCallback callback) {
        callback.onStarted();
        service.fetchClubEvaluationDetails(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<EvaluatDetail>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<EvaluatDetail>> response) {
                        // This is the same pass-through as in loadClubRecords: the list inside is
                        // handed on as received, with no check for an empty list.
                        handleResponse(response);
                    }

                    public void handleResponse(BaseBean<List<EvaluatDetail>> response) {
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
     * This reads the same EvaluatRecordBean type as loadClubRecords, but from
     * service.fetchClubRecordDetails.
     */
    public void loadClubRecordDetails(ClubDetailRequest request, final BaseResultCallback callback) {
        callback.onStarted();
        service.fetchClubRecordDetails(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<EvaluatRecordBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<EvaluatRecordBean> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseBean<EvaluatRecordBean> response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        // onEnd is reached only after the stream completes normally, after any
                        // onSuccess calls.
                        callback.onEnd();
                    }
                });
    }
}
