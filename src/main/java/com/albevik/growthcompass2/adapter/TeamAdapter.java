/*
 * Binds each SbaListBean into the home menu item layout, showing the activity's name and loading
 * its logo into the image view through the app's image loader. Every row uses the same layout, so
 * there is a single view type.
 */
package com.albevik.growthcompass2.adapter;

import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.SbaListBean;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.List;

public class TeamAdapter extends BaseRecyclerViewAdapter<SbaListBean, BaseViewHolder> {
    public TeamAdapter(List<SbaListBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_menu;
    }

    @Override
    public void bindData(BaseViewHolder holder, SbaListBean bean, int position) {

        holder.setText(R.id.item_menu_text, bean.getActivityName());
        ImageLoadUtils.loadHeadImage_Glide(mContext, bean.getLogo(), (ImageView) holder.getView(R.id.item_menu_logo));
    }


}
