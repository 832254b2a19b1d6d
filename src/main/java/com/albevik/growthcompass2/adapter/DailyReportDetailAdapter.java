/*
 * Lists daily report entries with a head image, a tinted signed number, index name and creation
 * time, description and attachments bound to the given fragment. bindData does not consult
 * displayMode, so every row uses the full layout.
 */
package com.albevik.growthcompass2.adapter;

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
import com.albevik.growthcompass2.bean.response.DailyReportContentBean;
import com.albevik.growthcompass2.utils.ImageLoadUtils;
import com.albevik.growthcompass2.widget.PhotosView;

import java.text.SimpleDateFormat;
import java.util.List;

public class DailyReportDetailAdapter extends BaseRecyclerViewAdapter<DailyReportContentBean, BaseViewHolder> {
    PhotosView.OnVoiceClickListener voiceClickListener;
    public int displayMode = 329;
    Fragment fragment;
    public DailyReportDetailAdapter(List<DailyReportContentBean> itemList, Fragment fragment) {
        super(itemList);
        this.fragment = fragment;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_deily_report_detail;
    }

    @Override
    public void bindData(BaseViewHolder holder, DailyReportContentBean bean, int position) {
        CircleImageView civHead = holder.getView(R.id.item_daily_report_detail_head);
        ImageLoadUtils.loadHeadImage(context,bean.getPictureUrl(),civHead);
        // markType 1 gives a plus sign and any other value gives a minus. For example, "Reading"
        // with markType 2 and number 3 gives "Reading\t-3".
        String factor = bean.getMarkType() == 1 ? "\t+" :"\t-";
        String title = bean.getEvaluationIndexName() + factor + bean.getEvaluationNumber();
        SpannableString spannableString = new SpannableString(title);
        // The tint starts at the tab, so the sign and the number are coloured together.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)), title.indexOf("\t"), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ((TextView) holder.getView(R.id.item_daily_report_detail_title)).setText(spannableString);
        holder.setText(R.id.item_daily_report_detail_content, bean.getEvaluationIndexName() + "\t\t于" +
                TimeUtils.convertFormat(bean.getCreatTime(), (SimpleDateFormat) TimeUtils.ISO_FORMAT, new SimpleDateFormat("yyyy-MM-dd HH:mm")) + "获得");
        holder.setVisible(R.id.item_daily_report_detail_content,true);
        holder.setText(R.id.item_daily_report_detail_description,bean.getContent());
        PhotosView photosView = holder.getView(R.id.photosView);
        // The constructor's fragment is bound on every row. There is no activity fallback here, so
        // a null fragment is passed on to PhotosView as is.
        photosView.bindFragment(fragment);
        photosView.setSpanCount(3);
        photosView.setAttachments(bean.getAttachmentlist());
        // Rows bound before setOnVoiceClickListener keep the earlier listener, possibly null,
        // until they are rebound.
        photosView.setOnVoiceClickListener(voiceClickListener);
    }

    public void setOnVoiceClickListener(PhotosView.OnVoiceClickListener voiceClickListener) {
        this.voiceClickListener = voiceClickListener;
    }
}
