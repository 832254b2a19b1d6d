/*
 * Lays out ActivityAuditBean rows in alternating left and right layouts. Each row has a message
 * line, a remark line and a RoundProgressBar showing the bean's count. Odd positions get the RIGHT
 * view type, and bindData chooses the matching binder. It also picks a ring colour that cycles
 * through six hex colours by position. Both binders share the message format and the remark
 * highlighting.
 */
package com.albevik.growthcompass2.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.ActivityAuditBean;
import com.albevik.growthcompass2.widget.RoundProgressBar;

import java.util.List;

public class TeacherReportAdapter extends BaseRecyclerViewAdapter<ActivityAuditBean, BaseViewHolder> {


    public TeacherReportAdapter(List<ActivityAuditBean> data) {
        super(data);
    }

    @Override
    public int getItemType(int position) {
        // Example: positions 1 and 3 are RIGHT, while 0 and 2 fall back to the base class's type
        // and use the left layout.
        if (position % 2 == 1) {
            return RIGHT;
        }
        return super.getItemType(position);
    }

    /**
     * Every view type other than this one selects the left layout.
     */
    private static final int RIGHT = 80;

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == RIGHT) {
            return R.layout.item_teacher_report_right;
        } else {
            return R.layout.item_teacher_report_left;
        }
    }

    /**
     * Parsed with Color.parseColor at bind time. Position 7 takes index 7 % 6 = 1, the second
     * colour.
     */
    String[] colors = {"#86ef6b", "#6aefd4", "#ef6b86", "#6b86ef", "#d86bef", "#efd26b"};

    @Override
    public void bindData(BaseViewHolder holder, ActivityAuditBean bean, int position) {

        if (holder.getItemViewType() == RIGHT) {
            bindRightItem(holder, bean, colors[position % colors.length]);

        } else {
            bindLeftItem(holder, bean, colors[position % colors.length]);

        }
    }

    private void bindLeftItem(BaseViewHolder holder, ActivityAuditBean bean, String color) {

        // An empty id shows the bean's name alone; otherwise the name and count are placed into a
        // sentence.
        holder.setText(R.id.item_teacher_report_left_content, TextUtils.isEmpty(bean.getId()) ? bean.getName() : "你再" + bean.getName() + "里有" + bean.getCount() + "条记录需要去审核");
        holder.setText(R.id.item_teacher_report_left_remark, highlightRemark(bean.getId(), bean.getRemark()));
        RoundProgressBar roundProgressBar = (RoundProgressBar) holder.getView(R.id.item_teacher_report_left_progress);
        roundProgressBar.setCricleColor(Color.parseColor(color));
        roundProgressBar.setCenterText(bean.getCount() + "");
        // A negative count is drawn in red, any other count in the normal text colour.
        roundProgressBar.setTextColor(mContext.getResources().getColor(bean.getCount() < 0 ? R.color.red : R.color.textColor));
    }

    private void bindRightItem(BaseViewHolder holder, ActivityAuditBean bean, String color) {
        holder.setText(R.id.item_teacher_report_right_content, TextUtils.isEmpty(bean.getId()) ? bean.getName() : "你再" + bean.getName() + "里有" + bean.getCount() + "条记录需要去审核");
        holder.setText(R.id.item_teacher_report_right_remark, highlightRemark(bean.getId(), bean.getRemark()));
        RoundProgressBar roundProgressBar = (RoundProgressBar) holder.getView(R.id.item_teacher_report_right_progress);
        // Only the right binder sets progress, to 100.
        roundProgressBar.setProgress(100);
        roundProgressBar.setCricleColor(Color.parseColor(color));
        roundProgressBar.setCenterText(bean.getCount() + "");
        roundProgressBar.setTextColor(mContext.getResources().getColor(bean.getCount() < 0 ? R.color.red : R.color.textColor));
    }

    /**
     * With no remark but a non-empty id, a fixed prompt text is used instead. Remarks starting
     * with 打败了 or 超越了 get a 38-pixel size and a blue colour from index 3, just past that
     * three-character prefix, up to the first 位. Example: for 打败了12位同学, indexOf gives 5, so the
     * span covers indexes 3 and 4, the 12.
     */
    private SpannableString highlightRemark(String code, String content) {
        if (TextUtils.isEmpty(content) && !TextUtils.isEmpty(code)) {
            content = "去看看";
        }
        SpannableString spannableString = null;
        // Any exception, such as from a remark with no 位 where indexOf returns -1, is printed. The
        // method then returns what was built so far, or null if the SpannableString itself could
        // not be created.
        try {
            spannableString = new SpannableString(content);
            if (!TextUtils.isEmpty(content) && (content.startsWith("打败了") || content.startsWith("超越了"))) {
                AbsoluteSizeSpan size = new AbsoluteSizeSpan(38);
                // 前景色
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#6b86ef"));
                spannableString.setSpan(size, 3, content.indexOf("位"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(colorSpan, 3, content.indexOf("位"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }
}
