/*
 * Shows activities as menu tiles with a name, an icon and a delete button. The tile named "添加计划"
 * gets the add icon and every other tile the default icon. The delete button is visible only in
 * mode 2, yet click listeners for it and for the whole tile are registered on every row.
 */
package com.albevik.growthcompass2.adapter;

import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.FseListBean;

import java.util.List;

public class FseTeachAdapter extends BaseRecyclerViewAdapter<FseListBean, BaseViewHolder> {
    /**
     * Starts at 1; setMode changes it, and each row picks up the new value the next time it is
     * bound.
     */
    int mode = 1;


    public FseTeachAdapter(List<FseListBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_fse_teacher;
    }

    @Override
    public void convert(BaseViewHolder helper, FseListBean item, int position) {
        helper.setText(R.id.item_menu_text, item.getActivityName());
        if (item.getActivityName().equals("添加计划")) {
            helper.setImageResource(R.id.item_menu_logo, R.drawable.curson_btn);
        } else {

            helper.setImageResource(R.id.item_menu_logo, R.drawable.icon_defaultindex);

        }
        if (mode == 2) {
            helper.getView(R.id.iv_delet).setVisibility(View.VISIBLE);

        } else {
            helper.getView(R.id.iv_delet).setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.iv_delet);
        helper.addOnClickListener(R.id.ll_item);

    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
