/*
 * Lists the posts a user has submitted on their personal page. Each row shows the post type, name,
 * count, description and creation date, plus an update button. Taps on that button are reported
 * through the base adapter's child click handling rather than handled here.
 */
package com.albevik.growthcompass2.adapter;

import android.text.TextUtils;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.request.OwnMsBean;

import java.util.List;

/**
 * 功能：个人主页  提交岗位记录
 */

public class OwnCommitHistroyAdapter extends BaseRecyclerViewAdapter<OwnMsBean, BaseViewHolder> {
    public OwnCommitHistroyAdapter(List<OwnMsBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int layoutId) {
        return R.layout.item_own_commit_histroy;
    }

    @Override
    public void convert(BaseViewHolder holder, OwnMsBean data, int position) {
        // A duty type of 2 reads "班级岗位" (class post), and every other value reads "学校岗位" (school
        // post).
        holder.setText(R.id.tv_post_type,data.getDutyType()==2?"班级岗位":"学校岗位");
        holder.setText(R.id.tv_post_name,data.getDutyName());
        // The count gets the Chinese counter "个" appended, so a count of 3 shows as "3个".
        holder.setText(R.id.tv_post_count,data.getDutyCount()+"个");
        // A null or empty description shows "无" ("none") instead of a blank line.
        holder.setText(R.id.tv_post_content,TextUtils.isEmpty(data.getDescription()) ?"无":data.getDescription());
        holder.setText(R.id.tv_post_time,"添加时间:"+ TimeUtils.toDateString(data.getCreateTime()));
        // Only registers tv_post_update as a clickable child, and the screen that owns the adapter
        // decides what a tap does.
        holder.addOnClickListener(R.id.tv_post_update);
    }
}
