package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.PlaningDetailAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.PlaningDetailRequest;
import com.albevik.growthcompass2.bean.response.FseListBean;
import com.albevik.growthcompass2.bean.response.PlaningDetailBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.presenter.PlaningDetailPresenter;
import com.albevik.growthcompass2.view.ActivityStatusContract;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 计划完成统计：每个学生的按时、延时完成和未完成次数
 */
public class PlaningDetailActivity extends BaseActivity<ActivityStatusContract, PlaningDetailPresenter>
        implements ActivityStatusContract {
    private RecyclerView recyclerView;
    private PlaningDetailAdapter adapter;
    private FseListBean planActivity;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        planActivity = (FseListBean) intent.getExtras().getSerializable("data");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_planing_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle(planActivity.getActivityName());
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PlaningDetailAdapter(new ArrayList<PlaningDetailBean>());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        PlaningDetailRequest request = new PlaningDetailRequest();
        request.setToken(DataSupport.findLast(UserBean.class).getToken());
        request.setActivityId(planActivity.getId());
        request.setBeginDate(planActivity.getBeginDate());
        request.setEndDate(planActivity.getEndDate());
        presenter.loadPlaningDetail(request);
    }

    @Override
    protected void onViewClick(View v) {
    }

    @Override
    public void showResult(Object object) {
        BaseBean<List<PlaningDetailBean>> bean = (BaseBean<List<PlaningDetailBean>>) object;
        if (bean.getTarget() != null) {
            adapter.setData(bean.getTarget());
        }
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showLoading() {
        if (!loadingPopup.isShowing()) {
            loadingPopup.show(contentView);
        }
    }
}
