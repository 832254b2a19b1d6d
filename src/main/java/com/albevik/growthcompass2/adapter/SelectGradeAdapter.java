/*
 * Shows one score row per student: number, name, class, total score, grade rank and class rank.
 */
package com.albevik.growthcompass2.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.SelectGradeBean;

import java.util.List;

public class SelectGradeAdapter extends BaseRecyclerViewAdapter<SelectGradeBean, BaseViewHolder> {
    public SelectGradeAdapter(List<SelectGradeBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_selectmanage;
    }

    @Override
    public void bindData(BaseViewHolder holder, SelectGradeBean student, int position) {
        holder.setText(R.id.tv_testName, student.getStudentNum());
        holder.setText(R.id.tv_team, student.getStudentName());
        holder.setText(R.id.tv_subject, student.getClassName());
        // The total score and both ranks become strings by appending an empty string, so setText
        // is given text rather than a number.
        holder.setText(R.id.tv_sum, student.getTotalScore()+"");
        holder.setText(R.id.tv_nianji, student.getGradeRank()+"");
        holder.setText(R.id.tv_class, student.getClassRank()+"");
    }
}
