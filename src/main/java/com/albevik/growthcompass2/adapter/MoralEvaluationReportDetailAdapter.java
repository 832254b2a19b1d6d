/*
 * Lists individual evaluation records on the report detail screen: the index name, a count signed
 * and colored by mark type, an optional note, the date, and attached photos.
 */
package com.albevik.growthcompass2.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.EvaluationRecordBean;
import com.albevik.growthcompass2.ui.MoralEvaluationReportDetailActivity;
import com.albevik.growthcompass2.widget.PhotosView;

import java.util.List;

public class MoralEvaluationReportDetailAdapter extends BaseRecyclerViewAdapter<EvaluationRecordBean, BaseViewHolder> {


    public MoralEvaluationReportDetailAdapter(List<EvaluationRecordBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_moral_report_content_detail;
    }

    @Override
    public void convert(BaseViewHolder holder, EvaluationRecordBean item, int position) {
        holder.setText(R.id.item_moral_report_detail_title,item.getEvaluationIndexName());
        // Mark type 2 prefixes "-" and colors the number red. Any other type shows the number
        // unsigned in the primary color.
        holder.setText(R.id.item_moral_report_detail_score,(item.getMarkType() == 2 ? "-" : "")+ item.getEvaluationNumber());
        TextView scoreView = holder.getView(R.id.item_moral_report_detail_score);
        scoreView.setTextColor(context.getResources().getColor(item.getMarkType() == 2 ? R.color.red : R.color.colorPrimary));
        // A null or empty note becomes an empty string, so a recycled row never keeps an old note.
        holder.setText(R.id.item_moral_report_detail_content,TextUtils.isEmpty(item.getContent()) ? "" : item.getContent());
        holder.setText(R.id.item_moral_report_detail_time,TimeUtils.toDateString(item.getEvaluationTime()));
        PhotosView photosView = holder.getView(R.id.item_moral_report_detail_photosView);
        // The adapter's context must be a MoralEvaluationReportDetailActivity; any other context
        // throws ClassCastException here. The photos view is bound to the activity before its
        // attachments are set.
        photosView.bindActivity((MoralEvaluationReportDetailActivity) context);
        photosView.setAttachments(item.getAttachmentList());

    }
}
