/*
 * Renders the exchange management list, one row per student, showing the student's avatar, score
 * and name. The data list goes to the base adapter, and every row uses the same layout.
 */
package com.albevik.growthcompass2.adapter.exchange;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.ExchangeStudentBean;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.List;

/**
 * 兑换物品管理首页列表
 */
public class ExchangeManagerAdapter extends BaseRecyclerViewAdapter<ExchangeStudentBean, BaseViewHolder> {

    public ExchangeManagerAdapter(List<ExchangeStudentBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_exchange_manager;
    }

    /**
     * Binds one student's fields in the order avatar, score, name. The score is joined with an
     * empty string so that it reaches the view as text rather than as a bare int.
     */
    @Override
    public void bindData(BaseViewHolder holder, ExchangeStudentBean item, int position) {
        //头像
        CircleImageView civImg=holder.getView(R.id.iv_head);
        // The avatar goes into a circular image view through the head-image loader rather than the
        // plain web-image loader.
        ImageLoadUtils.loadHeadImage(mContext, item.getPhoto(), civImg);
        //积分
        holder.setText(R.id.tv_score,item.getScore()+"");
        //名称
        holder.setText(R.id.tv_name,item.getStudentName());
    }
}
