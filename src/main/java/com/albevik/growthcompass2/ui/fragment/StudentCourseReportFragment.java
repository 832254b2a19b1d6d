/*
 * Supplies the layout for the student course report screen and, on creation, copies the optional
 * string arguments param1 and param2 into fields; its view, listener, data, load and click hooks
 * have empty bodies.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.presenter.StudentReportPresenter;

/**
 * 学生课程报表
 */
public class StudentCourseReportFragment extends BaseFragment<BaseView, StudentReportPresenter> implements BaseView {

    /**
     * Stay null when the fragment is created without arguments or the keys are absent.
     */
    private String paramOne;
    private String paramTwo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            paramOne = getArguments().getString("param1");
            paramTwo = getArguments().getString("param2");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_student_report_for_course;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }


    @Override
    protected void onClick(View v) {

    }
}
