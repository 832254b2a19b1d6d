/*
 * Shows a list of people as a name, a photo and an optional delete icon. Each row reads its name
 * and photo from the bean's nested student info. A mode field switches every row between normal
 * and delete display. showDeleteMode and hideDeleteMode set that field and rebind the whole list,
 * and convert reads it for each row.
 */
package com.albevik.growthcompass2.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.MyAidesBean;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.List;

public class MyAidesAdapter extends BaseRecyclerViewAdapter<MyAidesBean, BaseViewHolder> {
    /**
     * 0 means normal and 1 means delete mode. It starts at 0 because Java defaults int fields to
     * zero, so rows first bind with the delete icon hidden.
     */
    private int mode;

    public MyAidesAdapter(List<MyAidesBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int layoutId) {
        return R.layout.item_select_people_group;
    }


    @Override
    public void convert(BaseViewHolder holder, MyAidesBean data, int position) {
        ImageView ivDel = (ImageView) holder.getView(R.id.iv_delet);
        TextView tv_number = (TextView) holder.getView(R.id.tv_number);
        // When getStudentInfo is null, the name falls back to empty text instead of dereferencing
        // the null.
        holder.setText(R.id.item_menu_text, data.getStudentInfo()==null?"":data.getStudentInfo().getXM());
        tv_number.setVisibility(View.GONE);

        // With no student info the image path is empty, and icon_default_head is the error image
        // handed to the loader.
        ImageLoadUtils.loadWebImageWithErrorRes(mContext,data.getStudentInfo()==null?"":data.getStudentInfo().getZP(),
                R.drawable.icon_default_head,(ImageView) holder.getView(R.id.item_menu_logo));
        CheckBox checkBox=(CheckBox) holder.getView(R.id.cb_select);
            // The checkbox is hidden in both modes, and only the delete icon depends on the mode.
            // Any other mode value leaves both views as they were.
            if (mode==1){
                checkBox.setVisibility(View.GONE);
                ivDel.setVisibility(View.VISIBLE);
            } else if (mode==0){
                checkBox.setVisibility(View.GONE);
                ivDel.setVisibility(View.GONE);
            }


    }



    /**
     * notifyDataSetChanged rebinds every row, so rows already on screen pick up the delete icon.
     */
    public void showDeleteMode() {
        mode = 1;
        notifyDataSetChanged();
    }

    public void hideDeleteMode() {
        mode = 0;
        notifyDataSetChanged();
    }
}
