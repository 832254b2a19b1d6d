/*
 * Shows a student's examination report: a header taken from the intent extras, then one presenter
 * request whose reply arrives in onCheckItemClick. The reply's analysis text fills contentText,
 * and its type list replaces the adapter's data. The code passed with the reply is not checked, so
 * any reply whose target is a SoundMindReportRoot is shown.
 */
package com.albevik.growthcompass2.ui.growthreport;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.SoundInBodyAndMindReportAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.GrowthReportRequest;
import com.albevik.growthcompass2.bean.response.SoundMindReportBean;
import com.albevik.growthcompass2.bean.response.SoundMindReportRoot;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.CheckContract;
import com.albevik.growthcompass2.presenter.StudentGrowthPresenter;
import com.albevik.growthcompass2.ui.BaseActivity;
import com.albevik.growthcompass2.utils.ImageLoadUtils;
import com.albevik.growthcompass2.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class SoundInBodyAndMindReportActivity extends BaseActivity<CheckContract, StudentGrowthPresenter>implements
        CheckContract {

    private UserBean user;
    private String studentId,studentName,classId,className,
            headUrl,termId,termName;
    RecyclerView recyclerView;
    SoundInBodyAndMindReportAdapter adapter;
    CircleImageView headImage;
    TextView nameText;
    TextView levelText;
    TextView contentText;
    /**
     * Starts as an empty list in initData and is then replaced, not refilled, by the list taken
     * from each reply.
     */
    private List<SoundMindReportBean> reportList;

    @Override
    protected void loadArguments(Intent bundle) {
        super.loadArguments(bundle);
        Bundle arguments = bundle.getExtras();
        // Without extras, every id stays null and the request is sent with null ids.
        if (arguments != null){
            studentId = arguments.getString("studentId");
            studentName = arguments.getString("studentName");
            classId = arguments.getString("classId");
            className = arguments.getString("className");
            termId = arguments.getString("termId");
            termName = arguments.getString("termName");
            headUrl = arguments.getString("headUrl");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sound_in_body_and_mind_report;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("体检报告");
        setupToolbar();
        headImage = findView(R.id.report_student_head);
        nameText = findView(R.id.report_student_name);
        levelText = findView(R.id.report_student_level);
        fillHeader();
        recyclerView = findView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Uses DiyDecoration's default spacing, unlike the detail screen, which gives an explicit
        // size and color.
        recyclerView.addItemDecoration(new DiyDecoration(this));
        contentText = findView(R.id.activity_sound_in_body_and_mind_detail_text);
    }

    private void fillHeader() {
        nameText.setText(studentName);
        levelText.setText(className);
        ImageLoadUtils.loadHeadImage(this,headUrl,headImage);
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        // The last stored UserBean supplies the school id, so requestReport needs a stored user.
        user = DataSupport.findLast(UserBean.class);
        reportList = new ArrayList<>();
        adapter = new SoundInBodyAndMindReportAdapter(reportList);
        recyclerView.setAdapter(adapter);
        requestReport();
    }

    /**
     * Sends the school, term, student and class ids; the reply is delivered to onCheckItemClick.
     */
    private void requestReport() {
        GrowthReportRequest request = new GrowthReportRequest();
        request.setSchoolId(user.getOrganizationId());
        request.setTermId(termId);
        request.setStudentId(studentId);
        request.setClassId(classId);
        presenter.soundMindReport(request);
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

    @Override
    public void onError(String error) {

    }

    @Override
    public void onCheckItemClick(Object obj, int checkItem) {
        // checkItem is ignored here. A non-BaseBean obj or a target of another type throws
        // ClassCastException, while a null target leaves the screen unchanged.
        SoundMindReportRoot reportRoot = (SoundMindReportRoot) (((BaseBean)obj).getTarget());
        if (reportRoot!=null){
            // A null or empty analysis shows the fixed placeholder instead.
            contentText.setText(TextUtils.isEmpty(reportRoot.getAnalysisContent())?"暂无":reportRoot.getAnalysisContent());
            reportList = reportRoot.getPhysicaExaminationAPITypeList();
            // setNewData is given the reply's own list object, which also becomes reportList.
            adapter.setNewData(reportList);
        }
    }

}
