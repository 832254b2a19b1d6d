/*
 * Hosts a CustomIndexFragment built from the extras and goes back once that fragment reports a
 * finished index. parseIntent must run before initViews and initFragment, which read the title,
 * type, course name and optional IndexBean it stores. The title falls back to "添加指标" when its
 * extra is absent.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.IndexBean;
import com.albevik.growthcompass2.ui.fragment.CustomIndexFragment;

public class CustomIndexActivity extends BaseActivity{

    String title;
    int evaluationType;
    IndexBean indexBean;
    String courseName;
    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            title = bundle.getString("title", "添加指标");
            evaluationType = bundle.getInt("evaluationType");
            courseName = bundle.getString("courseName");
            // Cast from the serialized extra; null when no bean was passed.
            indexBean = (IndexBean) bundle.getSerializable("indexBean");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar();
        setTitle(title);
    }

    @Override
    protected void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        CustomIndexFragment indexFragment = CustomIndexFragment.newInstance(indexBean,-1, evaluationType,courseName);
        indexFragment.setCallback(new CustomIndexFragment.IndexSelectListener() {
            @Override
            public void onIndexReady(IndexBean indexBean, int evaluationObjectType) {
                onBackPressed();
            }
        });
        addFragment(R.id.container, indexFragment, true);
    }

    @Override
    protected void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewClick(View view) {

    }
}
