/*
 * Fills one report row per student with the name and number from its student info and three
 * attendance counts, each turned into a string by appending an empty string.
 */
package com.albevik.growthcompass2.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.StudentAttendanceReportBean;

import java.util.List;

public class StudentAttendanceReportAdapter extends BaseRecyclerViewAdapter<StudentAttendanceReportBean, BaseViewHolder> {

    public StudentAttendanceReportAdapter(List<StudentAttendanceReportBean> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_attendance_report;
    }

    @Override
    public void convert(BaseViewHolder holder, StudentAttendanceReportBean bean, int position) {
        // getStudentInfo must return non-null for every bean, because both name and number are
        // read from it without a check.
        holder.setText(R.id.item_attendance_report_name,bean.getStudentInfo().getName());
        holder.setText(R.id.item_attendance_report_number,bean.getStudentInfo().getNumber());
        holder.setText(R.id.item_attendance_report_in,bean.getInSchoolCount()+"");
        holder.setText(R.id.item_attendance_report_noin,bean.getNon_InSchoolCount()+"");
        holder.setText(R.id.item_attendance_report_leave,bean.getLeaveSchoolCount()+"");
    }

}
