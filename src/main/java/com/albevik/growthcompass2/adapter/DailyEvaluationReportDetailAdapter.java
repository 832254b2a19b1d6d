/*
 * Lists report entries with a head image. In mode 329 a row adds a tinted score title, a
 * timestamped line, the description and a PhotosView of attachments; in any other mode it shows
 * only the index name with its count and hides the timestamp line. PhotosView binds to the
 * fragment when one was given, else to the context as an Activity.
 */
package com.albevik.growthcompass2.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.TimeUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.ReportIndexBean;
import com.albevik.growthcompass2.utils.ImageLoadUtils;
import com.albevik.growthcompass2.widget.PhotosView;

import java.text.SimpleDateFormat;
import java.util.List;

public class DailyEvaluationReportDetailAdapter extends BaseRecyclerViewAdapter<ReportIndexBean, BaseViewHolder> {
    PhotosView.OnVoiceClickListener voiceClickListener;
    // 329 shows each evaluation item, any other value shows counts only
    public int displayMode = 329;
    Fragment fragment;
    public DailyEvaluationReportDetailAdapter(List<ReportIndexBean> itemList) {
        super(itemList);
    }

    public DailyEvaluationReportDetailAdapter(List<ReportIndexBean> itemList,Fragment fragment){
        super(itemList);
        this.fragment = fragment;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_deily_report_detail;
    }

    @Override
    public void bindData(BaseViewHolder holder, ReportIndexBean bean, int position) {
        CircleImageView civHead = holder.getView(R.id.item_daily_report_detail_head);
        ImageLoadUtils.loadHeadImage(context,bean.getPicture(),civHead);
        if (displayMode == 329) {
            String title = bean.getIndexName() + "\t" + bean.getScore();
            SpannableString spannableString = new SpannableString(title);
            // The tint runs from the first tab to the end, so only the tab and the score are
            // coloured. For example, "Reading\t5" colours "\t5". A tab inside the index name would
            // move the start of the tint there.
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)), title.indexOf("\t"), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ((TextView) holder.getView(R.id.item_daily_report_detail_title)).setText(spannableString);
            holder.setText(R.id.item_daily_report_detail_content, bean.getIndexName() + "\t\t于" +
                    TimeUtils.convertFormat(bean.getEvaluationTime(), (SimpleDateFormat) TimeUtils.ISO_FORMAT, new SimpleDateFormat("yyyy-MM-dd HH:mm")) + "获得");
            holder.setVisible(R.id.item_daily_report_detail_content,true);
            holder.setText(R.id.item_daily_report_detail_description,bean.getContent());
            PhotosView photosView = holder.getView(R.id.photosView);
            if (fragment == null){
                // Without a fragment, the context must be an Activity, or this cast throws
                // ClassCastException.
                photosView.bindActivity((Activity) context);
            }else {
                photosView.bindFragment(fragment);
            }
            photosView.setSpanCount(3);
            photosView.setAttachments(bean.getAttachmentlist());
            // Rows bound before setOnVoiceClickListener keep the earlier listener, possibly null,
            // until they are rebound.
            photosView.setOnVoiceClickListener(voiceClickListener);
        } else {
            // The count is appended straight after the index name with no separator, so "Reading"
            // and 3 give "Reading3" followed by the fixed suffix.
            holder.setText(R.id.item_daily_report_detail_title, bean.getIndexName() + bean.getCount() + "次");
            // The content line is cleared as well as hidden, so a row recycled from the detailed
            // mode keeps no stale timestamp.
            holder.setText(R.id.item_daily_report_detail_content, "");
            holder.setVisible(R.id.item_daily_report_detail_content,false);
        }
    }

    public void setOnVoiceClickListener(PhotosView.OnVoiceClickListener voiceClickListener) {
        this.voiceClickListener = voiceClickListener;
    }
}
