/*
 * Renders elective categories as selectable text items, coloring the one at selectedPosition with
 * the primary color and every other with the normal text color; setSelectedPosition moves the
 * highlight and redraws the whole list.
 */
package com.albevik.growthcompass2.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.ElectiveCategory;

import java.util.List;

public class ElectiveCategoryAdapter extends BaseRecyclerViewAdapter<ElectiveCategory, BaseViewHolder> {
    /**
     * Adapter position of the highlighted category; it starts at 0, so the first item is
     * highlighted until a caller changes it.
     */
    int selectedPosition = 0;
    public ElectiveCategoryAdapter(List<ElectiveCategory> data) {
        super(data);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId(int viewType) {
        return  R.layout.item_elective_category;
    }

    @Override
    public void convert(BaseViewHolder helper, ElectiveCategory item, int position) {
        TextView tvName = helper.getView(R.id.tv_category);
        tvName.setText(item.getCategoryName());
        ViewGroup.LayoutParams layoutParams = tvName.getLayoutParams();
        // Only when the text view's parent is a FlexboxLayout does it get a 50% flex basis, so two
        // categories share one row.
        if(layoutParams instanceof FlexboxLayout.LayoutParams){
            ((FlexboxLayout.LayoutParams) layoutParams).setFlexBasisPercent(0.5f);
        }

        if (selectedPosition==position){
            tvName.setTextColor( mContext.getResources().getColor(R.color.colorPrimary));
        }else{
            tvName.setTextColor( mContext.getResources().getColor(R.color.textColor));
        }
    }

}
