/*
 * Shows read-only details of one plan passed in the intent as "data", plus an optional "player"
 * list of participants. initView decides whether the participant row appears and what it says, and
 * initData fills name, content, dates, frequency and equivalent time from the plan. Tapping the
 * participant row opens PlaningPlayerActivity with the list, except for whole-class plans. When
 * opened from PlaningActivity's menu only "data" is sent, so the participant row stays hidden.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.PlayerBean;
import com.albevik.growthcompass2.bean.response.FseListBean;
import com.albevik.growthcompass2.presenter.PlanDetailPresenter;
import com.albevik.growthcompass2.view.ActivityContract;

import java.io.Serializable;
import java.util.List;

/**
 * 计划详情
 */

public class PlanDetailActivity extends BaseActivity<ActivityContract,PlanDetailPresenter>
        implements ActivityContract {
    private TextView tvName;
    private TextView tvPlanInfo;
    private TextView tvType;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView tvRate;
    private FseListBean activityData;
    List<PlayerBean> players;
    LinearLayout llEquivalentTime;
    TextView tvEquivalentTime;
    LinearLayout llPlayer;
    TextView tvPlayer;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            activityData = (FseListBean) bundle.getSerializable("data");
            // players stays null when the caller sends no "player" extra, which initView uses to
            // hide the participant row.
            players= (List<PlayerBean>) bundle.getSerializable("player");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle("详情");

        tvName = (TextView) findViewById(R.id.et_name);
        tvPlanInfo = (TextView) findViewById(R.id.et_planinfo);
        tvType = (TextView) findViewById(R.id.tv_leibie);
        tvStartTime = (TextView) findViewById(R.id.tv_startTime);
        tvEndTime = (TextView) findViewById(R.id.tv_endTime);
        tvRate = (TextView) findViewById(R.id.tv_rate);
        llEquivalentTime = (LinearLayout) findView(R.id.ll_equivalent_time);
        tvEquivalentTime = (TextView) findView(R.id.tv_equivalent_time);
        llPlayer = (LinearLayout) findView(R.id.ll_player);
        tvPlayer = (TextView) findView(R.id.tv_player);
        // A missing list hides the row, and activityData is only read here when the list exists.
        if (players==null){
            llPlayer.setVisibility(View.GONE);
        } else {
            llPlayer.setVisibility(View.VISIBLE);
            // A whole-class flag of 2 shows "全班参与" in place of a count; otherwise, for example, 12
            // players show "12人参与".
            if (activityData.getIsWholeClassStudent()==2){
                tvPlayer.setText("全班参与");
            } else {
                tvPlayer.setText(players.size()+"人参与");
            }
            tvPlayer.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The click is registered even when the row is hidden; onViewClick decides whether
        // anything opens.
        setOnClick(llPlayer);

    }

    @Override
    protected void initData() {
        tvName.setText(activityData.getActivityName());
        tvPlanInfo.setText(activityData.getActivityContent());
        // Dates are formatted only when present, so an empty begin or end date leaves the layout's
        // own text.
        if (!TextUtils.isEmpty(activityData.getBeginDate())){
            tvStartTime.setText(TimeUtils.toDateString(activityData.getBeginDate()));
        }
        if (!TextUtils.isEmpty(activityData.getEndDate())){
            tvEndTime.setText(TimeUtils.toDateString(activityData.getEndDate()));
        }

        // Joins the two counts into a frequency label: periodCount 7 and periodType 2 show "7天2次".
        tvRate.setText(activityData.getPeriodCount()+"天"+activityData.getPeriodType()+"次");
        tvType.setText(activityData.getTypeName());
        // The equivalent-time row is made visible for every plan, with its value shown in minutes.
        llEquivalentTime.setVisibility(View.VISIBLE);
        tvEquivalentTime.setText(activityData.getEquivalentTime()+"分钟");

    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()){
            case R.id.ll_player:
                // Whole-class plans (flag 2) do nothing on tap, matching the label set in
                // initView.
                if (activityData.getIsWholeClassStudent()!=2){
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("player", (Serializable) players);
                    // The flag is passed along so the participant screen receives the same value
                    // this screen used.
                    bundle.putInt("IsWholeClassStudent",activityData.getIsWholeClassStudent());
                    openActivity(PlaningPlayerActivity.class,bundle);
                }
                break;
                default:
        }
    }

    @Override
    public void showLoading() {
        // Guards against showing the loading popup twice when loads overlap.
        if (!loadingPopup.isShowing()) {
            loadingPopup.show(contentView);
        }
    }

    @Override
    public void hideLoading() {
        loadingPopup.dismiss();
    }

}
