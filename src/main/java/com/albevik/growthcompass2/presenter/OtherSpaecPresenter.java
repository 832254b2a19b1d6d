/*
 * Sits behind a CommonMessageView and issues four independent requests: a DiaryInfo list and a
 * text submission through DynamicApi, profile data through MineModel, and student labels through
 * GrowthReportRepository. Each method builds a fresh loader and an anonymous BaseResultCallback.
 * That callback toggles the view's loading indicator, forwards the exception message to onError,
 * and passes the whole BaseBean plus the caller's type to onItemAction. Every result shares
 * onItemAction, so the type argument is the only thing the presenter adds to tell them apart.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.DynamicApi;
import com.albevik.growthcompass2.api.GrowthReportRepository;
import com.albevik.growthcompass2.api.MineModel;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.GrowthReportRequest;
import com.albevik.growthcompass2.bean.request.MineRequest;
import com.albevik.growthcompass2.bean.request.WriteDynamicRequest;
import com.albevik.growthcompass2.bean.response.DiaryInfo;
import com.albevik.growthcompass2.bean.response.LableBean;
import com.albevik.growthcompass2.bean.response.MineBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.CommonMessageContract;

import java.util.List;

public class OtherSpaecPresenter extends BasePresenter<CommonMessageContract.CommonMessageView> {
    /**
     * Fetches DiaryInfo entries for a WriteDynamicRequest; the same request class also drives the
     * submission in dynamicactionrecord.
     */
    public void getdynamiclist(WriteDynamicRequest request, final int type) {
        new DynamicApi().getDynamicList( request, new BaseResultCallback<BaseBean<List<DiaryInfo>>>() {
            @Override
            public void _onStarted() {
                // This if has no braces, so it guards only the next statement; a line added below
                // it would run even when mView is null.
                if(mView!=null)
                mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable e) {
                if(mView!=null) {
                    // onError gets e.getMessage(), which is null for exceptions built without a
                    // message.
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<DiaryInfo>> data) {
                // The blank line does not break the unbraced if; onItemAction is still the guarded
                // statement.
                if(mView!=null)

                    mView.onItemAction(data,type);
            }

            @Override
            public void _onEnd() {
                if(mView!=null)
                mView.hideLoading();
            }
        });
    }





    /**
     * Submits text via submitDynamicText and forwards the resulting BaseBean<String> as it is,
     * without inspecting its content.
     */
    public void dynamicactionrecord(WriteDynamicRequest request, final int type) {
        new DynamicApi().submitDynamicText( request, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if (mView!=null)
                    mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView!=null)
                    mView.onError(e.getMessage());
            }

            @Override
            public void _onSuccess(BaseBean<String> data) {
                if (mView!=null)
                    mView.onItemAction(data,type);
            }

            @Override
            public void _onEnd() {
                if (mView!=null)
                    mView.hideLoading();
            }
        });

    }

    /**
     * Loads MineBean data for a MineRequest through its own MineModel instance, and reports
     * through the same view hooks as the dynamic calls.
     */
    public void getmyspacedata(MineRequest request, final int type){
        new MineModel().fetchMine(request, new BaseResultCallback<BaseBean<MineBean>>() {
            @Override
            public void _onStarted() {
                if (mView!=null)
                    mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView!=null)
                    mView.onError(e.getMessage());
            }

            @Override
            public void _onSuccess(BaseBean<MineBean> data) {
                if (mView!=null)
                    mView.onItemAction(data,type);
            }

            @Override
            public void _onEnd() {
                if (mView!=null)
                    mView.hideLoading();
            }
        });
    }
    /**
     * Loads a LableBean list through GrowthReportRepository.getLabels. Unlike the methods above,
     * each view call here is wrapped in braces, with the same behaviour.
     */
    public void loadStudentLable(GrowthReportRequest request, final int type) {
        new GrowthReportRepository().getLabels(request, new BaseResultCallback<BaseBean<List<LableBean>>>() {
            @Override
            public void _onStarted() {
                if(mView != null){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if(mView != null){
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<LableBean>> response) {
                if(mView != null){
                    mView.onItemAction(response, type);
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
