/*
 * Renders lesson evaluation records in one row layout, formatted in one of two ways chosen by
 * displayMode. Mode 329 shows the index with a colored score, plus a sentence saying who earned
 * it, when, and in which course. Any other mode folds student, index and count into the title and
 * hides the second line. setDataWithMode switches the mode and the data together.
 */
package com.albevik.growthcompass2.adapter;

import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.TimeUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.LessonReportDetailBean;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.List;

public class LessonEvaluationReportDetailAdapter extends BaseRecyclerViewAdapter<LessonReportDetailBean, BaseViewHolder> {
    /**
     * Public and read on every bind, so changing it without rebinding leaves existing rows in the
     * old format.
     */
    public int displayMode = 329;

    public LessonEvaluationReportDetailAdapter(List<LessonReportDetailBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_deily_report_detail;
    }

    @Override
    public void convert(BaseViewHolder holder, LessonReportDetailBean item, int position) {
        CircleImageView headImageView = holder.getView(R.id.item_daily_report_detail_head);
        ImageLoadUtils.loadHeadImage(context, item.getPhoto(), headImageView);
        if (displayMode == 329) {
            String title = item.getIndexName() + "\t\t" + item.getScore();
            SpannableString spannableTitle = new SpannableString(title);
            // The span runs from the first tab to the end, so the tabs and the score take the
            // primary color while the index name keeps the default color. A tab inside the index
            // name would move that starting point.
            spannableTitle.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)), title.indexOf("\t"), spannableTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            TextView tvTitle = holder.getView(R.id.item_daily_report_detail_title);
            tvTitle.setText(spannableTitle);
            // The course name comes from the nested course info when it is present, otherwise from
            // the record's own field. The time is converted from TimeUtils.ISO_FORMAT to
            // "yyyy-MM-dd HH:mm".
            holder.setText(R.id.item_daily_report_detail_content, item.getStudentName()
                    + "\t\t于" + TimeUtils.convertFormat(item.getEvaluationTime(), (SimpleDateFormat) TimeUtils.ISO_FORMAT, new SimpleDateFormat("yyyy-MM-dd HH:mm"))
                    + "在" + (item.getCourseInfo() == null ? item.getKCMC() : item.getCourseInfo().getKCMC()) + "获得");
            holder.setVisible(R.id.item_daily_report_detail_content, true);
        } else {
            holder.setText(R.id.item_daily_report_detail_title, item.getStudentName() + "\t\t" + item.getIndexName() + "\t\t" + item.getCount() + "次");
            // The content is cleared and hidden here and shown again in the other branch because
            // holders are reused across modes.
            holder.setText(R.id.item_daily_report_detail_content, "");
            holder.setVisible(R.id.item_daily_report_detail_content, false);

        }
    }

    public void setDataWithMode(@NonNull Collection<? extends LessonReportDetailBean> newData, int mode) {
        // The mode is set before replaceData so that rows bound from the new data use the new
        // mode.
        displayMode = mode;
        super.replaceData(newData);
    }
}
