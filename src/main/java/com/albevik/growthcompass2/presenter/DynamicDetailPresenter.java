/*
 * Fetches a list of DiaryInfo entries and submits dynamic text. Each call goes through a new
 * DynamicApi with an anonymous BaseResultCallback that guards every view call with a null check on
 * mView.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.DynamicApi;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.WriteDynamicRequest;
import com.albevik.growthcompass2.bean.response.DiaryInfo;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.ElectiveItemContract;

import java.util.List;

/**
 * Presenter for the dynamic detail screen. It makes the same two calls as DynamicPresenter but
 * reports to an ElectiveItemContract.ItemChangeView. The int given by the caller is passed back
 * through onRequestSuccess so results can be told apart.
 */
public class DynamicDetailPresenter extends BasePresenter<ElectiveItemContract.ItemChangeView> {

    /**
     * 动态详情列表
     */
    public void getdynamiclist(WriteDynamicRequest request, final int type) {
        DynamicApi dynamicApi = new DynamicApi();
        dynamicApi.getDynamicList(request, new BaseResultCallback<BaseBean<List<DiaryInfo>>>() {
            // These hooks are declared public, while the matching hooks in DailyReportPresenter
            // are protected. An override may widen access, so both compile against the same
            // BaseResultCallback.
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                // e.getMessage() may be null, so showError can be called with null.
                if (mView != null) {
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<DiaryInfo>> result) {
                if (mView != null) {
                    // result stays wrapped in its BaseBean, and type is the value captured when
                    // getdynamiclist was called.
                    mView.onRequestSuccess(result, type);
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


    public void dynamicactionrecord(WriteDynamicRequest request, final int type){
        DynamicApi dynamicApi = new DynamicApi();
        // Both calls take a WriteDynamicRequest, and this one expects BaseBean<String> back. The
        // string is passed to the view without being read here.
        dynamicApi.submitDynamicText(request, new BaseResultCallback<BaseBean<String>>() {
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
            public void _onSuccess(BaseBean<String> result) {
                if (mView != null) {
                    mView.onRequestSuccess(result, type);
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
