/*
 * Hosts the social-circle screen: a toolbar used as the action bar, a tab row and a child
 * container. The feed tab and the collection tab swap child fragments through switchChildFragment,
 * while the class album tab opens AlbumActivity and snaps back to the first tab. The stored
 * UserBean decides who sees the album tab and the add menu item. A RESULT_OK return from
 * WriteDynamicActivity makes the feed reload.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.VisitorBean;
import com.albevik.growthcompass2.bean.response.DiaryInfo;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.SwipeContract;
import com.albevik.growthcompass2.callback.PageListener;
import com.albevik.growthcompass2.presenter.CirclePrasenter;
import com.albevik.growthcompass2.ui.AlbumActivity;
import com.albevik.growthcompass2.ui.WriteDynamicActivity;

import org.litepal.crud.DataSupport;

/**
 * @Description: 朋友圈
 */

public class CircleFragment extends BaseFragment<SwipeContract.SwipeView, CirclePrasenter> implements SwipeContract.SwipeView {

    Toolbar toolbar;
    TabLayout tabLayout;

    DynamicFragment dynamicFragment;

    CollectionFragment collectionFragment;

    /**
     * Read in initView; the tab listener and the menu callbacks also dereference it.
     */
    UserBean user;

    MenuItem addMenuItem;
    /**
     * Must be set through setCallback before initView, which hands it to the dynamic fragment just
     * once.
     */
    PageListener callback;

    public CircleFragment() {
        // Required empty public constructor
    }

    public static CircleFragment newInstance() {
        CircleFragment fragment = new CircleFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
        // Enables onCreateOptionsMenu and onOptionsItemSelected for this fragment.
        setHasOptionsMenu(true);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        // Cleared so the action bar shows no title text.
        toolbar.setTitle("");
        user = DataSupport.findLast(UserBean.class);
        activity.setSupportActionBar(toolbar);
        tabLayout = (TabLayout) findView(R.id.tablayout);
        tabLayout.addTab(tabLayout.newTab().setText("圈子动态"));
        // The album tab appears for user type 1 when head master or course teacher, and for user
        // type 3; the add menu item and its click handler follow the same rule.
        if  (user.getUserType()==1&&(user.getIsHeadMaster().equals("headMaster")||user.isCoureTeacher())||user.getUserType() == 3){

        tabLayout.addTab(tabLayout.newTab().setText("班级相册"));
        }else if(user.getUserType()==3){
            tabLayout.addTab(tabLayout.newTab().setText("班级相册"));
        }
        tabLayout.addTab(tabLayout.newTab().setText("我的收藏"));
        // Built with an empty DiaryInfo and false. The callback is copied now, so a later
        // setCallback does not reach this instance.
        dynamicFragment = DynamicFragment.newInstance(new DiaryInfo(),false);
        dynamicFragment.setCallback(callback);
        // Shows the feed as the first child.
        switchChildFragment(R.id.container_circle, dynamicFragment);
    }

    @Override
    protected void initListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Tabs are matched by their text rather than position, because the album tab
                // exists only for some users and shifts the collection tab's index.
                if (tab.getText().equals("圈子动态")) {
                    switchChildFragment(R.id.container_circle, dynamicFragment);
                } else {
                    if (tab.getText().equals("班级相册")) {
                        Bundle bundle = new Bundle();
                        VisitorBean visitorbean = new VisitorBean();
                        visitorbean.setUserId(user.getUserId());
                        visitorbean.setUserType(user.getUserType());
                        visitorbean.setClassId(user.getClassId());
                        visitorbean.setClassName(user.getClazzName());
                        bundle.putSerializable("visitor", visitorbean);
                        // The album opens as its own activity for the current user's class,
                        // described by a VisitorBean built from the user.
                        goActivity(AlbumActivity.class, bundle);
                        // Selecting tab 0 moves the highlight off the album tab, and the listener
                        // then shows the feed, even when the collection was showing before.
                        tabLayout.getTabAt(0).select();
                    } else {
                        if (tab.getText().equals("我的收藏")) {
                            // Created on the first visit and reused afterwards.
                            if (collectionFragment == null) {
                                collectionFragment = CollectionFragment.newInstance();
                            }
                            switchChildFragment(R.id.container_circle, collectionFragment);
                        }
                    }
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_write_notice, menu);
        // The add item follows the same visibility rule as the album tab.
        addMenuItem = menu.findItem(R.id.menu_added);
        if(user.getUserType()==1){
            if(user.getIsHeadMaster().equals("headMaster")||user.isCoureTeacher()){
                addMenuItem.setVisible(true);
            }else{
                addMenuItem.setVisible(false);
            }
        }else{
            if (user.getUserType()==3){
                addMenuItem.setVisible(true);
            }else{
                addMenuItem.setVisible(false);
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // For a permitted user any selected item opens WriteDynamicActivity with request code
        // 1001; for other users nothing is launched.
        if (user.getUserType() == 1) {
            if (user.getIsHeadMaster().equals("headMaster") || user.isCoureTeacher()) {
                goActivityForResult(WriteDynamicActivity.class, 1001);
            }
        } else if (user.getUserType() == 3) {
            goActivityForResult(WriteDynamicActivity.class, 1001);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSwipeRight() {

    }

    @Override
    public void onSwipeLeft() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the request started in onOptionsItemSelected reloads the
        // feed.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            dynamicFragment.reload();
        }
    }

    /**
     * Only stores the listener; it must be called before initView for the dynamic fragment to
     * receive it.
     */
    public void setCallback(PageListener callback) {
        this.callback=callback;
    }
}
