/*
 * Shows one image per rank entry, loaded from its logo URL, with a count badge.
 */
package com.albevik.growthcompass2.adapter;

import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.RankDataInfo;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.List;

public class RankImageAdapter extends BaseRecyclerViewAdapter<RankDataInfo,BaseViewHolder> {
    public RankImageAdapter(List<RankDataInfo> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_rank_image;
    }

    @Override
    public void bindData(BaseViewHolder holder, RankDataInfo rankDataInfo, int position) {

        ImageView imageView= (ImageView) holder.getView(R.id.item_rank_image);
        ImageLoadUtils.loadWebImage(mContext, rankDataInfo.getLogo(), imageView);
        // The badge reads "X" followed by the count, so a count of 3 shows "X3". The next line
        // hides the badge when the count is 0 or negative, so "X0" is never visible.
        holder.setText(R.id.item_rank_image_count,"X"+rankDataInfo.getCount());
        holder.setVisible(R.id.item_rank_image_count,rankDataInfo.getCount()>0);
    }
}
