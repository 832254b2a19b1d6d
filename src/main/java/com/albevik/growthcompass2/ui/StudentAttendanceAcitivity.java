/*
 * Hosts student attendance in one container and switches to a report view from the toolbar.
 * initFragment puts the attendance fragment in place first. Selecting the menu item shows the
 * report fragment, which is created once and reused. It also sets the report title and hides the
 * item. showAttendanceTitle reverses this by restoring the dated title and showing the item again.
 */
package com.albevik.growthcompass2.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.view.SelectContract;
import com.albevik.growthcompass2.presenter.StudentAttendancePresenter;
import com.albevik.growthcompass2.ui.fragment.StudentAttendanceFragment;
import com.albevik.growthcompass2.ui.fragment.StudentAttendanceReportFragment;

import java.text.SimpleDateFormat;

public class StudentAttendanceAcitivity extends BaseActivity<SelectContract,StudentAttendancePresenter> implements SelectContract {
    StudentAttendanceFragment attendanceFragment;
    StudentAttendanceReportFragment reportFragment;
    /**
     * Built when the activity object is created, so the date in the title stays that day's date
     * for the life of this instance.
     */
    String title = "考勤\t"+ TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
    MenuItem reportMenuItem;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_attendance_acitivity;
    }

    @Override
    protected void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);
        attendanceFragment = StudentAttendanceFragment.newInstance();
        showFragment(R.id.container_attendance,attendanceFragment,true);
    }

    @Override
    public void showAttendanceTitle() {
        super.showAttendanceTitle();
        // reportMenuItem is set only in onCreateOptionsMenu, so this needs the menu to exist
        // before it is called.
        reportMenuItem.setVisible(true);
        setTitle(title);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle(title);
    }

    @Override
    protected void setListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onViewClicked(View view) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_report, menu);
        reportMenuItem = menu.findItem(R.id.menu_report);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * No item id is checked, so any options item routed here shows the report.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The report fragment is created lazily on first use and then kept, so later switches
        // reuse the same instance.
        if (reportFragment == null) {
            reportFragment = StudentAttendanceReportFragment.newInstance();
        }
        showFragment(R.id.container_attendance,reportFragment,true);
        setTitle("考勤报表");
        // The report item stays hidden while the report is shown, until showAttendanceTitle makes
        // it visible again.
        item.setVisible(false);
        return super.onOptionsItemSelected(item);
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
    public void onSelect(int type, Object object) {

    }
}
