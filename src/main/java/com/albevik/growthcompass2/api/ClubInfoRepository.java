/*
 * Fetches club detail data for a ClubDetailRequest, as a list of ClubDetailBean or as text, and
 * reports it through a raw BaseResultCallback. Each of the three methods calls onStarted on the
 * caller's thread, runs the service request on the io scheduler and delivers onSuccess on the main
 * thread. It then finishes with onFailed or onEnd, since RxJava never sends both.
 */
package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ClubDetailRequest;
import com.albevik.growthcompass2.bean.response.ClubDetailBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import static io.reactivex.android.schedulers.AndroidSchedulers.mainThread;
import static io.reactivex.schedulers.Schedulers.io;

public class ClubInfoRepository extends BaseRepository {

    /**
     * The chain is written on one line but matches the others: service work and disposal run on
     * io, and delivery runs on the main thread.
     */
    public void loadClubDetailList(ClubDetailRequest request, final BaseResultCallback callback) {
        callback.onStarted();
        service.getClubDetailList(request)
                .subscribeOn(io()).unsubscribeOn(io()).observeOn(mainThread())
                .subscribe(new Observer<BaseBean<List<ClubDetailBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<ClubDetailBean>> listBaseBean) {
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

    /**
     * The text and info calls both deliver a BaseBean<String> for the same request type; only the
     * service method differs, so a caller cannot tell their results apart by type.
     */
    public void loadClubDetailText(ClubDetailRequest request, final BaseResultCallback callback) {
        callback.onStarted();
        service.getClubDetailText(request)
                .subscribeOn(io())
                .unsubscribeOn(io())
                .observeOn(mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    // The Disposable is not kept, so the request runs until it completes or fails.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> baseBean) {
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

    /**
     * Same shape as loadClubDetailText, calling getClubDetailInfo instead.
     */
    public void loadClubDetailInfo(ClubDetailRequest request, final BaseResultCallback callback) {
        callback.onStarted();
        service.getClubDetailInfo(request)
                .subscribeOn(io())
                .unsubscribeOn(io())
                .observeOn(mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> baseBean) {
                        callback.onSuccess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the stream here; onEnd is not called afterwards.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
