package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.WeeklyRequest;
import com.albevik.growthcompass2.bean.response.WeeklyStatistics;
import com.albevik.growthcompass2.callback.BaseResultCallback;

public class WeeklyStatisticsRepository extends BaseRepository {

    /**
     * T is chosen by the caller and does not limit onSuccess, which always gets
     * BaseBean<WeeklyStatistics>.
     */
    public <T> void loadWeeklyStatistics(WeeklyRequest weeklyRequest, final BaseResultCallback<T> callback) {
        // Fires before the service call, even if building that call throws.
        callback.onStarted();
        service.e(weeklyRequest)
                .b(a.a.h.a_2.b())
                .c(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new a.a.j<BaseBean<WeeklyStatistics>>() {
                    @Override
                    public void onSubscribe(a.a.b.b_2 d) {

                    }

                    @Override
                    public void onNext(BaseBean<WeeklyStatistics> value) {
                        callback.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onFailed ends a failed call; onEnd is only called on completion.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });

    }
}
