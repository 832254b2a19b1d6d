/*
 * Fetches honour-report data (star results, prize results, their detail lists, family-type
 * dimensions and levels) and pushes each result to an IndexSyncContract view. Calls go to three
 * API classes: HonourReportApi, PlanApi and PrizeApi. Each request gets a new API instance and an
 * anonymous BaseResultCallback. In every callback the start hook shows loading, the failure hook
 * shows the exception message, the success hook calls showItemResult with whichOne first and the
 * wrapped result second, and the end hook hides loading, each only when mView is non-null. Every
 * method forwards whichOne, so callers need distinct tags to tell answers apart on one view.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.HonourReportApi;
import com.albevik.growthcompass2.api.PlanApi;
import com.albevik.growthcompass2.api.PrizeApi;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.AddPlanRequest;
import com.albevik.growthcompass2.bean.request.HonourReportRequest;
import com.albevik.growthcompass2.bean.request.LevelRequest;
import com.albevik.growthcompass2.bean.response.FamilyTypeBean;
import com.albevik.growthcompass2.bean.response.HonourPrizeBean;
import com.albevik.growthcompass2.bean.response.StarsRoot;
import com.albevik.growthcompass2.view.IndexSyncContract;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import java.util.List;

/**
 * Keeps no state beyond the inherited mView. Request objects are passed straight to the API and
 * not stored.
 */
public class HonourReportPresenter extends BasePresenter<IndexSyncContract> {
    /**
     * 荣誉报告评星
     */
    public void getHonourStar(HonourReportRequest request, int whichOne) {
        // The star result comes back as a String inside BaseBean. getHonourStarDetail returns a
        // structured StarsRoot for the same request type.
        new HonourReportApi().loadHonourReportStars(request, new BaseResultCallback<BaseBean<String>>() {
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
            public void _onSuccess(BaseBean<String> result) {
                if (mView != null) {
                    // Loading is hidden only by the end hook. The success and failure hooks leave
                    // the indicator alone.
                    mView.showItemResult(whichOne, result);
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
     * 荣誉报告评星详单
     */
    public void getHonourStarDetail(HonourReportRequest request, int whichOne) {
        new HonourReportApi().loadStarsRoot(request, new BaseResultCallback<BaseBean<StarsRoot>>() {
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
            public void _onSuccess(BaseBean<StarsRoot> result) {
                if (mView != null) {
                    // whichOne comes first in showItemResult, the reverse of the argument order
                    // HomeworkPresenter uses for onItemAction.
                    mView.showItemResult(whichOne, result);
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
     * 荣誉报告获奖
     */
    public void getHonourPrizes(HonourReportRequest request, int whichOne) {
        // This has the same shape as getHonourStar. The prize result is a String, and
        // getHonourPrizesDetail fetches the HonourPrizeBean list with the same request type.
        new HonourReportApi().loadHonourReportPrizes(request, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable ex) {
                if (mView != null) {
                    // Throwable.getMessage() can return null, so showError may receive null.
                    mView.showError(ex.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> result) {
                if (mView != null) {
                    mView.showItemResult(whichOne, result);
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
     * 荣誉报告获奖详单
     */
    public void getHonourPrizesDetail(HonourReportRequest request, int whichOne) {
        // The detail list is delivered as the whole BaseBean wrapper, not the unwrapped list.
        new HonourReportApi().loadHonourPrizes(request, new BaseResultCallback<BaseBean<List<HonourPrizeBean>>>() {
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
            public void _onSuccess(BaseBean<List<HonourPrizeBean>> result) {
                if (mView != null) {
                    mView.showItemResult(whichOne, result);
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
     * Calls PlanApi.loadFamilyTypes with an AddPlanRequest, so this view receives FamilyTypeBean
     * lists alongside the honour data under the caller's tag.
     */
    public void getDimension(AddPlanRequest request, int whichOne) {
        new PlanApi().loadFamilyTypes(request, new BaseResultCallback<BaseBean<List<FamilyTypeBean>>>() {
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
            public void _onSuccess(BaseBean<List<FamilyTypeBean>> result) {
                if (mView != null) {
                    mView.showItemResult(whichOne, result);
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
     * Queries PrizeApi.loadLevels with a LevelRequest and passes the String reply to the view
     * under the caller's tag.
     */
    public void loadLevals(LevelRequest request, int whichOne) {
        new PrizeApi().loadLevels(request, new BaseResultCallback<BaseBean<String>>() {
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
            public void _onSuccess(BaseBean<String> result) {
                if (mView != null) {
                    mView.showItemResult(whichOne, result);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null && mView != null) {
                    mView.hideLoading();
                }
            }

        });
    }
}
