/*
 * Confirms a web sign-in from a scanned QR code. signInWeb sends the scanned key and the user
 * token through ScanLoginApi and reports the outcome mostly as toasts. Only a reply code of 0
 * reaches the view, which is told to refresh; every other code just shows a message.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.api.ScanLoginApi;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ScanLoginBean;
import com.albevik.growthcompass2.callback.HttpErrorHandler;
import com.albevik.growthcompass2.view.RefreshContract;

public class ScanLoginPresenter extends BasePresenter<RefreshContract.RefreshView> {
    ScanLoginApi model = new ScanLoginApi();
    /**
     * The userToken argument is stored with setUserId, so the request carries the token in its
     * user id field next to the redis key.
     */
    public void signInWeb(String redisKey, String userToken) {
        ScanLoginBean bean = new ScanLoginBean();
        bean.setRedisKey(redisKey);
        bean.setUserId(userToken);
        model.getScanLogin(bean)
                .subscribe(new HttpErrorHandler<BaseBean>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        if (mView != null) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // Errors only raise a toast, even when no view is attached; loading is
                        // hidden only in onComplete.
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void onNext(BaseBean data) {
                        // Codes map as follows: 0 shows "scan login succeeded" and refreshes the
                        // view; -3 shows "parameters incorrect"; any other code, for example 1,
                        // shows "QR code expired, refresh and retry".
                        if (data.getCode() == 0) {
                            ToastUtils.showShort("扫描登陆成功!");
                            if (mView != null) {
                                mView.onRefresh();
                            }
                        } else if (data.getCode() == -3) {
                            ToastUtils.showShort("参数不正确!");
                        } else {
                            ToastUtils.showShort("二维码已过期,刷新重试!");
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
