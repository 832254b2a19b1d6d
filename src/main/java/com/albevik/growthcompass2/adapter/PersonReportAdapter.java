/*
 * Lists students in a report with a head photo, a name and a score. The score is turned into text
 * by concatenating it with an empty string.
 */
package com.albevik.growthcompass2.adapter;

import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.PersonReportBean;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.List;

public class PersonReportAdapter extends BaseRecyclerViewAdapter<PersonReportBean, BaseViewHolder> {

    public PersonReportAdapter(List<PersonReportBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int layoutId) {
        return R.layout.item_student_report;
    }

    @Override
    public void convert(BaseViewHolder holder, PersonReportBean data, int position) {
        ImageView img_head=(ImageView) holder.getView(R.id.item_student_head);

        ImageLoadUtils.loadHeadImage(mContext, data.getZP(), img_head);
        holder.setText(R.id.item_student_name,data.getStudentName());
        // The empty-string concatenation matters, because a bare int passed to setText could be
        // taken as a resource id.
        holder.setText(R.id.item_student_score,data.getScore()+"");
    }
}
