package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.TimeUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.RevokeChildAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.RevokeRequest;
import com.albevik.growthcompass2.bean.response.RevokeBean;
import com.albevik.growthcompass2.presenter.RevokePresenter;
import com.albevik.growthcompass2.view.SignContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 社团评价撤销：我在本社团的评价按日期分组，勾选后撤销
 */
public class RevokeActivity extends BaseActivity<SignContract.SignView, RevokePresenter> implements SignContract.SignView {

    RecyclerView recyclerView;
    RevokeChildAdapter adapter;
    List<RevokeBean> records;
    String activityId;
    String userId;
    String userName;

    @Override
    protected void readIntent(Intent intent) {
        super.readIntent(intent);
        Bundle extras = intent.getExtras();
        activityId = extras.getString("activityId");
        userId = extras.getString("userId");
        userName = extras.getString("userName");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_revoke;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle("撤销");
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        records = new ArrayList<>();
        adapter = new RevokeChildAdapter(records);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        RevokeRequest request = new RevokeRequest();
        request.setActivityId(activityId);
        request.setUserId(userId);
        presenter.getClubRevoke(request, 1);
    }

    @Override
    protected void initListeners() {
        setOnClick(findView(R.id.btn_revoke));
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                RevokeBean item = adapter.getItem(position);
                // 日期标题不可选
                if (item.getType() != 1) {
                    item.setSelecr(!item.isSelecr());
                    adapter.notifyItemChanged(position);
                }
            }
        });
    }

    @Override
    protected void onViewClick(View v) {
        List<String> ids = new ArrayList<>();
        for (RevokeBean record : records) {
            if (record.getType() != 1 && record.isSelecr()) {
                ids.add(record.getId());
            }
        }
        if (ids.isEmpty()) {
            ToastUtils.showShort("未选择撤销内容!");
            return;
        }
        RevokeRequest request = new RevokeRequest();
        request.setIds(TextUtils.join(",", ids));
        request.setActivityId(activityId);
        request.setUserId(userId);
        request.setUserName(userName);
        presenter.Revoke(request, 2);
    }

    /**
     * 每个日期的第一条评价前插入一条日期标题(type 1)
     */
    private List<RevokeBean> groupByDay(List<RevokeBean> target) {
        List<RevokeBean> list = new ArrayList<>();
        String lastDate = null;
        for (RevokeBean record : target) {
            String date = TimeUtils.toDateString(record.getCreateTime());
            if (!date.equals(lastDate)) {
                lastDate = date;
                list.add(new RevokeBean(null, record.getCreateTime(), 0, null, null, null, null, 1));
            }
            list.add(record);
        }
        return list;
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
    public void onSignItemClick(Object item, int position) {
        BaseBean bean = (BaseBean) item;
        if (position == 1) {
            records = groupByDay((List<RevokeBean>) bean.getTarget());
            adapter.setData(records);
        } else if (position == 2) {
            if (bean.getCode() == 0) {
                ToastUtils.showShort("撤销成功!");
                setResult(RESULT_OK, getIntent());
                loadData();
            } else {
                ToastUtils.showShort("撤销失败!");
            }
        }
    }

    @Override
    public void onError(String msg) {

    }
}
