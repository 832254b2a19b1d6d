/*
 * Sends a new custom evaluation index to EvaluationIndexRepository and reports the outcome to a
 * generic result view. The callback shows loading on start, the exception message on failure and
 * the whole response on success, then hides loading at the end. Each view call is skipped once the
 * view is detached.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.CustomIndexRequest;
import com.albevik.growthcompass2.bean.response.IndexBean;
import com.albevik.growthcompass2.view.ObjectResultView;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.api.EvaluationIndexRepository;

public class CustomIndexPresenter extends BasePresenter<ObjectResultView> {
    public void saveIndex(CustomIndexRequest customIndex) {
        // A new repository is created for each save.
        EvaluationIndexRepository repository=new EvaluationIndexRepository();
        repository.createCustomIndex(customIndex, new BaseResultCallback<BaseBean<IndexBean>>() {
            @Override
            public void _onStarted() {
                if(mView!=null){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if(mView!=null){
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<IndexBean> result) {
                if(mView!=null){
                    // The response is passed on without checking its code, so the view has to read
                    // the code itself.
                    mView.showResult(result);
                }
            }

            @Override
            public void _onEnd() {
                if(mView!=null){
                    mView.hideLoading();
                }
            }
        });
    }




}
