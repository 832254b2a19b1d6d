/*
 * Decides at launch whether to skip the login screen. checkLogin reads the saved username,
 * password and last login time from the "Account" preferences. With both credentials present and a
 * login less than 25 minutes old, it opens MainActivity directly. Otherwise it runs a three-second
 * on-screen countdown that ends by opening LoginActivity.
 */
package com.albevik.growthcompass2.ui;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.SPUtils;
import com.alnora.baselibrary.utils.StatusBarUtils;
import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.view.BareView;
import com.albevik.growthcompass2.presenter.SplashScreenPresenter;

import java.util.concurrent.TimeUnit;

public class SplashScreenActivity extends BaseActivity<BareView, SplashScreenPresenter> implements BareView {
    TextView timeTextView;
    ImageView splashImageView;

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash_screen;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the status bar translucent so the splash layout can draw under it.
        StatusBarUtils.setTranslucent(this);
        init();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        timeTextView = (TextView) findView(R.id.tv_time);
        splashImageView = (ImageView) findView(R.id.tv_splash);
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void initData() {
        checkLogin();
    }

    // 已保存账号且距上次登录不足 25 分钟时直接进入主页
    private void checkLogin() {
        SPUtils accountData = SPUtils.getInstance("Account");
        String userName = accountData.getString("username");
        String password = accountData.getString("password");
        long lastLoginTime = accountData.getLong("logintime");
        long currentTime = TimeUtils.getNowMills();
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            startCountdown();
        } else {
            // 25*60*1000 is 1,500,000 ms. A login 10 minutes ago gives 600,000, which is under the
            // limit, so MainActivity opens; after 30 minutes (1,800,000) the countdown runs
            // instead.
            if (currentTime-lastLoginTime<25*60*1000) {
                openActivity(MainActivity.class, true);
            } else {
                startCountdown();
            }
        }
    }

    private void startCountdown() {
        LogUtils.log(TimeUtils.getNowString());
        // interval emits 0, 1 and 2 at one-second steps and take(3) stops after the third. The
        // label reads "3s", "2s", "1s", and on value 2, about three seconds in, LoginActivity
        // opens.
        Observable.interval(1L, TimeUnit.SECONDS)
                .take(3L)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        timeTextView.setText(3L - aLong + "s");
                        LogUtils.log(aLong);
                        LogUtils.log(TimeUtils.getNowString());
                        if (aLong == 2) {
                            openActivity(LoginActivity.class, true);
                        }
                    }
                });
    }

    @Override
    protected void onViewClicked(View view) {

    }
}
