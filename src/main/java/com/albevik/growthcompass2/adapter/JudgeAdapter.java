/*
 * Shows join requests: each row holds the join time, a sentence naming the organization and the
 * applicant, and a review marker.
 */
package com.albevik.growthcompass2.adapter;

import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.ClubDetailBean;

import java.util.List;

/**
 * 加入申请
 */
public class JudgeAdapter extends BaseRecyclerViewAdapter<ClubDetailBean, BaseViewHolder> {
    public JudgeAdapter(List<ClubDetailBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_judge;
    }

    @Override
    public void convert(BaseViewHolder holder, ClubDetailBean item, int position) {
        // The info text puts the organization name and the student name together with no
        // separator, followed by "申请加入".
        holder.setText(R.id.tv_time, TimeUtils.toDateString(item.getJoinDate()))//加入时间
                .setText(R.id.tv_info,item.getSchoolOrganizationName()+item.getStudentName()+"申请加入")//申请加入描述
        ;
        // Only status 1 shows "审核" with the forward arrow. Every other status reads "已审核" and the
        // arrow is set to GONE, which removes its space.
        if (item.getMemberStatus() == 1) {//申请中
            holder.setText(R.id.tv_shenhe,"审核");
            holder.getView(R.id.iv_next).setVisibility(View.VISIBLE);
        }else {
            holder.setText(R.id.tv_shenhe,"已审核");
            holder.getView(R.id.iv_next).setVisibility(View.GONE);
        }


    }
}
