/*
 * Compares the classes of one grade across evaluation dimensions as a line chart, one line per
 * class. initData loads the stored user and the term list, selects the current term and a grade
 * (the user's own, else the first grade whose id appears in the user's class id, else the first
 * grade), then requests the report. The term and grade popups change termId or gradeId and request
 * again. onSearchItemClick receives a BaseBean wrapping the class list and draws it. The detail
 * button passes the term, the grade and the dimension names of the last drawing to the detail
 * activity.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.EntryXComparator;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.GradeBean;
import com.albevik.growthcompass2.bean.Organization;
import com.albevik.growthcompass2.bean.request.AnalysisReportRequest;
import com.albevik.growthcompass2.bean.response.AnalysisReportByClassBean;
import com.albevik.growthcompass2.bean.response.AnalysisReportByClassIndex;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.SearchContract;
import com.albevik.growthcompass2.presenter.AnalysisReportPresenter;
import com.albevik.growthcompass2.formatter.AxisLabelFormatter;
import com.albevik.growthcompass2.utils.ChartStyler;
import com.albevik.growthcompass2.utils.ColorPalette;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.popup.ListPopupWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

public class HorizontalAnalysisOfClassActivity extends BaseActivity<SearchContract, AnalysisReportPresenter> implements SearchContract {

    TextView termText;
    LinearLayout termLayout;
    TextView gradeText;
    LinearLayout indexLayout;
    TextView detailButton;
    LineChart lineChart;
    private List<TermBean> termList;
    ListPopupWindow<TermBean> termPopup;
    private List<GradeBean> gradeList;
    ListPopupWindow<GradeBean> gradePopup;
    /**
     * Rebuilt by drawChart and null until the first chart is drawn, so the detail button sends a
     * null list before that.
     */
    List<String> indexNames;
    String title;
    String termId;
    String gradeId;
    private UserBean currentUser;
    private TermBean currentTerm;
    /**
     * Holds the class list from the most recent result passed to onSearchItemClick.
     */
    List<AnalysisReportByClassBean> reportList;

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Used only when extras exist but have no title; without extras, title stays null.
                title = bundle.getString("title", "班级横向分析");
            }
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_horizontal_analysis_of_class;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(title);
        initToolbar();
        termText = (TextView) findView(R.id.tv_time);
        termLayout = (LinearLayout) findView(R.id.ll_time);
        gradeText = (TextView) findView(R.id.tv_index);
        indexLayout = (LinearLayout) findView(R.id.ll_index);
        lineChart = (LineChart) findView(R.id.school_analysis_report_linechart);
        ChartStyler.styleLineChart(lineChart);
        detailButton = (TextView) findView(R.id.school_analysis_report_detail);
    }

    @Override
    protected void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The text and its surrounding layout share one handler in onViewClick, so tapping either
        // opens the same popup.
        setOnClick(termText);
        setOnClick(gradeText);
        setOnClick(termLayout);
        setOnClick(indexLayout);
        setOnClick(detailButton);
    }

    @Override
    protected void initData() {
        reportList = new ArrayList<>();
        currentUser = DataSupport.findLast(UserBean.class);
        currentTerm = TermManager.getInstance().getCurrent();
        termList = TermManager.getInstance().getTermList();
        // setTerm writes both termId and the term label, so it needs termText from initViews.
        setTerm(currentTerm);

        List<Organization> orgs = Organization.getOranizations();
        // Grades come from the first organization only; with no organizations, gradeList and
        // gradeId stay null and the request goes out without a grade.
        if (orgs.size() > 0) {
            gradeList = orgs.get(0).getGradeList();
            // The user's own grade takes precedence over any match through the class id.
            if (!TextUtils.isEmpty(currentUser.getGradeId())) {
                gradeId = currentUser.getGradeId();
                gradeText.setText(currentUser.getGradeName());
            } else {
                // 用户无年级时，按所在班级匹配年级
                for (GradeBean grade : gradeList) {
                    if (!TextUtils.isEmpty(currentUser.getClassId())) {
                        // A plain substring test in list order: with grades "1" then "12" listed
                        // and a class id of "120", grade "1" wins, since the loop stops at the
                        // first hit.
                        if (currentUser.getClassId().contains(grade.getGradeId())) {
                            gradeId = grade.getGradeId();
                            gradeText.setText(grade.getGradeName());
                            break;
                        }
                    }
                }

                // Reached when no grade id appears in the class id, or the user has no class id;
                // the first grade in the list is used.
                if ((TextUtils.isEmpty(gradeId)) && gradeList != null && gradeList.size() > 0) {
                    GradeBean gradeBean = gradeList.get(0);
                    gradeId = gradeBean.getGradeId();
                    gradeText.setText(gradeBean.getGradeName());
                }
            }
        }
        requestReport();
    }

    private void setTerm(TermBean term) {
        termId = term.getTermId();
        termText.setText(term.getTermName());
    }

    /**
     * Always uses the user's organization as the school, together with whatever termId and gradeId
     * are selected at call time.
     */
    private void requestReport() {
        AnalysisReportRequest request = new AnalysisReportRequest();
        request.setGradeId(gradeId);
        request.setSchoolId(currentUser.getOrganizationId());
        request.setTermId(termId);
        presenter.analysisReportByClass(request);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time:
            case R.id.ll_time:
                showTermPopup();
                break;
            case R.id.ll_index:
            case R.id.tv_index:
                showGradePopup();
                break;
            case R.id.school_analysis_report_detail:
                Bundle bundle = new Bundle();
                bundle.putString("termId", termId);
                bundle.putString("termName", termText.getText().toString());
                bundle.putString("gradeId", gradeId);
                bundle.putString("gradeName", gradeText.getText().toString());
                // This cast holds because drawChart always builds indexNames as an ArrayList.
                bundle.putStringArrayList("index", (ArrayList<String>) indexNames);
                openActivity(HorizontalAnalysisOfClassDetailActivity.class, bundle);
                break;
        }
    }

    private void showGradePopup() {
        if (gradePopup == null) {
            gradePopup = new ListPopupWindow<>(this, 0.5f, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The items are bound once when the popup is built; the click handler indexes the same
            // gradeList with the tapped position.
            gradePopup.setItems(gradeList);
            gradePopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    GradeBean grade = gradeList.get(position);
                    gradeId = grade.getGradeId();
                    gradeText.setText(grade.getGradeName());
                    requestReport();
                    gradePopup.dismiss();
                }
            });
        }
        if (gradePopup != null) {
            gradePopup.showBelow(anchorView, indexLayout);
        }
    }

    private void showTermPopup() {
        if (termPopup == null) {
            termPopup = new ListPopupWindow<>(this, 0.5f, ViewGroup.LayoutParams.WRAP_CONTENT);
            termPopup.setItems(termList);
            termPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Each term change both updates the label and sends a new request before the
                    // popup closes.
                    TermBean term = termList.get(position);
                    setTerm(term);
                    requestReport();
                    termPopup.dismiss();
                }
            });
        }
        if (termPopup != null) {
            termPopup.showBelow(anchorView, termLayout);
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show(anchorView);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void onError(String msg) {
        // Clearing the chart on error keeps lines from the previous grade or term from staying on
        // screen.
        lineChart.clear();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSearchItemClick(Object item, int position) {
        BaseBean baseBean = (BaseBean) item;
        if (baseBean != null) {
            // Unchecked cast: the wrapped target has to be a List of AnalysisReportByClassBean or
            // drawing fails with a ClassCastException.
            reportList = (List<AnalysisReportByClassBean>) baseBean.getTarget();
            drawChart(reportList);
        }
    }

    /**
     * One line per class. indexNames keeps distinct names in first-seen order, and a point's x is
     * its dimension's position in indexNames. For example, if class A lists [X, Y] and class B
     * lists [Y, X], B's Y score lands at x=1 under label Y.
     */
    private void drawChart(List<AnalysisReportByClassBean> reportList) {
        lineChart.clear();
        // A fresh list on each draw keeps dimension names from an earlier grade or term out of the
        // axis labels.
        indexNames = new ArrayList<>();
        List<ILineDataSet> lineDataSets = new ArrayList<>();
        for (int i = 0; i < reportList.size(); i++) {
            AnalysisReportByClassBean report = reportList.get(i);
            List<AnalysisReportByClassIndex> indexList = report.getEDList();
            List<Entry> entryList = new ArrayList<>();

            for (int j = 0; j < indexList.size(); j++) {
                AnalysisReportByClassIndex index = indexList.get(j);
                if (!indexNames.contains(index.getEvaluationDimensionalityName())) {
                    indexNames.add(index.getEvaluationDimensionalityName());
                }
                // x is the dimension's index in indexNames and y is its score as a float, so equal
                // names share one x position across all classes.
                entryList.add(new Entry(indexNames.indexOf(index.getEvaluationDimensionalityName()), (float) index.getScore()));
            }
            // Needed because a class may list its dimensions in a different order than the
            // first-seen order: [Y, X] gives x values 1 then 0, which sorting turns into 0 then 1
            // so the line is drawn from left to right.
            Collections.sort(entryList, new EntryXComparator());

            LineDataSet lineDataSet = new LineDataSet(entryList, report.getClassName());
            // The i-th class takes the i-th palette colour, so the palette needs at least as many
            // entries as there are classes, or get throws IndexOutOfBoundsException.
            int color = ColorPalette.getPaletteList().get(i);
            lineDataSet.setLineWidth(2.5f);
            lineDataSet.setCircleRadius(3f);
            lineDataSet.setColor(color);
            lineDataSet.setValueTextColor(color);
            lineDataSet.setCircleColor(color);
            lineDataSet.setValueTextSize(8f);
            lineDataSets.add(lineDataSet);
        }

        LineData lineData = new LineData(lineDataSets);
        XAxis xAxis = lineChart.getXAxis();
        // The formatter turns each x position back into its dimension name from indexNames.
        xAxis.setValueFormatter(new AxisLabelFormatter(indexNames));
        xAxis.setLabelCount(indexNames.size() + 1);
        lineChart.setData(lineData);
        // Redraws the chart with the new data set.
        lineChart.invalidate();
    }

}
