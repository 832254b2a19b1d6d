/*
 * Drives the forgot-password screen through three independent server calls: checking that a user
 * name exists, sending a code to a phone number and submitting a new password. Each result or
 * error goes to the view's showItemResult or showItemError along with the caller's type, so one
 * view can tell which step responded. Only verifyUserName shows loading itself. The other two
 * leave _onStarted empty but still call hideLoading at the end.
 */
package com.albevik.growthcompass2.presenter;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alnora.baselibrary.base.BasePresenter;
import com.alnora.baselibrary.utils.DeviceUtils2;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.CodeRequest;
import com.albevik.growthcompass2.bean.request.UpdatePwdRequest;
import com.albevik.growthcompass2.bean.request.VertifyRequest;
import com.albevik.growthcompass2.view.IndexStateContract;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.api.VerificationService;
import com.albevik.growthcompass2.api.UserModel;

/**
 * 忘记密码 p
 */

public class ForgetPasswordPresenter extends BasePresenter<IndexStateContract.IndexStateView> {


    /**
     * An empty or null user name is rejected locally with a fixed message, and no request is made.
     */
    public void verifyUserName(int type, String userName) {
        if (mView != null)
        {
            mView.showLoading();
        }

        if (TextUtils.isEmpty(userName)) {
            // mView is used here without a null check.
            mView.showItemError(type, "用户名输入有误!!");
            mView.hideLoading();
        } else {
            // type is not declared final but is never reassigned, so the anonymous callback can
            // capture it.
            new VerificationService().getUserNameVertify(userName, new BaseResultCallback<BaseBean<VertifyRequest>>() {

                @Override
                public void _onStarted() {
                    mView.showLoading();
                }

                @Override
                public void _onFailed(Throwable throwable) {
                    if (mView != null) {
                        mView.showItemError(type, throwable.getMessage());
                        // On failure the message goes to the field identified by type, and loading
                        // is hidden right here.
                        mView.hideLoading();
                    }
                }

                @Override
                public void _onSuccess(BaseBean<VertifyRequest> bean) {
                    if (mView != null)
                        mView.showItemResult(type, bean);
                }

                @Override
                public void _onEnd() {
                    if (mView != null)
                        mView.hideLoading();
                }
            });
        }
    }

    /**
     * Submits pwdRequest exactly as the caller built it; no fields are checked here.
     */
    public void updatePassword(final int type, UpdatePwdRequest pwdRequest) {

        UserModel userModel = new UserModel();
        userModel.updatePassword(pwdRequest, new BaseResultCallback<BaseBean<String>>() {

            @Override
            public void _onStarted() {
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null)
                    mView.showItemError(type, throwable.getMessage());
            }

            @Override
            public void _onSuccess(BaseBean<String> s) {
                if (mView != null)
                    mView.showItemResult(type, s);
            }

            @Override
            public void _onEnd() {
                if (mView != null && mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * mView must be attached before this is called, since its context is used to read the JPush
     * registration id sent as the source.
     */
    public void getCode(final int type, String phoneNum) {
        CodeRequest codeRequest = new CodeRequest();
        // 手机号
        codeRequest.setPhoneNumber(phoneNum);

        DeviceUtils2.getDeviceId();
        // 极光推送注册id
        codeRequest.setSource(JPushInterface.getRegistrationID(mView.getContext()));
        UserModel userModel = new UserModel();
        userModel.sendCode(codeRequest, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null)
                    mView.showItemError(type, throwable.getMessage());
            }

            @Override
            public void _onSuccess(BaseBean<String> bean) {
                // The response is passed on whole; its code is not checked here.
                if (mView != null)
                    mView.showItemResult(type, bean);
            }

            @Override
            public void _onEnd() {
                if (mView != null && mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

}
