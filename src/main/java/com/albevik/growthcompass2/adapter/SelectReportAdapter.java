/*
 * Binds SelectReportBean rows into item_select_report as a ranked list: the rank is the one-based
 * list position, and the other columns are member name, organization name and score. The type
 * passed to the constructor decides which columns are hidden: 2 hides the name, 3 hides the
 * ranking column, and 4 hides both the class and ranking columns. Any other type hides nothing.
 */
package com.albevik.growthcompass2.adapter;

import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.SelectReportBean;

import java.util.List;

 public class SelectReportAdapter extends BaseRecyclerViewAdapter<SelectReportBean, BaseViewHolder> {
    private int type;

    public SelectReportAdapter(List<SelectReportBean> list, int type) {
        super(list);
        this.type = type;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_select_report;
    }

    @Override
    public void convert(BaseViewHolder holder, SelectReportBean bean, int position) {
        if (type == 2) {
            holder.getView(R.id.tv_name).setVisibility(View.GONE);
        } else if (type == 3) {
            holder.getView(R.id.tv_ranking).setVisibility(View.GONE);
        } else if (type == 4) {
            holder.getView(R.id.tv_class).setVisibility(View.GONE);
            holder.getView(R.id.tv_ranking).setVisibility(View.GONE);
        }
        // The rank is position plus one, so the first row shows 1 and the tenth shows 10; the
        // order of the list supplied by the caller is taken as the ranking.
        holder.setText(R.id.tv_rank, (position + 1) + "");
        // Concatenating with "" turns a null name or organization into the text "null" rather than
        // throwing.
        holder.setText(R.id.tv_name, bean.getMemberName() + "");
        holder.setText(R.id.tv_class, bean.getSchoolOrganizationName() + "");
        // The score is cast to int, which truncates toward zero, so 87.9 shows as 87.
        holder.setText(R.id.tv_star, "" + (int) bean.getScore());
    }
}
