/*
 * Wraps four FseService calls that all feed the same list-editing view. Every method builds a
 * fresh FseService and callback, so calls are independent and may overlap. Each callback shows
 * loading on start, passes the throwable's message to showError on failure and hides loading at
 * the end. Three methods forward their response to onItemAction together with the caller's type,
 * so the view can tell which action produced it; finish sends its summary to showResult instead.
 * Every view call is skipped once mView is null.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.FseRequest;
import com.albevik.growthcompass2.bean.response.FseListBean;
import com.albevik.growthcompass2.bean.response.FseListbyParentBean;
import com.albevik.growthcompass2.view.ItemEditContract;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.api.FseService;

import java.util.List;

public class FamilySchoolEducationPresenter extends BasePresenter<ItemEditContract.ItemEditView> {
    /**
     * Loads the teacher-side list as FseListBean items; type is handed back unchanged to the view
     * with the result.
     */
    public void getEventList(FseRequest request, final int type) {
        new FseService().loadFseList(request, new BaseResultCallback<BaseBean<List<FseListBean>>>() {


            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    // getMessage may return null, in which case showError receives null.
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<FseListBean>> listBaseBean) {
                if (mView != null) {
                    // type is captured per call, so overlapping requests with different types each
                    // return their own value.
                    mView.onItemAction(listBaseBean, type);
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
     * 家长端列表
     */
    public void getEventListForStudent(FseRequest request, final int type) {
        // Same flow as getEventList, but loadFseListByParent returns FseListbyParentBean items.
        new FseService().loadFseListByParent(request, new BaseResultCallback<BaseBean<List<FseListbyParentBean>>>() {


            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<FseListbyParentBean>> listBaseBean) {
                if (mView != null) {
                    mView.onItemAction(listBaseBean, type);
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
     * Requests the summary through loadFseSummary and delivers it through showResult rather than
     * onItemAction, so no type is needed.
     */
    public void finish(FseRequest request) {
        new FseService().loadFseSummary(request, new BaseResultCallback<BaseBean<List<FseListbyParentBean>>>() {


            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<FseListbyParentBean>> listBaseBean) {
                if (mView != null) {
                    mView.showResult(listBaseBean);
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
     * Calls loadFseDetailText and reports the result through onItemAction with the given type, the
     * same path as the list loads.
     */
    public void delect(FseRequest request, final int type) {
        new FseService().loadFseDetailText(request, new BaseResultCallback<BaseBean<List<FseListbyParentBean>>>() {


            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<FseListbyParentBean>> listBaseBean) {
                if (mView != null) {
                    mView.onItemAction(listBaseBean, type);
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
