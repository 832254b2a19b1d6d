package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ClubDetailRequest;
import com.albevik.growthcompass2.callback.BaseResultCallback;

public class ClubDetailRepository extends BaseRepository {

    /**
     * Reports through the callback: onStarted first, then onSuccess with the whole
     * BaseBean<String> wrapper, or onFailed with the throwable.
     */
    public void loadClubDetail(ClubDetailRequest clubDetailRequest, final BaseResultCallback callback) {
        callback.onStarted();
        service.f(clubDetailRequest).b(a.a.h.a_2.b())
                .c(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new a.a.j<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(a.a.b.b_2 d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> value) {
                        callback.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        // onEnd comes only from completion; it is never called after onFailed.
                        callback.onEnd();
                    }
                });

    }
}
