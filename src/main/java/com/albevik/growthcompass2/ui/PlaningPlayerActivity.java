package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.PlaningPlayerAdapter;
import com.albevik.growthcompass2.bean.PlayerBean;
import com.albevik.growthcompass2.presenter.PlanDetailPresenter;
import com.albevik.growthcompass2.view.ActivityContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 计划参与人员
 */
public class PlaningPlayerActivity extends BaseActivity<ActivityContract, PlanDetailPresenter>
        implements ActivityContract {
    private RecyclerView recyclerView;
    private List<PlayerBean> players;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            players = (List<PlayerBean>) bundle.getSerializable("player");
        }
        if (players == null) {
            players = new ArrayList<>();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_planing_player;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle(players.size() + "人参与");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new PlaningPlayerAdapter(players));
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
