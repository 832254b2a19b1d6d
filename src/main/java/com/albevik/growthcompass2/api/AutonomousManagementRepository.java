package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.AutonomousManagementRequest;
import com.albevik.growthcompass2.bean.response.AutonomousManagementBean;
import com.albevik.growthcompass2.bean.response.AutonomousManagementDetailRoot;
import com.albevik.growthcompass2.callback.ResultCallback;

import java.util.List;

import a.a.b.b_2;
import a.a.j;

import static a.a.a.b.a_2.a;
import static a.a.h.a_2.b;

/**
 * Repository for autonomous management data. Both methods are generic, and the caller chooses T.
 */
public class AutonomousManagementRepository extends BaseRepository {

    /**
     * T must be List<AutonomousManagementBean>, because the cast in onNext is unchecked.
     */
    public <T> void loadAutonomousManagement(AutonomousManagementRequest request, final ResultCallback<T> callback) {
        callback.onStarted();
        service.getAutonomousManagement(request)
                .b(b())
                .c(b())
                .a(a())
                .a(new j<BaseBean<List<AutonomousManagementBean>>>() {
                    @Override
                    public void onSubscribe(b_2 d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<AutonomousManagementBean>> baseBean) {
                        callback.onSuccess((BaseBean<T>) baseBean);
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
     * The payload here is a single AutonomousManagementDetailRoot, not a list, so T differs from
     * loadAutonomousManagement.
     */
    public <T> void loadAutonomousManagementDetail(AutonomousManagementRequest request, final ResultCallback<T> callback) {
        callback.onStarted();
        service.getAutonomousManagementDetail(request)
                .b(b())
                .c(b())
                .a(a())
                .a(new j<BaseBean<AutonomousManagementDetailRoot>>() {
                    @Override
                    public void onSubscribe(b_2 d) {

                    }

                    @Override
                    public void onNext(BaseBean<AutonomousManagementDetailRoot> baseBean) {
                        callback.onSuccess((BaseBean<T>) baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After a failure, this callback gets no onEnd.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
