/*
 * Shows a teacher's exchange records for today so that one can be opened from the list and handled
 * there. initData reads the last stored user and the current term, then asks the presenter for
 * records with today's date as both date arguments. onExchangeItemsLoaded replaces the list with
 * the reply. Tapping a row starts ExchangeDetailByTeacherActivity for a result, passing the bean
 * and its position. A RESULT_OK reply carrying that position removes the row here.
 */
package com.albevik.growthcompass2.ui.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.exchange.ExchangeRevokeRecordsAdapter;
import com.albevik.growthcompass2.bean.response.ExchangeBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.contract.exchange.ExchangeReportContracts;
import com.albevik.growthcompass2.presenter.exchange.ExchangeTeacherDetailPresenter;
import com.albevik.growthcompass2.ui.BaseActivity;
import com.albevik.growthcompass2.utils.TermManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 教师撤销
 */
public class ExchanteTeacherRevokeActivity extends BaseActivity<ExchangeReportContracts.ExchangeDoneView, ExchangeTeacherDetailPresenter> implements ExchangeReportContracts.ExchangeDoneView {

    /**
     * Toolbar title from the "title" extra, or 交易记录 when the extra is missing; stays null if the
     * intent or its extras are null.
     */
    String title;
    UserBean user;
    String termId;

    RecyclerView recyclerView;
    ExchangeRevokeRecordsAdapter adapter;
    List<ExchangeBean> records;
    /**
     * Day-level pattern used to format today's date for the record query.
     */
    SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Request code given to startForResult when opening the detail screen.
     */
    int requestCode=12;

    @Override
    protected void readIntent(Intent intent) {
        super.readIntent(intent);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                title = bundle.getString("title", "交易记录");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchante_teacher_revoke;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(title);
        initToolbar();

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void initListeners() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The adapter is created in initData; the clicked position indexes records, so the list
        // and the rows must stay aligned.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ExchangeBean bean = records.get(position);

                Bundle bundle = new Bundle();
                bundle.putSerializable("data", bean);
                // The position travels to the detail screen so that it can come back in the result
                // and tell this screen which row to drop.
                bundle.putInt("position", position);
                startForResult(ExchangeDetailByTeacherActivity.class, bundle, requestCode);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is tested. A missing "position" extra defaults to -1 and leaves the list
        // unchanged, while a returned position of 2 removes the third record.
        if (resultCode == RESULT_OK) {
            int position=data.getIntExtra("position",-1);
            if (position>-1){
                records.remove(position);
                adapter.refreshData(records);
            }
        }
    }

    @Override
    protected void initData() {
        records = new ArrayList<>();
        user = DataSupport.findLast(UserBean.class);
        TermBean termBean = TermManager.getInstance().getCurrentTerm();
        termId = termBean.getTermId();
        String date=dateFormat.format(new Date());
        adapter = new ExchangeRevokeRecordsAdapter(records);
        recyclerView.setAdapter(adapter);

        // The same formatted date string is passed for both date arguments, together with the
        // user's organization, the term and the user id.
        mPresenter.loadExchangeRecord(1, user.getOrganizationId(), termId, user.getUserId(),date,date,null, 1);
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    public void onExchangeItemsLoaded(List<ExchangeBean> exchangeBeans) {
        // Clears the list before adding, so each load replaces the rows rather than appending to
        // them.
        records.clear();
        records.addAll(exchangeBeans);
        adapter.refreshData(records);
    }

    @Override
    public void onDone() {

    }
}
