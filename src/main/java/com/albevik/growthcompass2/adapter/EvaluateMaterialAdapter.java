/*
 * Binds evaluation material entries to rows with optional text, a three-column PhotosView of
 * attachments, a tab-separated info line and a read-only star rating. The PhotosView is bound to
 * the adapter context cast to EvaluateMaterialActivity, so the adapter can only be used from that
 * activity.
 */
package com.albevik.growthcompass2.adapter;

import android.text.TextUtils;
import android.widget.RatingBar;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.EvaluateMaterialBean;
import com.albevik.growthcompass2.ui.EvaluateMaterialActivity;
import com.albevik.growthcompass2.widget.PhotosView;

import java.util.List;

public class EvaluateMaterialAdapter extends BaseRecyclerViewAdapter<EvaluateMaterialBean, BaseViewHolder> {
    PhotosView.OnVoiceClickListener voiceClickListener;

    public EvaluateMaterialAdapter(List<EvaluateMaterialBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_studies_evaluate_detail;
    }

    @Override
    public void convert(BaseViewHolder helper, EvaluateMaterialBean item, int position) {
        // The content view is hidden when the text is null or empty.
        helper.setText(R.id.item_studies_evaluate_detail_content, item.getContent()).
                setVisible(R.id.item_studies_evaluate_detail_content, !TextUtils.isEmpty(item.getContent())
                );
        PhotosView photosView = helper.getView(R.id.photosView);
        photosView.setSpanCount(3);
        photosView.bindActivity((EvaluateMaterialActivity) mContext);
        photosView.setAttachments(item.getAttachmentList());
        // Rows take whatever listener is current when they bind, so setOnVoiceClickListener should
        // be called before the list is shown.
        photosView.setOnVoiceClickListener(voiceClickListener);
        // A missing course, index or teacher name becomes an empty string, which keeps the tab
        // separators in place; an always-empty slot sits between index and teacher.
        helper.setText(R.id.item_studies_evaluate_detail_extra, (TextUtils.isEmpty(item.getCourseName()) ? "" : item.getCourseName() )
                + "\t\t" + (TextUtils.isEmpty(item.getIndexName()) ? "" : item.getIndexName())
                +"\t\t" +("") +"\t\t"
                + (TextUtils.isEmpty(item.getTeacherName()) ? "" : item.getTeacherName())+"\t\t"
                + TimeUtils.toDateString(item.getCreateTime()));
        RatingBar ratingBar = helper.getView(R.id.item_studies_evaluate_detail_rb);
        ratingBar.setRating(item.getStarNum());
        ratingBar.setIsIndicator(true);
        // The rating block is hidden when the star count is zero or less.
        helper.setVisible(R.id.item_studies_evaluate_detail_ll, item.getStarNum() > 0);

    }

    public void setOnVoiceClickListener(PhotosView.OnVoiceClickListener listener) {
        this.voiceClickListener = listener;
    }
}
