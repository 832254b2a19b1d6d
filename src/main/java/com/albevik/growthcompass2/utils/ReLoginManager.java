/*
 * Keeps the login session fresh by logging in again on a timer with the saved credentials. reLogin
 * builds a LoginRequest from the "Account" preferences and subscribes to an RxJava interval that
 * first fires at once when the last login is more than 20 minutes old, or after 20 minutes
 * otherwise, and then every 26 minutes. Each tick calls the login API on an IO thread, and a
 * successful result saves the new token and login time and then fetches and stores the user's
 * permissions. The singleton holds the subscription so that release can cancel the timer.
 */
package com.albevik.growthcompass2.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.alnora.baselibrary.network.RetrofitManager;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.SPUtils;
import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.api.LoginModel;
import com.albevik.growthcompass2.service.ApiService;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.LoginRequest;
import com.albevik.growthcompass2.bean.response.UserBean;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ReLoginManager {
    private static ReLoginManager instance = null;
    /**
     * Set in onSubscribe; a second reLogin call replaces the handle, so release then cancels only
     * the latest timer.
     */
    Disposable disposable;

    private ReLoginManager() {
    }

    public static ReLoginManager getInstance() {
        // The null test is repeated inside the lock so that two threads passing the first test
        // together still create one instance.
        if (instance == null) {
            synchronized (ReLoginManager.class) {
                if (instance == null) {
                    instance = new ReLoginManager();
                }
            }
        }
        return instance;
    }

    public void reLogin(final Context context) {
        LogUtils.i("startReLogin");
        SPUtils accountUtils = SPUtils.getInstance("Account");
        String userName = accountUtils.getString("username");
        String password = accountUtils.getString("password");
        long longinTime = accountUtils.getLong("logintime");
        long now = TimeUtils.getNowMills();
        // 距上次登录的分钟数
        int minutes = (int) ((now - longinTime) / 1000 / 60);
        final LoginRequest request = new LoginRequest(userName, password, 3);
        // The push registration id is sent with the login as its channel id.
        request.setChannelId(JPushInterface.getRegistrationID(context));
        Observable.interval(minutes > 20 ? 0 : 20, 26, TimeUnit.MINUTES).flatMap(new Function<Long, ObservableSource<BaseBean<UserBean>>>() {
            @Override
            public ObservableSource<BaseBean<UserBean>> apply(Long aLong) throws Exception {
                LogUtils.i(TimeUtils.getNowString());
                return RetrofitManager.createService(ApiService.class).login(request)
                        .onErrorResumeNext(new Function<Throwable, ObservableSource<BaseBean<UserBean>>>() {
                            @Override
                            public ObservableSource<BaseBean<UserBean>> apply(Throwable e) {
                                LogUtils.d(e.getMessage());
                                return Observable.empty();
                            }
                        });
            }
        })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<UserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseBean<UserBean> userBeanBaseBean) {
                        saveUser(userBeanBaseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void saveUser(BaseBean<UserBean> user) {
                        LogUtils.d(user);
                        SPUtils spUtils = SPUtils.getInstance("token");
                        // The new token and the time of this login are written to the "token"
                        // preferences.
                        spUtils.put("token", user.getTarget().getToken());
                        spUtils.put("logintime", TimeUtils.getNowMills());
                        final LoginModel loginModel = new LoginModel();
                        // Permissions are fetched again after each successful login and stored
                        // through LoginModel; a failed fetch is only logged.
                        loginModel.fetchPermissions(user.getTarget().getUserId())
                                .subscribeOn(Schedulers.io())
                                .subscribe(new Consumer<BaseBean<List<String>>>() {
                                    @Override
                                    public void accept(BaseBean<List<String>> permissions) {
                                        loginModel.savePermissions(permissions);
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable e) {
                                        LogUtils.d(e.getMessage());
                                    }
                                });
                    }
                });
    }

    /**
     * Clears the singleton and cancels the timer. Calling this before reLogin has subscribed has
     * no timer to cancel.
     */
    public void release() {
        instance = null;
        if (disposable != null) {
            disposable.dispose();
        }
    }

}
