/*
 * Binds one evaluation record inside the educational report detail screen. It shows the index
 * names, a signed and coloured score, optional remark text, the evaluator and date, and a
 * three-column photo grid of attachments. The photo view is tied to the hosting
 * EducationalReportDetailActivity.
 */
package com.albevik.growthcompass2.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.EvaluationResultDetailBean;
import com.albevik.growthcompass2.ui.EducationalReportDetailActivity;
import com.albevik.growthcompass2.widget.PhotosView;

import java.util.List;

public class EducationalReportDetailAdapter extends BaseRecyclerViewAdapter<EvaluationResultDetailBean, BaseViewHolder> {


    public EducationalReportDetailAdapter(List<EvaluationResultDetailBean> items) {
        super(items);
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.item_educational_report_detail;
    }

    @Override
    public void bindData(BaseViewHolder viewHolder, EvaluationResultDetailBean item, int position) {
        viewHolder.setText(R.id.item_evaluation_record_by_class_index, item.getIndexName());
        TextView itemScoreTV = (TextView) viewHolder.getView(R.id.item_evaluation_record_by_class_score);
        // Mark type 2 is shown as a deduction with a minus sign in red; any other mark type counts
        // as a gain, with a plus sign in the primary colour.
        if (item.getMarkType() == 2) {
            itemScoreTV.setText("-" + item.getEvaluationNumber());
            itemScoreTV.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            itemScoreTV.setText("+" + item.getEvaluationNumber());
            itemScoreTV.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
        viewHolder.setText(R.id.item_evaluation_record_by_class_content, item.getContent());
        // The remark view is hidden when the content is null or empty, so no blank line stays in
        // the card.
        viewHolder.setVisible(R.id.item_evaluation_record_by_class_content, !TextUtils.isEmpty(item.getContent()));
        viewHolder.setText(R.id.item_evaluation_record_by_class_first_index, item.getParentIndexName());
        // The evaluator name and the formatted date are separated by two tabs in one text view.
        viewHolder.setText(R.id.item_evaluation_record_by_class_time, item.getUserName() + "\t\t" + TimeUtils.toDateString(item.getEvaluationTime()));
        PhotosView photosView = (PhotosView) viewHolder.getView(R.id.item_evaluation_record_by_class_photosView);
        // Casting the context means this adapter can only be used with an
        // EducationalReportDetailActivity as its context; any other host throws ClassCastException
        // here.
        photosView.bindActivity((EducationalReportDetailActivity) context);
        photosView.setSpanCount(3);
        photosView.setAttachments(item.getAttachmentInfoList());
    }

}
