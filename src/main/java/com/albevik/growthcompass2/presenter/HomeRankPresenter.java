/*
 * Presenter for the home ranking screen that loads rank counts, rank systems and rank data through
 * HomeRankApi and sends each result to an IndexLoadContract view. All three methods share one
 * callback shape: start shows loading, failure passes the throwable's message to showError,
 * success passes the BaseBean list to showItemResult with the caller's type, and end hides
 * loading. They differ only in the HomeRankApi method called and the element type of the returned
 * list. A new HomeRankApi is created per call, so results for different types can arrive in any
 * order, and the view separates them only by type.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.HomeRankRequest;
import com.albevik.growthcompass2.bean.response.RankCount;
import com.albevik.growthcompass2.bean.response.RankDataBean;
import com.albevik.growthcompass2.bean.response.RankSystemBean;
import com.albevik.growthcompass2.view.IndexLoadContract;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.api.HomeRankApi;

import java.util.List;

public class HomeRankPresenter extends BasePresenter<IndexLoadContract> {

    /**
     * Loads the counts for the ranking described by request; the result is a BaseBean of a
     * RankCount list.
     */
    public void loadRankCount(HomeRankRequest request,final int type) {
        new HomeRankApi().loadRankCounts(request, new BaseResultCallback<BaseBean<List<RankCount>>>() {
                    @Override
                    public void _onStarted() {
                        if (mView!=null) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void _onFailed(Throwable throwable) {
                        if (mView!=null) {
                            // Failure does not hide loading here; hiding is left to _onEnd.
                            mView.showError(throwable.getMessage());
                        }
                    }

                    @Override
                    public void _onSuccess(BaseBean<List<RankCount>> listBaseBean) {
                        if (mView!=null){
                            mView.showItemResult(type,listBaseBean);
                        }
                    }

                    @Override
                    public void _onEnd() {
                        if (mView!=null){
                            mView.hideLoading();
                        }
                    }
                }
        );
    }

    /**
     * Loads the available rank systems for the request as a BaseBean of a RankSystemBean list.
     */
    public void loadRankSystem(HomeRankRequest request, final int type) {
        new HomeRankApi().loadRankSystems(request, new BaseResultCallback<BaseBean<List<RankSystemBean>>>() {
                    @Override
                    public void _onStarted() {
                        if (mView!=null){
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void _onFailed(Throwable throwable) {
                        if (mView!=null) {
                            mView.showError(throwable.getMessage());
                        }
                    }

                    @Override
                    public void _onSuccess(BaseBean<List<RankSystemBean>> listBaseBean) {
                        // A result that arrives after the view is gone is discarded by this null
                        // check.
                        if (mView!=null) {
                            mView.showItemResult(type, listBaseBean);
                        }
                    }

                    @Override
                    public void _onEnd() {
                        if (mView!=null){
                            mView.hideLoading();
                        }
                    }
                }
        );
    }

    /**
     * Loads the ranked entries themselves, a BaseBean of a RankDataBean list, using the same
     * HomeRankRequest type as the count and system calls.
     */
    public void loadRankDatas(HomeRankRequest request ,final int type) {
        new HomeRankApi().loadRankData(request, new BaseResultCallback<BaseBean<List<RankDataBean>>>() {
                    @Override
                    public void _onStarted() {
                        if (mView!=null) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void _onFailed(Throwable throwable) {
                        if (mView!=null) {
                            mView.showError(throwable.getMessage());
                        }
                    }

                    @Override
                    public void _onSuccess(BaseBean<List<RankDataBean>> listBaseBean) {
                        if (mView!=null) {
                            // The caller's type value comes back unchanged, so passing the same
                            // type to two of these methods makes their results indistinguishable
                            // to the view except by list element type.
                            mView.showItemResult(type, listBaseBean);
                        }
                    }

                    @Override
                    public void _onEnd() {
                        if (mView!=null) {
                            mView.hideLoading();
                        }
                    }
                }
        );
    }

}
