package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.AddGroupAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ClubDetailRequest;
import com.albevik.growthcompass2.bean.request.PersonBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.presenter.AddGroupPresenter;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.view.CommonActionContract;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 描述:社团添加小组，名称与成员(从社团成员中选择)，确定后创建
 */
public class AddGroupActivity extends BaseActivity<CommonActionContract.CommonActionView, AddGroupPresenter> implements CommonActionContract.CommonActionView {
    private EditText nameEdit;
    private RelativeLayout peopleLayout;
    private RecyclerView recyclerView;
    private AddGroupAdapter adapter;
    private List<PersonBean> members;
    private String activityId;
    TermBean term;
    UserBean user;

    @Override
    protected void readIntent(Intent intent) {
        super.readIntent(intent);
        activityId = intent.getExtras().getString("ActivityId", "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_group;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle("添加小组");
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        nameEdit = (EditText) findViewById(R.id.et_name);
        peopleLayout = (RelativeLayout) findViewById(R.id.rl_people);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        members = new ArrayList<>();
        adapter = new AddGroupAdapter(members);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_write, menu);
        menu.findItem(R.id.menu_added).setVisible(false);
        menu.findItem(R.id.menu_save).setTitle(R.string.sure);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            submitGroup();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initListeners() {
        setOnClick(peopleLayout);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 点击成员即移出
                members.remove(position);
                adapter.setData(members);
            }
        });
    }

    @Override
    protected void onViewClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("memberType", 121);
        bundle.putInt("mode", 34);
        bundle.putString("activityId", activityId);
        bundle.putBoolean("hasGroupMember", true);
        bundle.putStringArrayList("joinList", getMemberIds());
        openActivityForResult(MemberActivity.class, bundle, 1001);
    }

    private ArrayList<String> getMemberIds() {
        ArrayList<String> ids = new ArrayList<>();
        for (PersonBean member : members) {
            ids.add(member.getId());
        }
        return ids;
    }

    private void submitGroup() {
        String name = nameEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showLong("小组名称不能为空!");
            return;
        }
        ClubDetailRequest request = new ClubDetailRequest();
        request.setIds(TextUtils.join(",", getMemberIds()));
        request.setActivityId(activityId);
        request.setGraoupName(name);
        request.setTermId(term.getTermId());
        request.setSchoolId(user.getOrganizationId());
        presenter.addGroup(request);
    }

    @Override
    public void showLoading() {
        if (!loadingDialog.isShowing())
            loadingDialog.show(anchorView);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showResult(Object result) {
        if (((BaseBean) result).getCode() == 0) {
            ToastUtils.showLong("添加成功");
            setResult(RESULT_OK, getIntent());
            onBackPressed();
        } else {
            ToastUtils.showLong("添加失败");
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            List<PersonBean> picked = (List<PersonBean>) data.getSerializableExtra("person");
            if (picked != null) {
                members.addAll(picked);
                adapter.setData(members);
            }
        }
    }
}
