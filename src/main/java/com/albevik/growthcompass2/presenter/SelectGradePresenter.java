/*
 * Loads four kinds of grade and exam selection lists from GradeService and hands each to the
 * GridView through onGridItemClick together with the caller's type code. Each method sends the
 * caller's GradeRequest unchanged and reuses one callback pattern: show loading on start, forward
 * the exception message on failure, pass the result on success, and hide loading at the end.
 * Because every result reaches the same view method, type is the only thing telling the view which
 * list it received; the presenter hands it back without reading it. All view calls are skipped
 * when mView is null.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.GradeService;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.NoticeSelectFlexBean;
import com.albevik.growthcompass2.bean.request.GradeRequest;
import com.albevik.growthcompass2.bean.response.SelectGradeBean;
import com.albevik.growthcompass2.bean.response.SelectGradeListBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.GridContract;

import java.util.List;

public class SelectGradePresenter extends BasePresenter<GridContract.GridView> {

    /**
     * Fetches NoticeSelectFlexBean entries through loadNoticeSelectList; type is captured by the
     * callback and returned unchanged with the result.
     */
    public void getexamcourselistbygrade(GradeRequest request,int type){
        new GradeService().loadNoticeSelectList(request, new BaseResultCallback<BaseBean<List<NoticeSelectFlexBean>>>() {
            @Override
            public void _onStarted() {
                if(mView != null)
                    mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable e) {
                // Throwable.getMessage can return null, so onError may receive null.
                if(mView != null)
                    mView.onError(e.getMessage());
            }

            @Override
            public void _onSuccess(BaseBean<List<NoticeSelectFlexBean>> data) {
                // The four methods send lists of different element types to this same view method,
                // so the view has to rely on type to interpret data.
                if(mView != null)
                    mView.onGridItemClick(data,type);
            }

            @Override
            public void _onEnd() {
                if(mView != null)
                    mView.hideLoading();
            }
        });
    }
    /**
     * Fetches SelectGradeListBean entries through loadSelectGradeList, a different element type
     * from the SelectGradeBean lists of the two methods below.
     */
    public void getjoinexamgradelist(GradeRequest request,int type){
        new GradeService().loadSelectGradeList(request, new BaseResultCallback<BaseBean<List<SelectGradeListBean>>>() {
            @Override
            public void _onStarted() {
                if(mView != null)
                    mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable e) {
                if(mView != null)
                    mView.onError(e.getMessage());
            }

            @Override
            public void _onSuccess(BaseBean<List<SelectGradeListBean>> data) {
                if(mView != null)
                    mView.onGridItemClick(data,type);
            }

            @Override
            public void _onEnd() {
                if(mView != null)
                    mView.hideLoading();
            }
        });
    }
    /**
     * Uses loadSelectGradeOptions; its result has the same SelectGradeBean element type as
     * getstudenttotalscorerank, so only type separates the two at the view.
     */
    public void getstudentcoursescorerank(GradeRequest request, int type) {
        new GradeService().loadSelectGradeOptions(request, new BaseResultCallback<BaseBean<List<SelectGradeBean>>>() {
            @Override
            public void _onStarted() {
                if(mView != null)
                    mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable e) {
                if(mView != null)
                    mView.onError(e.getMessage());
            }

            @Override
            public void _onSuccess(BaseBean<List<SelectGradeBean>> data) {
                if(mView != null)
                    mView.onGridItemClick(data,type);
            }

            @Override
            public void _onEnd() {
                if(mView != null)
                    mView.hideLoading();
            }
        });
    }

    /**
     * Uses loadSelectGrades instead of loadSelectGradeOptions; apart from that service call it
     * matches getstudentcoursescorerank step for step.
     */
    public void getstudenttotalscorerank(GradeRequest request, int type) {
        new GradeService().loadSelectGrades(request, new BaseResultCallback<BaseBean<List<SelectGradeBean>>>() {
            @Override
            public void _onStarted() {
                if(mView != null)
                    mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable e) {
                if(mView != null)
                    mView.onError(e.getMessage());
            }

            @Override
            public void _onSuccess(BaseBean<List<SelectGradeBean>> data) {
                if(mView != null)
                    mView.onGridItemClick(data,type);
            }

            @Override
            public void _onEnd() {
                if(mView != null)
                    mView.hideLoading();
            }
        });
    }
}
