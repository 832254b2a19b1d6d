/*
 * Shows a selectable grid of students with each student's score. One special row, named "全班"
 * (whole class), gets a fixed icon and no score badge. In select mode a checkbox appears for each
 * row that has an id, and it reflects the bean's selected flag. The score badge reads "未评" (not
 * rated) for a score of exactly 0.0 and otherwise shows the number.
 */
package com.albevik.growthcompass2.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.ThemeStudentBean;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.List;

public class OwnStudentAdapter extends BaseRecyclerViewAdapter<ThemeStudentBean, BaseViewHolder> {


    public OwnStudentAdapter(List<ThemeStudentBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int layoutId) {
        return R.layout.item_own_student;
    }

    @Override
    public void convert(BaseViewHolder holder, ThemeStudentBean data, int position) {
        TextView tv_number=(TextView) holder.getView(R.id.tv_number);
        holder.setText(R.id.item_menu_text, data.getXM());
        // Matches the exact display name "全班". getXM must not be null here, because equals is
        // called on it.
        if (data.getXM().equals("全班")){
            tv_number.setVisibility(View.GONE);
            holder.setImageResource(R.id.item_menu_logo,R.drawable.icon_all_img);
        }else {
            tv_number.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadWebImageWithErrorRes(mContext, data.getZP(),
                    R.drawable.icon_default_head, (ImageView) holder.getView(R.id.item_menu_logo));

        }
        CheckBox checkBox=(CheckBox) holder.getView(R.id.cb_select);
            // isSelectMode is the select flag this adapter reads while binding. When it is off,
            // every checkbox is hidden whatever the selected state.
            if (isSelectMode) {
                // A row with a null or empty id gets no checkbox, even in select mode.
                if (TextUtils.isEmpty(data.getId())){
                    checkBox.setVisibility(View.GONE);
                }else {
                    checkBox.setVisibility(View.VISIBLE);
                }
                if (data.isSelect()) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            } else {
                checkBox.setVisibility(View.GONE);
            }
        // An exact zero counts as not rated, so a real score of 0.0 cannot be shown as a number.
        if (data.getScore()==0.0) {
            tv_number.setText("未评");
            tv_number.setBackgroundResource(R.drawable.shape_txt_kaoqin_queqin);
            tv_number.setTextColor(mContext.getResources().getColor(R.color.queqin));
        }else {
            // String concatenation prints the double as Java formats it, so 85 shows as "85.0".
            tv_number.setText(""+data.getScore());
            tv_number.setBackgroundResource(R.drawable.shape_btn_hollow);
            tv_number.setTextColor(Color.parseColor("#14d098"));
        }

    }


}
