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
 * Club record and detail loaders. Each calls onStarted before the request, hands the whole
 * BaseBean to onSuccess, and ends with onEnd on completion, or only onFailed on error.
 */
public class ClubDetailApi2 extends BaseRepository {


    /**
     * This shares the EvaluatRecordBean type with loadClubRecordDetails but is fetched from
     * fetchClubRecords, so the two endpoints are not interchangeable.
     */
    public void loadClubRecords(ClubDetailRequest request, final BaseResultCallback callback) {
        callback.onStarted();
        service.fetchClubRecords(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<EvaluatRecordBean>>() {

                    // The argument is not kept, so nothing here can reach the call once it is
                    // running.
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
                        callback.onEnd();
                    }
                });
    }

    /**
     * This returns a list of EvaluatDetail from fetchClubEvaluationDetails, unlike the
     * single-record loaders on either side of it.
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
     * This pairs with loadClubRecords: the response type is the same, but it goes through
     * fetchClubRecordDetails.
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
                        callback.onEnd();
                    }
                });
    }

}
