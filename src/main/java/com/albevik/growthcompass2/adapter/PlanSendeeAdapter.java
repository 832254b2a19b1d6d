/*
 * Lists the recipients of a plan. Each row shows a date, the student's photo and name, and a
 * completion label. The date is the record date when one is set and otherwise the end date.
 */
package com.albevik.growthcompass2.adapter;

import android.text.TextUtils;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.TimeUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.FseListbyActivityBean;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.List;

public class PlanSendeeAdapter extends BaseRecyclerViewAdapter<FseListbyActivityBean, BaseViewHolder> {
    public PlanSendeeAdapter(List<FseListbyActivityBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int layoutId) {
        return R.layout.item_plan_sendee;
    }

    @Override
    public void convert(BaseViewHolder holder, FseListbyActivityBean data, int position) {

        if (TextUtils.isEmpty(data.getRecordDate())){
            holder.setText(R.id.tv_time, TimeUtils.toDateString(data.getEndDate()));
        }else {
            holder.setText(R.id.tv_time, TimeUtils.toDateString(data.getRecordDate()));
        }

        // getStudentInfo is dereferenced directly here, so every bean must carry student info.
        ImageLoadUtils.loadWebImageWithErrorRes(mContext,data.getStudentInfo().getZP(),
                R.drawable.icon_default_head,(CircleImageView) holder.getView(R.id.iv_img));
        holder.setText(R.id.tv_name,data.getStudentInfo().getXM());
        // Status 1 is "完成" (done), 2 is "未完成" (not done) and 3 is "延时完成" (done late). Any other
        // value leaves tv_state as it was.
        if(data.getRecordStatus()==1) {
            holder.setText(R.id.tv_state,"完成");
        }else if(data.getRecordStatus()==2){
            holder.setText(R.id.tv_state,"未完成");
        }else if(data.getRecordStatus()==3) {
            holder.setText(R.id.tv_state, "延时完成");
        }

    }
}
