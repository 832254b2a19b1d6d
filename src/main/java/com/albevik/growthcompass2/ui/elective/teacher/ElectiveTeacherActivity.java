/*
 * Hosts the teacher's elective activity fragments in one container. The fragment held in
 * currentFragment is placed when the activity starts, and its menu callback swaps in
 * historyFragment. The activity registers itself as that fragment's menu listener, and
 * refreshTitle puts the intent's title back after 往期活动 has replaced it.
 */
package com.albevik.growthcompass2.ui.elective.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.ui.BaseActivity;

/**
 * 走班活动页面
 */
public class ElectiveTeacherActivity extends BaseActivity implements ElectiveTeacherFragment.MenuCommitListener {

    String permissionCode;
    String title;

    ElectiveTeacherFragment historyFragment;
    ElectiveTeacherFragment currentFragment;

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null){
            permissionCode = extras.getString("permissionCode");
            title = extras.getString("title");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_elective_teacher;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(title);
        setBackNavigation();
    }

    @Override
    protected void setListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void refreshTitle() {
        super.refreshTitle();
        setTitle(title);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onViewReady(View v) {

    }

    @Override
    protected void initFragments(Bundle savedInstanceState) {
        super.initFragments(savedInstanceState);
        currentFragment = ElectiveTeacherFragment.newInstance(false);
        // Only currentFragment gets this activity as its menu listener; historyFragment is created
        // without one.
        currentFragment.setMenuListener(this);
        replaceFragment(R.id.elective_container, currentFragment, true);
    }

    @Override
    public void onMenuCommit() {
        // historyFragment is built once and reused. The tag lookup prevents a second transaction
        // while it is already attached. Adding it to the back stack lets back return to the
        // fragment held in currentFragment.
        if (historyFragment == null){
            historyFragment = ElectiveTeacherFragment.newInstance(true);
        }

        setTitle("往期活动");

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (fm.findFragmentByTag("historyFragment") == null){
            ft.replace(R.id.elective_container, historyFragment, "historyFragment");
            ft.addToBackStack("historyFragment");
            ft.commit();
        }
    }
}
