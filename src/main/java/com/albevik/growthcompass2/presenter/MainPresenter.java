/*
 * Fetches the app version info and a tip through VersionTipModel. It uses ResultCallback, whose
 * hooks are onStarted, onFailed, onSuccess and onEnd without underscores, rather than
 * BaseResultCallback. Both results go to the view's onItemAction together with the caller's type,
 * which is never sent to the server and only lets the view tell the two responses apart.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.TipRequest;
import com.albevik.growthcompass2.bean.response.TipBean;
import com.albevik.growthcompass2.bean.response.VersionBean;
import com.albevik.growthcompass2.view.ActiveSubmitContract;
import com.albevik.growthcompass2.callback.ResultCallback;
import com.albevik.growthcompass2.api.VersionTipModel;

public class MainPresenter extends BasePresenter<ActiveSubmitContract.ActiveSubmitView> {

    /**
     * Takes no request data. type is final so that the anonymous callback can pass it back to the
     * view.
     */
    public void checkVersion(final int type) {
        new VersionTipModel().fetchVersion(new ResultCallback<BaseBean<VersionBean>>() {

            @Override
            public void onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (mView != null) {
                    // e.getMessage() may be null and is shown as is.
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void onSuccess(BaseBean<VersionBean> result) {
                if (mView != null) {
                    mView.onItemAction(result,type);
                }
            }

            @Override
            public void onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * Sends the TipRequest and returns the full BaseBean<TipBean> wrapper, status included, to the
     * view.
     */
    public void loadTip(TipRequest tipRequest, final int type) {
        new VersionTipModel().fetchTip(tipRequest, new ResultCallback<BaseBean<TipBean>>() {
            @Override
            public void onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (mView != null) {
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void onSuccess(BaseBean<TipBean> result) {
                if (mView != null) {
                    mView.onItemAction(result,type);
                }
            }

            @Override
            public void onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }
}
