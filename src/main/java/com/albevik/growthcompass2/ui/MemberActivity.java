/*
 * Hosts a single member-picking screen and chooses its fragment from the memberType extra: 121
 * shows a student fragment, 122 a teacher fragment and 123 a team fragment, each placed in
 * container_member. readExtras stores the launch values that initFragment and initTitle branch on,
 * so the fragment and the title follow the same code. Selection happens inside the fragments, and
 * the contract's view callbacks here are empty.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.MemberBean;
import com.albevik.growthcompass2.view.ActiveLoadContract;
import com.albevik.growthcompass2.presenter.MemberPresenter;
import com.albevik.growthcompass2.ui.fragment.StudentFragment;
import com.albevik.growthcompass2.ui.fragment.TeacherFragment;
import com.albevik.growthcompass2.ui.fragment.TeamFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择人员
 */

public class MemberActivity extends BaseActivity<ActiveLoadContract, MemberPresenter> implements ActiveLoadContract {

    StudentFragment studentFragment;
    TeacherFragment teacherFragment;
    TeamFragment teamFragment;

    /**
     * Only the teacher fragment receives this list; the student and team fragments are built
     * without it.
     */
    List<MemberBean> selectList;
    String activityId;
    int studentType;
    boolean hasGroupMember;
    /**
     * Forwarded only to the student fragment, together with activityId, studentType and
     * hasGroupMember.
     */
    ArrayList<String> joinList;

    /**
     * 人员类型 121 学生 122 老师 123 小组
     */
    int memberType = 121;
    /**
     * 选择模式
     */
    int mode = 33;


    @Override
    protected void readExtras(Intent intent) {
        super.readExtras(intent);
        // With no extras at all, the field defaults (121 and 33) stand. When extras exist but lack
        // memberType or mode, getInt returns 0, which matches no branch below, so no fragment is
        // added and no title is set.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            memberType = extras.getInt("memberType");
            mode = extras.getInt("mode");
            // getSerializable returns null when the key is absent, leaving selectList null for the
            // teacher fragment.
            selectList= (List<MemberBean>) extras.getSerializable("selectList");
            activityId=extras.getString("activityId");
            // studentType falls back to 1 and hasGroupMember to false when their keys are missing.
            studentType =extras.getInt("studentType",1);
            hasGroupMember=extras.getBoolean("hasGroupMember",false);
            joinList=extras.getStringArrayList("joinList");
        }
    }

    @Override
    protected void initFragment(Bundle bundle) {
        super.initFragment(bundle);
        // Any memberType other than 121, 122 or 123 leaves the container empty.
        if (memberType==121) {
            //学生
            studentFragment=StudentFragment.newInstance(mode,activityId, studentType, hasGroupMember,joinList);
            setFragment(R.id.container_member, studentFragment);
        } else if (memberType==122) {
            teacherFragment=TeacherFragment.newInstance(mode, selectList);
            setFragment(R.id.container_member, teacherFragment);
        }else if (memberType==123){
            teamFragment=TeamFragment.newInstance();
            setFragment(R.id.container_member, teamFragment);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member;
    }

    @Override
    protected void initTitle(Bundle bundle) {
        setBackNavigation();
        // These branches mirror initFragment, so the title names the same kind of member as the
        // fragment shown.
        if (memberType==121) {
            setTitle("选择学生");
        } else if (memberType==122) {
            setTitle("选择教师");
        }else if (memberType==123){
            setTitle("选择团队");
        }
    }

    @Override
    protected void setListeners() {
        // The toolbar arrow behaves exactly like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onViewClicked(View v) {

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showError(String msg) {

    }

}
