/*
 * Lists students' autonomous-management scores, one row per student, showing the name and the
 * personal, class, school and total scores.
 */
package com.albevik.growthcompass2.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.AutonomousManagementBean;

import java.util.List;

public class AutonomousManagementStudentListAdapter extends BaseRecyclerViewAdapter<AutonomousManagementBean, BaseViewHolder> {
    public AutonomousManagementStudentListAdapter(List<AutonomousManagementBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_autonomous_management;
    }

    @Override
    public void convert(BaseViewHolder holder, AutonomousManagementBean item, int position) {
        holder.setText(R.id.item_autonomous_management_name, item.getStudentName());
        // Each score is concatenated with an empty string so that it is passed to setText as text.
        // For example, a score of 8 is shown as 8.
        holder.setText(R.id.item_autonomous_management_own, "" + item.getStudentScore());
        holder.setText(R.id.item_autonomous_management_class, "" + item.getClassScore());
        holder.setText(R.id.item_autonomous_management_school, "" + item.getSchoolScore());
        holder.setText(R.id.item_autonomous_management_score, "" + item.getTotalScore());
    }
}
