package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.WeeklyCreateRequest;
import com.albevik.growthcompass2.bean.response.WeeklyBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;

public class WeeklyCreateRepository extends BaseRepository {


    /**
     * Calls onStarted, then sends the request once. The reply WeeklyBean is passed to onSuccess
     * still inside the BaseBean wrapper.
     */
    public void createWeekly(WeeklyCreateRequest weeklyCreateRequest, final BaseResultCallback callback) {
        callback.onStarted();
        service.a(weeklyCreateRequest)
                .b(a.a.h.a_2.b())
                .c(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new a.a.j<BaseBean<WeeklyBean>>() {
                    @Override
                    public void onSubscribe(a.a.b.b_2 d) {

                    }

                    @Override
                    public void onNext(BaseBean<WeeklyBean> value) {
                        callback.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure ends at onFailed; onEnd is called only on completion.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
