/*
 * Sends one feature-detail request, built from a feature id and a school id, to
 * FeatureDetailService. It forwards the loading state, the error text or the full response to the
 * view.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.FeatureDetailRequest;
import com.albevik.growthcompass2.bean.response.FeatureRoot;
import com.albevik.growthcompass2.view.ItemFormContract;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.api.FeatureDetailService;

/**
 * 特色评比详情P
 */

public class FeaturePresenter extends BasePresenter<ItemFormContract> {

    /**
     * 加载
     *
     * @param featureId featureId
     * @param schoolId schoolId
     */
    public void loadFeatureDetail(String featureId, String schoolId) {

        // A new request object is built per call, so repeated loads share no request state.
        FeatureDetailRequest request =new FeatureDetailRequest();
        // featureId is sent in the request's id field.
        request.setId(featureId);
        request.setSchoolId(schoolId);
            new FeatureDetailService().getFeatureDetail(request, new BaseResultCallback<BaseBean<FeatureRoot>>() {

                @Override
                protected void _onStarted() {
                 // Each callback checks mView, since the view may detach before the
                 // request ends.
                 if (mView != null) mView.showLoading();
                }

                @Override
                protected void _onFailed(Throwable e1) {
                    // toString includes the exception's class name as well as its message, unlike
                    // the getMessage text the other presenters show.
                    if (mView != null) mView.showError(e1.toString());
                }

                @Override
                protected void _onSuccess(BaseBean<FeatureRoot> bean)
                {
                    // The response goes to the view whole; its code is not checked here.
                    if (mView != null) mView.showResult(bean);
                }

                @Override
                protected void _onEnd() {
                 if (mView != null) mView.hideLoading();
                }
            });


    }

}
