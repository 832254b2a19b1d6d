/*
 * Shows one rank row per member with avatar, name and organisation name, plus a nested horizontal
 * list of that member's growth entries. filterByGrowth can narrow the nested list to one growth
 * id. setData clears that id, so each new data set is shown unfiltered.
 */
package com.albevik.growthcompass2.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.RankDataBean;
import com.albevik.growthcompass2.bean.response.RankDataInfo;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class StudentRankAdapter extends BaseRecyclerViewAdapter<RankDataBean, BaseViewHolder> {

    String growthId;

    public StudentRankAdapter(List<RankDataBean> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_student_rank;
    }

    @Override
    public void convert(BaseViewHolder holder, RankDataBean bean, int position) {
        CircleImageView headView= (CircleImageView) holder.getView(R.id.item_student_rank_head);
        ImageLoadUtils.loadHeadImage(mContext,bean.getPhoto(),headView);
        holder.setText(R.id.item_student_rank_name,bean.getMemberName());
        holder.setText(R.id.item_student_rank_class,bean.getOrgName());
        // A fresh layout manager and RankImageAdapter are created on every bind, so a recycled row
        // never keeps the previous member's nested list.
        RecyclerView rankImageRecycle= (RecyclerView) holder.getView(R.id.item_student_rank_recycleview);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
        rankImageRecycle.setLayoutManager(linearLayoutManager);
        rankImageRecycle.setAdapter(new RankImageAdapter(filterByGrowth(bean.getGrowthSystemList())));
    }

    @Override
    public void setData(@NonNull List<RankDataBean> data) {
        // Cleared before the base setData so the rebinding that follows sees no filter.
        growthId=null;
        super.setData(data);
    }

    private List<RankDataInfo> filterByGrowth(List<RankDataInfo> growthSystemList) {
        // With growthId set, null items and items with an empty or different growth id are
        // dropped. For example, ids [g1, null item, g2, g1] with growthId g1 keep two items, and
        // the source list must then be non-null. With no growthId the original list is returned as
        // is, even if it is null.
        if(!TextUtils.isEmpty(growthId)){
            List<RankDataInfo> filtered=new ArrayList<>();
            for (RankDataInfo item:growthSystemList) {
                if(item!=null){
                    if(!TextUtils.isEmpty(item.getGrowthId())&&item.getGrowthId().equals(growthId)){
                        filtered.add(item);
                    }
                }
            }
            return filtered;
        }
        return growthSystemList;
    }
}
