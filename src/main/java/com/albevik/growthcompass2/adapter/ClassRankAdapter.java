/*
 * Shows a ranked list of classes. Each row has its rank, its org name and a nested horizontal list
 * of RankImageAdapter items taken from the bean's growth system list.
 */
package com.albevik.growthcompass2.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.RankDataBean;
import com.albevik.growthcompass2.bean.response.RankDataInfo;

import java.util.ArrayList;
import java.util.List;

public class ClassRankAdapter extends BaseRecyclerViewAdapter<RankDataBean, BaseViewHolder> {
    /**
     * Filter key for the nested lists. While it is null or empty, filterByGrowthId passes every
     * entry through.
     */
    String growthId;
    public ClassRankAdapter(List<RankDataBean> itemList) {
        super(itemList);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_class_rank;
    }

    @Override
    public void bindData(BaseViewHolder holder, RankDataBean bean, int position) {
        // Rank is 1-based, so position 0 shows "1".
        holder.setText(R.id.item_class_rank_order,(position+1)+"");
        holder.setText(R.id.item_class_rank_class,bean.getOrgName());
        RecyclerView mRvStar = holder.getView(R.id.item_class_rank_recycleview);
        // A new layout manager and nested adapter are made on each bind, so a recycled row shows
        // only the current class's entries.
        mRvStar.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        RankImageAdapter rankImageAdapter = new RankImageAdapter(filterByGrowthId(bean.getGrowthSystemList()));
        mRvStar.setAdapter(rankImageAdapter);
    }

    private List<RankDataInfo> filterByGrowthId(List<RankDataInfo> growthSystemList) {
        // With a key set, a new list keeps only entries whose growth id equals it. Null entries
        // and entries without a growth id are dropped. Without a key, the same list object is
        // returned.
        if (!TextUtils.isEmpty(growthId)){
            List<RankDataInfo> filter = new ArrayList<>();
            for (RankDataInfo info : growthSystemList){
                if (info != null && !TextUtils.isEmpty(info.getGrowthId())){
                    if (info.getGrowthId().equals(growthId)){
                        filter.add(info);
                    }
                }
            }
            return filter;
        }
        return growthSystemList;
    }

}
