/*
 * Shows a three-column grid of growth-plan entries that initData builds locally. The grid holds
 * five preset habits at level 2 and one custom entry at level 3. Tapping an entry opens
 * AddPlanActivity with a "name" extra: the preset's title, or an empty string for the custom
 * entry. Loading display goes through the shared loadingPopup, shown only when it is not already
 * visible.
 */
package com.albevik.growthcompass2.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.StartGrowupPlanAdapter;
import com.albevik.growthcompass2.bean.response.StartGrowupPlanBean;
import com.albevik.growthcompass2.view.LoadView;
import com.albevik.growthcompass2.presenter.StartGrowupPlanPresenter;

import java.util.ArrayList;
import java.util.List;

public class StartGrowupPlanActivity extends BaseActivity<LoadView,StartGrowupPlanPresenter> implements LoadView {
    private RecyclerView recyclerView;

    private StartGrowupPlanAdapter planAdapter;
    private List<StartGrowupPlanBean> plans;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_growup_plan;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle("发起我的成长计划");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
    }

    @Override
    protected void setListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        planAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // level 2 为预设计划，其余为自定义计划
                if (plans.get(position).getLevel()!=1){
                    if (plans.get(position).getLevel()==2){
                        Bundle bundle = new Bundle();
                        bundle.putString("name",plans.get(position).getTitle());
                        openActivity(AddPlanActivity.class,bundle);
                    }else {
                        Bundle bundle = new Bundle();
                        // An empty name lets AddPlanActivity start without a preset title for the
                        // custom entry.
                        bundle.putString("name","");
                        openActivity(AddPlanActivity.class,bundle);
                    }

                }
            }
        });
    }

    @Override
    protected void initData() {
        plans = new ArrayList<>();
        plans.add(new StartGrowupPlanBean("饭后洗碗",2,true));
        plans.add(new StartGrowupPlanBean("课外阅读",2,true));
        plans.add(new StartGrowupPlanBean("按时起床",2,true));
        plans.add(new StartGrowupPlanBean("按时睡觉",2,true));
        plans.add(new StartGrowupPlanBean("饭后散步",2,true));
        plans.add(new StartGrowupPlanBean("自定义计划",3,true));
        // The list is fixed in code, so the adapter gets its data at once with no request to the
        // presenter.
        planAdapter = new StartGrowupPlanAdapter(plans);
        recyclerView.setAdapter(planAdapter);
    }

    @Override
    protected void onViewClicked(View view) {

    }

    @Override
    public void showLoading() {
        // The check avoids showing the popup a second time if it is already visible.
        if (!loadingPopup.isShowing()){
            loadingPopup.show(anchorView);
        }
    }

    @Override
    public void hideLoading() {
        loadingPopup.dismiss();
    }
}
