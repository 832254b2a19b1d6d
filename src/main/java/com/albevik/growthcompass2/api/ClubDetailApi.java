package com.albevik.growthcompass2.api;

import a.a.b.b_2;
import a.a.j;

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
        service.getClubDetail(request)
                .b(a.a.h.a_2.b())
                .c(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new j<BaseBean<String>>() {
                    // The handle is not kept, so the request cannot be cancelled through this
                    // class.
                    @Override
                    public void onSubscribe(b_2 disposable) {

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
                .b(a.a.h.a_2.b())
                .c(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new j<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(b_2 disposable) {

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
