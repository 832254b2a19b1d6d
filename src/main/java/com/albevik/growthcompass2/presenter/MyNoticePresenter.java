/*
 * Fetches a DiaryInfo list and submits dynamic records for an ActiveDeleteView, both through
 * DynamicApi. Both methods take the same WriteDynamicRequest and an action code, report the start
 * and end of loading, report failures by message and pass the result with that action to
 * onItemAction. The list comes back as a BaseBean of a DiaryInfo list and the submission as a
 * BaseBean of String, so the view uses the action to tell them apart.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.DynamicApi;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.WriteDynamicRequest;
import com.albevik.growthcompass2.bean.response.DiaryInfo;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.ActiveDeleteContract;

import java.util.List;

public class MyNoticePresenter extends BasePresenter<ActiveDeleteContract.ActiveDeleteView> {
    /**
     * Each call creates its own DynamicApi, and nothing is kept between requests.
     */
    public void getdynamiclist(WriteDynamicRequest request,int action){
        DynamicApi dynamicApi = new DynamicApi();
        dynamicApi.getDynamicList(request, new BaseResultCallback<BaseBean<List<DiaryInfo>>>() {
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
            public void _onSuccess(BaseBean<List<DiaryInfo>> listBaseBean) {
                if (mView != null) {
                    mView.onItemAction(listBaseBean,action);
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
    /**
     * Sends the request through submitDynamicText. The action is only returned on success, so
     * action 5 yields onItemAction(baseBean, 5).
     */
    public void dynamicactionrecord(WriteDynamicRequest request,int action){
    DynamicApi dynamicApi = new DynamicApi();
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
        public void _onSuccess(BaseBean<String> baseBean) {
            if (mView != null) {
                mView.onItemAction(baseBean,action);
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
