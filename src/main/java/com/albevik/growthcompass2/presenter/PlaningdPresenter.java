/*
 * Presenter that fetches FSE records for an ActivityActionView by two routes on FseLoader: getList
 * calls loadFseGroups and getlistbydate calls loadFseItems. Both return a BaseBean list of
 * FseListbyActivityBean and both deliver it to the same showResult. Each call is wrapped in
 * showLoading and hideLoading, with showError on failure. No type marker is passed, so the view
 * cannot tell which of the two requests a result answers.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.FseRequest;
import com.albevik.growthcompass2.bean.response.FseListbyActivityBean;
import com.albevik.growthcompass2.view.ActivityActionContract;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.api.FseLoader;

import java.util.List;

public class PlaningdPresenter extends BasePresenter<ActivityActionContract.ActivityActionView> {
    public void getList(FseRequest fseRequest) {
        // Each call builds its own FseLoader and callback, so two calls in flight each report to
        // the view on their own.
        new FseLoader().loadFseGroups(fseRequest, new BaseResultCallback<BaseBean<List<FseListbyActivityBean>>>() {
            @Override
            public void _onStarted() {
                if (mView!=null){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView!=null){
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<FseListbyActivityBean>> baseBean) {
                if (mView!=null){

                    // The bean is forwarded as received; an empty or null list inside it is left
                    // for the view to handle.
                    mView.showResult(baseBean);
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

    public void getlistbydate(FseRequest fseRequest) {
        // Any date or filter is carried in fseRequest; this method adds nothing to the request
        // before sending it.
        new FseLoader().loadFseItems(fseRequest, new BaseResultCallback<BaseBean<List<FseListbyActivityBean>>>() {
            @Override
            public void _onStarted() {
                if (mView!=null){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView!=null){
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<FseListbyActivityBean>> baseBean) {
                if (mView!=null){

                    mView.showResult(baseBean);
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
