/*
 * Builds each evaluation record card: index icon, a title whose sign and score are tinted, the
 * evaluation time, an optional description and an attachment grid. Attachments are rendered by
 * PhotosView, which receives the hosting activity, a three-column layout and the voice click
 * listener stored by setOnVoiceClickListener. The listener should be set before rows bind, since
 * convert passes on whatever is stored at that moment.
 */
package com.albevik.growthcompass2.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.TimeUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.request.Attachment;
import com.albevik.growthcompass2.bean.response.ElectiveReportRecordBean;
import com.albevik.growthcompass2.ui.BaseActivity;
import com.albevik.growthcompass2.utils.ImageLoadUtils;
import com.albevik.growthcompass2.widget.PhotosView;

import java.text.SimpleDateFormat;
import java.util.List;

public class ElectiveReportAdapter extends BaseRecyclerViewAdapter<ElectiveReportRecordBean, BaseViewHolder> {
    PhotosView.OnVoiceClickListener voiceClickListener;

    public ElectiveReportAdapter(List<ElectiveReportRecordBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_elective_report;
    }

    @Override
    public void convert(BaseViewHolder helper, ElectiveReportRecordBean item, int position) {
        CircleImageView ivHead = helper.getView(R.id.iv_head);
        ImageLoadUtils.loadWebImageWithError(mContext, item.getIcon(), ivHead, R.drawable.icon_defaultindex);
        // markType 1 gives a plus and every other value a minus; the leading tab marks where the
        // colored span begins.
        String operator=item.getMarkType()==1?"\t+":"\t-";
        String title = item.getIndexName() + operator + item.getScore();
        ForegroundColorSpan colorSpan= new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary));
        SpannableString spannableString = new SpannableString(title);
        // For title 'Reading\t+5' the tab is at index 7, so the span covers '\t+5' to the end and
        // the index name keeps its default color.
        spannableString.setSpan(colorSpan, title.indexOf("\t"), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ((TextView) helper.getView(R.id.tv_title)).setText(spannableString);
        // The evaluation time is parsed with the library's ISO format and shown as year-month-day
        // hour:minute, followed by the suffix meaning 'obtained'.
        String convertDate = TimeUtils.convertFormat(item.getEvaluationTime(), (SimpleDateFormat) TimeUtils.ISO_FORMAT, new SimpleDateFormat("yyyy-MM-dd HH:mm"));
        helper.setText(R.id.tv_content, convertDate+" 获得");
        String description = item.getDescription();
        List<Attachment> attachmentList = item.getAttachmentList();
        if (!TextUtils.isEmpty(description)){
            helper.setText(R.id.tv_description,description);
            helper.setVisible(R.id.tv_description,true);

        }else{
            helper.setVisible(R.id.tv_description,false);
        }
        PhotosView photosView =helper.getView(R.id.photosView);
        // The adapter's context must be a BaseActivity, otherwise this cast throws a
        // ClassCastException.
        photosView.bindActivity(((BaseActivity) mContext));
        photosView.setSpanCount(3);
        photosView.setAttachments(attachmentList);
        photosView.setOnVoiceClickListener(voiceClickListener);
    }

    public void setOnVoiceClickListener(PhotosView.OnVoiceClickListener voiceClickListener) {
        this.voiceClickListener = voiceClickListener;
    }
}
