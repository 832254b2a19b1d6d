/*
 * Lets the user pick a grade and shows that grade's classes in a two-column grid; tapping a class
 * opens StudentCompoiseRankActivity with its id and name. loadData reads grades from the first
 * organization and shows the first grade's classes. The grade popup then swaps the adapter's data
 * in place, because the classes come from the stored organization rather than a new load.
 */
package com.albevik.growthcompass2.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.ComprehensiveReportClassAdapter;
import com.albevik.growthcompass2.bean.ClassBean;
import com.albevik.growthcompass2.bean.GradeBean;
import com.albevik.growthcompass2.bean.Organization;
import com.albevik.growthcompass2.widget.popup.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class ComprehensiveReportStudentClassActivity extends BaseActivity {

    TextView gradeText;
    RecyclerView classRecycler;

    ComprehensiveReportClassAdapter classAdapter;
    /**
     * GradeBean弹出窗
     */
    ListPopupWindow<GradeBean> gradePopup;
    /**
     * Non-null once loadData has run; grade popup positions index directly into it.
     */
    private List<GradeBean> grades;
    /**
     * Classes of the grade on display; stays null when there are no grades.
     */
    private List<ClassBean> classes;

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadOnStart() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comprehensive_report_student_class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar = (Toolbar) findView(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_nav_back);
        setTitle("个人分析报告");

        gradeText = (TextView) findView(R.id.tv_grade);
        classRecycler = (RecyclerView) findView(R.id.recyclerView);
        classRecycler.setLayoutManager(new GridLayoutManager(this, 2));
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setOnClick(findView(R.id.ll_grade));
        setOnClick(gradeText);
        classAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The bean is read from the adapter, so it belongs to the grade chosen last.
                ClassBean bean = classAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("classId", bean.getClassId());
                bundle.putString("className", bean.getClazzname());
                openActivity(StudentCompoiseRankActivity.class, bundle);
            }
        });
    }

    @Override
    protected void loadData() {
        // Only the first organization is used; with no grades, classes stays null and the adapter
        // is built with null.
        List<Organization> oranizations = Organization.getOranizations();
        if (oranizations != null && oranizations.size() > 0) {
            grades = oranizations.get(0).getGradeList();
        }
        if (grades == null) {
            grades = new ArrayList<>();
        }
        if (grades.size() > 0) {
            GradeBean bean = grades.get(0);
            gradeText.setText(bean.getGradeName());
            classes = bean.getClassList();
        }
        classAdapter = new ComprehensiveReportClassAdapter(classes);
        classRecycler.setAdapter(classAdapter);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_grade:
            case R.id.tv_grade:
                showGradePopup();
                break;
        }
    }

    private void showGradePopup() {
        if (gradePopup == null) {
            // Built once from the grades list. Choosing a grade updates the label and swaps the
            // adapter's classes, with no further load.
            gradePopup = new ListPopupWindow<>(this, 1f, FrameLayout.LayoutParams.WRAP_CONTENT);
            gradePopup.setItems(grades);
            gradePopup.setGravity(Gravity.CENTER);
            gradePopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    GradeBean bean = grades.get(position);
                    gradeText.setText(bean.getGradeName());
                    classes = bean.getClassList();
                    classAdapter.setData(classes);
                    gradePopup.dismiss();
                }
            });
        }
        // Shown under the grade row, using the row's parent view as the container.
        gradePopup.showBelow((View) findView(R.id.ll_grade).getParent(), findView(R.id.ll_grade));
    }
}
