/*
 * Lists the teacher's elective records for the current term under date headers, so that selected
 * records can be revoked. Records arrive page by page through showRecords. It sorts each batch,
 * inserts a header item before the first record of each date and appends the result to the shared
 * records list. A swipe down reloads page 1 and a pull up requests the next page, while select-all
 * and item taps toggle check flags on that same list. onRecordsEmpty marks the screen as revoked,
 * which makes toolbar back report RESULT_OK to the caller.
 */
package com.albevik.growthcompass2.ui.elective.teacher;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.TimeUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.ElectiveRevokeAdapter;
import com.albevik.growthcompass2.bean.response.ElectiveRecordBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.presenter.ElectiveRevokePresenter;
import com.albevik.growthcompass2.ui.BaseActivity;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.view.ElectiveRecordContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 走班活动撤销页面
 */
public class ElectiveRevokeActivity extends BaseActivity<ElectiveRecordContract.ElectiveRecordView, ElectiveRevokePresenter> implements ElectiveRecordContract.ElectiveRecordView {

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    Button revokeButton;

    UserBean user;
    TermBean term;

    /**
     * Both come from intent extras and are sent unchanged with every load and revoke request.
     */
    String curriculaId, classId;

    List<ElectiveRecordBean> records;
    ElectiveRevokeAdapter adapter;

    //是否已撤销过
    boolean revoked = false;
    //当前页数
    int page = 1;
    //已生成日期分组的日期
    List<String> checkedDates = new ArrayList<>();
    //是否已全选
    boolean allSelected;

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        if (intent != null){
            Bundle extras = intent.getExtras();
            if (extras != null){
                classId = extras.getString("classId");
                curriculaId = extras.getString("curriculaId");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_elective_revoke;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle("撤销");

        refreshLayout = findView(R.id.refreshLayout);
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        setSwipeRefreshColors(refreshLayout);
        // The refresh layout is handed to the presenter; nothing in this class stops the refresh
        // indicator itself.
        presenter.setRefreshLayout(refreshLayout);

        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        revokeButton = findView(R.id.btn_revoke);
    }

    @Override
    protected void setListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller gets RESULT_OK, with this screen's own launch intent as data, only
                // after a revoke. Otherwise back navigation sets no result here.
                if (revoked){
                    Intent intent = getIntent();
                    setResult(RESULT_OK, intent);
                }
                onBackPressed();
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull down restarts paging, and showRecords then clears the list before adding
                // the new batch.
                checkedDates.clear();
                page = 1;
                loadRecords();
            }
        });

        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                // Asks for the next page; its batch is appended because showRecords clears the
                // list only when page is 1.
                page++;
                loadRecords();
            }
        });

        setOnClick(revokeButton);

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Toggles the tapped item's check flag in place and refreshes just that row.
                ElectiveRecordBean item = adapter.getItem(position);
                item.setCheck(!item.isCheck());
                adapter.updateItem(position, item);
            }
        });
    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();

        records = new ArrayList<>();
        adapter = new ElectiveRevokeAdapter(records);
        recyclerView.setAdapter(adapter);

        loadRecords();
    }

    private void loadRecords(){
        presenter.loadRecords(user.getUserId(), user.getOrganizationId(),
                term.getTermId(), curriculaId, classId, page);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_revoke:
                revokeSelected();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_select_all, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Select-all is a toggle: the first tap checks every record item and the next tap unchecks
        // them. Date header items are left untouched.
        allSelected = !allSelected;
        for (ElectiveRecordBean record : records) {
            //22为记录项，11为日期分组项
            if (record.getType() == 22) {
                record.setCheck(allSelected);
            }
        }
        adapter.setData(records);
        return super.onOptionsItemSelected(item);
    }

    private void revokeSelected(){
        // A null result from the adapter counts as nothing selected. Otherwise the checked items
        // go to the presenter together with the course, organization, term and class.
        List<ElectiveRecordBean> revokedList = adapter.getCheckedRevokeItems();
        if (revokedList == null){
            ToastUtils.showShort("未选择撤销内容!");
        }else{
            presenter.revoke(curriculaId, user.getOrganizationId(), term.getTermId(), revokedList, classId);
        }
    }

    @Override
    public void showRecords(List<ElectiveRecordBean> records) {
        // Page 1 replaces the list; later pages are appended to it.
        if (page == 1){
            this.records.clear();
        }
        // The date set is cleared for every batch, so header detection only considers dates seen
        // within this batch.
        checkedDates.clear();
        // The batch is sorted by the bean's own natural ordering before grouping.
        Collections.sort(records);
        // With no schedulers, the chain runs on the calling thread. The list becomes a stream of
        // records, each record maps to a small list, and each small list is appended and pushed to
        // the adapter. Example: records dated A, A, B give [hA, r1], [r2], [hB, r3], so the list
        // grows to hA r1 r2 hB r3.
        Observable.<List<ElectiveRecordBean>>just(records)
                .map(new Function<List<ElectiveRecordBean>, Observable<ElectiveRecordBean>>() {
                    @Override
                    public Observable<ElectiveRecordBean> apply(List<ElectiveRecordBean> records) {
                        return Observable.fromIterable(records);
                    }
                })
                .map(new Function<Observable<ElectiveRecordBean>, Observable<List<ElectiveRecordBean>>>() {
                    @Override
                    public Observable<List<ElectiveRecordBean>> apply(Observable<ElectiveRecordBean> recordBeanFlowable) {
                        return recordBeanFlowable.map(new Function<ElectiveRecordBean, List<ElectiveRecordBean>>() {
                            @Override
                            public List<ElectiveRecordBean> apply(ElectiveRecordBean student) {
                                List<ElectiveRecordBean> list = new ArrayList<>();
                                // The date string of the evaluation time is the grouping key. The
                                // first record with a new key also yields a deep clone marked type
                                // 11, which goes in front of it as that date's header.
                                String checkedDate = TimeUtils.toDateString(student.getEvaluationTime());
                                if (!checkedDates.contains(checkedDate)){
                                    checkedDates.add(checkedDate);
                                    ElectiveRecordBean item = student.deepClone();
                                    item.setType(11);
                                    list.add(item);
                                }
                                list.add(student);
                                // The record itself is marked type 22, so select-all treats it as
                                // a selectable item.
                                student.setType(22);
                                return list;
                            }
                        });
                    }
                })
                .subscribe(new Consumer<Observable<List<ElectiveRecordBean>>>() {
                    @Override
                    public void accept(Observable<List<ElectiveRecordBean>> listFlowable) {
                        listFlowable.subscribe(new Consumer<List<ElectiveRecordBean>>() {
                            @Override
                            public void accept(List<ElectiveRecordBean> records) {
                                LogUtils.debug(records.toString());
                                ElectiveRevokeActivity.this.records.addAll(records);
                                // The adapter is refreshed after each appended record, not once
                                // per batch.
                                adapter.setData(ElectiveRevokeActivity.this.records);
                            }
                        });
                    }
                });
    }

    @Override
    public void onRecordsEmpty() {
        ToastUtils.showShort("撤销成功!");
        // Marks the screen as changed for the back-navigation result, then reloads from page 1.
        revoked = true;
        page = 1;
        loadRecords();
    }
}
