/*
 * Binds one attachment thumbnail in the photo grid used inside DynamicAdapter: it loads the image
 * path into the rounded image view, then resizes that view to a square cell worked out from the
 * screen width.
 */
package com.albevik.growthcompass2.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.ScreenUtils;
import com.alnora.baselibrary.utils.SizeUtils;
import com.alnora.baselibrary.widget.view.RoundOrRectangleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.DiaryInfo;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.List;

public class DynamicPhotoAdapter extends BaseRecyclerViewAdapter<DiaryInfo.AttachmentListBean, BaseViewHolder> {

    public DynamicPhotoAdapter(List<DiaryInfo.AttachmentListBean> items) {
        super(items);
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.item_dynamic_photo;
    }

    @Override
    public void bindData(BaseViewHolder viewHolder, DiaryInfo.AttachmentListBean item, int position) {
        ImageView logo =(ImageView) viewHolder.getView(R.id.item_menu_logo);
        ImageLoadUtils.loadHeadImage(context, item.getPath(),
                (RoundOrRectangleImageView) viewHolder.getView(R.id.item_menu_logo));
        ViewGroup.LayoutParams params = logo.getLayoutParams();
        // The screen width, less five 2dp gaps, is split by four using integer division; for
        // example a 1080px screen at density 3 gives (1080 − 30) / 4 = 262px.
        int logoSize = (ScreenUtils.getScreenWidth()- SizeUtils.dp2px(2.0F)*5)/4;
        // Width and height get the same value, so every thumbnail is square whatever the image's
        // own shape.
        params.width = params.height =logoSize ;
        logo.setLayoutParams(params);
    }


}
