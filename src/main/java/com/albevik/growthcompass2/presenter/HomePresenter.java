/*
 * Presenter for the home screen that loads banners, a preview summary and a feature/message list
 * through HomeService and reports each result to an IndexEditContract.IndexEditView. Every
 * successful response goes to showItemResult tagged with one of the TYPE_ constants, so the view
 * routes data by that number and not by the response type. Before each callback touches the view
 * it checks mView for null, which drops work that arrives while no view is attached. loadFeatures
 * needs an attached view before it sends anything, because the JPush registration ID is read from
 * the view's context. loadNews sends no request and pushes fixed values straight to the view.
 */
package com.albevik.growthcompass2.presenter;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.request.FeatureRequest;
import com.albevik.growthcompass2.bean.request.HomePreviewRequest;
import com.albevik.growthcompass2.bean.response.BannerBean;
import com.albevik.growthcompass2.bean.response.FeatureRoot;
import com.albevik.growthcompass2.bean.response.HomePreviewBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.IndexEditContract;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.api.HomeService;

import java.util.List;

public class HomePresenter extends BasePresenter<IndexEditContract.IndexEditView> {
    /**
     * Routing tags for showItemResult; loadNews passes the literal 1, which is the same value as
     * TYPE_BANNER.
     */
    public static final int TYPE_BANNER = 1;
    public static final int TYPE_FEATURE = 2;
    public static final int TYPE_PREVIEW = 3;

    /**
     * Fetches the banner list for one user id; only the id is sent, with no paging.
     */
    public void loadBanner(String userId) {
        new HomeService().getBannerList(userId, new BaseResultCallback<BaseBean<List<BannerBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    // The view receives the fixed string "1" instead of the throwable's text, so
                    // no error detail is passed on; loadPreviewDatas does the same.
                    mView.showError("1");
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<BannerBean>> listBaseBean) {
                if (mView != null) {
                    mView.showItemResult(TYPE_BANNER, listBaseBean);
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
     * Fetches the home preview described by the request; the result is a single HomePreviewBean,
     * not a list, tagged TYPE_PREVIEW.
     */
    public void loadPreviewDatas(HomePreviewRequest request) {
        new HomeService().getHomePreview(request, new BaseResultCallback<BaseBean<HomePreviewBean>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError("1");
                }
            }

            @Override
            public void _onSuccess(BaseBean<HomePreviewBean> response) {
                if (mView != null) {
                    mView.showItemResult(TYPE_PREVIEW, response);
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
     * Builds a FeatureRequest from the user and the device's push registration ID, then asks
     * HomeService for the message list. When no ID can be obtained, no request is built further
     * and no view method is called.
     */
    public void loadFeatures(UserBean bean) {
        FeatureRequest featureRequest = new FeatureRequest();
        String registrationID = null;
        // The registration ID needs the view's context; with no view attached it stays null,
        // TextUtils.isEmpty returns true and the method ends without a request.
        if (mView != null){
            registrationID = JPushInterface.getRegistrationID(mView.getContext());
        }
        if (!TextUtils.isEmpty(registrationID)) {
            featureRequest.setChannelId(registrationID);
            featureRequest.setSchoolId(bean.getOrganizationId());
            featureRequest.setUserType(bean.getUserType());
            featureRequest.setClassId(bean.getClassId());
            // Grade is sent only for user types other than 1: userType 1 leaves the grade id
            // unset, while userType 2 copies getGradeId into the request.
            if (bean.getUserType() != 1) {
                featureRequest.setGradeId(bean.getGradeId());
            }
            featureRequest.setUserId(bean.getUserId());
            // Requests the first page, index 0, with up to 50 entries; later entries are not
            // loaded by this method.
            PagerInfo pagerInfo = new PagerInfo();
            pagerInfo.setPageIndex(0);
            pagerInfo.setPageSize(50);
            featureRequest.setPagerInfo(pagerInfo);
            new HomeService().getMessageList(featureRequest, new
                    BaseResultCallback<BaseBean<List<FeatureRoot>>>() {
                        @Override
                        public void _onStarted() {
                            if (mView != null) {
                                mView.showLoading();
                            }
                        }

                        @Override
                        public void _onFailed(Throwable throwable) {
                            if (mView != null) {
                                // toString carries the exception class name as well as its
                                // message, unlike getMessage in the other callbacks.
                                mView.showError(throwable.toString());
                                mView.hideLoading();
                            }
                        }

                        @Override
                        public void _onSuccess(BaseBean<List<FeatureRoot>> response) {
                            if (mView != null) {
                                // Loading is hidden right after the result is delivered, and again
                                // in _onEnd.
                                mView.showItemResult(TYPE_FEATURE, response);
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

    /**
     * Makes no request: it shows loading, reports the fixed error "3", delivers "3" as a result
     * tagged 1, then hides loading, all on the calling thread.
     */
    public void loadNews() {
        if (mView != null) {
            mView.showLoading();
        }
        mView.showError("3");
        mView.showItemResult(1, "3");
        if (mView != null) {
            mView.hideLoading();
        }
    }

}
