/*
 * Lists parent comments. Each row shows the member's name with "家长" (parent) appended, the comment
 * text and its creation date. The icon is loaded with an empty path instead of any photo field
 * from the bean.
 */
package com.albevik.growthcompass2.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.TimeUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.PersionReviewBean;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.List;

/**
 * 功能：家长评论
 */

public class PersionReviewAdapter extends BaseRecyclerViewAdapter<PersionReviewBean, BaseViewHolder> {
    public PersionReviewAdapter(List<PersionReviewBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int layoutId) {
        return R.layout.item_persion_review;
    }

    @Override
    public void convert(BaseViewHolder holder, PersionReviewBean data, int position) {
        ImageLoadUtils.loadHeadImage(mContext,"",
                (CircleImageView) holder.getView(R.id.iv_icon));
        // A member name of "Wang" shows as "Wang家长". A null name shows as "null家长".
        holder.setText(R.id.tv_name,data.getMemberName()+"家长");
        holder.setText(R.id.tv_info,data.getEvluationContent());
        holder.setText(R.id.tv_time, TimeUtils.toDateString(data.getCreateTime()));

    }
}
