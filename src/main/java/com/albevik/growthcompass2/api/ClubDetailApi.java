package com.albevik.growthcompass2.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ClubDetailRequest;
import com.albevik.growthcompass2.callback.BaseResultCallback;

/**
 * 社团接口
 */

public class ClubDetailApi extends BaseRepository {

    /**
     * 加载社团详情
     */
    public void loadClubDetail(ClubDetailRequest request, final BaseResultCallback callback) {
        // onStarted runs before the request; success gives onSuccess then onEnd, failure gives
        // only onFailed.
        callback.onStarted();
        service.applyClub(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    // The handle is not kept, so the request cannot be cancelled through this
                    // class.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<String> result) {
                        // Club details arrive as a String payload and are passed on without
                        // parsing.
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
        callback.onStarted();
        // Same callback order and String payload as loadClubDetail.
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

}
