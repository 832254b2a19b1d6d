/*
 * Sends two evaluation-related requests and reports them to an ItemPageContract.ItemPageView.
 * getClubScore fetches a club's score through ClubRepository, and addNonClubEvaluate sends a
 * non-club evaluation through NonClubEvaluateLoader. Both follow the same callback pattern:
 * showLoading at start, showError on failure, onItemAction on success and hideLoading at the end.
 * Each view call is guarded by a null check on mView.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.ClubRepository;
import com.albevik.growthcompass2.api.NonClubEvaluateLoader;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ClubDetailRequest;
import com.albevik.growthcompass2.bean.request.NonClubEvaluateRequest;
import com.albevik.growthcompass2.bean.response.ClubScoreBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.ItemPageContract;

/**
 * Unlike the showItemResult views, results go to onItemAction with the payload first and the type
 * second.
 */
public class EvaluatePresenter extends BasePresenter<ItemPageContract.ItemPageView> {
    /**
     * 获取社团评分
     */
    public void getClubScore(ClubDetailRequest clubDetailRequest, final int type) {
        // A new ClubRepository is created per call; the success payload is one ClubScoreBean.
        new ClubRepository().loadClubScores(clubDetailRequest, new BaseResultCallback<BaseBean<ClubScoreBean>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable ex) {
                if (mView != null) {
                    mView.showError(ex.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<ClubScoreBean> result) {
                if (mView != null) {
                    // Argument order is (result, type); swapping them would not compile only
                    // because the types differ, so keep this order when copying the pattern.
                    mView.onItemAction(result, type);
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
     * 学生班级活动评价/后台活动评价（主动养成）
     */
    public void addNonClubEvaluate(NonClubEvaluateRequest nonClubEvaluateRequest, final int type) {
        // The success payload is parsed as NonClubEvaluateRequest, the same class as the request
        // object, and handed to onItemAction with the caller's type.
        new NonClubEvaluateLoader().loadNonClubEvaluate(nonClubEvaluateRequest, new BaseResultCallback<BaseBean<NonClubEvaluateRequest>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable ex) {
                if (mView != null) {
                    mView.showError(ex.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<NonClubEvaluateRequest> result) {
                if (mView != null) {
                    // The caller's type is captured as final so the anonymous callback can return
                    // it with the result.
                    mView.onItemAction(result, type);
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
