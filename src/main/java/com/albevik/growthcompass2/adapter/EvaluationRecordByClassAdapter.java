/*
 * Binds class evaluation records to rows with the index name, a signed and coloured score, an
 * optional description, the dimension name, the user name with the evaluation date, and a
 * three-column PhotosView of attachments. The PhotosView is bound to the context cast to
 * EvaluationRecordByClassActivity, so the adapter can only be used from that activity.
 */
package com.albevik.growthcompass2.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.EvaluationRecordByClassBean;
import com.albevik.growthcompass2.ui.EvaluationRecordByClassActivity;
import com.albevik.growthcompass2.widget.PhotosView;

import java.util.List;

public class EvaluationRecordByClassAdapter extends BaseRecyclerViewAdapter<EvaluationRecordByClassBean, BaseViewHolder> {

    public EvaluationRecordByClassAdapter(List<EvaluationRecordByClassBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_evaluation_record_by_class;
    }

    @Override
    public void convert(BaseViewHolder helper, EvaluationRecordByClassBean item, int position) {
        helper.setText(R.id.item_evaluation_record_by_class_index, item.getEvaluationIndexName());
        TextView tvScore = helper.getView(R.id.item_evaluation_record_by_class_score);
        // Mark type 2 gives a red minus sign and every other mark type a plus sign in the primary
        // colour, so a number of 2 shows as "-2" or "+2".
        if (item.getMarkType() == 2) {
            tvScore.setText("-" + item.getEvaluationNumber());
            tvScore.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            tvScore.setText("+" + item.getEvaluationNumber());
            tvScore.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }
        helper.setText(R.id.item_evaluation_record_by_class_description, item.getContent());
        // The description line is hidden when the content is null or empty.
        helper.setVisible(R.id.item_evaluation_record_by_class_description,
                !TextUtils.isEmpty(item.getContent()));
        helper.setText(R.id.item_evaluation_record_by_class_first_index, item.getEvaluationDimensionalityName());
        helper.setText(R.id.item_evaluation_record_by_class_time,
                item.getUserName() + "\t\t" + TimeUtils.toDateString(item.getEvaluationTime()));
        PhotosView photosView = helper.getView(R.id.item_evaluation_record_by_class_photosView);
        photosView.bindActivity((EvaluationRecordByClassActivity) mContext);
        photosView.setSpanCount(3);
        photosView.setAttachments(item.getAttachmentInfoList());
    }
}
