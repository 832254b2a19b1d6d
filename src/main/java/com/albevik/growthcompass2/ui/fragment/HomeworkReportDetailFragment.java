/*
 * Lists the detail rows of a homework report. The request arrives in the arguments, loadData sends
 * it to the presenter, and the presenter's BaseBean result replaces the adapter data in
 * onItemAction. loadReport is public, so the host can re-query with a different request.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.utils.LogUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.HomeworkReportDetailAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.HomeworkReportRequest;
import com.albevik.growthcompass2.bean.response.HomeworkReportDetailBean;
import com.albevik.growthcompass2.view.IndexDeleteContract;
import com.albevik.growthcompass2.presenter.HomeworkPresenter;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.List;

public class HomeworkReportDetailFragment extends BaseFragment<IndexDeleteContract, HomeworkPresenter> implements IndexDeleteContract {

    RecyclerView recyclerView;

    HomeworkReportRequest request;
    List<HomeworkReportDetailBean> details;
    private HomeworkReportDetailAdapter adapter;

    public static HomeworkReportDetailFragment newInstance(HomeworkReportRequest request) {

        HomeworkReportDetailFragment fragment = new HomeworkReportDetailFragment();
        Bundle args = new Bundle();
        // The request is put in the arguments bundle and read back in onCreate, so it has to be
        // Serializable.
        args.putSerializable("request", request);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            request = (HomeworkReportRequest) getArguments().getSerializable("request");
        }
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homework_report_detail;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .setItemDecoration(new DiyDecoration(context))
                .build();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        details = new ArrayList<>();
        adapter = new HomeworkReportDetailAdapter(details);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // Sends the request taken from the arguments; if no arguments were set, request is still
        // null here.
        loadReport(request);
    }

    public void loadReport(HomeworkReportRequest request) {
        // WebOrAPP is set to 2 on the object passed in, so the caller's request is changed too.
        request.setWebOrAPP(2);
        presenter.homeworkReportDetail(request);
    }

    @Override
    protected void processClick(View view) {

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
    public void showError(String msg) {
        LogUtils.print(msg);
    }

    @Override
    public void onItemAction(Object result, int type) {
        // The result's target is the whole detail list, and it replaces the previous rows rather
        // than appending to them.
        details = (List<HomeworkReportDetailBean>) ((BaseBean) result).getTarget();
        adapter.setData(details);
    }
}
