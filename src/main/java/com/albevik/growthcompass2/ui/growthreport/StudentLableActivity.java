/*
 * Shows one student's label page: a collapsing header built from intent extras (name, class,
 * avatar, level background and up to eight label chips) and a pull-to-refresh list of labels
 * fetched from the presenter one page at a time. readArguments has to run before initView, because
 * showStudentInfo reads the extras directly. loadData creates the adapter and requests page 1.
 * Pulling down resets to page 1 and pulling up asks for the next page. Each reply returns through
 * onCheckItemClick under result code 261, where the first page replaces the list and later pages
 * are appended.
 */
package com.albevik.growthcompass2.ui.growthreport;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.StudentLableAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.request.GrowthReportRequest;
import com.albevik.growthcompass2.bean.response.LableBean;
import com.albevik.growthcompass2.view.CheckContract;
import com.albevik.growthcompass2.presenter.StudentGrowthPresenter;
import com.albevik.growthcompass2.ui.BaseActivity;
import com.albevik.growthcompass2.utils.GradeSpanBuilder;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * <title>学成长报告 - 标签
 */

public class StudentLableActivity extends BaseActivity<CheckContract, StudentGrowthPresenter> implements CheckContract {

    /**
     * Header values from the intent. headUrl feeds the avatar, gradeLevel picks the background
     * drawable and level text, and labels fills the fixed label TextViews. They are kept apart
     * from the paged list in labelList.
     */
    String headUrl;
    int gradeLevel;
    List<LableBean> labels;

    CollapsingToolbarLayout collapsingToolbar;
    ImageView backgroundImage;
    ImageView promptImage;
    CircleImageView headImage;
    TextView nameText;
    TextView classText;
    TextView levelText;

    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;

    private String studentId;
    private String studentName;
    private String classId;
    private String className;
    private String termId;
    private String termName;

    /**
     * Backing list for the RecyclerView. The first page's response replaces it and later pages
     * extend it, and it is handed to the adapter after every reply.
     */
    List<LableBean> labelList;
    StudentLableAdapter adapter;
    /**
     * 1-based number of the page the next requestLabels call asks for.
     */
    int pageIndex = 1;

    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }

    @Override
    protected void readArguments(Intent intent) {
        super.readArguments(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            studentId = extras.getString("studentId");
            studentName = extras.getString("studentName");
            classId = extras.getString("classId");
            className = extras.getString("className");
            termId = extras.getString("termId");
            termName = extras.getString("termName");
            headUrl = extras.getString("headUrl");
            gradeLevel = extras.getInt("level");
            // An unchecked cast. If the "lable" extra is missing, labels stays null, and
            // showLabels checks for that.
            labels = (List<LableBean>) extras.getSerializable("lable");
        }
    }

    @Override
    protected boolean isTranslucent() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_lable;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        collapsingToolbar = (CollapsingToolbarLayout) findView(R.id.collapsingToolbar);
        toolbar = (Toolbar) findView(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_nav_back);
        setSupportActionBar(toolbar);

        backgroundImage = (ImageView) findView(R.id.iv_background);
        promptImage = (ImageView) findView(R.id.iv_prompt);
        promptImage.setVisibility(View.GONE);
        headImage = (CircleImageView) findView(R.id.report_student_head);
        nameText = (TextView) findView(R.id.report_student_name);
        classText = (TextView) findView(R.id.report_student_class);
        levelText = (TextView) findView(R.id.report_student_level);

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        refreshLayout = (SwipeRefreshLayout) findView(R.id.refreshLayout);
        // Only pull-down is enabled at first. onCheckItemClick turns on pull-up paging once a full
        // page of 25 arrives.
        refreshLayout.setMode(SwipeRefresh.Mode.PULL_FROM_START);

        showStudentInfo();
    }

    private void showStudentInfo() {
        // Both titles are blanked so that neither the action bar nor the collapsing toolbar shows
        // a title over the student header.
        setTitle("");
        collapsingToolbar.setTitle("");

        nameText.setText(studentName);
        classText.setText(className);

        // 加载头像
        ImageLoadUtils.loadHeadImage(this, headUrl, headImage);

        // 加载背景
        Glide.with(this)
                .load(getLevelImageId(gradeLevel))
                .error(R.drawable.img_level_1)
                .into(backgroundImage);

        levelText.setText(GradeSpanBuilder.buildGradeSpan(this, gradeLevel));
        showLabels();
    }

    private void showLabels() {
        if (labels != null) {
            for (int i = 0; i < labels.size(); i++) {
                if (i > 7) { // 最多显示前8个
                    break;
                }

                LableBean bean = labels.get(i);

                // View ids are resolved by name, so list positions 0 to 7 fill tv_label1 to
                // tv_label8 in the layout.
                TextView labelText = (TextView) findView(getLabelViewId(i + 1));
                labelText.setText(bean.getGrowthName());
            }
        }
    }

    /**
     * Builds the drawable name img_level_N and resolves it at runtime. Levels above 15 are clamped
     * to 15 and level 0 maps to 1, so 20 gives img_level_15, 0 gives img_level_1 and 7 gives
     * img_level_7. getIdentifier returns 0 when no drawable has that name.
     */
    private int getLevelImageId(int grLevel) {
        int level = 15;
        if(grLevel <= 15){
            level = grLevel;
        }
        String imgName = "img_level_" + (grLevel == 0 ? 1 : level);
        return getResources().getIdentifier(imgName, "drawable", getPackageName());
    }

    /**
     * Resolves a view id by name, so index 3 gives tv_label3. getIdentifier returns 0 if the
     * layout has no such id.
     */
    private int getLabelViewId(int index) {
        String label = "tv_label" + index;
        return getResources().getIdentifier(label, "id", getPackageName());
    }

    @Override
    protected void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down starts again from page 1, which onCheckItemClick treats as a full
                // replacement of the list.
                pageIndex = 1;
                requestLabels();
            }
        });

        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                // The page is advanced before the request, so the reply takes the append branch in
                // onCheckItemClick.
                pageIndex++;
                requestLabels();
            }
        });
    }

    @Override
    protected void loadData() {
        labelList = new ArrayList<>();
        adapter = new StudentLableAdapter(labelList);
        recyclerView.setAdapter(adapter);
        // Shows the spinner for the first load. hideLoading clears it together with the pull-up
        // indicator.
        refreshLayout.setRefreshing(true);

        requestLabels();
    }

    private void requestLabels() {
        GrowthReportRequest request = new GrowthReportRequest();
        request.setStudentId(studentId);
        request.setTermId(termId);

        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);
        // Page size 25 matches the threshold in onCheckItemClick that decides whether more pages
        // may follow.
        pagerInfo.setPageSize(25);
        request.setPagerInfo(pagerInfo);

        // 261 comes back as the resultCode of onCheckItemClick, where it selects the label-list
        // branch.
        presenter.loadStudentLableList(request, 261);
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Both indicators are cleared because either pull direction may have started the request.
        refreshLayout.setRefreshing(false);
        refreshLayout.setPullUpRefreshing(false);
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onCheckItemClick(Object data, int resultCode) {
        switch (resultCode) {
            case 261:
                BaseBean resultBean = (BaseBean) data;
                // Page 1 replaces the list outright. A null response becomes an empty list, so the
                // later size check and setData call always get a list.
                if (pageIndex == 1) {
                    labelList = (List<LableBean>) resultBean.getTarget();
                    if (labelList == null || labelList.size() == 0) {
                        ToastUtils.showShort("没有获取到数据!");
                        if (labelList == null) {
                            labelList = new ArrayList<>();
                        }
                    }

                    // A short first page means there is no more data, so pull-up stays off. A full
                    // page turns on both directions: 25 items enables paging, 24 does not.
                    if (labelList.size() < 25) {
                        refreshLayout.setMode(SwipeRefresh.Mode.PULL_FROM_START);
                    } else {
                        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
                    }
                } else {
                    // Later pages are appended to the current list, and a null page adds nothing.
                    Collection<? extends LableBean> more = (Collection<? extends LableBean>) resultBean.getTarget();
                    if (more != null) {
                        labelList.addAll(more);
                    }
                }
                // The adapter was built on the list created in loadData. A list replaced on page 1
                // reaches the adapter only through this call.
                adapter.setData(labelList);
                break;
        }
    }
}
