/*
 * Loads prize-related lists for one ReportItemView, with each public method calling a different
 * PrizeApi endpoint and sharing one callback pattern. Each method builds a fresh PrizeApi and
 * passes the caller's request straight through. It then maps the four callback hooks onto the
 * view: loading shown on start, the exception message on failure, the response plus the caller's
 * type on success, and loading hidden at the end. The only state involved is the inherited mView,
 * which every hook checks for null before use, so a result that arrives with no view set is
 * dropped. The type argument is never sent to the server; it is only handed back with the result,
 * which lets one view tell replies from several calls apart.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.PrizeApi;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.LevelRequest;
import com.albevik.growthcompass2.bean.request.PrizeListRequest;
import com.albevik.growthcompass2.bean.response.FamilyTypeBean;
import com.albevik.growthcompass2.bean.response.PrizeListBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.ReportItemView;

import java.util.List;

/**
 * Holds no fields of its own, and the empty constructor adds nothing beyond the implicit
 * superclass call, so every method here depends only on its arguments and mView.
 */
public class PrizeListPresenter extends BasePresenter<ReportItemView> {

    public PrizeListPresenter() {

    }

    /**
     * Fetches through loadPrizes; the final type is captured by the anonymous callback and
     * returned unchanged with the result.
     */
    public void loadTeacherPrize(PrizeListRequest request, final int type) {
        PrizeApi prizeApi = new PrizeApi();
        // A new PrizeApi and callback are made per call and nothing cancels an earlier request, so
        // overlapping loads each deliver their own result to the view.
        prizeApi.loadPrizes(request, new BaseResultCallback<BaseBean<List<PrizeListBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null)
                    mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable e) {
                // Only e.getMessage() reaches the view, so an exception without a message is
                // reported to onError as null text.
                if (mView != null)
                    mView.onError(e.getMessage());

            }

            @Override
            public void _onSuccess(BaseBean<List<PrizeListBean>> data) {
                // The whole BaseBean goes to the view without being unwrapped, so any status or
                // code checks on the response are the view's job.
                if (mView != null)
                    mView.onItemLongClick(data, type);
            }

            @Override
            public void _onEnd() {
                // With no view set this returns before hideLoading, the same outcome as the null
                // check that follows.
                if (mView == null)
                    return;
                if (mView != null)
                    mView.hideLoading();
            }
        });

    }

    /**
     * Unlike its siblings, this takes a LevelRequest, calls loadFamilyTypes and delivers a
     * List<FamilyTypeBean> through the same onItemLongClick. The view must therefore accept both
     * element types and use type to tell them apart.
     */
    public void loadTeacherActive(LevelRequest request, final int type) {
        PrizeApi prizeApi = new PrizeApi();
        prizeApi.loadFamilyTypes(request, new BaseResultCallback<BaseBean<List<FamilyTypeBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null)
                    mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null)
                    mView.onError(e.getMessage());

            }

            @Override
            public void _onSuccess(BaseBean<List<FamilyTypeBean>> data) {
                if (mView != null)
                    mView.onItemLongClick(data, type);
            }

            @Override
            public void _onEnd() {
                if (mView == null)
                    return;
                if (mView != null)
                    mView.hideLoading();
            }
        });

    }

    /**
     * Same flow as loadTeacherPrize, but against loadPrizeBoard; only the endpoint differs.
     */
    public void loadStudentPrize(PrizeListRequest request, final int type) {
        PrizeApi prizeApi = new PrizeApi();
        prizeApi.loadPrizeBoard(request, new BaseResultCallback<BaseBean<List<PrizeListBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null)
                    mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null)
                    mView.onError(e.getMessage());

            }

            @Override
            public void _onSuccess(BaseBean<List<PrizeListBean>> data) {
                if (mView != null)
                    mView.onItemLongClick(data, type);
            }

            @Override
            public void _onEnd() {
                if (mView == null)
                    return;
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });

    }

    /**
     * Calls loadPrizeRecords with the given request; apart from the endpoint and the parameter
     * name, it is identical to the other PrizeListRequest loaders.
     */
    public void studentPrizeListForTeacher(PrizeListRequest prizeListRequest, final int type) {
        PrizeApi prizeApi = new PrizeApi();
        prizeApi.loadPrizeRecords(prizeListRequest, new BaseResultCallback<BaseBean<List<PrizeListBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null)
                    mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null)
                    mView.onError(e.getMessage());

            }

            @Override
            public void _onSuccess(BaseBean<List<PrizeListBean>> data) {
                if (mView != null)
                    mView.onItemLongClick(data, type);
            }

            @Override
            public void _onEnd() {
                if (mView == null)
                    return;
                if (mView != null)
                    mView.hideLoading();
            }
        });

    }

    /**
     * Calls loadPrizeStats; the success result goes to onItemLongClick tagged with the caller's
     * type.
     */
    public void loadTeamPrize(PrizeListRequest request, final int type) {
        PrizeApi prizeApi = new PrizeApi();
        prizeApi.loadPrizeStats(request, new BaseResultCallback<BaseBean<List<PrizeListBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null)
                    mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null)
                    mView.onError(e.getMessage());

            }

            @Override
            public void _onSuccess(BaseBean<List<PrizeListBean>> data) {
                if (mView != null)
                    mView.onItemLongClick(data, type);
            }

            @Override
            public void _onEnd() {
                if (mView == null)
                    return;
                if (mView != null)
                    mView.hideLoading();
            }
        });

    }

    /**
     * Calls loadPrizeSummary and follows the shared show-loading, deliver, hide-loading pattern.
     */
    public void loadClasssPrize(PrizeListRequest request, final int type) {
        PrizeApi prizeApi = new PrizeApi();
        prizeApi.loadPrizeSummary(request, new BaseResultCallback<BaseBean<List<PrizeListBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null)
                    mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null)
                    mView.onError(e.getMessage());

            }

            @Override
            public void _onSuccess(BaseBean<List<PrizeListBean>> data) {
                if (mView != null)
                    mView.onItemLongClick(data, type);
            }

            @Override
            public void _onEnd() {
                if (mView == null)
                    return;
                if (mView != null)
                    mView.hideLoading();
            }
        });

    }

    /**
     * Calls loadPrizeDetails and passes the request untouched; this presenter does not branch on
     * its contents.
     */
    public void loadStudentOrClassPrizeList(PrizeListRequest request, final int type) {
        PrizeApi prizeApi = new PrizeApi();
        prizeApi.loadPrizeDetails(request, new BaseResultCallback<BaseBean<List<PrizeListBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null)
                    mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null)
                    mView.onError(e.getMessage());

            }

            @Override
            public void _onSuccess(BaseBean<List<PrizeListBean>> data) {
                if (mView != null)
                    mView.onItemLongClick(data, type);
            }

            @Override
            public void _onEnd() {
                if (mView == null)
                    return;
                if (mView != null)
                    mView.hideLoading();
            }
        });

    }

    /**
     * Calls loadPrizeHistory; the result is echoed back with the caller's type like every other
     * loader here.
     */
    public void loadPrizeVertifyList(PrizeListRequest request, final int type) {
        PrizeApi prizeApi = new PrizeApi();
        prizeApi.loadPrizeHistory(request, new BaseResultCallback<BaseBean<List<PrizeListBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null)
                    mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null)
                    mView.onError(e.getMessage());

            }

            @Override
            public void _onSuccess(BaseBean<List<PrizeListBean>> data) {
                if (mView != null)
                    mView.onItemLongClick(data,type);
            }

            @Override
            public void _onEnd() {
                if (mView == null)
                    return;
                if (mView != null)
                    mView.hideLoading();
            }
        });

    }
}
