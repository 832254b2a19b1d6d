/*
 * Binds a list of ClubDetailBean groups into item_select_people_group rows, showing each group's
 * score and name. The row's delete icon and checkbox depend on a mode field, which is 0 for
 * normal, 1 for delete and 2 for selection. Callers change the mode through setNormalMode,
 * setDeleteMode or setSelectMode, and each of these rebinds every row through convert. A row whose
 * group name equals the literal 添加小组 is treated as a placeholder: it gets the curson_btn image and
 * never shows a delete icon or score in delete mode. A tap on a delete icon is passed to the
 * OnGroupDeleteListener set with setOnDeleteListener, together with the group id and the bound
 * position.
 */
package com.albevik.growthcompass2.adapter;

import android.text.TextUtils;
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

public class SelectGroupAdapter extends BaseRecyclerViewAdapter<ClubDetailBean, BaseViewHolder> {
    //    0代表默认模式，1代表删除模式，2代表选择模式
    private int mode;
    //    删除回调接口
    private OnGroupDeleteListener listener;

    public SelectGroupAdapter(List<ClubDetailBean> list) {
        super(list);
    }

    public void setOnDeleteListener(OnGroupDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_select_people_group;
    }

    @Override
    public void convert(BaseViewHolder holder, final ClubDetailBean bean, final int position) {
        final ImageView deleteIcon = (ImageView) holder.getView(R.id.iv_delet);
        final TextView numberView = (TextView) holder.getView(R.id.tv_number);
        // The score is concatenated with "" to turn it into text, so a score of 7 shows as "7".
        numberView.setText(bean.getScore() + "");
        holder.setText(R.id.item_menu_text, mDatas.get(position).getGroupName());
        // The click handler captures bean and position at bind time, so a tap reports the position
        // the row had when it was last bound. The listener is called without a check, so it must
        // be set before any delete icon can be tapped.
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除回调
                listener.onDelete(bean.getGroupId(), position);
            }
        });
        // The isEmpty guard keeps equals from running on a null name. Every other group is passed
        // an empty URL, with icon_default_head as the error image.
        if (!TextUtils.isEmpty(bean.getGroupName()) && bean.getGroupName().equals("添加小组")) {
            holder.setImageResource(R.id.item_menu_logo, R.drawable.curson_btn);
        } else {
            ImageLoadUtils.loadWebImageWithErrorRes(mContext, "", R.drawable.icon_default_head, (ImageView) holder.getView(R.id.item_menu_logo));
        }
        CheckBox cbSelect = (CheckBox) holder.getView(R.id.cb_select);
        // Normal mode hides the checkbox and the delete icon, and does not change the score label
        // here.
        if (mode == 0) {
            //正常情况
            cbSelect.setVisibility(View.GONE);
            deleteIcon.setVisibility(View.GONE);

        } else if (mode == 1) {
            //删除模式，delete mode
            if ("添加小组".equals(mDatas.get(position).getGroupName())) {
                // In delete mode the 添加小组 row hides both its delete icon and its score, so only
                // real groups can be deleted; all other rows show both.
                deleteIcon.setVisibility(View.GONE);
                numberView.setVisibility(View.GONE);
            } else {
                deleteIcon.setVisibility(View.VISIBLE);
                numberView.setVisibility(View.VISIBLE);
            }
            cbSelect.setVisibility(View.GONE);

        } else if (mode == 2) {
            //选择模式
            deleteIcon.setVisibility(View.GONE);
            cbSelect.setVisibility(View.VISIBLE);

            // The checkbox mirrors bean.isSelect(), so the selected state lives in the data rather
            // than the view. To change a selection, update the bean and rebind.
            if (bean.isSelect()) {
                //是否被选中is checked
                cbSelect.setChecked(true);

            } else {
                //没有checked
                cbSelect.setChecked(false);
            }
        }

    }

    //删除回调接口
    public interface OnGroupDeleteListener {
        /**
         * groupId comes from ClubDetailBean.getGroupId, and position is the adapter position
         * captured when the row was bound.
         */
        void onDelete(String groupId, int position);
    }


    //转换为删除模式
    //convert for delete mode
    public void setDeleteMode() {
        // Each mode setter calls notifyDataSetChanged so rows that are already bound are redrawn
        // for the new mode; setting the field alone would only affect rows bound later.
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
