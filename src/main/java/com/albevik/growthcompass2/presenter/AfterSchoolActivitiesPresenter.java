/*
 * Sends after-school activity requests through three API classes and passes each reply to an
 * ImageContract view. Each method builds an anonymous BaseResultCallback. Its start hook shows
 * loading, its failure hook passes the exception message to onError, its success hook hands the
 * whole BaseBean to onImageItemClick along with a type, and its end hook hides loading. Every hook
 * first checks mView, so a reply that arrives with no view attached does nothing.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.ClubApi;
import com.albevik.growthcompass2.api.ClubDetailApi;
import com.albevik.growthcompass2.api.SbaListApi;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ClubDetailRequest;
import com.albevik.growthcompass2.bean.request.SbaListRequest;
import com.albevik.growthcompass2.bean.response.AfterSchoolRoot;
import com.albevik.growthcompass2.bean.response.SbaListBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.ImageContract;

import java.util.List;

/**
 * onImageItemClick receives four different payload types here (an SbaListBean list, a String
 * twice, and an AfterSchoolRoot). The type argument and the payload class are the only things that
 * separate one reply from another in the view.
 */
public class AfterSchoolActivitiesPresenter extends BasePresenter<ImageContract> {
    /**
     * Fetches an SbaListBean list through SbaListApi.submitSbaDetails. The type value is not sent
     * with the request; it is only handed back unchanged with the result.
     */
    public void getParentActivity(SbaListRequest request, int type) {
        new SbaListApi().submitSbaDetails(request, new BaseResultCallback<BaseBean<List<SbaListBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e1) {
                // Only getMessage() reaches the view, and that can be null for an exception
                // created without a message.
                if (mView != null) {
                    mView.onError(e1.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<SbaListBean>> bean) {
                if (mView != null) {
                    mView.onImageItemClick(bean, type);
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
     * Sends the ClubDetailRequest through ClubDetailApi.loadClubDetail and expects a BaseBean
     * whose payload is a plain String.
     */
    public void apply(ClubDetailRequest request, int type) {
        new ClubDetailApi().loadClubDetail(request, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e1) {
                if (mView != null) {
                    mView.onError(e1.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> bean) {
                if (mView != null) {
                    mView.onImageItemClick(bean, type);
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
//撤销
    public void revocation(ClubDetailRequest request, int type) {
        // Uses the same request and String payload type as apply, but goes through
        // submitClubDetail. The caller's type is echoed back with the result.
        new ClubDetailApi().submitClubDetail(request, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e1) {
                if (mView != null) {
                    mView.onError(e1.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> bean) {
                if (mView != null) {
                    mView.onImageItemClick(bean, type);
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
     * Loads an AfterSchoolRoot through ClubApi.getClubDetail. The method has no type parameter, so
     * its success always reaches the view with -1.
     */
    public void loadAfterSchoolReport(ClubDetailRequest request) {
       new ClubApi().getClubDetail(request, new BaseResultCallback<BaseBean<AfterSchoolRoot>>() {
           @Override
           public void _onStarted() {
               if (mView != null) {
                   mView.showLoading();
               }
           }

           @Override
           public void _onFailed(Throwable e1) {
               if (mView != null) {
                   mView.onError(e1.getMessage());
               }
           }

           @Override
           public void _onSuccess(BaseBean<AfterSchoolRoot> bean) {
               if (mView != null) {
                   mView.onImageItemClick(bean, -1);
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
