/*
 * Logs a user in and, when the server answers with certain error codes, switches the network base
 * URL and retries with the same request. The anonymous callback created in login is passed back
 * into every retry. Its count and the urls list therefore persist across the whole chain until
 * login is called again, which resets both. On success the returned web file path becomes the dev
 * base URL and the UserBean goes to the view; the switched base URL is kept in the "url" SPUtils
 * store.
 */
package com.albevik.growthcompass2.presenter;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.alnora.baselibrary.base.BasePresenter;
import com.alnora.baselibrary.network.ApiException;
import com.alnora.baselibrary.network.RetrofitManager;
import com.alnora.baselibrary.utils.SPUtils;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.LoginRequest;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.GenericContract;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.api.LoginModel;

import java.util.ArrayList;
import java.util.List;

public class LoginPresenter extends BasePresenter<GenericContract.GenericView> {
    /**
     * Replaced by a fresh LoginModel on every attempt, including retries.
     */
    LoginModel loginModel;
    /**
     * Base URLs already switched to during the current chain. Meeting one a second time ends the
     * retries with an error instead of looping.
     */
    List<String> urls = new ArrayList<>();
    /**
     * Counts responses in the current chain, successes and failures alike; retries stop once it
     * exceeds 5.
     */
    int count = 0;

    public void login(String userName, String password) {
        // Empty fields are rejected locally with code 1, and no request is sent.
        if (TextUtils.isEmpty(userName)) {
            mView.showItemError(1, "账号不能为空!");
            if (mView != null) {
                mView.hideLoading();
            }
        } else if (TextUtils.isEmpty(password)) {
            mView.showItemError(1, "密码不能为空!");
            if (mView != null) {
                mView.hideLoading();
            }
        } else {
            // Reset here so that a previous login's attempts and tried URLs do not cut this one
            // short.
            count = 0;
            urls.clear();
            final LoginRequest loginRequest = new LoginRequest(userName, password, 3);
            // The device's JPush registration ID is sent along as the channel id.
            loginRequest.setChannelId(JPushInterface.getRegistrationID(mView.getContext()));
            loginModel = new LoginModel();
            loginModel.login(loginRequest, new BaseResultCallback<BaseBean<UserBean>>() {
                @Override
                public void _onStarted() {
                    if (mView != null) mView.showLoading();
                }

                @Override
                public void _onFailed(Throwable throwable) {
                    count++;
                    if (throwable instanceof ApiException) {
                        Gson gson = new Gson();
                        // An ApiException carries the raw error body. It is parsed as
                        // BaseBean<String> so the code and target can be inspected.
                        BaseBean<String> result = gson.fromJson(((ApiException) throwable).getErrMsg(), new TypeToken<BaseBean<String>>() {
                        }.getType());
                        if (201 == result.getCode() || 202 == result.getCode()) {
                            //存取url
                            if (201 == result.getCode()) {
                                String url = result.getTarget();
                                SPUtils spUtils = SPUtils.getInstance("url");
                                spUtils.put("baseUrl", url);
                                if (!urls.contains(url)) {
                                    urls.add(url);
                                    reInitAndLogin(url);
                                } else {
                                    urls.clear();
                                    mView.showItemError(result.getCode(),"账号或密码错误!");
                                }
                            } else {
                                //一次切换到新的IP
                                SPUtils spUtils = SPUtils.getInstance("url");
                                // For code 202 the saved URL decides the next step. With none
                                // saved, or with a saved one that differs from the built-in
                                // default, the login switches to the default once per chain. With
                                // a saved URL equal to the default, the server's own message is
                                // shown.
                                String url = spUtils.getString("baseUrl");
                                if (TextUtils.isEmpty(url)) {
                                    urls.add("http://203.0.113.10:9001/");
                                    spUtils.clear2();
                                    reInitAndLogin("http://203.0.113.10:9001/");
                                }else if(!TextUtils.isEmpty(url) && !url.equals("http://203.0.113.10:9001/")){
                                    if(!urls.contains("http://203.0.113.10:9001/")){
                                        urls.add("http://203.0.113.10:9001/");
                                        spUtils.clear2();
                                        reInitAndLogin("http://203.0.113.10:9001/");

                                    }else {
                                        urls.clear();
                                        mView.showItemError(1,"密码或账号错误!");
                                    }
                                }else {
                                    mView.showItemError(result.getCode(),result.getMessage());
                                }
                            }
                        } else {
                            mView.showItemError(result.getCode(),result.getMessage());
                        }
                    } else if (throwable instanceof JsonSyntaxException) {
                        mView.showItemError(1,"密码或账号错误!");
                    } else {
                        // Any other failure falls back to the default URL and retries, and still
                        // shows the message with code -999.
                        SPUtils.getInstance("url").clear2();
                        reInitAndLogin("http://203.0.113.10:9001/");
                        urls.add("http://203.0.113.10:9001/");
                        mView.showItemError(-999,throwable.getMessage());
                    }
                    // This runs after any retry has been started, so loading is hidden even while
                    // another attempt may be in flight.
                    if (mView != null) mView.hideLoading();
                }

                // Points RetrofitManager at the new base URL and re-sends the same loginRequest
                // with this same callback. Worked case: each failure increments count first, so
                // failures 1 to 5 trigger a retry, and the sixth response (count 6) stops the
                // chain, allowing at most six attempts. The base URL is still switched even when
                // no retry follows.
                private void reInitAndLogin(String url){
                    RetrofitManager.setBaseUrl(url);
                    if (count<=5){
                        loginModel = new LoginModel();
                        loginModel.login(loginRequest, this);
                    }
                }

                @Override
                public void _onSuccess(BaseBean<UserBean> result) {
                    count++;
                    if (mView != null) {
                        // Codes not listed fall through with no message, but loading is still
                        // hidden.
                        switch (result.getCode()) {
                            case 0:
                                String url = result.getTarget().getWebFilePath();
                                RetrofitManager.setDevBaseUrl(url);
                                mView.showResult(result.getTarget());
                                break;
                            case 1:
                                mView.showItemError(result.getCode(), "账号或密码不正确");
                                break;
                            case 101:
                                mView.showItemError(result.getCode(), "手机号系统中未存在");
                                break;
                            case 202:
                                mView.showItemError(result.getCode(), "学校编码不存在");
                                break;
                        }
                        if (mView != null) mView.hideLoading();
                    }
                }

                @Override
                public void _onEnd() {

                }
            });
        }
    }
}
