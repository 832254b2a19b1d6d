/*
 * Shows attachment images in a grid of square cells. Each cell is sized from the screen width on
 * every bind, and image_default is the error image.
 */
package com.albevik.growthcompass2.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.ScreenUtils;
import com.alnora.baselibrary.utils.SizeUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.request.Attachment;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.List;

public class PhotoAdapter extends BaseRecyclerViewAdapter<Attachment, BaseViewHolder> {

    public PhotoAdapter(List<Attachment> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int layoutId) {
        return R.layout.item_simple_imageview;
    }

    @Override
    public void convert(BaseViewHolder holder, Attachment data, int position) {
        ImageView imageView= (ImageView) holder.getView(R.id.item_simple_imagevie);
        ImageLoadUtils.loadWebImageWithError(mContext, data.getPath() , imageView,R.drawable.image_default);
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // Three cells per row, after leaving room for four 2dp gaps. At 1080px wide where 2dp is
        // 6px, (1080 - 24) / 3 = 352px.
        int width2 = (ScreenUtils.getScreenWidth()-SizeUtils.dp2px(2.0F)*4)/3;
        lp.width = width2;
        // Height equals width, so every cell is square.
        lp.height = width2;
        imageView.setLayoutParams(lp);
    }
}
