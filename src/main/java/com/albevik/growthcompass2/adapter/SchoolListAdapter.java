/*
 * Lists schools by name and highlights at most one row, the one whose position equals
 * selectedPosition, with the primary color.
 */
package com.albevik.growthcompass2.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.SchoolBean;

import java.util.List;

public class SchoolListAdapter extends BaseRecyclerViewAdapter<SchoolBean, BaseViewHolder>{
    /**
     * -1 means no row is selected, so every row starts white.
     */
    int selectedPosition=-1;
    public SchoolListAdapter(List<SchoolBean> data) {

        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_school;
    }

    @Override
    public void bindData(BaseViewHolder holder, SchoolBean schoolBean, int position) {
        holder.setText(R.id.item_school_name,schoolBean.getName());
        if(position == selectedPosition){
            holder.itemView.setBackgroundResource(R.color.colorPrimary);
        }else{
            holder.itemView.setBackgroundResource(R.color.colorWhite);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        int last=this.selectedPosition;
        this.selectedPosition = selectedPosition;
        // The old row is redrawn white and the new row is redrawn highlighted. Moving the
        // selection from 2 to 5 rebinds only positions 2 and 5.
        if(last!=-1){
            //取消当前
            notifyItemChanged(last);
        }
        notifyItemChanged(this.selectedPosition);

    }
}
