/*
 * Lists StarsBean prizes in item_star_list rows, pairing each with the student name of the most
 * recently saved UserBean. That user is read once from the LitePal store when the adapter is
 * built.
 */
package com.albevik.growthcompass2.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.StarsBean;
import com.albevik.growthcompass2.bean.response.UserBean;

import java.util.List;

import org.litepal.crud.DataSupport;

public class StarsListAdapter extends BaseRecyclerViewAdapter<StarsBean, BaseViewHolder> {

    private final UserBean currentUser;

    public StarsListAdapter(List<StarsBean> list) {
        super(list);
        // findLast returns the last stored UserBean row. convert calls getStudentName on it, so a
        // user must be saved before any row is bound.
        currentUser = DataSupport.findLast(UserBean.class);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_star_list;
    }

    @Override
    public void convert(BaseViewHolder holder, StarsBean bean, int position) {
        holder.setText(R.id.item_stars_name, currentUser.getStudentName());
        holder.setText(R.id.item_stars_content, bean.getPrizeName());
    }
}
