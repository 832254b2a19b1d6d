/*
 * Loads personal-space data, exchange scores and student labels for an ActiveSelectView. Three
 * methods wrap a model or repository call in a BaseResultCallback that shows and hides loading,
 * reports errors through showError and hands the result to onItemAction together with the caller's
 * action code. One view method therefore receives payloads of different types and tells them apart
 * by that code. loadExchangeScore works differently: it subscribes directly to an ExchangeService
 * call with an HttpErrorHandler, shows no loading state, reports errors as a toast and passes only
 * the score to onPriceLoaded.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.api.ExchangeService;
import com.albevik.growthcompass2.api.GrowthReportRepository;
import com.albevik.growthcompass2.api.MineModel;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ExchangeRequest;
import com.albevik.growthcompass2.bean.request.GrowthReportRequest;
import com.albevik.growthcompass2.bean.request.MineRequest;
import com.albevik.growthcompass2.bean.response.ExchangeBean;
import com.albevik.growthcompass2.bean.response.LableBean;
import com.albevik.growthcompass2.bean.response.MineBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.callback.HttpErrorHandler;
import com.albevik.growthcompass2.view.ActiveSelectContract;

import java.util.List;

public class MinePrasenter extends BasePresenter<ActiveSelectContract.ActiveSelectView>   {
    /**
     * Fetches with MineModel.fetchMine. The action is not sent with the request and only comes
     * back to the view on success, so action 2 leads to onItemAction(baseBean, 2).
     */
    public void getmyspacedata(MineRequest request, int action) {
        MineModel mineModel = new MineModel();
        mineModel.fetchMine(request, new BaseResultCallback<BaseBean<MineBean>>() {
            @Override
            public void _onStarted() {
                if (mView != null){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null){
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<MineBean> baseBean) {
                if (mView != null){
                    mView.onItemAction(baseBean,action);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null){
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * Same flow as getmyspacedata, except the data comes from MineModel.fetchMineDetail.
     */
    public void getmyspacedataTeacher(MineRequest request, int action) {
        MineModel mineModel = new MineModel();
        mineModel.fetchMineDetail(request, new BaseResultCallback<BaseBean<MineBean>>() {
            @Override
            public void _onStarted() {
                if (mView != null){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null){
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<MineBean> baseBean) {
                if (mView != null){
                    mView.onItemAction(baseBean,action);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null){
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * Builds the ExchangeRequest from the three ids, which are set as given with no checks.
     */
    public void loadExchangeScore(String studentId,String schoolId,String termId) {
        ExchangeRequest request = new ExchangeRequest();
        request.setStudentId(studentId);
        request.setSchoolId(schoolId);
        request.setTermId(termId);
        ExchangeService exchangeService = new ExchangeService();
        exchangeService.getExchange(request).subscribe(new HttpErrorHandler<BaseBean<ExchangeBean>>() {
            @Override
            public void onError(String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onNext(BaseBean<ExchangeBean> httpResult) {
                if (mView != null){
                    // A score is delivered only when the response code is 0 and a target is
                    // present. A code of 1, or a code of 0 with a null target, ends silently with
                    // no call to the view.
                    if (httpResult.getCode() == 0){
                        if (httpResult.getTarget() != null){
                            mView.onPriceLoaded(httpResult.getTarget().getScore());
                        }
                    }
                }
            }

            // Does nothing on completion. No showLoading was called for this request, so there is
            // no hideLoading to pair with it.
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches labels from a new GrowthReportRepository on each call. The label list reaches the
     * view through the same onItemAction as the MineBean results, and only the action tells them
     * apart.
     */
    public void loadStudentLable(GrowthReportRequest request,int action){
        new GrowthReportRepository().getLabels(request, new BaseResultCallback<BaseBean<List<LableBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null){
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<LableBean>> listBaseBean) {
                if (mView != null){
                    mView.onItemAction(listBaseBean,action);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null){
                    mView.hideLoading();
                }
            }
        });
    }
}
