/*
 * Binds the same statement layout as the list adapter, but with a mode fixed at construction. Mode
 * 1 shows the class name and reveals the student-name view with the member name. Any other mode
 * shows the index name and hides the student-name view.
 */
package com.albevik.growthcompass2.adapter;

import android.view.View;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.AnalysisReportTanyaBean;

import java.util.List;

public class TanyaPersonalStatementDetailAdapter extends BaseRecyclerViewAdapter<AnalysisReportTanyaBean, BaseViewHolder> {

    int displayMode = 1;

    public TanyaPersonalStatementDetailAdapter(List<AnalysisReportTanyaBean> data, int mode) {
        super(data);
        this.displayMode = mode;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_tanya_personal_statement;
    }

    @Override
    public void convert(BaseViewHolder holder, AnalysisReportTanyaBean bean, int position) {
        holder.setText(R.id.item_tanya_personal_statement_number, bean.getIndexNum() + "");
        TextView nameView = (TextView) holder.getView(R.id.item_tanya_personal_statement_name);
        TextView studentNameView = (TextView) holder.getView(R.id.item_tanya_personal_statement_studentName);
        // Visibility is set explicitly in each branch rather than relying on the layout's default
        // state.
        if (displayMode == 1) {
            studentNameView.setVisibility(View.VISIBLE);
            nameView.setText(bean.getClassName());
            studentNameView.setText(bean.getMemberName());
        } else if (displayMode == 2) {
            nameView.setText(bean.getIndexName());
            studentNameView.setVisibility(View.GONE);
        } else {
            nameView.setText(bean.getIndexName());
            studentNameView.setVisibility(View.GONE);
        }
        holder.setText(R.id.item_tanya_personal_statement_count, bean.getEvaluationCount() + "");
    }

}
