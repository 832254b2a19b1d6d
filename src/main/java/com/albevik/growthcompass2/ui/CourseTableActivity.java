/*
 * Hosts a CourseTableFragment in its container and passes it the launch extras. parseIntent fills
 * the fields, and initFragment and initViews read them, so parseIntent has to run first. The title
 * defaults to "课表管理" only when the extra is absent, and the scan flag and student details reach
 * the fragment bundled in a ScanBean. This activity's own view, loading and table callbacks are
 * empty.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.ScanBean;
import com.albevik.growthcompass2.bean.response.CourseTableBean;
import com.albevik.growthcompass2.view.CourseTableView;
import com.albevik.growthcompass2.presenter.CourseTablePrasenter;
import com.albevik.growthcompass2.ui.fragment.CourseTableFragment;

import java.util.List;

public class CourseTableActivity extends BaseActivity<CourseTableView,CourseTablePrasenter>implements CourseTableView {
    String title;
    String studentId;
    String studentName;
    String studentClass;
    String courseId;
    String teacherId;
    private boolean isMaster;
    private int evaluationType;
    boolean isScan;
    CourseTableFragment courseTableFragment;

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle bundle=intent.getExtras();
        // Without any extras every field keeps its Java default: null strings, false flags, an
        // evaluation type of 0, and a null title, since the default title applies only inside this
        // branch.
        if (bundle!=null){
            title=bundle.getString("title","课表管理");
            isMaster=bundle.getBoolean("master");
            teacherId = bundle.getString("teacherId");
            evaluationType = bundle.getInt("evaluationType");
            courseId=bundle.getString("courseId");
            isScan=bundle.getBoolean("isScan");
            studentId=bundle.getString("studentId");
            studentName=bundle.getString("studentName");
            studentClass=bundle.getString("studentClass");
        }
    }

    @Override
    protected void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        // With no scan extras, the ScanBean carries false and three nulls.
        ScanBean scanBean=new ScanBean(isScan,studentId,studentName,studentClass);
        courseTableFragment=CourseTableFragment.newInstance(isMaster,teacherId,evaluationType,null,null,scanBean,courseId,title);
        setFragment(R.id.container_course,courseTableFragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_table;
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
    protected void loadData() {

    }

    @Override
    protected void onViewClick(View view) {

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
    public void showCourseTables(List<String> names, List<String> times, List<List<CourseTableBean>> courseTableBeans) {

    }
}
