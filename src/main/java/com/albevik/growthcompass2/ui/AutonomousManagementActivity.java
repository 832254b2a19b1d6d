/*
 * Chooses the first page from the "type" extra: type 913 gets the student list, and any other type
 * goes straight to the report for the "studentId" extra. Tapping a student pushes that student's
 * report onto the back stack and shows the name as the title. When the base back handling pops a
 * page, its chain ends in refreshTitle, which restores the title read from the intent.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.ui.fragment.AutonomousManagementReportFragment;
import com.albevik.growthcompass2.ui.fragment.AutonomousManagementStudentListFragment;

/**
 * 自主管理报告（本学期）：老师（type 913）看本班学生的自主管理得分，点一个学生看他的报告；
 * 家长、学生（type 115）直接看孩子的报告。
 */
@SuppressWarnings("rawtypes")
public class AutonomousManagementActivity extends BaseActivity implements AutonomousManagementStudentListFragment.StudentClickListener {
    String title;
    int type;
    String studentId;

    @Override
    protected void readIntent(Intent intent) {
        super.readIntent(intent);
        // Without extras, title stays null, type stays 0, and the report branch is taken with a
        // null studentId.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            title = extras.getString("title", "自主管理");
            type = extras.getInt("type");
            studentId = extras.getString("studentId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_autonomous_management;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle(title);
    }

    @Override
    protected void initFragment(Bundle savedInstanceState) {
        if (type == 913) {
            AutonomousManagementStudentListFragment listFragment = AutonomousManagementStudentListFragment.newInstance(null);
            listFragment.setListener(this);
            // addStack is true even for the first page, so it too is placed on the back stack.
            showFragment(R.id.container_autonomous_management, listFragment, true);
        } else {
            showFragment(R.id.container_autonomous_management, AutonomousManagementReportFragment.newInstance(studentId, null), true);
        }
    }

    @Override
    public void onStudentClick(int position, String studentId, String studentName) {
        setTitle(studentName);
        // The title is changed before the push; refreshTitle undoes it when this page is popped.
        showFragment(R.id.container_autonomous_management, AutonomousManagementReportFragment.newInstance(studentId, null), true);
    }

    @Override
    public void refreshTitle() {
        // Reached from the base onBeforeBack chain whenever a back-stack page is popped.
        setTitle(title);
    }
}
