/*
 * Shows each EvaluatDetail attachment as an image in an item_evaluate_picture row, loading the
 * attachment's path with icon_default_head as the error image. The only constructor is protected
 * and starts the base adapter with a null list.
 */
package com.albevik.growthcompass2.adapter;

import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.EvaluatDetail;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

public class ShowPictureAdapter extends BaseRecyclerViewAdapter<EvaluatDetail.AttachmentInfoListBean, BaseViewHolder> {
    @Override
    public int getLayoutId(int position) {
        return R.layout.item_evaluate_picture;
    }

    @Override
    public void convert(BaseViewHolder holder, EvaluatDetail.AttachmentInfoListBean bean, int position) {
        // Each row loads its own attachment path, and icon_default_head is passed as the error
        // image.
        ImageLoadUtils.loadWebImageWithErrorRes(mContext,bean.getPath(),R.drawable.icon_default_head,(ImageView) holder.getView(R.id.item_menu_logo));
    }

    protected ShowPictureAdapter() {
        super(null);
    }
}
