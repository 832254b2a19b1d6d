/*
 * Binds evaluation index entries as tiles with logo, name and signed score; an entry with an empty
 * indexId becomes an add tile with a plus icon and no score.
 */
package com.albevik.growthcompass2.adapter;

import android.view.View;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.StringUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.request.ElectiveChildIndexBean;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.List;

public class ElectiveIndexAdapter extends BaseRecyclerViewAdapter<ElectiveChildIndexBean, BaseViewHolder> {
    public ElectiveIndexAdapter(List<ElectiveChildIndexBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_elective_index;
    }

    @Override
    public void convert(BaseViewHolder helper, ElectiveChildIndexBean item, int position) {
            helper.setText(R.id.item_lessons_name, item.getIndexName());
        // markType 1 prefixes the score with '+', 2 with '-', and any other value leaves it
        // unsigned; for example markType 2 with score 3 shows -3.
        String prefix = "";
            if (item.getMarkType()==1){
                prefix="+";
            }else if (item.getMarkType()==2){
                prefix="-";
            }
            TextView tvCount = helper.getView(R.id.item_lessons_count);
            // Only markType 2 turns the count red; every other mark type uses the primary color.
            tvCount.setTextColor(mContext.getResources().getColor(item.getMarkType() == 2 ? R.color.red : R.color.colorPrimary));
            helper.setText(R.id.item_lessons_count, prefix + item.getScore());
            CircleImageView imageView = helper.getView(R.id.item_lessons_logo);
        if (StringUtils.isEmpty(item.getIndexId())){
            imageView.setImageResource(R.drawable.icon_prize_add);
            // INVISIBLE rather than GONE keeps the count's space in the layout; the else branch
            // must make it visible again because the view holder may be reused for a real entry.
            helper.getView(R.id.item_lessons_count).setVisibility(View.INVISIBLE);

        }else {
            ImageLoadUtils.loadWebImagePlaceholder(mContext, item.getLogo(), R.drawable.icon_defaultindex, imageView);
                helper.setVisible(R.id.item_lessons_count,true);
        }

    }
}
