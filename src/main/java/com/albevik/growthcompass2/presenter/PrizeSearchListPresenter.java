/*
 * Runs a prize search for a DataView. loadSearchList forwards the request to PrizeApi.searchPrizes
 * and maps the callback hooks onto the view's loading, error and data methods, skipping each one
 * while mView is null.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.PrizeApi;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.PrizeListRequest;
import com.albevik.growthcompass2.bean.response.PrizeListBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.DataView;

import java.util.List;

public class PrizeSearchListPresenter extends BasePresenter<DataView> {

    /**
     * A new PrizeApi is made per call and no search state is kept here, so each search stands on
     * its own.
     */
    public void loadSearchList(PrizeListRequest request) {
        PrizeApi prizeApi = new PrizeApi();
        prizeApi.searchPrizes(request, new BaseResultCallback<BaseBean<List<PrizeListBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null)
                    mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable e) {
                // Only the exception message is passed on; a message-less exception reaches
                // onError as null.
                if (mView != null)
                    mView.onError(e.getMessage());

            }

            @Override
            public void _onSuccess(BaseBean<List<PrizeListBean>> data) {
                // Hands over the whole BaseBean, wrapper included; no filtering or unwrapping
                // happens here.
                if (mView != null)
                    mView.onData(data);
            }

            @Override
            public void _onEnd() {
                if (mView == null)
                    return;
                if (mView != null)
                    mView.hideLoading();
            }
        });

    }
}
