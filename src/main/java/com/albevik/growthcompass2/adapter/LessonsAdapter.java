/*
 * Shows the evaluation indexes for a single lesson, each with an icon, a name and a signed score.
 * An entry with no id acts as an add button.
 */
package com.albevik.growthcompass2.adapter;

import android.view.View;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.StringUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.IndexBean;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.List;

/**
 * description ：单节课
 */
public class LessonsAdapter extends BaseRecyclerViewAdapter<IndexBean, BaseViewHolder> {

    public LessonsAdapter(List<IndexBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_lessons;
    }

    @Override
    public void convert(BaseViewHolder holder, IndexBean item, int position) {
        holder.setText(R.id.item_lessons_name, item.getZBMC());

        String sign = "";
        // Mark type 1 prefixes "+" and type 2 prefixes "-". Any other type shows the bare score.
        // Only type 2 is red; all others use the primary color.
        if (item.getMarkType() == 1) {
            sign = "+";
        } else if (item.getMarkType() == 2) {
            sign = "-";
        }
        TextView score = holder.getView(R.id.item_lessons_count);
        score.setTextColor(context.getResources().getColor(item.getMarkType() == 2 ? R.color.red : R.color.colorPrimary));
        holder.setText(R.id.item_lessons_count, sign + item.getScore());


        CircleImageView imageView = holder.getView(R.id.item_lessons_logo);
        // An item with an empty id is the add entry: it gets the add icon, and its score is set
        // INVISIBLE, which keeps its layout space.
        if(StringUtils.isEmpty(item.getId())){//无ID的添加项
            imageView.setImageResource(R.drawable.icon_prize_add);
            holder.getView(R.id.item_lessons_count).setVisibility(View.INVISIBLE);
        }else {
            ImageLoadUtils.loadWebImagePlaceholder(context, item.getPictureUrl(), R.drawable.icon_defaultindex, imageView);
            // The score has to be shown again here because a recycled holder may have been an add
            // entry with the score hidden.
            holder.setVisible(R.id.item_lessons_count, true);
        }
    }
}
