/*
 * Settings screen that shows the current cache size and the app's version name, and handles taps
 * on four rows. Password change and phone binding open their own screens. Clearing the cache
 * empties it through CacheManager and shows the size again. Logging out clears TermManager and
 * carries the saved account fields to LoginActivity as extras. It then empties the "Account"
 * preferences and finishes all tracked activities.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alnora.baselibrary.utils.SPUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.application.MyApplication;
import com.albevik.growthcompass2.view.ProfileContract;
import com.albevik.growthcompass2.presenter.SettingPresenter;
import com.albevik.growthcompass2.utils.CacheManager;
import com.albevik.growthcompass2.utils.TermManager;

public class SettingActivity extends BaseActivity<ProfileContract.ProfileView, SettingPresenter> implements ProfileContract.ProfileView {

    View forgetPasswordView;
    View bindPhoneView;
    View clearCacheView;
    View logoutView;
    TextView cacheTextView;
    TextView versionTextView;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle("设置");
        forgetPasswordView = findView(R.id.tv_forget_password);
        bindPhoneView = findView(R.id.tv_bind_phone);
        clearCacheView = findView(R.id.tv_clear_cache);
        logoutView = findView(R.id.tv_login_out);
        cacheTextView = (TextView) findView(R.id.tv_cache);
        // The size string is computed once here and again only after a clear, so it does not
        // follow cache changes made while this screen stays open.
        cacheTextView.setText(CacheManager.getInstance().getCacheSize(this));
        versionTextView = (TextView) findView(R.id.tv_version);
        // If the package lookup fails, getVersionName returns null and the label reads "vnull".
        versionTextView.setText("v" + getVersionName());
    }

    private String getVersionName() {
        // 获取packagemanager的实例
        String versionName = null;
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = null;
        try {
            // Flags 0 asks only for the basic package info, which is enough to read versionName.
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    protected void setListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setOnClick(forgetPasswordView);
        setOnClick(bindPhoneView);
        setOnClick(clearCacheView);
        setOnClick(logoutView);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_password:
                openActivity(UpdatePasswordActivity.class);
                break;
            case R.id.tv_bind_phone:
                openActivity(BindPhoneActivity.class);
                break;
            case R.id.tv_clear_cache:
                CacheManager.getInstance().clearAllCache(this);
                ToastUtils.showLong("缓存清理成功");
                // The size is read again after clearing so the label shows the new value.
                cacheTextView.setText(CacheManager.getInstance().getCacheSize(this));
                break;
            case R.id.tv_login_out:
                logout();
                break;
        }
    }

    private void logout() {
        TermManager.getInstance().clear();
        SPUtils accountData = SPUtils.getInstance("Account");
        // Username and password are copied into the extras before clear2 below, so LoginActivity
        // can still prefill them after the stored account is wiped.
        Bundle bundle = new Bundle();
        bundle.putString("userName", accountData.getString("username"));
        bundle.putString("password", accountData.getString("password"));
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtras(bundle);
        // The intent starts in a new task; the remaining activities are then closed by
        // finishAllActivities.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        accountData.clear2();
        MyApplication.finishAllActivities();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onData(Object object) {

    }

    @Override
    public void onError(String error) {

    }
}
