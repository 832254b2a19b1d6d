/*
 * Presenter for a PrizeListView that loads one prize record and verifies a prize, both sharing the
 * single onPrizeList callback. loadPrizeDetail passes the loaded PrizeListBean inside its
 * BaseBean, while prizeVertify passes null on success. So onPrizeList(null) signals a completed
 * verification and a non-null bean signals loaded data. Both show loading on start, hide it on end
 * and report errors through onError.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.PrizeListRequest;
import com.albevik.growthcompass2.bean.request.PrizeVertifyRequest;
import com.albevik.growthcompass2.bean.response.PrizeListBean;
import com.albevik.growthcompass2.view.PrizeListView;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.api.PrizeApi;

public class PrizeDetailPresenter extends BasePresenter<PrizeListView> {
    /**
     * 奖励列表
     */
    public void loadPrizeDetail(PrizeListRequest request) {
        // The response is one PrizeListBean wrapped in BaseBean, not a list.
        new PrizeApi().loadPrizeItem(request, new BaseResultCallback<BaseBean<PrizeListBean>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null) {
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<PrizeListBean> baseBean) {
                if (mView != null) {
                    mView.onPrizeList(baseBean);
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

    public void prizeVertify(PrizeVertifyRequest prizeVertifyRequest) {
        // The String payload of the verify response is never read; the view is only told that
        // verification succeeded.
        new PrizeApi().verifyPrize(prizeVertifyRequest, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null) {
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> baseBean) {
                if (mView != null) {
                    // Passing null reuses onPrizeList as the success signal, so an implementation
                    // that reads the bean without a null check would throw here.
                    mView.onPrizeList(null);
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
