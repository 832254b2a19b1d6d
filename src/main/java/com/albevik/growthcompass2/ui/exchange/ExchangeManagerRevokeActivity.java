/*
 * A teacher screen that lists either the class's exchanges (mode 0) or today's transactions (mode
 * 1), chosen by a radio tab. Changing the tab sets mode and asks the presenter for that tab's
 * records. The presenter answers through onExchangesShown for exchanges or onExchangesUpdated for
 * transactions, and showRecords refills the one records list the adapter holds. Tapping a row
 * opens a detail screen for a result, and a RESULT_OK return reloads the tab shown.
 */
package com.albevik.growthcompass2.ui.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.exchange.ExchangeManagerRevokeAdapter;
import com.albevik.growthcompass2.bean.response.ExchangeBean;
import com.albevik.growthcompass2.contract.exchange.ExchangeReportContracts;
import com.albevik.growthcompass2.presenter.ExchangeManagerRevokePresenter;
import com.albevik.growthcompass2.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 撤销兑换（老师端）：本班未使用的兑换（显示价格）与今天的交易（显示时间），点一条去撤销
 */
public class ExchangeManagerRevokeActivity extends BaseActivity<ExchangeReportContracts.ExchangeUpdateView, ExchangeManagerRevokePresenter>
        implements ExchangeReportContracts.ExchangeUpdateView {

    RadioGroup tabGroup;
    RecyclerView recyclerView;
    /**
     * The same list object is handed to the adapter in initData and refilled in place, so a
     * clicked row's position indexes straight into it.
     */
    List<ExchangeBean> records;
    ExchangeManagerRevokeAdapter adapter;
    /**
     * 0 兑换（价格）  1 交易（时间），与adapter的mode相同
     */
    int mode = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_manager_revoke;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle("撤销兑换");
        tabGroup = findView(R.id.rg_tab);
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    @Override
    protected void initListener() {
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only rb_transaction selects transactions; any other checked id, including -1
                // when the group is cleared, falls back to exchanges.
                mode = checkedId == R.id.rb_transaction ? 1 : 0;
                // The old tab's rows stay on screen until the new answer arrives, because records
                // is not cleared here.
                loadRecords();
            }
        });
        // The adapter is created in initData and must already exist when this line runs.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ExchangeBean bean = records.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", bean);
                bundle.putInt("position", position);
                if (mode == 0) {
                    // 撤销学生的兑换
                    bundle.putInt("status", 1);
                    // For an exchange, the student's id and name go with the record, since the
                    // detail screen is opened for that student.
                    bundle.putString("studentId", bean.getStudentId());
                    bundle.putString("studentName", bean.getStudentName());
                    // Request codes 1 and 2 differ, but onActivityResult ignores the code, so
                    // either screen returning RESULT_OK reloads the list.
                    startForResult(ExchangeDetailForParentActivity.class, bundle, 1);
                } else {
                    // 撤销交易
                    startForResult(ExchangeDetailByTeacherActivity.class, bundle, 2);
                }
            }
        });
    }

    @Override
    protected void initData() {
        records = new ArrayList<>();
        adapter = new ExchangeManagerRevokeAdapter(records);
        recyclerView.setAdapter(adapter);
        // The first load uses mode 0, the exchanges tab.
        loadRecords();
    }

    private void loadRecords() {
        if (mode == 0) {
            presenter.loadExchangeRecords();
        } else {
            presenter.loadTransactionRecords();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads; a cancelled detail screen leaves the rows as they are.
        if (resultCode == RESULT_OK) {
            loadRecords();
        }
    }

    @Override
    public void onExchangesShown(List<ExchangeBean> exchangeBeans) {
        // Exchange answers are tagged mode 0 so that showRecords can match them to the tab.
        showRecords(0, exchangeBeans);
    }

    @Override
    public void onExchangesUpdated(List<ExchangeBean> exchangeBeans) {
        // Transaction answers are tagged mode 1.
        showRecords(1, exchangeBeans);
    }

    /**
     * The mode parameter shadows the field: it holds the tab the answer belongs to, and this.mode
     * holds the tab now shown.
     */
    private void showRecords(int mode, List<ExchangeBean> exchangeBeans) {
        // An answer for the tab no longer shown is dropped.
        if (mode != this.mode) return;
        records.clear();
        // A null answer leaves the list empty rather than failing.
        if (exchangeBeans != null) records.addAll(exchangeBeans);
        // The adapter gets the mode so it knows whether to show prices (0) or times (1).
        adapter.setDataWithMode(mode, records);
    }
}
