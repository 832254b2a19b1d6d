/*
 * Shows class albums as grid cells with a cover image, the class name and a school-stage label.
 * Each cover is sized as a square that fits two per screen width.
 */
package com.albevik.growthcompass2.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.ScreenUtils;
import com.alnora.baselibrary.utils.SizeUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.ClassAlbumBean;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.List;

public class AlbumClassAdapter extends BaseRecyclerViewAdapter<ClassAlbumBean, BaseViewHolder> {

    public AlbumClassAdapter(List<ClassAlbumBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_album_class;
    }

    @Override
    public void convert(BaseViewHolder holder, ClassAlbumBean item, int position) {
        ImageView view = ((ImageView) holder.getView(R.id.item_album_class_cover));
        ImageLoadUtils.loadWebImageWithErrorRes(context, item.getCover(), R.drawable.image_default, view);
        holder.setText(R.id.item_album_class_name, item.getClassName());
        // Mutiltype 1 is labelled 小学段; every other value is labelled 中学段.
        holder.setText(R.id.item_album_class_mutilt, item.getMutiltype() == 1 ? "小学段" : "中学段");
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // This uses the album grid's sizing rule but two per row. At 1080px width and 30px per
        // 10dp this gives (1080 - 90) / 2 = 495px.
        layoutParams.height = layoutParams.width = (ScreenUtils.getScreenWidth() - (SizeUtils.dp2px(10) * 3)) / 2;
        view.setLayoutParams(layoutParams);
    }
}
