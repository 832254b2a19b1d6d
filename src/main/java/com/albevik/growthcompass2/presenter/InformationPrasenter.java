/*
 * Builds a paged message-list request from a UserBean and the JPush registration id, sends it
 * through HomeService.getMessageList, and pushes the result to an IndexCountView. A fresh request
 * is assembled on every call, and the only shared state is the inherited mView.
 */
package com.albevik.growthcompass2.presenter;

import cn.jpush.android.api.JPushInterface;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.HomeService;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.request.FeatureRequest;
import com.albevik.growthcompass2.bean.response.FeatureRoot;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.IndexCountContract;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import java.util.List;

public class InformationPrasenter extends BasePresenter<IndexCountContract.IndexCountView> {

    public void loadInformations() {

    }

    /**
     * pageIndex is not a result tag; the result is always delivered with -1.
     * userBean must be non-null.
     */
    public void loadFeatures(UserBean userBean, int pageIndex) {
        FeatureRequest request = new FeatureRequest();
        // With no view there is no Context to read the JPush registration id from, so the channel
        // id is set to null.
        request.setChannelId(mView != null ? JPushInterface.getRegistrationID(mView.getContext()) : null);
        request.setSchoolId(userBean.getOrganizationId());
        request.setUserType(userBean.getUserType());
        request.setClassId(userBean.getClassId());
        // The grade id is set for every user type except 1. For example, userType 1 with gradeId 5
        // leaves the grade unset, while userType 2 sends 5.
        if (userBean.getUserType() != 1) {
            request.setGradeId(userBean.getGradeId());
        }
        request.setUserId(userBean.getUserId());
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);
        // Page size is fixed at 20, so pageIndex 3 asks for the page at index 3 holding up to 20
        // items.
        pagerInfo.setPageSize(20);
        request.setPagerInfo(pagerInfo);
        new HomeService().getMessageList(request, new BaseResultCallback<BaseBean<List<FeatureRoot>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable ex) {
                if (mView != null) {
                    // Throwable.toString() includes the exception class name, so the view gets
                    // text even when the message is null.
                    mView.showError(ex.toString());
                    mView.hideLoading();
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<FeatureRoot>> result) {
                if (mView != null) {
                    mView.showItemResult(-1, result);
                    mView.hideLoading();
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
