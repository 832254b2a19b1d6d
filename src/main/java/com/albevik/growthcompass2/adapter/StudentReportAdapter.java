/*
 * Shows one row per member with avatar and name; the score is written into its view, which is then
 * hidden on every bind.
 */
package com.albevik.growthcompass2.adapter;

import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.MemberBean;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.List;

public class StudentReportAdapter extends BaseRecyclerViewAdapter<MemberBean, BaseViewHolder> {

    public StudentReportAdapter(List<MemberBean> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_student_report;
    }

    @Override
    public void convert(BaseViewHolder holder, MemberBean bean, int position) {
        ImageView head = (ImageView) holder.getView(R.id.item_student_head);
        ImageLoadUtils.loadHeadImage(mContext, bean.getPhotoUrl(), head);
        holder.setText(R.id.item_student_name, bean.getMemberName());
        // The score is turned into text by appending an empty string; the following call hides the
        // view whatever its value.
        holder.setText(R.id.item_student_score,bean.getScore()+"");
        holder.setVisible(R.id.item_student_score,false);

    }
}
