/*
 * Resets passwords for a list of ids. resetPassword wraps the ids in a ResetPasswordRequest, calls
 * PasswordRepository and subscribes with an HttpErrorHandler. That handler shows loading on start,
 * toasts the outcome of each response and, for code 0, asks the JumpView to navigate; onComplete
 * hides loading. One repository is created per presenter and reused across calls.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ResetPasswordRequest;
import com.albevik.growthcompass2.api.PasswordRepository;
import com.albevik.growthcompass2.callback.HttpErrorHandler;
import com.albevik.growthcompass2.view.JumpContract;

import java.util.List;

public class ResetParentPasswordPresenter extends BasePresenter<JumpContract.JumpView> {

    /**
     * Package-private and created once in the constructor, so every resetPassword call on this
     * presenter shares this instance.
     */
    PasswordRepository model;

    public ResetParentPasswordPresenter() {
        model = new PasswordRepository();
    }


    public void resetPassword(List<String> ids) {
        ResetPasswordRequest request = new ResetPasswordRequest();

        // The id list is set on the request as passed; an empty list is sent without any check
        // here.
        request.setIds(ids);
        model.resetPassword(request)
                .subscribe(new HttpErrorHandler<BaseBean<String>>() {
                    @Override
                    public void onError(String msg) {
                        // Errors reach the user only as a short toast; mView is not told about
                        // them.
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    protected void onStart() {
                        // The superclass start logic runs before loading is shown, so overriding
                        // keeps it.
                        super.onStart();
                        if (mView != null)
                            mView.showLoading();
                    }


                    @Override
                    public void onNext(BaseBean<String> bean) {
                        // With no view set, the response produces no toast at all, because both
                        // toasts sit inside this check.
                        if (mView != null) {
                            // The success toast and onJump happen only for code 0.
                            if (bean.getCode() == 0) {
                                ToastUtils.showShort("密码重置成功!");
                                mView.onJump();
                            } else {
                                // Text means "Password reset failed!".
                                ToastUtils.showShort("密码重置失败!");
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null)
                            mView.hideLoading();
                    }
                });
    }


}
