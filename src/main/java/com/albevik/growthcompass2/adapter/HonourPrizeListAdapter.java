/*
 * Fills one honour or prize row with the student's photo, the prize name and content, and a line
 * that joins the creator's name to the creation day.
 */
package com.albevik.growthcompass2.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.TimeUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.HonourPrizeBean;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class HonourPrizeListAdapter extends BaseRecyclerViewAdapter<HonourPrizeBean,BaseViewHolder> {


    public HonourPrizeListAdapter(List<HonourPrizeBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_honour_prize_list;
    }

    @Override
    public void convert(BaseViewHolder holder, HonourPrizeBean item, int position) {
        CircleImageView imageView = holder.getView(R.id.iv_image);
        // The avatar loads with the item view's own context rather than the adapter's context
        // field.
        ImageLoadUtils.loadHeadImage(holder.itemView.getContext(), item.getStudentZp(), imageView);
        // setText returns the holder, so the three calls chain. The time line is the creator name,
        // two tabs, then the creation time cut from "yyyy-MM-dd'T'HH:mm:ss" to "yyyy-MM-dd".
        holder.setText(R.id.tv_title,item.getPrizeName())
                .setText(R.id.tv_info,item.getPrizeContent())
                .setText(R.id.tv_time,item.getCreateName() + "\t\t" + TimeUtils.convertFormat(item.getCreateTime(),new SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss"),new SimpleDateFormat("yyyy-MM-dd")));

    }
}
