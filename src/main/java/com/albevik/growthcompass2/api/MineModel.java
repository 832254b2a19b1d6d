package com.albevik.growthcompass2.api;

import a.a.b.b_2;
import a.a.h.a_2;
import a.a.j;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.MineRequest;
import com.albevik.growthcompass2.bean.response.MineBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;

/**
 * Passes the MineBean response to the callback unchanged. The callback is raw, so the caller casts
 * the result itself.
 */
public class MineModel extends BaseRepository {
    /**
     * Reports onStarted first, then onSuccess or onFailed, and onEnd from onComplete.
     */
    public void fetchMine(MineRequest request, final BaseResultCallback callback) {
        callback.onStarted();
        service.getMine(request)
                .b(a_2.b())
                .c(a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new j<BaseBean<MineBean>>() {
                    @Override
                    public void onSubscribe(b_2 disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<MineBean> mineBeanBaseBean) {
                        callback.onSuccess(mineBeanBaseBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        callback.onFailed(t);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * Same flow as fetchMine but uses the detail endpoint. The response type is also MineBean.
     */
    public void fetchMineDetail(MineRequest request,final BaseResultCallback callback){
        callback.onStarted();
        service.getMineDetail(request)
                .b(a_2.b())
                .c(a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new j<BaseBean<MineBean>>() {
                    @Override
                    public void onSubscribe(b_2 disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<MineBean> mineBeanBaseBean) {
                        callback.onSuccess(mineBeanBaseBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        callback.onFailed(t);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
