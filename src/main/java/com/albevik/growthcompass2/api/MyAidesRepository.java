package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.MyAidesRequest;
import com.albevik.growthcompass2.bean.response.MyAidesBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import java.util.List;

import a.a.b.b_2;
import a.a.j;

import static a.a.a.b.a_2.a;
import static a.a.h.a_2.b;

public class MyAidesRepository extends BaseRepository {

    /**
     * Loads aides. The raw BaseResultCallback gets BaseBean<List<MyAidesBean>> unchanged, and its
     * type is not checked when compiling.
     */
    public void loadMyAides(MyAidesRequest request, final BaseResultCallback callback) {
        callback.onStarted();
        service.getMyAides(request)
                .b(b())
                .c(b())
                .a(a())
                .a(new j<BaseBean<List<MyAidesBean>>>() {
                    @Override
                    public void onSubscribe(b_2 d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<MyAidesBean>> baseBean) {
                        callback.onSuccess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After a failure, onEnd is not called.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });

    }
}
