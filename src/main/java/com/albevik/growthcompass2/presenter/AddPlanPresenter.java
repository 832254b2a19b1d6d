/*
 * Loads and submits plan data through PlanApi for a CommentView. getTypeList builds its own
 * AddPlanRequest from a term id, while teacherAdd and parentAdd take a prepared request. Each call
 * uses a new PlanApi and an anonymous BaseResultCallback. All three methods show loading on start,
 * hide it on end, send the failure message to onError, and pass the successful bean with the
 * caller's type to onCommentItemClick. That type is the only thing telling the view whether it
 * holds a list of FamilyTypeBean, a String result or a FseListbyActivityBean.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.PlanApi;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.AddPlanRequest;
import com.albevik.growthcompass2.bean.response.FamilyTypeBean;
import com.albevik.growthcompass2.bean.response.FseListbyActivityBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.CommentContract;

import java.util.List;

/**
 * 添加规划
 */

public class AddPlanPresenter extends BasePresenter<CommentContract.CommentView> {

    /**
     * 请求类型列表
     *
     * @param termId 学期id
     * @param type 请求类型
     */
    public void getTypeList(String termId, final int type) {
        // Only the term id is set; every other field keeps whatever value a new AddPlanRequest
        // has.
        AddPlanRequest request = new AddPlanRequest();
        request.setTermId(termId);
        // The result is a list of FamilyTypeBean, forwarded without filtering. An empty list still
        // counts as success.
        new PlanApi().loadFamilyTypes(request, new BaseResultCallback<BaseBean<List<FamilyTypeBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable ) {
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<FamilyTypeBean>> bean) {
                if (mView != null) {
                    mView.onCommentItemClick(bean, type);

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
     * 老师添加规划
     *
     * @param request 请求bean
     * @param type    请求类型
     */
    public void teacherAdd(AddPlanRequest request, final int type) {
        // Posts the prepared request through addPlan and forwards the BaseBean<String> result with
        // type.
        new PlanApi().addPlan(request, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> bean) {
                if (mView != null) {
                    mView.onCommentItemClick(bean, type);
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
     * 家长端添加规划
     *
     * @param request 请求bean
     * @param type    请求类型
     */
    public void parentAdd(AddPlanRequest request, final int type) {
        // The call made is PlanApi.getActivityFse, and its FseListbyActivityBean result reaches
        // the view under the caller's type.
        new PlanApi().getActivityFse(request, new BaseResultCallback<BaseBean<FseListbyActivityBean>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<FseListbyActivityBean> bean) {
                if (mView != null) {
                    mView.onCommentItemClick(bean, type);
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
