/*
 * Hosts journal searching: a search fragment is placed first in the container and registered with
 * this activity as its WeeklyListener. When the fragment reports a loaded journal,
 * `onWeeklyLoaded` pushes a detail fragment into the same container with a subtitle.
 * `onFragmentBack` resets the title on return. The presenter view callbacks have empty bodies, so
 * results are handled in the fragments.
 */
package com.albevik.growthcompass2.ui;

import android.os.Bundle;
import android.view.View;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.response.WeeklyBean;
import com.albevik.growthcompass2.view.WeeklySummaryContract;
import com.albevik.growthcompass2.callback.WeeklyListener;
import com.albevik.growthcompass2.presenter.WeeklyOverviewPrasenter;
import com.albevik.growthcompass2.ui.fragment.WeeklyDetailFragment;
import com.albevik.growthcompass2.ui.fragment.WeeklySearchFragment;

import java.util.List;

public class WeeklySearchActivity extends BaseActivity<WeeklySummaryContract, WeeklyOverviewPrasenter> implements WeeklySummaryContract, WeeklyListener {
    WeeklySearchFragment searchFragment;
    WeeklyDetailFragment detailFragment;

    @Override
    protected void initFragments(Bundle savedInstanceState) {
        super.initFragments(savedInstanceState);
        searchFragment = WeeklySearchFragment.newInstance();
        searchFragment.setOnReadWeeklyCallback(this);
        // The search fragment goes in with the same flag as the detail page below, so both are
        // switched in the same way.
        switchFragment(R.id.container_weekly_search, searchFragment, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weekly_search;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle("周记查询");
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onFragmentBack() {
        super.onFragmentBack();
        // The title is set again when coming back from a detail page.
        setTitle("周记查询");
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onWeeklySummary(BaseBean<List<WeeklyBean>> baseBean) {

    }

    @Override
    public void onWeeklyLoaded(WeeklyBean weekly) {
        // The detail page replaces the search fragment in the same container, and a new instance
        // is made for each journal.
        setSubTitle((CharSequence) "周记详情");
        detailFragment = WeeklyDetailFragment.newInstance(weekly);
        switchFragment(R.id.container_weekly_search, detailFragment, true);
    }
}
