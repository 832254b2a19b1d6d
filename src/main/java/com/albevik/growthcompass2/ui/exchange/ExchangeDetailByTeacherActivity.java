/*
 * Hosts ExchangeDetailByTeacherFragment for one exchange record and returns to the caller when the
 * fragment reports onPrevious. The record and its list position arrive as the "data" and
 * "position" extras, and the position is sent back with RESULT_OK so the caller can update that
 * row. initListener registers on detailFragment, so initFragments must have created it first.
 */
package com.albevik.growthcompass2.ui.exchange;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.ExchangeBean;
import com.albevik.growthcompass2.ui.BaseActivity;

/**
 * 教师端兑换详情，可撤销交易
 */

public class ExchangeDetailByTeacherActivity extends BaseActivity {
    ExchangeBean article;
    int position;

    @Override
    protected void parseIntent(@NonNull Intent intent) {
        super.parseIntent(intent);
        Bundle bundle = intent.getExtras();
        if(bundle != null) {
            article = (ExchangeBean) bundle.getSerializable("data");
            position = bundle.getInt("position");
        }
    }

    /**
     * Reuses the launching intent as the result, so its original extras go back along with
     * position. setResult comes before onBackPressed so the result is in place when the activity
     * closes.
     */
    private void finishWithResult() {
        Intent data = getIntent();
        data.putExtra("position", position);
        setResult(Activity.RESULT_OK, data);
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_detail_by_teacher;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle("撤销交易");
    }

    ExchangeDetailByTeacherFragment detailFragment;
    @Override
    protected void initFragments(Bundle savedInstanceState) {
        super.initFragments(savedInstanceState);
        // Gives the fragment the record, the value 1 and the list position.
        detailFragment = ExchangeDetailByTeacherFragment
                .newInstance(article, 1, position);
        addFragment(R.id.container, detailFragment);
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        detailFragment.setOnViewClickResultListener(new ExchangeDetailByTeacherFragment.OnViewClickResultListener() {
            @Override
            public void onPrevious(int position) {
                finishWithResult();
            }

            // onNext is ignored here; only onPrevious ends the screen.
            @Override
            public void onNext(int position) {

            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onClick(View view) {
    }
}
