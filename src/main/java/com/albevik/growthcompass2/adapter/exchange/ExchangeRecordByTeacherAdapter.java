/*
 * Lists exchange records for a teacher's view, one row per record, showing the student, class,
 * article, transaction status and record date.
 */
package com.albevik.growthcompass2.adapter.exchange;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.ExchangeBean;

import java.util.List;

/**
 * 兑换记录-老师
 */
public class ExchangeRecordByTeacherAdapter extends BaseRecyclerViewAdapter<ExchangeBean, BaseViewHolder> {

    public ExchangeRecordByTeacherAdapter(List<ExchangeBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_exchange_record_by_teacher;
    }

    @Override
    public void bindData(BaseViewHolder holder, ExchangeBean item, int position) {
        holder.setText(R.id.tv_name, item.getStudentName());
        holder.setText(R.id.tv_class, item.getClassName());
        holder.setText(R.id.tv_article, item.getExchangeArticleName());
        // The status shown is the bean's ready-made status text, not a code mapped here.
        holder.setText(R.id.tv_status, item.getTransactionStatusStr());
        // The date comes from the record date rather than the creation time that the other record
        // lists use, and only its date part is shown.
        holder.setText(R.id.tv_time, TimeUtils.toDateString(item.getRecordDate()));
    }
}
