/*
 * Binds Organization entries into item_select_sendee_notice cards, each holding a title and a
 * nested four-column grid of that organization's GradeBean grades, drawn by
 * SelectSendeeChildAdapter. Tapping a grade flips its select flag in place and redraws the grid.
 * The grade list is then written back to the organization, and the whole outer list is rebound so
 * every card reflects the change.
 */
package com.albevik.growthcompass2.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.GradeBean;
import com.albevik.growthcompass2.bean.Organization;

import java.util.List;

public class SelectSendeeAdapter  extends BaseRecyclerViewAdapter<Organization, BaseViewHolder>{
    public SelectSendeeAdapter(List<Organization> list) {
        super(list);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_select_sendee_notice;
    }

    @Override
    public void convert(BaseViewHolder holder, final Organization organization, int position) {
        holder.setText(R.id.tv_title, mDatas.get(position).getMultiSchoolTypeName());
        RecyclerView recyclerview = (RecyclerView) holder.getView(R.id.recyclerview);
        // A new GridLayoutManager and child adapter are created on every bind, so a rebound card
        // always shows the current grade list.
        recyclerview.setLayoutManager(new GridLayoutManager(mContext,4));
        final List<GradeBean> gradeList = organization.getGradeList();
        final SelectSendeeChildAdapter adapter=new SelectSendeeChildAdapter(gradeList);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // This position is the grade's index in gradeList, not the outer organization
                // position, which it shadows.
                if (gradeList.get(position).isSelect()){
                    gradeList.get(position).setSelect(false);
                }else {
                    gradeList.get(position).setSelect(true);
                }
                adapter.notifyDataSetChanged();
                organization.setGradeList(gradeList);
                // Rebinding the outer adapter rebuilds each card's grid with fresh child adapters
                // that read the updated flags.
                SelectSendeeAdapter.this.notifyDataSetChanged();
            }
        });
    }
}
