/*
 * Runs a scan evaluation by subscribing to the observable from ScanEvaluateApi and feeds every
 * outcome into the view's single onScanEvaluate. Server replies are passed on as they are. Errors
 * are turned into a BaseBean with code -1 and the shortened message, so the view handles both
 * through one method. Loading is hidden in onError and in onComplete.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.ScanEvaluateApi;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ScanEvaluateRequest;
import com.albevik.growthcompass2.bean.response.ScanEvaluateBean;
import com.albevik.growthcompass2.callback.HttpErrorHandler;
import com.albevik.growthcompass2.view.ScanEvaluateContract;

public class ScanEvaluatePresenter extends BasePresenter<ScanEvaluateContract.ScanEvaluateView> {
    /**
     * One ScanEvaluateApi is created with the presenter and reused by every scanEvaluate call.
     */
    ScanEvaluateApi model = new ScanEvaluateApi();
    public void scanEvaluate(ScanEvaluateRequest request){
        model.getScanEvaluate(request)
                .subscribe(new HttpErrorHandler<BaseBean<ScanEvaluateBean>>(){
                    @Override
                    protected void onStart() {
                        super.onStart();
                        if (mView != null) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (mView != null) {
                            mView.hideLoading();
                            // Keep only the text after the last colon as the message
                            String msg=errorMessage.substring(errorMessage.lastIndexOf(":")+1);
                            // For "HTTP 500:Server busy" the message becomes "Server busy". With
                            // no colon, lastIndexOf gives -1, the start index becomes 0, and the
                            // whole text is kept; a space after the colon would stay, since
                            // nothing is trimmed.
                            BaseBean<ScanEvaluateBean> bean=new BaseBean<ScanEvaluateBean>();
                            bean.setMessage(msg);
                            // Code -1 marks this bean as one built locally from an error rather
                            // than a reply received from the server.
                            bean.setCode(-1);
                            mView.onScanEvaluate(bean);
                        }
                    }

                    @Override
                    public void onNext(BaseBean<ScanEvaluateBean> bean) {
                        if (mView != null) {
                            mView.onScanEvaluate(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                });
    }
}
