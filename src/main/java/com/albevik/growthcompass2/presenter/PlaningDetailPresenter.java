/*
 * Presenter for plan detail. loadPlaningDetail sends a PlaningDetailRequest through a new
 * PlaningDetailLoader and passes the resulting BaseBean list of PlaningDetailBean to the
 * ActivityStatusContract view's showResult.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.PlaningDetailRequest;
import com.albevik.growthcompass2.bean.response.PlaningDetailBean;
import com.albevik.growthcompass2.view.ActivityStatusContract;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.api.PlaningDetailLoader;

import java.util.List;

/**
 * 计划详情
 */
public class PlaningDetailPresenter extends BasePresenter<ActivityStatusContract> {
    /**
     * 计划详情
     */
    public void loadPlaningDetail(PlaningDetailRequest request) {
        // The start and end hooks toggle the loading indicator, and the failure hook forwards the
        // error message, which may be null. The success hook forwards the bean unchanged. Each
        // hook does nothing when mView is null.
        new PlaningDetailLoader().loadPlaningDetails(request, new BaseResultCallback<BaseBean<List<PlaningDetailBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null) {
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<PlaningDetailBean>> baseBean) {
                if (mView != null) {
                    mView.showResult(baseBean);

                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });

    }
}
