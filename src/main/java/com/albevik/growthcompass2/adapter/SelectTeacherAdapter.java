/*
 * Binds TeacherBean entries into item_select_people rows showing getXM as the name and the getZP
 * image, with icon_default_head as the error image. A checkbox mirrors isSelect. The adapter only
 * reflects the selection; changing it means updating the bean and rebinding.
 */
package com.albevik.growthcompass2.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.TeacherBean;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.List;

public class SelectTeacherAdapter extends BaseRecyclerViewAdapter<TeacherBean, BaseViewHolder> {
    public SelectTeacherAdapter(List<TeacherBean> list) {
        super(list);
    }
    @Override
    public int getLayoutId(int position) {
        return R.layout.item_select_people;
    }

    @Override
    public void convert(BaseViewHolder holder, final TeacherBean bean, final int position) {
        holder.setText(R.id.item_menu_text, mDatas.get(position).getXM());
        ImageLoadUtils.loadWebImageWithErrorRes(mContext, bean.getZP(), R.drawable.icon_default_head, (ImageView) holder.getView(R.id.item_menu_logo));
        CheckBox cbSelect = (CheckBox) holder.getView(R.id.cb_select);
        // The checkbox is set in both branches so a recycled row cannot show the previous
        // teacher's checked state.
        if (bean.isSelect()){
            cbSelect.setChecked(true);
        }else {
            cbSelect.setChecked(false);
        }
    }
}
