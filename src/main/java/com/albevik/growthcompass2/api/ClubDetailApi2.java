package com.albevik.growthcompass2.api;

import a.a.b.b_2;
import a.a.j;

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
                .b(a.a.h.a_2.b())
                .c(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new j<BaseBean<EvaluatRecordBean>>() {

                    // The argument is not kept, so nothing here can reach the call once it is
                    // running.
                    @Override
                    public void onSubscribe(b_2 d) {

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
                .b(a.a.h.a_2.b())
                .c(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new j<BaseBean<List<EvaluatDetail>>>() {

                    @Override
                    public void onSubscribe(b_2 d) {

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
                .b(a.a.h.a_2.b())
                .c(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new j<BaseBean<EvaluatRecordBean>>() {

                    @Override
                    public void onSubscribe(b_2 d) {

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
