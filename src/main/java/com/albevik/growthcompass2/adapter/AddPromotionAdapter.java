/*
 * Turns a list of promotion-level entries into menu tiles, each showing the level name and a web
 * logo. The two placeholder entries that act as add buttons show a local add icon instead.
 */
package com.albevik.growthcompass2.adapter;

import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.request.NonClubRequest;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.List;

public class AddPromotionAdapter extends BaseRecyclerViewAdapter<NonClubRequest.SchoolActivitiesLevel,
        BaseViewHolder> {

    public AddPromotionAdapter(List<NonClubRequest.SchoolActivitiesLevel> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_menu;
    }

    @Override
    public void convert(BaseViewHolder holder, NonClubRequest.SchoolActivitiesLevel item, int position) {
        holder.setText(R.id.item_menu_text, item.getLevelName());

        // The match is on the exact label text, so the two add entries must carry these strings
        // verbatim. getLevelName() must also be non-null here, because equals is called on it.
        if (item.getLevelName().equals("添加班级晋级") || item.getLevelName().equals("添加个人晋级")) {
            holder.setImageResource(R.id.item_menu_logo, R.drawable.curson_btn);
        } else {
            ImageLoadUtils.loadWebImageWithErrorRes(context,
                    item.getLogo(),
                    R.drawable.icon_default_head,
                    (ImageView) holder.getView(R.id.item_menu_logo));
        }
    }
}
