/*
 * Shows revocable award records as one flat list that mixes date headers with selectable entries.
 * getViewType maps each record to a view type, getLayoutId picks the layout for that type, and
 * bindData fills the row according to the holder's view type.
 */
package com.albevik.growthcompass2.adapter;

import android.widget.CheckBox;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.RevokeBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class RevokeChildAdapter extends BaseRecyclerViewAdapter<RevokeBean,BaseViewHolder> {
    public RevokeChildAdapter(List<RevokeBean> data) {
        super(data);
    }
    @Override
    public int getViewType(int position) {
       // Records of type 1 become header rows (11), and every other type becomes an entry row
       // (22). These two codes must match the checks in getLayoutId and bindData.
       if(getItem(position).getType()==1){
           //标题
           return 11;
       }else {
           //子项目
           return 22;
       }
    }

    @Override
    public int getLayoutId(int viewType) {
        int layoutId;
        if(viewType==11){
            layoutId=R.layout.item_revoke_title;
        }else {
            layoutId=R.layout.item_revoke_evaluate_child;
        }
        return layoutId;
    }

    @Override
    public void bindData(BaseViewHolder holder, RevokeBean revokeBean, final int position) {
        switch (holder.getItemViewType()){
            case 11:
                //标题
                holder.setText(R.id.item_revoke_title_name, TimeUtils.convertFormat(revokeBean.getCreateTime(),new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"),new SimpleDateFormat("yyyy-MM-dd")));
                break;
            case 22:
                //子项目
                if (revokeBean.getItemName() == null) {
                    holder.setText(R.id.tv_info, revokeBean.getMemberName() + "获得了" + revokeBean.getScore() + "颗星");
                } else {
                    holder.setText(R.id.tv_info, revokeBean.getMemberName() + "获得了" + revokeBean.getItemName());
                }
                CheckBox cb = (CheckBox) holder.getView(R.id.cb_select);
                // The checkbox is set from the record on every bind, so a recycled row never keeps
                // another record's check state.
                cb.setChecked(revokeBean.isSelecr());
                break;
        }
    }
}
