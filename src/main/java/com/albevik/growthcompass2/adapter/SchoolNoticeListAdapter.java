/*
 * Binds school notices to item_school_notice rows with their title, create time and content.
 */
package com.albevik.growthcompass2.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.SchoolNoticeBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class SchoolNoticeListAdapter extends BaseRecyclerViewAdapter<SchoolNoticeBean, BaseViewHolder> {

    public SchoolNoticeListAdapter(List<SchoolNoticeBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_school_notice;
    }

    @Override
    public void bindData(BaseViewHolder holder, SchoolNoticeBean schoolNoticeBean, int position) {
        holder.setText(R.id.tv_title, schoolNoticeBean.getTitle());
        // The create time arrives as yyyy-MM-dd'T'HH:mm:ss and is shown with the T replaced by a
        // space, keeping the seconds. New formatter objects are created on every bind.
        holder.setText(R.id.tv_time, TimeUtils.convertFormat(schoolNoticeBean.getCreateTime(), new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"),
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
        holder.setText(R.id.tv_info, schoolNoticeBean.getContent());
    }
}
