/*
 * Binds MemberBean members into item_select_student rows showing name, score and photo, with a
 * mode of 0 for normal or 2 for selection, set through setNormalMode and setSelectMode. A member
 * named with the literal 全班 is the whole-class row: it shows icon_all_img and hides its checkbox
 * and score. Other rows load getPhotoUrl with icon_default_head as the fallback and show the
 * checkbox and score before the mode logic runs. In select mode the checkbox state comes from
 * bean.isCheck().
 */
package com.albevik.growthcompass2.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.MemberBean;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.List;

public class SelectStudentAdapter extends BaseRecyclerViewAdapter<MemberBean, BaseViewHolder> {

    /**
     * The mode starts at 0, and the setters here set only 0 or 2, which are the two values convert
     * handles.
     */
    private int mode;

    public SelectStudentAdapter(List<MemberBean> list) {
        super(list);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_select_student;
    }

    @Override
    public void convert(BaseViewHolder holder, MemberBean bean, int position) {
        final ImageView ivdelet = (ImageView) holder.getView(R.id.iv_delet);
        ImageView ivSex = (ImageView) holder.getView(R.id.item_menu_logo);
        final TextView tvnumber = (TextView) holder.getView(R.id.tv_number);
        tvnumber.setText(bean.getScore() + "");
        holder.setText(R.id.item_menu_text, bean.getMemberName());
        CheckBox cbSelect = (CheckBox) holder.getView(R.id.cb_select);
        // equals is called directly on getMemberName, so every member needs a non-null name.
        if (bean.getMemberName().equals("全班")) {
            cbSelect.setVisibility(View.GONE);
            tvnumber.setVisibility(View.GONE);
            ivSex.setImageResource(R.drawable.icon_all_img);
        } else {
            cbSelect.setVisibility(View.VISIBLE);
            tvnumber.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadWebImageWithErrorRes(mContext, bean.getPhotoUrl(), R.drawable.icon_default_head, ivSex);

        }
        // Mode handling runs after the 全班 check. In normal mode it hides every checkbox,
        // overriding the VISIBLE just set for regular rows. In select mode it keeps whatever
        // visibility the 全班 check set.
        if (mode == 0) {
            //正常情况
            cbSelect.setVisibility(View.GONE);
            ivdelet.setVisibility(View.GONE);

        } else if (mode == 2) {
            //选择模式
            ivdelet.setVisibility(View.GONE);
            // The checked state is stored on the bean, so it survives row recycling and must be
            // changed on the bean, followed by a rebind.
            if (bean.isCheck()) {
                //是否被选中is checked
                cbSelect.setChecked(true);

            } else {
                //没有checked
                cbSelect.setChecked(false);
            }
        }
    }

    //转换为选择模式
//    switch to select mode
    public void setSelectMode() {
        // Both setters call notifyDataSetChanged so that rows already bound switch mode at once.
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
