/*
 * Shows the stored student's photo, name and class with their exchange balance, and embeds
 * ExchangeArticliesFragment under them. The score from the intent goes only to the fragment. The
 * balance text is reread in onResume from the "exchangeScore" preferences under "score", so it
 * reflects changes made on other screens when the user comes back.
 */
package com.albevik.growthcompass2.ui.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.alnora.baselibrary.utils.SPUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.ui.BaseActivity;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import org.litepal.crud.DataSupport;

/**
 * 兑换中心
 */

public class ExchangeActivity extends BaseActivity {

    /**
     * Balance from the "score" extra; it stays 0 when there are no extras and is overwritten in
     * onResume.
     */
    double score;
    @Override
    protected void parseIntent(@NonNull Intent intent) {
        super.parseIntent(intent);
        Bundle bundle = intent.getExtras();
        if(bundle != null){
            score = bundle.getDouble("score");
        }
    }

    /**
     * The base title bar and toolbar are both turned off; initView instead takes the toolbar from
     * this layout and makes it the action bar.
     */
    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange;
    }

    CircleImageView headImage;
    TextView nameView;
    TextView classView;
    TextView balanceView;
    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_nav_back);
        setTitle("兑换中心");

        headImage = (CircleImageView) findViewById(R.id.iv_head);
        nameView = (TextView) findViewById(R.id.tv_name);
        classView = (TextView) findViewById(R.id.tv_class);
        balanceView = (TextView) findViewById(R.id.tv_balance);
    }

    /**
     * Preferences file shared with the other exchange screens, which read "score" and
     * "studentScore" from it.
     */
    SPUtils scorePrefs = SPUtils.getInstance("exchangeScore");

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
    protected void initData() {
        // The student shown is the last UserBean row stored by LitePal.
        UserBean user = DataSupport.findLast(UserBean.class);
        ImageLoadUtils.loadHeadImage(this, user.getPhotoURL(), headImage);
        nameView.setText(user.getStudentName());
        classView.setText(user.getClazzName());

        // canExchange is false, so the fragment keeps its link to the affordable list and sends -1
        // instead of a score.
        addFragment(R.id.container_exchange, ExchangeArticliesFragment
                .newInstance(false, score, user.getStudentId(), user.getStudentName()));
    }

    @Override
    protected void onClick(View view) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored string is parsed as a double, so it must hold a number whenever this screen
        // resumes.
        score = Double.parseDouble(scorePrefs.getString("score"));
        balanceView.setText(buildBalanceText());
    }

    /**
     * Example: a score of 12.5 builds the 7-character text 余额:12.5; indexOf finds the colon at
     * index 2, so the span covers indices 3 to 7, exactly the number.
     */
    private SpannableString buildBalanceText() {
        String balanceText =  "余额:" + score;
        SpannableString ss = new SpannableString(balanceText);
        //冒号后的金额放大1.8倍显示
        RelativeSizeSpan colorSpan = new RelativeSizeSpan(1.8f);
        ss.setSpan(colorSpan, balanceText.indexOf(":") + 1, balanceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
