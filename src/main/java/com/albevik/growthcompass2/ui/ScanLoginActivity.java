/*
 * Confirms a web sign-in requested by a scanned login QR code. When the login text is tapped, the
 * key passed as "key" by RqCodeCaptureActivity and the last stored user's id go to the presenter's
 * signInWeb. The presenter's onRefresh callback then closes the screen, as do the back and cancel
 * texts.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.presenter.ScanLoginPresenter;
import com.albevik.growthcompass2.view.RefreshContract;

import org.litepal.crud.DataSupport;

public class ScanLoginActivity extends BaseActivity<RefreshContract.RefreshView, ScanLoginPresenter> implements RefreshContract.RefreshView {
    String redisKey;
    TextView backView;
    TextView loginView;
    TextView cancelView;
    UserBean user;

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle bundle=intent.getExtras();
        if (bundle!=null){
            redisKey=bundle.getString("key");
        }
    }

    @Override
    protected boolean isToolbarEnabled() {
        // The layout supplies its own back, login and cancel controls, so the base toolbar is off.
        return false;
    }
    @Override
    protected boolean isSwipeBackEnabled() {

        // Swipe-back is off, so leaving goes through the back or cancel texts.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        backView=(TextView)findView(R.id.tv_back);
        loginView=(TextView)findView(R.id.tv_login);
        cancelView=(TextView)findView(R.id.tv_cancle);

    }


    @Override
    protected void setListeners() {
        setOnClick(backView);
        setOnClick(loginView);
        setOnClick(cancelView);
    }

    @Override
    protected void loadData() {
        user= DataSupport.findLast(UserBean.class);
    }
    @Override
    protected void onViewClick(View v) {
        switch (v.getId()){
            case R.id.tv_back:
            case R.id.tv_cancle:
                onBackPressed();
                break;
            case R.id.tv_login:
                // Needs both the key from the intent and the user loaded in loadData.
                presenter.signInWeb(redisKey,user.getUserId());
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {

        // The popup is anchored to the layout's container view.
        loadingPopup.show(findView(R.id.container));
    }

    @Override
    public void hideLoading() {
        loadingPopup.dismiss();
    }


    /**
     * Called by the presenter after the sign-in request; it returns to the previous screen.
     */
    @Override
    public void onRefresh() {
        onBackPressed();
    }
}
