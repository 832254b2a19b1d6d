/*
 * Shows a three-column grid of prize actions and launches PrizeActivity with extras matching the
 * entry tapped. initData builds the titles and attaches the adapter: the add and query entries are
 * always present, and the review entry only when type is 1. The click listener maps grid positions
 * 0, 1 and 2 to isAdd true, isAdd false, or vertify true, and always forwards isPersion, type and
 * permissionCode. initListener uses adapter, which initData creates, so initData must run first.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.PrizePersonAdapter;
import com.albevik.growthcompass2.view.SimpleView;
import com.albevik.growthcompass2.presenter.PrizePresenter;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class PrizePersonActivity extends BaseActivity<SimpleView, PrizePresenter> {
    RecyclerView recyclerView;
    PrizePersonAdapter adapter;

    int type;
    boolean vertify;
    String permissionCode;
    String title;

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);

        Bundle bundle = intent.getExtras();
        type = bundle.getInt("type");
        vertify = bundle.getBoolean("vertify");
        permissionCode = bundle.getString("permissionCode");
        // The default title is used when the extra is absent.
        title = bundle.getString("title", "获奖管理");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_campus_office;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle(title);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .useGridLayout(3, 1)
                .build();
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Positions follow the order of titles in initData, so position 2 exists only when
                // type is 1.
                switch (position) {
                    case 0:
                        bundle.putBoolean("isAdd", true);
                        bundle.putString("title", "新增个人获奖");
                        break;
                    case 1:
                        // isAdd false with no vertify makes PrizeActivity open the search list for
                        // type 5 and the prize list otherwise.
                        bundle.putBoolean("isAdd", false);
                        bundle.putString("title", "获奖查询");
                        break;
                    case 2:
                        bundle.putBoolean("vertify", true);
                        bundle.putString("title", "个人获奖审核");
                        break;
                }
                // Forwarded for every entry, so PrizeActivity gets the same type and permission
                // code as this menu.
                bundle.putBoolean("isPersion", true);
                bundle.putInt("type",type);
                bundle.putString("permissionCode", permissionCode);
                launchActivity(PrizeActivity.class, bundle);
            }
        });

    }

    @Override
    protected void initData() {
        List<String> titles = new ArrayList<>();
        titles.add("新增个人获奖");
        titles.add("获奖查询");
        // The review entry is added last, only for type 1, which keeps it at position 2.
        if (type == 1) {
            titles.add("个人获奖审核");
        }
        adapter = new PrizePersonAdapter(titles);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onViewClick(View v) {

    }
}
