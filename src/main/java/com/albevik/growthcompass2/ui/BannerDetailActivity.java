/*
 * Shows a banner's title, and its content rendered as HTML, taking the BannerBean from the
 * serializable "banner" extra.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.BannerBean;
import com.albevik.growthcompass2.view.PlainView;

/**
 * 轮播图详情：首页轮播图的标题和内容
 */
public class BannerDetailActivity extends BaseActivity<PlainView, BasePresenter<PlainView>> implements PlainView {

    BannerBean banner;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banner_detail;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // super runs the base intent alias hooks first. banner has to be set here because
        // initView, which reads it, runs after handleIntent.
        super.handleIntent(intent);
        banner = (BannerBean) intent.getSerializableExtra("banner");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("详情");
        setBackNavigation();
        TextView titleView = findView(R.id.tv_title);
        TextView contentView = findView(R.id.tv_content);
        titleView.setText(banner.getTitle());
        // Empty or null content is passed as an empty string, so Html.fromHtml never receives
        // null.
        contentView.setText(Html.fromHtml(TextUtils.isEmpty(banner.getContent()) ? "" : banner.getContent()));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
