/*
 * Binds ClubDetailBean students into the same item_select_people_group rows as the group list,
 * showing the student name, score and photo, with three modes: 0 normal, 1 delete and 2 select.
 * Two literal student names mark special rows: 添加成员 gets the curson_btn image and 全班 gets the
 * icon_all_img image. Both special rows hide the delete icon and score in delete mode, and 全班 also
 * hides its checkbox and score in select mode. Other rows load getPhotograph with
 * icon_default_head as the error image. The mode changes only through the three setters, each of
 * which rebinds every row.
 */
package com.albevik.growthcompass2.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.ClubDetailBean;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.List;

public class SelectPeoplAdapter extends BaseRecyclerViewAdapter<ClubDetailBean, BaseViewHolder> {
    //    0代表默认模式，1代表删除模式，2代表选择模式
    private int mode;

    public SelectPeoplAdapter(List<ClubDetailBean> list) {
        super(list);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_select_people_group;
    }

    @Override
    public void convert(BaseViewHolder holder, final ClubDetailBean bean, final int position) {
        final ImageView ivdelet = (ImageView) holder.getView(R.id.iv_delet);
        final TextView tvnumber = (TextView) holder.getView(R.id.tv_number);
        tvnumber.setText(bean.getScore() + "");
        // getStudentName is read several times below and equals is called on it directly, so every
        // row must carry a non-null student name.
        holder.setText(R.id.item_menu_text, mDatas.get(position).getStudentName());

        // The image is chosen by name, in this order: 添加成员 gets the add image, 全班 gets the
        // whole-class image, and anyone else gets a photo load.
        if (mDatas.get(position).getStudentName().equals("添加成员")) {
            holder.setImageResource(R.id.item_menu_logo, R.drawable.curson_btn);
        } else if (mDatas.get(position).getStudentName().equals("全班")) {
            holder.setImageResource(R.id.item_menu_logo, R.drawable.icon_all_img);
        } else {
            ImageLoadUtils.loadWebImageWithErrorRes(mContext, bean.getPhotograph(), R.drawable.icon_default_head, (ImageView) holder.getView(R.id.item_menu_logo));
        }
        CheckBox cbSelect = (CheckBox) holder.getView(R.id.cb_select);
        if (mode == 0) {
            //正常情况
            cbSelect.setVisibility(View.GONE);
            ivdelet.setVisibility(View.GONE);
            // Normal mode shows the score label again, which undoes the GONE that delete or select
            // mode sets on the special rows.
            tvnumber.setVisibility(View.VISIBLE);

        } else if (mode == 1) {
            //删除模式，delete mode
            if (mDatas.get(position).getStudentName().equals("添加成员")) {
                // Neither special row can be deleted, so both hide the delete icon and the score.
                ivdelet.setVisibility(View.GONE);
                tvnumber.setVisibility(View.GONE);
            } else if (mDatas.get(position).getStudentName().equals("全班")) {
                ivdelet.setVisibility(View.GONE);
                tvnumber.setVisibility(View.GONE);
            } else {
                // Regular rows show the delete icon; this branch does not change the score label.
                ivdelet.setVisibility(View.VISIBLE);
            }
            cbSelect.setVisibility(View.GONE);

        } else if (mode == 2) {
            //选择模式
            if (mDatas.get(position).getStudentName().equals("全班")) {
                // The 全班 row cannot be picked individually, so select mode hides its checkbox and
                // score along with the delete icon.
                ivdelet.setVisibility(View.GONE);
                cbSelect.setVisibility(View.GONE);
                tvnumber.setVisibility(View.GONE);
            } else {
                ivdelet.setVisibility(View.GONE);
                cbSelect.setVisibility(View.VISIBLE);
                tvnumber.setVisibility(View.VISIBLE);
            }

            // The checked state is applied even to the 全班 row, whose checkbox is hidden, so
            // bean.isSelect() still decides it.
            if (bean.isSelect()) {
                //是否被选中
                cbSelect.setChecked(true);

            } else {
                //没有checked
                cbSelect.setChecked(false);
            }
        }
    }

    //转换为删除模式
    //convert for delete mode
    public void setDeleteMode() {
        // Each setter stores the mode and then calls notifyDataSetChanged, so the new mode reaches
        // rows that are already on screen.
        mode = 1;
        notifyDataSetChanged();
    }

    //转换为选择模式
//    switch to select mode
    public void setSelectMode() {
        mode = 2;
        notifyDataSetChanged();
    }

    //转换为常规模式
    //convert to regular mode
    public void setNormalMode() {
        mode = 0;
        notifyDataSetChanged();
    }
}
