/*
 * Lists evaluation records for one index, loading each head image from getZP(). In mode 329 a row
 * shows the index name with a tinted number and a line joining getXM() with the creation time. In
 * other modes it shows one line with XM, the index name and the count, and hides the second line.
 * setDataWithDisplayMode changes the mode and the data in a single call.
 */
package com.albevik.growthcompass2.adapter;

import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.TimeUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.DailyReportIndexDetailBean;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.List;

public class DailyEvaluationReportDetailForIndexAdapter extends BaseRecyclerViewAdapter<DailyReportIndexDetailBean, BaseViewHolder> {
    // 329 shows each evaluation item, any other value shows counts only
    public int displayMode = 329;
    public DailyEvaluationReportDetailForIndexAdapter(List<DailyReportIndexDetailBean> itemList) {
        super(itemList);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_deily_report_detail;
    }

    @Override
    public void bindData(BaseViewHolder holder, DailyReportIndexDetailBean bean, int position) {
        CircleImageView civHead = holder.getView(R.id.item_daily_report_detail_head);
        ImageLoadUtils.loadHeadImage(context,bean.getZP(),civHead);
        if (displayMode == 329) {
            String title = bean.getEvaluationIndexName() + "\t\t" + bean.getEvaluationNumber();
            SpannableString spannableString = new SpannableString(title);
            // indexOf finds the first of the two tabs, so the tint covers both tabs and the
            // number. For example, "Reading\t\t4" tints "\t\t4".
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)), title.indexOf("\t"), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ((TextView) holder.getView(R.id.item_daily_report_detail_title)).setText(spannableString);
            holder.setText(R.id.item_daily_report_detail_content, bean.getXM() + "\t\t于" +
                    TimeUtils.convertFormat(bean.getCreatTime(), (SimpleDateFormat) TimeUtils.ISO_FORMAT, new SimpleDateFormat("yyyy-MM-dd HH:mm")) + "获得");
            holder.setVisible(R.id.item_daily_report_detail_content,true);
        } else {
            holder.setText(R.id.item_daily_report_detail_title, bean.getXM() + "\t\t" + bean.getEvaluationIndexName()+"\t\t"+bean.getCounts() + "次");
            holder.setText(R.id.item_daily_report_detail_content, "");
            // The content line is cleared and hidden, so a row recycled from the detailed mode
            // shows no leftover text.
            holder.setVisible(R.id.item_daily_report_detail_content,false);
        }
    }

    public void setDataWithDisplayMode(@NonNull Collection<? extends DailyReportIndexDetailBean> collection, int mode) {
        // The mode is assigned first, so it is already in place when setData hands over the new
        // items.
        displayMode = mode;
        super.setData(collection);
    }
}
