/*
 * Lists the students a teacher can exchange for, in a four-column grid, and links to the revoke,
 * record and history screens. The list is loaded from the presenter on every onResume.
 * onStudentExchangesLoaded swaps it in and re-applies the sort chosen in a lazily built popup: by
 * balance descending (mode 0) or by name pinyin ascending (mode 1). Tapping a student stores the
 * balance through SPUtils and opens ExchangeArticliesActivity with that student's id, name and
 * balance. The chosen mode lives in sortMode and persists across reloads, so each new list appears
 * in the current order.
 */
package com.albevik.growthcompass2.ui.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.SPUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.exchange.ExchangeManagerAdapter;
import com.albevik.growthcompass2.bean.response.ExchangeStudentBean;
import com.albevik.growthcompass2.contract.exchange.ExchangeReportContracts;
import com.albevik.growthcompass2.presenter.exchange.ExchangeManagerPresenter;
import com.albevik.growthcompass2.ui.BaseActivity;
import com.albevik.growthcompass2.utils.PinyinUtils;
import com.albevik.growthcompass2.widget.popup.ListPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ExchangeManagerActivity extends BaseActivity<ExchangeReportContracts.StudentExchangeView, ExchangeManagerPresenter>
        implements ExchangeReportContracts.StudentExchangeView {

    String title;
    TextView orderView;
    RecyclerView recyclerView;
    TextView revokeView, recordsView, exchangeView;

    ExchangeManagerAdapter adapter;
    /**
     * students starts empty in initData and is replaced by each loaded list. The sort methods
     * reorder whichever list it currently holds, in place.
     */
    List<ExchangeStudentBean> students;
    ListPopupWindow<String> sortPopup;
    /**
     * Mode 0 sorts by balance and 1 by name. It starts at 0 to match the label that initViews sets
     * from sortOptions[0].
     */
    int sortMode = 0;
    /**
     * The popup returns an index into this array as its position, and the same entry becomes the
     * label text.
     */
    String[] sortOptions = {"按余额排降序", "按首字母排升序"};

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            title = extras.getString("title");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_manager;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar();
        setTitle(title);

        orderView = findView(R.id.tv_order);
        orderView.setText(sortOptions[0]);

        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));

        revokeView = findView(R.id.tv_revoke);
        recordsView = findView(R.id.tv_records);
        exchangeView = findView(R.id.tv_exchange);

    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setOnClick(orderView);
        setOnClick(revokeView);
        setOnClick(recordsView);
        setOnClick(exchangeView);

        // adapter is created in initData, so initData must have run before this listener is
        // attached.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                ExchangeStudentBean bean = adapter.getItem(pos);
                Bundle bundle = new Bundle();
                bundle.putDouble("score", bean.getScore());
                bundle.putString("studentId", bean.getStudentId());
                bundle.putString("studentName", bean.getStudentName());
                // For example, student A with score 12.5 gets the title "A(余额:12.5)", since the
                // double is concatenated as it is.
                bundle.putString("titleStr", bean.getStudentName() + "(余额:" + bean.getScore() + ")");
                // The score is saved before the next screen starts, so the stored value is already
                // in place when it opens.
                saveScore(bean.getScore());
                startActivity(ExchangeArticliesActivity.class, bundle);
            }
        });
    }

    private void saveScore(double score) {
        // The score is written as a string under key studentScore in the exchangeScore store, so
        // readers must parse it back to a number.
        SPUtils.getInstance("exchangeScore").put("studentScore", "" + score);
    }

    @Override
    protected void initData() {
        students = new ArrayList<>();
        adapter = new ExchangeManagerAdapter(students);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the balances each time the user comes back from one of the
        // screens opened here.
        presenter.loadStudents();
    }

    @Override
    protected void onViewClick(View v) {
        // One empty Bundle serves every branch; only the records branch adds a title, taken from
        // the button's own text.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tv_order:
                // 排序方式
                showSortPopup();
                break;
            case R.id.tv_revoke:
                // 撤销兑换
                startActivity(ExchangeManagerRevokeActivity.class, bundle);
                break;
            case R.id.tv_records:
                bundle.putString("title", recordsView.getText().toString());
                startActivity(ExchangeRecordByTeacherActivity.class, bundle);
                break;
            case R.id.tv_exchange:
                // 兑换记录
                startActivity(ExchangeManagerRecordsActivity.class, bundle);
                break;
        }
    }

    private void showSortPopup() {
        // The popup is built once, on first use, and then reused, so its items and listener are
        // set only here.
        if (sortPopup == null) {
            sortPopup = new ListPopupWindow<>(this, 1.0F, ViewGroup.LayoutParams.WRAP_CONTENT);
            sortPopup.setItems(Arrays.asList(sortOptions));
            sortPopup.setGravity(Gravity.CENTER);
            sortPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(View view, int position) {
                    orderView.setText(sortOptions[position]);
                    // Position 0 maps to mode 0 and any other position maps to 1. Picking the
                    // current option again only updates the label and closes the popup, without
                    // sorting.
                    int newMode = position == 0 ? 0 :1;
                    if (sortMode != newMode) {
                        sortMode = newMode;
                        applySort();
                    }
                    sortPopup.dismiss();
                }
            });

        }
        sortPopup.showBelow(anchorView, orderView);
    }

    private void applySort() {
        if (sortMode == 0) {
            sortByScore();
        } else {
            sortByName();
        }
    }
    private void sortByScore() {
        Collections.sort(students, new Comparator<ExchangeStudentBean>() {
            @Override
            public int compare(ExchangeStudentBean o1, ExchangeStudentBean o2) {
                // The comparator returns 1 when o1 is smaller, so higher balances come first: for
                // 80 and 95 it gives 1 and 95 is placed before 80. Equal balances give 0, and
                // because Collections.sort is stable they keep their loaded order.
                return o1.getScore() == o2.getScore() ? 0 :
                        o1.getScore() < o2.getScore() ? 1 : -1;
            }
        });

        // The list is sorted in place and handed to the adapter again, so the grid shows the new
        // order.
        adapter.setData(students);
    }

    private void sortByName() {
        Collections.sort(students, new Comparator<ExchangeStudentBean>() {
            @Override
            public int compare(ExchangeStudentBean o1, ExchangeStudentBean o2) {
                // Names are ordered ascending by comparing their getPinyin forms with compareTo.
                return PinyinUtils.getPinyin(o1.getStudentName())
                        .compareTo(PinyinUtils.getPinyin(o2.getStudentName()));
            }
        });

        adapter.setData(students);
    }

    @Override
    public void showLoading() {
        loadingDialog.show(anchorView);
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    /**
     * The loaded list replaces the current one and is then ordered as chosen (sortMode).
     * applySort sorts in place and passes the list to the adapter again.
     */
    @Override
    public void onStudentExchangesLoaded(List<ExchangeStudentBean> datas) {
        this.students = datas;
        adapter.setData(students);
        applySort();
    }
}
