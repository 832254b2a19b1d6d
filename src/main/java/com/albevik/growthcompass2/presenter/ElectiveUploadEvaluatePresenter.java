/*
 * Submits an elective evaluation built by the caller through ElectiveApi. When the reply has code
 * 0 and a view is attached, it asks the view to retry via onRetry; failures become a toast, and no
 * loading indicator is shown.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.api.ElectiveApi;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ElectiveEvaluateRequest;
import com.albevik.growthcompass2.callback.HttpErrorHandler;
import com.albevik.growthcompass2.view.ElectiveIndexContract;

public class ElectiveUploadEvaluatePresenter extends BasePresenter<ElectiveIndexContract.ElectiveIndexRetryView>  {
    ElectiveApi model = new ElectiveApi();
    public void evaluate(ElectiveEvaluateRequest request) {
        model.getElectiveEvaluation(request).subscribe(new HttpErrorHandler<BaseBean>() {
            @Override
            public void onError(String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onNext(BaseBean response) {
                // Any non-zero code ends silently, with no toast and no onRetry.
                if (mView != null && response.getCode() == 0) {
                    mView.onRetry();
                }
            }

            @Override
            public void onComplete() {

            }

        });

    }

}
