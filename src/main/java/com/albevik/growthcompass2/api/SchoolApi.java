package com.albevik.growthcompass2.api;

import a.a.b.b_2;
import a.a.j;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.RoundSchoolRequest;
import com.albevik.growthcompass2.bean.request.SchoolListRequest;
import com.albevik.growthcompass2.bean.response.SchoolBean;
import com.albevik.growthcompass2.callback.ResultCallback;

import java.util.List;

/**
 * 学校接口
 */

public class SchoolApi extends BaseRepository {
    /**
     * 获取学校列表 (RoundSchoolRequest)
     */
    public <T> void loadRoundSchools(RoundSchoolRequest request, final ResultCallback<T> callback) {
        // onStarted fires before the request; a failure ends with onFailed and no onEnd.
        callback.onStarted();
        service.getRoundSchools(request)
                .b(a.a.h.a_2.b())
                .c(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new j<BaseBean<List<SchoolBean>>>() {
                    @Override
                    public void onSubscribe(b_2 disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<SchoolBean>> result) {
                        // The cast to T is unchecked and erased, so nothing fails here; if T is
                        // not BaseBean<List<SchoolBean>>, a ClassCastException appears where the
                        // caller uses the value.
                        callback.onSuccess((T) result);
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
     * 获取学校列表 (SchoolListRequest)
     */
    public <T> void loadSchools(SchoolListRequest request, final ResultCallback<T> callback) {
        callback.onStarted();
        service.getSchools(request)
                .b(a.a.h.a_2.b())
                .c(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new j<BaseBean<List<SchoolBean>>>() {
                    @Override
                    public void onSubscribe(b_2 disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<SchoolBean>> result) {
                        // Same unchecked cast as loadRoundSchools, with the same risk if T does
                        // not match the reply type.
                        callback.onSuccess((T) result);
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
