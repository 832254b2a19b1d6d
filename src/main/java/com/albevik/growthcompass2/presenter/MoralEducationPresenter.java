/*
 * Fetches activity data and a moral ranking from EvaluationIndexRepository for an
 * ActiveListContract view. Both methods create a new repository per call and use a callback that
 * shows loading, reports the exception message, passes the whole BaseBean to showResult and hides
 * loading. Each of those steps is skipped when mView is null. Because both results go to the same
 * showResult, the view receives either an ActiveRoot or a MoralTopBean list there.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.EvaluationIndexRepository;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.MoralTopRequest;
import com.albevik.growthcompass2.bean.response.ActiveRoot;
import com.albevik.growthcompass2.bean.response.MoralTopBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.ActiveListContract;

import java.util.List;

public class MoralEducationPresenter extends BasePresenter<ActiveListContract> {
    /**
     * userId and gradeId are forwarded unchanged to submitEvaluation.
     */
    public void loadActive(String userId,int type,String gradeId){
        EvaluationIndexRepository evaluationIndexRepository = new EvaluationIndexRepository();
        // Here type is sent to the repository and is not passed back to the view. The third
        // argument is always null.
        evaluationIndexRepository.submitEvaluation(userId, type, null, gradeId, new BaseResultCallback<BaseBean<ActiveRoot>>() {
            @Override
            public void _onStarted() {
                if (mView != null){
                    mView.showLoading();
                }
            }

            // Only the message is passed on; the exception itself is dropped here.
            @Override
            public void _onFailed(Throwable e) {
                if (mView != null){
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<ActiveRoot> activeRootBaseBean) {
                if (mView != null){
                    // The presenter does not inspect the response code, so any check on the code
                    // is left to the view.
                    mView.showResult(activeRootBaseBean);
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
     * Loads the ranking through loadMoralTop, passing the request object through as given.
     */
    public void getTop(MoralTopRequest request) {
        EvaluationIndexRepository repository = new EvaluationIndexRepository();
        repository.loadMoralTop(request, new BaseResultCallback<BaseBean<List<MoralTopBean>>>() {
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
            public void _onSuccess(BaseBean<List<MoralTopBean>> resultBaseBean) {
                if (mView != null){
                    mView.showResult(resultBaseBean);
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
