/*
 * Shows a four-column grid of icons that open the comment screens, with the first entry offered
 * only to users whose type is 1. initView reads the last stored user and chooses the title from
 * it. initData builds the icon list and adapter for that user, and initListener attaches a click
 * handler that routes by icon name. The GalleryContract callbacks are left empty.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.DefalutIconAdapter;
import com.albevik.growthcompass2.bean.IconBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.GalleryContract;
import com.albevik.growthcompass2.presenter.CommentsManagerPresenter;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * @desc: 评语管理
 */

public class EvaluationManagementActivity extends BaseActivity<GalleryContract,CommentsManagerPresenter> implements GalleryContract {

    RecyclerView recyclerView;
    String title;

    /**
     * Last UserBean stored in the local LitePal database. A stored user must exist, because both
     * the title choice and the icon list read its type.
     */
    private UserBean user;
    List<IconBean> icons;
    DefalutIconAdapter iconAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation_management;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);

        if (intent != null){
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // An explicit title extra takes priority over the title chosen from the user type.
                title = bundle.getString("title");
            }
        }
    }

    @Override
    protected void initView(Bundle bundle) {
        setBackNavigation();

        user = DataSupport.findLast(UserBean.class);
        if (TextUtils.isEmpty(title)) {
            // User type 1 gets the first title; every other type gets the second.
            title = user.getUserType() == 1 ? "评语管理" : "成长对话";
        }
        setTitle(title);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));

    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // iconAdapter is only created in initData, so this line needs initData to have run before
        // initListener.
        iconAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

                IconBean iconBean = iconAdapter.getItem(position);
                Bundle bundle = new Bundle();
                // Dispatches on the icon's label, so each label here must match the text given to
                // IconBean in initData exactly; any other label does nothing.
                switch (iconBean.getName()){
                    case "评价学生":
                        openActivity(CommentsManagerActivity.class);
                        break;
                    case "学生自评":
                        // Self-evaluation and peer evaluation open the same screen and are told
                        // apart by commentType 4 or 5.
                        bundle.putInt("commentType", 4);
                        openActivity(GrowthDialogueActivity.class, bundle);
                        break;
                    case "学生互评":
                        bundle.putInt("commentType", 5);
                        openActivity(GrowthDialogueActivity.class, bundle);
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        icons = new ArrayList<>();

        // Type 1 users see three icons and others see two. Positions shift between the two cases,
        // which is why clicks are routed by name rather than by position.
        if (user.getUserType() == 1) {
            icons.add(new IconBean("评价学生", R.drawable.icon_evaluationofstudents));
        }

        icons.add(new IconBean("学生自评", R.drawable.icon_selfassessmentofstudents));
        icons.add(new IconBean("学生互评", R.drawable.icon_studentpeerreview));

        iconAdapter = new DefalutIconAdapter(icons);
        recyclerView.setAdapter(iconAdapter);
    }

    @Override
    protected void processClick(View v) {

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onGallerySelect(int i, Object requestCode) {

    }
}
