/*
 * Shows statement rows with an index number, one name and an evaluation count, where displayMode
 * chooses which name fills the name view. setDisplayData changes the mode and the data together so
 * every row is rebound with the new mode.
 */
package com.albevik.growthcompass2.adapter;

import android.support.annotation.NonNull;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.AnalysisReportTanyaBean;

import java.util.List;

public class TanyaPersonalStatementAdapter extends BaseRecyclerViewAdapter<AnalysisReportTanyaBean, BaseViewHolder> {

    int displayMode = 1;

    public TanyaPersonalStatementAdapter(List<AnalysisReportTanyaBean> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_tanya_personal_statement;
    }

    @Override
    public void convert(BaseViewHolder holder, AnalysisReportTanyaBean bean, int position) {
        holder.setText(R.id.item_tanya_personal_statement_number, bean.getIndexNum() + "");
        TextView nameView = (TextView) holder.getView(R.id.item_tanya_personal_statement_name);
        // The student-name view in the shared layout is always hidden here; only the detail
        // adapter makes it visible.
        holder.setVisible(R.id.item_tanya_personal_statement_studentName, false);
        // Mode 1 shows the index name, mode 2 the class name, and any other value the member name.
        if (displayMode == 1) {
            nameView.setText(bean.getIndexName());
        } else if (displayMode == 2) {
            nameView.setText(bean.getClassName());
        } else {
            nameView.setText(bean.getMemberName());
        }
        holder.setText(R.id.item_tanya_personal_statement_count, bean.getEvaluationCount() + "");
    }

    public void setDisplayData(@NonNull List<AnalysisReportTanyaBean> data, int mode) {
        // The mode is stored before the data so the rebinding triggered by setData already uses
        // it.
        this.displayMode = mode;
        super.setData(data);
    }
}
