/*
 * Binds honor search results to the same item_prize_list layout that honor records use. The
 * avatar, name, title and content are read from flat fields of each result instead of choosing a
 * member object by type.
 */
package com.albevik.growthcompass2.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.TimeUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.PrizeSearchListBean;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.List;

public class PrizeSearchListAdapter extends BaseRecyclerViewAdapter<PrizeSearchListBean, BaseViewHolder> {

    public PrizeSearchListAdapter(List<PrizeSearchListBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_prize_list;
    }

    @Override
    public void bindData(BaseViewHolder holder, PrizeSearchListBean prizeBean, int position) {
        //更新头象和姓名
        CircleImageView imageView = (CircleImageView) holder.getView(R.id.iv_image);
        ImageLoadUtils.loadHeadImage(holder.itemView.getContext(), prizeBean.getMemberPhoto(), imageView);
        holder.setText(R.id.tv_userName, prizeBean.getMemberName());
        holder.setText(R.id.tv_title, prizeBean.getAwardName());
        holder.setText(R.id.tv_info, prizeBean.getContent());
        // Unlike the honor record list, the create time is passed through TimeUtils.toDateString
        // before it is joined to the creator name with two tabs.
        holder.setText(R.id.tv_time, prizeBean.getCreateUserName()
                + "\t\t"
                + TimeUtils.toDateString(prizeBean.getCreateTime()));
    }
}
