/*
 * Shows honour statistics and drills down into star and prize breakdowns, keeping a title stack
 * that follows the fragment stack. When the type extra is 0 the report fragment opens; any other
 * type opens the prize fragment directly, with a request built from the extras and the date range
 * of the term matching termId. Each pushed detail fragment inserts its title at index 0 of
 * titleStack, and onFragmentPopped removes index 0. updateTitle shows the top title as the toolbar
 * subtitle, or clears the subtitle when the stack is empty.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.request.HonourReportRequest;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.view.IndexSyncContract;
import com.albevik.growthcompass2.presenter.HonourReportPresenter;
import com.albevik.growthcompass2.ui.fragment.HonourPrizeFragment;
import com.albevik.growthcompass2.ui.fragment.HonourReportFragment;
import com.albevik.growthcompass2.ui.fragment.HonourStarsFragment;
import com.albevik.growthcompass2.ui.fragment.PrizeDetailFragment;
import com.albevik.growthcompass2.utils.DateRangeUtil;
import com.albevik.growthcompass2.utils.TermManager;

import java.util.ArrayList;
import java.util.List;

public class HonourReportActivity extends BaseActivity<IndexSyncContract, HonourReportPresenter> implements IndexSyncContract, HonourPrizeFragment.OnPrizeSelectListener, HonourReportFragment.OnDetailClickListener {

    HonourReportFragment reportFragment; // 荣誉统计
    HonourStarsFragment starsFragment; // 星级个人
    HonourPrizeFragment prizeFragment; // 奖项个人
    PrizeDetailFragment prizeDetailFragment; // 奖项详情
    List<String> titleStack = new ArrayList<>(); // 标题栈: made here, as initState pushes before initData runs
    private boolean isReport;
    private String studentId;
    String title;
    int type;
    String  termId;
    String classId;
    String schoolId;
    String dimensionName;
    String dimensionId;

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Falls back to "我的荣誉" when the extra is missing; with no extras at all, title stays
            // null.
            title = bundle.getString("title", "我的荣誉");
            isReport = bundle.getBoolean("isReport", false);
            studentId = bundle.getString("studentId");
            termId = bundle.getString("termId");
            classId= bundle.getString("classId");
            schoolId= bundle.getString("schoolId");
            dimensionId= bundle.getString("dimensionId");
            dimensionName= bundle.getString("dimensionName");
            // Defaults to 0, which selects the report fragment in initState.
            type = bundle.getInt("type", 0);
        }
    }

    @Override
    protected void initState(Bundle savedInstanceState) {
        super.initState(savedInstanceState);
        if (type == 0){
            reportFragment = HonourReportFragment.newInstance(isReport, studentId, termId);
            reportFragment.setListener(this);
            addFragment(R.id.container_honour, reportFragment, true);
        }else {
            HonourReportRequest request = new HonourReportRequest();
            request.setStudentId(studentId);
            request.setClassId(classId);
            request.setSchoolId(schoolId);
            request.setTermId(termId);
            // The start and end dates come from the term whose id matches termId, as found by
            // getCurrentTerm.
            request.setStartDate(DateRangeUtil.getInstance().getTermRange(getCurrentTerm())[0]);
            request.setEndDate(DateRangeUtil.getInstance().getTermRange(getCurrentTerm())[1]);
            request.setWdId(dimensionId);
            showPrizeFragment(request, dimensionName);

        }
    }

    /**
     * Returns the first listed term whose id equals termId; when termId is empty or nothing
     * matches, it returns a new empty TermBean rather than null.
     */
    private TermBean getCurrentTerm( ) {
        List<TermBean> termList = TermManager.getInstance().getTermList();
        for (TermBean bean : termList) {
            if (!TextUtils.isEmpty(termId) && bean.getTermId().equals(termId)) {
                return bean;
            }
        }
        return new TermBean();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_honour_report;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar();
        setTitle(title);
    }

    @Override
    protected void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onFragmentPopped() {
        super.onFragmentPopped();
        // The root report fragment pushes no title, so a pop can arrive with an empty stack; the
        // guard keeps remove(0) from throwing.
        if (titleStack.size() > 0) {
            titleStack.remove(0);
            updateTitle();
        }
    }

    @Override
    protected void initData() {
        titleStack = new ArrayList<>();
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
    public void showError(String msg) {

    }

    @Override
    public void showItemResult(int action, Object result) {

    }


    @Override
    public void onDetailClick(int type, HonourReportRequest request) {
        // Type 826 opens the star breakdown; every other value goes to the prize list.
        if (type == 826) { // 星级个人
            starsFragment = HonourStarsFragment.newInstance(request);
            addFragment(R.id.container_honour, starsFragment, true);
            titleStack.add(0, "星级个人");
        } else { // 奖项个人
            showPrizeFragment(request, null);
        }
        updateTitle();
    }

    private void showPrizeFragment(HonourReportRequest request, String dimName) {
        // Passes the activity's type field from the intent; the type parameter of onDetailClick is
        // not forwarded.
        prizeFragment = HonourPrizeFragment.newInstance(request, type, dimName);
        prizeFragment.setListener(this);
        addFragment(R.id.container_honour, prizeFragment, true);
        // Titles are inserted at index 0, so index 0 is always the newest one and pops remove it
        // first.
        titleStack.add(0, "获奖情况");
    }

    @Override
    public void onPrizeSelected(String id, String title, int type) {
        // Here type is the onPrizeSelected parameter, which hides the field of the same name.
        prizeDetailFragment = PrizeDetailFragment.newInstance(id, title, false, type, 1);
        addFragment(R.id.container_honour, prizeDetailFragment, true);
        titleStack.add(0, "获奖详情");
        updateTitle();
    }

    private void updateTitle() {
        if (titleStack.size() > 0) {
            setSubTitle(titleStack.get(0));
        } else {
            // The cast picks the CharSequence overload of setSubTitle, so null clears the
            // subtitle.
            setSubTitle((CharSequence) null);
        }
    }
}
