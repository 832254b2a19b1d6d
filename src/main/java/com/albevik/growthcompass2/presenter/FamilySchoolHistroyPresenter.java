/*
 * Loads family-school event history through FseService for one of two audiences and shows it in a
 * single view. getEventList uses loadFseList for FseListBean items, and getEventListForStudent
 * uses loadFseListByParent for FseListbyParentBean items. Both deliver the whole response to
 * showResult, so the view must handle both element types. Each callback checks mView first because
 * the view may detach while a request is pending.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.FseRequest;
import com.albevik.growthcompass2.bean.response.FseListBean;
import com.albevik.growthcompass2.bean.response.FseListbyParentBean;
import com.albevik.growthcompass2.view.ItemLoadContract;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.api.FseService;

import java.util.List;

public class FamilySchoolHistroyPresenter extends BasePresenter<ItemLoadContract.ItemLoadView> {
    /**
     * Teacher-side list. The full BaseBean, code included, goes to the view unchecked.
     */
    public void getEventList(FseRequest request) {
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
                    // The throwable's message, which may be null, is shown as the error.
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<FseListBean>> listBaseBean) {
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
     * Parent-side list, delivered through the same showResult as getEventList.
     */
    public void getEventListForStudent(FseRequest request) {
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


}
