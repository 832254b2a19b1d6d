/*
 * Shows a table of evaluation counts per class for one grade, with chips that filter which
 * activity columns appear. parseIntent reads the grade and labels from the extras and renames the
 * first label to a total-count label, and initView hands the labels to the presenter. loadData
 * then creates the table and chip adapters and sends the detail request. The presenter answers
 * through onReportCountTable and onReportCountGroups, which fill the table adapter, and chip
 * changes go back to the presenter's filterActives.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.zhouchaoyuan.excelpanel.ExcelPanel;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.ComprehensiveFlexAdapter;
import com.albevik.growthcompass2.adapter.ComprehensiveReportTableAdapter;
import com.albevik.growthcompass2.bean.request.ComprehensiveReport;
import com.albevik.growthcompass2.bean.response.ComprehensiveReportCountInfo;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.presenter.ComprehensiveReportCountDetailPresenter;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.view.ComprehensiveReportContract;
import com.albevik.growthcompass2.widget.flexbox.FlexLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ComprehensiveReportCountDetailActivity extends BaseActivity<ComprehensiveReportContract.ComprehensiveReportCountView, ComprehensiveReportCountDetailPresenter> implements ComprehensiveReportContract.ComprehensiveReportCountView {

    FlexLayout tagLayout;
    ExcelPanel excelPanel;
    ComprehensiveReportTableAdapter tableAdapter;
    ComprehensiveFlexAdapter tagAdapter;

    String gradeId;
    String gradeName;
    String[] actives;
    List<String> allActives = new ArrayList<>();
    /**
     * Chips in the order they were selected; when this is empty, loadFilteredDetail filters with
     * every label instead.
     */
    List<String> selectedActives = new ArrayList<>();
    /**
     * Not assigned in this class, so the detail request carries 0.
     */
    int activityType;

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadOnStart() {
        return false;
    }

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            gradeId = bundle.getString("gradeId");
            gradeName = bundle.getString("gradeName");
            actives = bundle.getStringArray("actives");
            // Index 0 held the all-index label on the previous screen; here it becomes the
            // total-count column's label.
            actives[0] = "评价总量";
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comprehensive_report_count_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar = (Toolbar) findView(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_nav_back);
        setTitle(gradeName + "评价量详情");

        excelPanel = (ExcelPanel) findView(R.id.excelPanel);
        tagLayout = (FlexLayout) findView(R.id.flexlayout);
        tagLayout.setMulitType(274);
        // The presenter receives the labels before loadData sends the first request.
        mPresenter.setActives(actives);
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tagAdapter.setOnItemSelectListener(new ComprehensiveFlexAdapter.OnItemSelectListener() {
            @Override
            public void onSelected(String name) {
                // The contains checks ignore repeated select or deselect events, so each real
                // change triggers one filter call.
                if (!selectedActives.contains(name)) {
                    selectedActives.add(name);
                    loadFilteredDetail();
                }
            }

            @Override
            public void onDeselected(String name) {
                if (selectedActives.contains(name)) {
                    selectedActives.remove(name);
                    loadFilteredDetail();
                }
            }
        });
    }

    /**
     * An empty selection shows every column rather than none.
     */
    private void loadFilteredDetail() {
        if (selectedActives.isEmpty()) {
            mPresenter.filterActives(allActives);
        } else {
            mPresenter.filterActives(selectedActives);
        }
    }

    @Override
    protected void loadData() {
        tableAdapter = new ComprehensiveReportTableAdapter(this);
        excelPanel.setAdapter(tableAdapter);

        // Filled once from the extras; the same list backs the chip adapter and the unfiltered
        // view.
        allActives.addAll(Arrays.asList(actives));
        tagAdapter = new ComprehensiveFlexAdapter(allActives);
        tagLayout.setAdapter(tagAdapter);

        String termId = TermManager.getInstance().getTerm().getTermId();
        String schoolId = DataSupport.findLast(UserBean.class).getOrganizationId();
        loadDetail(termId, schoolId);
    }

    private void loadDetail(String termId, String schoolId) {
        ComprehensiveReport report = new ComprehensiveReport();
        report.setGradeId(gradeId);
        report.setTermId(termId);
        report.setSchoolId(schoolId);
        report.setActivityType(activityType);
        mPresenter.loadClassEvaluateCountDetail(report);
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    public void showLoading() {
        loadingView.show((View) excelPanel.getParent());
    }

    @Override
    public void hideLoading() {
        if (loadingView.isShowing())
            loadingView.dismiss();
    }

    @Override
    public void onReportCountEmpty() {
    }

    @Override
    public void onReportCountGroups(List<List<ComprehensiveReportCountInfo>> groups, List<String> rows) {
        tableAdapter.setTopData(rows);
        tableAdapter.setMajorData(groups);
    }

    @Override
    public void onReportCountTable(List<String> classNames, List<String> columns, List<List<ComprehensiveReportCountInfo>> rows) {
        tableAdapter.setAllData(classNames, columns, rows);
    }
}
