/*
 * Lists two school analysis reports in a grid and opens the tapped one as a bundled HTML page in
 * WebActivity. The school id and current term id are passed to the page as parameters. loadData
 * creates the adapter and loads the user and term, and setListeners attaches to that adapter, so
 * it depends on loadData having run first.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.ReportFunctionAdapter;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.presenter.SchoolAnalysisPresenter;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.view.EmptyView;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class SchoolAnalysisReportActivity extends BaseActivity<EmptyView,SchoolAnalysisPresenter> implements EmptyView {

    /**
     * 学校端分析报告
     */
    String title;
    RecyclerView recyclerView;
    ReportFunctionAdapter adapter;
    private UserBean user;
    private TermBean term;

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        if (intent!=null){
            Bundle bundle=intent.getExtras();
            if (bundle!=null){
                title=bundle.getString("title","分析报告");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_analysis_report;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle(title);
        recyclerView=(RecyclerView)findView(R.id.recyclerView);
        // Three-column grid set up through RecyclerViewHelper.
        new RecyclerViewHelper.Builder(recyclerView).useGridLayout(3,1).build();
    }

    @Override
    protected void setListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // key and value are parallel arrays: schoolid maps to the user's organization id,
                // and termid maps to the current term's id.
                String[] key = {
                        "schoolid",
                        "termid"
                };
                String[] value = {
                        user.getOrganizationId(),
                        term.getTermId(),
                };
                // Positions follow the order of the list built in loadData: 0 is the first entry
                // and 1 the second. Reordering that list changes which page opens.
                if (position == 0) {
                    WebActivity.start(SchoolAnalysisReportActivity.this, key, value, "file:///android_asset/html/views/TeacherOperationCapacityReport.html");
                } else if (position == 1) {
                    WebActivity.start(SchoolAnalysisReportActivity.this, key, value, "file:///android_asset/html/views/ClassOverviewComparison.html");
                }
            }
        });

    }

    @Override
    protected void loadData() {
        user= DataSupport.findLast(UserBean.class);
        // The current term supplies the termid parameter for both pages.
        term= TermManager.getInstance().getCurrentTerm();
        List<String> data=new ArrayList<>();
        data.add("评价量分析");
        data.add("班级横向分析");
        adapter=new ReportFunctionAdapter(data);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


}
