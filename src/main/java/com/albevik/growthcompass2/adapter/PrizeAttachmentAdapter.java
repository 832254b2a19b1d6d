/*
 * Shows prize attachment images, loading each attachment's path into the item's image view. Unlike
 * the photo grid, it passes no error image and leaves the view's size to the layout.
 */
package com.albevik.growthcompass2.adapter;

import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.request.Attachment;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.List;

public class PrizeAttachmentAdapter extends BaseRecyclerViewAdapter<Attachment, BaseViewHolder> {
    public PrizeAttachmentAdapter(List<Attachment> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int layoutId) {
        return R.layout.item_prize_attachment;
    }

    @Override
    public void convert(BaseViewHolder holder, Attachment data, int position) {
        ImageLoadUtils.loadWebImage(mContext,data.getPath(),
                (ImageView) holder.getView(R.id.item_prize_attachment));

    }
}
