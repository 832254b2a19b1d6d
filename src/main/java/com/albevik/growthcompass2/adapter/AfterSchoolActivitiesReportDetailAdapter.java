/*
 * Renders evaluation index entries as report rows. Each row has a fixed default icon, a title with
 * the score highlighted, a line saying when the item was earned, an optional remark and a grid of
 * attachments. The hosting fragment and an optional voice-click listener are handed to each row's
 * PhotosView at bind time.
 */
package com.albevik.growthcompass2.adapter;

import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.TimeUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.AfterSchoolIndex;
import com.albevik.growthcompass2.widget.PhotosView;

import java.text.SimpleDateFormat;
import java.util.List;

public class AfterSchoolActivitiesReportDetailAdapter extends BaseRecyclerViewAdapter<AfterSchoolIndex, BaseViewHolder> {

    /**
     * This is read on every bind, so set it before the data is shown. Rows bound earlier keep the
     * previous listener until they are rebound.
     */
    PhotosView.OnVoiceClickListener voiceClickListener;
    Fragment fragment;

    public AfterSchoolActivitiesReportDetailAdapter(List<AfterSchoolIndex> data, Fragment fragment) {
        super(data);
        this.fragment = fragment;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_deily_report_detail;
    }

    @Override
    public void convert(BaseViewHolder holder, AfterSchoolIndex item, int position) {
        ((CircleImageView) holder.getView(R.id.item_daily_report_detail_head)).setImageResource(R.drawable.icon_defaultindex);
        String title = item.getItemName() + "\t" + item.getScore();
        SpannableString spannableString = new SpannableString(title);
        // The colour span runs from the first tab to the end, so only the score part is tinted.
        // For example, name Reading and score 5 give a 9-character title whose span covers
        // characters 7 to 9.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)), title.indexOf("\t"), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ((TextView) holder.getView(R.id.item_daily_report_detail_title)).setText(spannableString);
        // The evaluation time is parsed with TimeUtils.ISO_FORMAT and shown as yyyy-MM-dd HH:mm
        // between the item name and 获得.
        holder.setText(R.id.item_daily_report_detail_content, item.getItemName() + "\t\t于" + TimeUtils.convertFormat(item.getEvaluationTime(), ((SimpleDateFormat) TimeUtils.ISO_FORMAT), new SimpleDateFormat("yyyy-MM-dd HH:mm")) + "获得");
        holder.setVisible(R.id.item_daily_report_detail_content, true);
        holder.setText(R.id.item_daily_report_detail_description, item.getRemark());
        // Hides the remark view when the remark is null or empty.
        holder.setVisible(R.id.item_daily_report_detail_description, !TextUtils.isEmpty(item.getRemark()));
        PhotosView photosView = (PhotosView) holder.getView(R.id.photosView);
        photosView.bindFragment(fragment);
        photosView.setSpanCount(3);
        photosView.setAttachments(item.getAttachmentList());
        photosView.setOnVoiceClickListener(voiceClickListener);
    }

    public void setOnVoiceClickListener(PhotosView.OnVoiceClickListener voiceClickListener) {
        this.voiceClickListener = voiceClickListener;
    }
}
