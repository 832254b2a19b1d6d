/*
 * Lists the user's evaluation records for one course and activity type, grouped under a header row
 * for each day, and lets the user tick records and revoke them in one request. requestRevokeList
 * sends the query. onData either rebuilds the grouped list on a background thread or, when given
 * null, treats the call as a finished revoke and removes the rows that getCheckedIds remembered in
 * checkedList. Rows of type 1 are date headers and rows of type 2 are records; the options-menu
 * select-all touches only type 2 rows. An OnRevokeListener is told after each removal.
 */
package com.albevik.growthcompass2.ui.fragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.TimeUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.EvaluationRevokeAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.EvaluationRevokeRequest;
import com.albevik.growthcompass2.bean.response.EvaluationRevokeBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.ChartDataView;
import com.albevik.growthcompass2.presenter.RevokeEvaluationPresenter;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.DiyDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

public class RevokeEvaluationFragment extends BaseFragment<ChartDataView, RevokeEvaluationPresenter> implements ChartDataView {
    RecyclerView recyclerView;
    Button revokeButton;
    List<EvaluationRevokeBean> revokeList;
    EvaluationRevokeAdapter adapter;
    /**
     * Passed to the adapter as its school mode; set from the "isMoral" argument.
     */
    boolean isMoral;

    /**
     * All three values go into the arguments bundle and are read back in onCreate.
     */
    public static RevokeEvaluationFragment newInstance(boolean isMoral, String courseId,int evaluationType) {// 是否是校德评
        RevokeEvaluationFragment fragment = new RevokeEvaluationFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMoral", isMoral);
        bundle.putString("courseId", courseId);
        bundle.putInt("evaluationType", evaluationType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            isMoral = bundle.getBoolean("isMoral");
            courseId = bundle.getString("courseId");
            evaluationType = bundle.getInt("evaluationType");
        }
        // Needed for onCreateOptionsMenu to be called and the select-all menu to appear.
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_revoke;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .setItemDecoration(new DiyDecoration(context)).build();
        revokeButton = (Button) findView(R.id.btn_revoke);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View childView, int position) {
                EvaluationRevokeBean revokeBean = adapter.getItem(position);
                // Flips the tapped row's checked flag in place and refreshes only that position;
                // getCheckedItems later collects whatever is flagged.
                revokeBean.setChecked(!revokeBean.isChecked());
                adapter.updateItem(position, revokeBean);
            }
        });
        setClickListener(revokeButton);
    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        // Starts with null data; rows arrive in onData.
        adapter = new EvaluationRevokeAdapter(null);
        adapter.setSchoolMode(isMoral);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        requestRevokeList();
    }

    @Override
    protected void onViewClick(View v) {
        submitRevoke();
    }

    /**
     * Sent as the request's activity type; read from the "evaluationType" argument.
     */
    int evaluationType;
    /**
     * Uses the user and term loaded in initData; the presenter reports back through onData.
     */
    private void requestRevokeList() {
        EvaluationRevokeRequest request = new EvaluationRevokeRequest();
        request.setActivityType(evaluationType);
        request.setTermId(term.getTermId());
        request.setUserId(user.getUserId());
        request.setCourseId(courseId);
        request.setSchoolId(user.getOrganizationId());
        presenter.loadRevokeList(request);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_select_all, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Current select-all state; each menu selection flips it.
     */
    boolean selectAll;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Before the first list has loaded there is nothing to select, so the tap goes straight to
        // the superclass.
        if (revokeList == null)
            return super.onOptionsItemSelected(item);
        selectAll = !selectAll;
        // Only type 2 rows, the records, are set; date headers keep their current checked state.
        for (EvaluationRevokeBean bean : revokeList) {
            if (bean.getType() == 2)
                bean.setChecked(selectAll);
        }
        adapter.setData(revokeList);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoading() {
        showPopup();
    }

    @Override
    public void hideLoading() {
        dismissPopup();
    }

    @Override
    public void onError(String errorMsg) {
        LogUtils.error(errorMsg);
    }

    String courseId;
    UserBean user;
    TermBean term;

    /**
     * Distinct day strings seen while grouping; rebuilt on every load so headers from an earlier
     * load are not suppressed.
     */
    List<String> evaluationDates;

    /**
     * Turns a "yyyy-MM-dd'T'HH:mm:ss" timestamp into its "yyyy-MM-dd" day part, which is the key
     * that decides where headers go.
     */
    private String formatDate(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return TimeUtils.convertFormat(time, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"), format);
    }

    @Override
    public void onData(Object o) {
        if (o != null) {
            evaluationDates = new ArrayList<>();
            // This local list shadows the field; the field is only replaced in the subscriber
            // below.
            List<EvaluationRevokeBean> revokeList = ((BaseBean<List<EvaluationRevokeBean>>) o).getTarget();

            // A header is emitted only the first time a day is seen, so the sort must put same-day
            // records next to each other for each group to sit under its header; the order itself
            // comes from EvaluationRevokeBean's compareTo.
            Collections.sort(revokeList);

            // Grouping runs on the io scheduler and the result is delivered on the Android main
            // thread, where the adapter is updated.
            Observable.just(revokeList)
                    .map(new Function<List<EvaluationRevokeBean>, List<EvaluationRevokeBean>>() {
                        @Override
                        public List<EvaluationRevokeBean> apply(List<EvaluationRevokeBean> transactionList) {
                            List<EvaluationRevokeBean> groupedList = new ArrayList<>();

                            for (EvaluationRevokeBean transaction : transactionList) {
                                // Builds a type 1 header copy of the record with the same
                                // evaluation time. Example: records R1 and R2 on one day and R3 on
                                // the next produce header, R1, R2, header, R3, which is five rows,
                                // with R1 to R3 set to type 2.
                                EvaluationRevokeBean header = new EvaluationRevokeBean(transaction.getId(), transaction.getEvaluationId(),
                                        transaction.getEvaluationName(), transaction.getEvaluationType(), transaction.getEvaluationIndexId(),
                                        transaction.getEvaluationIndexName(), transaction.getEvaluationDimensionalityId(), transaction.getEvaluationDimensionalityName(),
                                        1);
                                header.setEvaluationTime(transaction.getEvaluationTime());
                                if (!evaluationDates.contains(formatDate(transaction.getEvaluationTime()))) {
                                    evaluationDates.add(formatDate(transaction.getEvaluationTime()));
                                    groupedList.add(header);
                                }
                                transaction.setType(2);
                                groupedList.add(transaction);
                            }
                            return groupedList;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<EvaluationRevokeBean>>() {
                        @Override
                        public void accept(List<EvaluationRevokeBean> evaluationRevokeBeans) {
                            // Qualified so the field, not the outer local of the same name,
                            // receives the grouped list that select-all later walks.
                            RevokeEvaluationFragment.this.revokeList = evaluationRevokeBeans;
                            adapter.setData(RevokeEvaluationFragment.this.revokeList);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            LogUtils.error(throwable.getMessage());
                        }
                    });

        } else {
            // A null result is treated as the end of a revoke: the rows captured in checkedList by
            // getCheckedIds are removed from the adapter's current data, and then the listener is
            // notified.
            revokeList = adapter.getData();
            revokeList.removeAll(checkedList);
            adapter.setData(revokeList);
            if (listener != null)
                listener.onRevoke();
        }
    }

    private void submitRevoke() {
        // getCheckedIds runs twice; each call refreshes checkedList from the adapter, so the ids
        // sent match the rows removed later in onData. An empty selection only shows a toast
        // asking the user to choose items.
        if (TextUtils.isEmpty(getCheckedIds())) {
            ToastUtils.showShort("请选择需要撤销的内容!");
        } else {
            presenter.revokeEvaluation(getCheckedIds(), user.getOrganizationId());
        }
    }

    List<EvaluationRevokeBean> checkedList = new ArrayList<>();

    /**
     * Collects the adapter's checked rows into checkedList and joins their ids with commas; ids
     * "a" and "b" give "a,b", and no checked rows give "".
     */
    private String getCheckedIds() {
        checkedList = adapter.getCheckedItems();
        List<String> ids = new ArrayList<>();
        for (EvaluationRevokeBean bean : checkedList) {
            ids.add(bean.getId());
        }
        return TextUtils.join(",", ids);
    }

    /**
     * Optional; while null, nobody is notified after a revoke.
     */
    OnRevokeListener listener;

    public void setListener(OnRevokeListener listener) {
        this.listener = listener;
    }

    public interface OnRevokeListener {
        void onRevoke();
    }
}
