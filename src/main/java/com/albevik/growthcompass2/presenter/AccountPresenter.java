/*
 * Connects account screens to UserModel. Each public method builds a new UserModel and passes the
 * caller's request with an anonymous BaseResultCallback. The callback's hooks are forwarded to the
 * attached ItemActionView. A password change or phone binding reaches showItemResult tagged
 * TYPE_OTHER, and a verification code result is tagged TYPE_CODE, so a view serving several
 * actions can tell which kind of request answered. Failures reach onError as the throwable's
 * message. Every hook checks mView for null first, because the presenter may have no view attached
 * when a callback fires.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.UserModel;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.BindPhoneRequest;
import com.albevik.growthcompass2.bean.request.CodeRequest;
import com.albevik.growthcompass2.bean.request.UpdatePwdRequest;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.ItemActionView;

/**
 * 用户模块的Presenter
 */

public class AccountPresenter extends BasePresenter<ItemActionView> {

    /**
     * Tag passed to showItemResult when a verification code request succeeds, letting the view
     * handle that bean apart from TYPE_OTHER results.
     */
    public static final int   TYPE_CODE = 1;
    /**
     * Tag shared by updatePassword and bindPhone, so the view cannot tell those two results apart
     * by this value alone.
     */
    public static final int   TYPE_OTHER = 2;

    /**
     * 修改密码
     * @param request 请求bean
     */
    public void updatePassword(UpdatePwdRequest request) {
        // Loading is shown in _onStarted and hidden in _onEnd. The bean reaches the view
        // unchanged, with no check of its contents here.
        new UserModel().updatePassword(request, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            // Only the throwable's message reaches the view, and Throwable.getMessage may be null,
            // in which case onError receives null.
            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> bean) {
                if (mView != null) {
                    mView.showItemResult(TYPE_OTHER,bean);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                }
            }
        });
    }

    /**
     * 获取验证码
     * @param request 请求bean
     */
    public void getCode(CodeRequest request) {
        // Here _onStarted does nothing, so this request shows no loading indicator, though _onEnd
        // still calls hideLoading.
        new UserModel().sendCode(request, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> bean) {
                if (mView != null) {
                    mView.showItemResult(TYPE_CODE,bean);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                }
            }
        });
    }

    /**
     * 绑定手机
     * @param request 请求bean
     */
    public void bindPhone(BindPhoneRequest request) {
        // Same flow as getCode apart from the tag: a success is reported with TYPE_OTHER, like
        // updatePassword.
        new UserModel().bindPhone(request, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> bean) {
                if (mView != null) {
                    mView.showItemResult(TYPE_OTHER,bean);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                }
            }
        });
    }
}
