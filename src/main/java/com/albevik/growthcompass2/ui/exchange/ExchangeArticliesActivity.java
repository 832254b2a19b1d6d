/*
 * Full-screen host for ExchangeArticliesFragment in its affordable-only mode, passing on the score
 * and student from the intent. The title is rebuilt on every resume. Without a titleStr extra it
 * is a fixed label; otherwise it is the student's name followed by the balance read from the
 * "studentScore" preference, which defaults to "0".
 */
package com.albevik.growthcompass2.ui.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.alnora.baselibrary.utils.SPUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.ui.BaseActivity;

public class ExchangeArticliesActivity extends BaseActivity {

    String titleStr;
    String studentId;
    String studentName;
    double score;
    @Override
    protected void parseIntent(@NonNull Intent intent) {
        super.parseIntent(intent);
        Bundle bundle = intent.getExtras();
        if(bundle != null) {
            score = bundle.getDouble("score");
            titleStr = bundle.getString("titleStr");
            studentId = bundle.getString("studentId");
            studentName = bundle.getString("studentName");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_can_records;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setBackNavigation();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initFragments(Bundle savedInstanceState) {
        super.initFragments(savedInstanceState);
        addFragment(R.id.container, ExchangeArticliesFragment.newInstance(true,
                score, studentId, studentName));
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateTitle();
    }

    /**
     * The local score hides the field and comes only from preferences. Example: a stored "35.0"
     * appends (余额:35.0) to the student's name, while a missing key appends (余额:0.0).
     */
    private void updateTitle() {
        SPUtils scorePrefs = SPUtils.getInstance("exchangeScore");
        double score = Double.parseDouble(scorePrefs.getString("studentScore","0"));
        setTitle(TextUtils.isEmpty(titleStr) ? "我能兑换的" : studentName + "(余额:" + score + ")");
    }

    @Override
    protected void onClick(View view) {

    }
}
