/*
 * Shows class analysis reports for one term and grade, and lets the user switch the grade (which
 * fetches again) or the index (which only re-keys the adapter). handleIntent fills the term, grade
 * and index fields from the extras, and initView reads them, so it must run first. initData needs
 * the views from initView. It loads the last stored user and the first organization's grades, sets
 * the first index as the adapter keyword and sends the first request. The presenter answers
 * asynchronously through onSearchItemClick, which replaces the adapter rows and reapplies the
 * keyword shown in indexView.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.HorizontalAnalysisAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.GradeBean;
import com.albevik.growthcompass2.bean.Organization;
import com.albevik.growthcompass2.bean.request.AnalysisReportRequest;
import com.albevik.growthcompass2.bean.response.AnalysisReportByClassBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.SearchContract;
import com.albevik.growthcompass2.presenter.AnalysisReportPresenter;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.widget.DiyDecoration;
import com.albevik.growthcompass2.widget.popup.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class HorizontalAnalysisOfClassDetailActivity extends BaseActivity<SearchContract, AnalysisReportPresenter> implements SearchContract{

    private String termName;
    private String termId;
    private String gradeName;
    /**
     * Starts as the grade from the intent and is overwritten when a grade is picked from the
     * popup; every request sends the current value.
     */
    String gradeId;
    /**
     * Index names from the "index" extra, or null when it is absent; the first entry becomes the
     * default keyword.
     */
    List<String> indexList;

    TextView gradeNameView;
    TextView indexView;
    LinearLayout timeLayout;
    LinearLayout indexLayout;
    RecyclerView recyclerView;

    private UserBean currentUser;
    /**
     * Replaced as a whole by each result instead of being refilled.
     */
    private List<AnalysisReportByClassBean> reportList;
    HorizontalAnalysisAdapter adapter;
    /**
     * Grades of the first stored organization; stays null when no organization is stored.
     */
    List<GradeBean> gradeList;
    /**
     * Both popups are built on first open and reused afterwards.
     */
    ListPopupWindow<String> indexPopup;
    ListPopupWindow<GradeBean> gradePopup;




    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // With no extras every field stays null, so the subtitle, grade label and request carry
        // nulls.
        Bundle bundle = intent.getExtras();
        if (bundle!=null){
            termName = bundle.getString("termName");
            termId = bundle.getString("termId");
            gradeName = bundle.getString("gradeName");
            gradeId = bundle.getString("gradeId");
            indexList = bundle.getStringArrayList("index");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_horizontal_analysis_of_class_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("班级学生综合素养详情");
        setSubtitle(termName);
        setBackNavigation();
        gradeNameView = findView(R.id.tv_time);
        gradeNameView.setText(gradeName);
        timeLayout = findView(R.id.ll_time);
        indexView = findView(R.id.tv_index);
        indexLayout = findView(R.id.ll_index);
        recyclerView = findView(R.id.recyclerView);

        RecyclerViewHelper.Builder builder = new RecyclerViewHelper.Builder(recyclerView);
        // Vertical list with the custom divider decoration.
        builder.useLinearLayout().setItemDecoration(new DiyDecoration(this)).build();

    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The label and its enclosing row share one handler in onViewClick, so tapping either
        // opens the same popup.
        setOnClick(gradeNameView);
        setOnClick(timeLayout);
        setOnClick(indexView);
        setOnClick(indexLayout);
    }

    @Override
    protected void initData() {
        // requestAnalysisReport reads this user's organization id as the school id, so a saved
        // user must exist before the first request.
        currentUser = DataSupport.findLast(UserBean.class);
        List<Organization> organizationList = Organization.getOranizations();

        // Guards against an empty organization list; gradeList then stays null.
        if (organizationList.size() > 0){
            gradeList = organizationList.get(0).getGradeList();
        }

        reportList = new ArrayList<>();
        adapter = new HorizontalAnalysisAdapter(reportList);
        // Without an index list no keyword is set and indexView keeps its layout text.
        if (indexList != null && indexList.size() > 0){
            String defaultIndex = indexList.get(0);
            adapter.setKeyword(defaultIndex);
            indexView.setText(defaultIndex);
        }
        recyclerView.setAdapter(adapter);
        requestAnalysisReport();
    }

    /**
     * Builds a request from the current grade, school and term; the result comes back later
     * through onSearchItemClick, not from this call.
     */
    private void requestAnalysisReport() {
        AnalysisReportRequest request = new AnalysisReportRequest();
        request.setGradeId(gradeId);
        request.setSchoolId(currentUser.getOrganizationId());
        request.setTermId(termId);
        request.setIsDescending(2);
        presenter.analysisReportByClass(request);
    }


    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time:
            case R.id.ll_time:
                showGradePopup();
                break;
            case R.id.tv_index:
            case R.id.ll_index:
                showIndexPopup();
                break;
        }
    }

    private void showIndexPopup() {

        // The item list is handed over only at creation, so the popup shows indexList as it was on
        // first open.
        if (indexPopup == null) {
            int height = LinearLayout.LayoutParams.WRAP_CONTENT;
            indexPopup = new ListPopupWindow<>(this, 0.5f, height);
            indexPopup.setItems(indexList);
            indexPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Changing the index sends no request; the adapter is just given the new
                    // keyword for the rows it already holds.
                    String keyword = indexList.get(position);
                    indexView.setText(keyword);
                    adapter.setKeyword(keyword);
                    indexPopup.dismiss();
                }
            });
        }
        if (indexPopup != null) {
            indexPopup.showBelow(rootView,indexLayout);
        }

    }

    private void showGradePopup() {

        if (gradePopup == null) {
            int height = LinearLayout.LayoutParams.WRAP_CONTENT;
            gradePopup = new ListPopupWindow<>(this, 0.5f, height);
            gradePopup.setItems(gradeList);
            gradePopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    // Changing the grade updates gradeId and fetches again; the displayed index is
                    // reapplied when the new rows arrive.
                    GradeBean gradeBean = gradeList.get(position);
                    gradeId = gradeBean.getGradeId();
                    gradeNameView.setText(gradeBean.getGradeName());
                    requestAnalysisReport();

                    gradePopup.dismiss();
                }
            });
        }
        if (gradePopup != null) {
            gradePopup.showBelow(rootView,timeLayout);
        }

    }


    /**
     * Called by the presenter around each request.
     */
    @Override
    public void showLoading() {
        loadingPopup.show(rootView);
    }

    @Override
    public void hideLoading() {
        loadingPopup.dismiss();
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * The presenter passes a BaseBean whose target is the row list, and position is not used. A
     * null bean leaves the current rows in place.
     */
    @Override
    public void onSearchItemClick(Object o, int position) {
        BaseBean baseBean = (BaseBean) o;
        if (baseBean != null){
            reportList = (List<AnalysisReportByClassBean>) baseBean.getTarget();
            adapter.setData(reportList);
            // Every load ranks the new rows by the index indexView shows.
            if (indexList != null && indexList.size() > 0){
                adapter.setKeyword(indexView.getText().toString());
            }
        }

    }


}
