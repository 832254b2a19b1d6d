/*
 * Presenter for a ScoreView that wraps four requests, three on PrizeApi and one on PlanApi. Every
 * result is reported through onItemClick with the caller's type, and every failure through
 * onError. addedPrize submits a prize and on success sends null instead of the response, so the
 * view learns only that the call succeeded and for which type. loadLevals reads level text,
 * loadTeacherActive reads family types, and getActivityWeidu reads family types through PlanApi.
 * The start and end hooks show and hide loading.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.AddPlanRequest;
import com.albevik.growthcompass2.bean.request.LevelRequest;
import com.albevik.growthcompass2.bean.request.PrizeAddedRequest;
import com.albevik.growthcompass2.bean.response.FamilyTypeBean;
import com.albevik.growthcompass2.view.ScoreView;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.api.PrizeApi;
import com.albevik.growthcompass2.api.PlanApi;

import java.util.List;

public class PrizeAddedPresenter extends BasePresenter<ScoreView> {
    /**
     * 奖励项目
     */
    public void addedPrize(PrizeAddedRequest prizeAddedRequest, int type) {
        // The BaseBean of String returned by addPrize is discarded; only the success signal
        // reaches the view.
        new PrizeApi().addPrize(prizeAddedRequest, new BaseResultCallback<BaseBean<String>>() {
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
                    // onItemClick gets null as its first argument here, so the view must check for
                    // null before reading the bean when it handles this type.
                    mView.onItemClick(null, type);
                }
            }

            @Override
            public void _onEnd() {
                if (mView == null) {
                    return;
                }
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    public void loadLevals(LevelRequest request, int type) {
        // The levels come back as a BaseBean of String rather than a list, and the view receives
        // that bean with the given type.
        new PrizeApi().loadLevels(request, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                // getMessage() may return null, so onError can get null.
                if (mView != null) {
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> baseBean) {
                if (mView != null) {
                    mView.onItemClick(baseBean, type);
                }
            }

            @Override
            public void _onEnd() {
                if (mView == null)
                    return;
                if(mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    public void loadTeacherActive(LevelRequest request,int type) {
        // Sends a LevelRequest to loadFamilyTypes. The result is a FamilyTypeBean list, the same
        // payload type as getActivityWeidu, so type is what separates the two in onItemClick.
        new PrizeApi().loadFamilyTypes(request, new BaseResultCallback<BaseBean<List<FamilyTypeBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null) {
                    // Failures go to onError, the ScoreView method for errors, where the
                    // contract-based presenters call showError.
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<FamilyTypeBean>> baseBean) {
                if (mView != null) {
                    mView.onItemClick(baseBean, type);
                }
            }

            @Override
            public void _onEnd() {
                if (mView == null) {
                    return;
                }
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }
    /**
     * 获取唯度
     */
    public void getActivityWeidu(AddPlanRequest addPlanRequest,int type) {
        // Goes through PlanApi with an AddPlanRequest rather than through PrizeApi, yet reaches
        // the view through the same onItemClick.
        new PlanApi().loadFamilyTypes(addPlanRequest, new BaseResultCallback<BaseBean<List<FamilyTypeBean>>>() {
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
            public void _onSuccess(BaseBean<List<FamilyTypeBean>> baseBean) {
                if (mView != null) {
                    mView.onItemClick(baseBean, type);
                }
            }

            @Override
            public void _onEnd() {
                if(mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }
}
