package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.MemberManagerAdapter;
import com.albevik.growthcompass2.bean.response.EvaluationMember;
import com.albevik.growthcompass2.presenter.ResetParentPasswordPresenter;
import com.albevik.growthcompass2.view.JumpContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改家长密码：勾选班级学生，重置他们家长账号的密码。学生列表由成员页以"students"传入。
 */
public class ResetParentPasswordActivity extends BaseActivity<JumpContract.JumpView, ResetParentPasswordPresenter>
        implements JumpContract.JumpView {

    private List<EvaluationMember> students = new ArrayList<>();
    private MemberManagerAdapter adapter;
    private Button resetButton;

    @SuppressWarnings("unchecked")
    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        List<EvaluationMember> list = (List<EvaluationMember>) intent.getSerializableExtra("students");
        if (list != null) {
            // 索引标签行和没有id的条目不是学生
            for (EvaluationMember member : list) {
                if (!member.isTag() && !TextUtils.isEmpty(member.getId())) {
                    students.add(member);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_parent_password;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle("修改家长密码");
        RecyclerView recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MemberManagerAdapter(students);
        adapter.setEditable(true);
        recyclerView.setAdapter(adapter);
        resetButton = findView(R.id.btn_positive);
    }

    @Override
    protected void initListeners() {
        setOnClick(resetButton);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                EvaluationMember member = students.get(position);
                member.setCheck(!member.isCheck());
                adapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    protected void onViewClick(View v) {
        List<String> ids = new ArrayList<>();
        for (EvaluationMember member : students) {
            if (member.isCheck()) {
                ids.add(member.getId());
            }
        }
        if (ids.isEmpty()) {
            ToastUtils.showShort("请选择学生!");
            return;
        }
        presenter.resetPassword(ids);
    }

    @Override
    public void onJump() {
        finish();
    }

    @Override
    public void showLoading() {
        loadingPopup.show(rootView);
    }
}
