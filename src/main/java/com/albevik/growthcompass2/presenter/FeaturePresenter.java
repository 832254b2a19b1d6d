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
     * @param termId   termId
     * @param schoolId schoolId
     */
    public void loadFeatureDetail(String termId, String schoolId) {

        FeatureDetailRequest request =new FeatureDetailRequest();
        // termId is sent in the request's id field.
        request.setId(termId);
        request.setSchoolId(schoolId);
            new FeatureDetailService().getFeatureDetail(request, new BaseResultCallback<BaseBean<FeatureRoot>>() {

                @Override
                protected void _onStarted() {
                 // None of these callbacks check mView, so the view must stay attached until the
                 // request ends.
                 mView.showLoading();
                }

                @Override
                protected void _onFailed(Throwable e1) {
                    // toString() includes the exception class name, not just the message.
                    mView.showError(e1.toString());
                }

                @Override
                protected void _onSuccess(BaseBean<FeatureRoot> bean)
                {
                    mView.showResult(bean);
                }

                @Override
                protected void _onEnd() {
                 mView.hideLoading();
                }
            });


    }

}
