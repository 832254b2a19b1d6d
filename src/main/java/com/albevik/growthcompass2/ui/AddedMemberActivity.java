/*
 * Hosts one fragment chosen by the memberType extra, under the title passed in the intent. 628
 * shows GroupMemberFragment for the passed group, 3 shows AddedGroupFragment and 1 shows
 * AddedMemberFragment; the contract callbacks have empty bodies.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.EvaluationMember;
import com.albevik.growthcompass2.view.RankContract;
import com.albevik.growthcompass2.presenter.AddedMemberPresenter;
import com.albevik.growthcompass2.ui.fragment.AddedGroupFragment;
import com.albevik.growthcompass2.ui.fragment.AddedMemberFragment;
import com.albevik.growthcompass2.ui.fragment.GroupMemberFragment;

/**
 *
 * 添加成员
 */
public class AddedMemberActivity extends BaseActivity<RankContract,AddedMemberPresenter> implements RankContract {
    AddedMemberFragment memberFragment;
    AddedGroupFragment groupFragment;
    GroupMemberFragment groupMemberFragment;
    int memberType;
    String title;
    /**
     * Serializable group read from the "group" extra and handed only to GroupMemberFragment.
     */
    EvaluationMember group;

    @Override
    protected void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);
        Bundle bundle = intent.getExtras();
        // Without extras, memberType stays 0, which matches no case in setupFragment, and title
        // and group stay null.
        if(bundle!=null){
          memberType=bundle.getInt("memberType");
          title=bundle.getString("title");
          group= (EvaluationMember) bundle.getSerializable("group");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_added_member;
    }

    @Override
    protected void setupFragment(Bundle savedInstanceState) {
        super.setupFragment(savedInstanceState);
        // Any other value leaves the container empty. group may be null if the extra was missing
        // and is only used by the 628 case.
        switch (memberType){
            case 628:
                groupMemberFragment=GroupMemberFragment.newInstance(group);
                addFragment(R.id.container_added,groupMemberFragment,true);
                break;
            case 3:
                groupFragment=AddedGroupFragment.newInstance();
                addFragment(R.id.container_added,groupFragment,true);
                break;
            case 1:
                memberFragment=AddedMemberFragment.newInstance();
                addFragment(R.id.container_added,memberFragment,true);
                break;
                default:break;
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBackNavigation();
        // title is null when the extra is absent.
        setTitle(title);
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
    protected void initData() {

    }

    @Override
    protected void onViewClick(View u) {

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
    public void onRankItemClick(Object data, int position) {

    }
}
