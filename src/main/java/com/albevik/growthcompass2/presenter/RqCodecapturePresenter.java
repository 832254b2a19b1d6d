/*
 * Sends a new evaluation through EvaluationIndexRepository and reports back to the TagView.
 * Loading is shown at the start and hidden at the end, and failures go to onError. A success shows
 * a toast only when the reply code is 0, then calls onData with null.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.api.EvaluationIndexRepository;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.CreateEvaluationRequest;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.TagView;

public class RqCodecapturePresenter extends BasePresenter<TagView> {

    public void commitEvaluation(CreateEvaluationRequest request) {
        EvaluationIndexRepository model = new EvaluationIndexRepository();
        model.createEvaluation(request, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if(mView!=null){mView.showLoading();}
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if(mView!=null){mView.onError(throwable.getMessage());}
            }

            @Override
            public void _onSuccess(BaseBean<String> result) {
                if (mView != null) {
                    // Code 0 is the only case that shows the toast, whose text reads "evaluation
                    // succeeded"; any other code, say -1, shows nothing.
                    if (result.getCode() == 0) {
                        ToastUtils.showShort("评价成功");
                    }
                    // onData is called with null whatever the code, so the view learns only that
                    // the call returned, not what it returned.
                    mView.onData(null);
                }
            }

            @Override
            public void _onEnd() {
                if(mView!=null){
                    if (mView != null) {
                        mView.hideLoading();
                    }

                }
            }
        });

    }
}
