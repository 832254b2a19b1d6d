/*
 * Binds FseListBean plans into item_select_plan rows showing a title, the initiator, a progress
 * bar and three percentage labels. The labels give the on-time, unfinished and delayed counts as a
 * share of the total count. Clicks on the progress bar and on the title area are registered with
 * the holder through addOnClickListener.
 */
package com.albevik.growthcompass2.adapter;

import android.widget.ProgressBar;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.FseListBean;

import java.text.DecimalFormat;
import java.util.List;

public class SelectStudentPlanAdapter extends BaseRecyclerViewAdapter<FseListBean,BaseViewHolder>{

    public SelectStudentPlanAdapter(List<FseListBean> list) {
        super(list);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_select_plan;
    }

    @Override
    public void convert(BaseViewHolder holder, FseListBean bean, int position) {
        holder.setText(R.id.tv_title, bean.getActivityName());
        holder.setText(R.id.tv_name, "发起人:" + bean.getCreateUserName());

        // total is kept as a double so the divisions below are done in floating point; with int
        // arithmetic, 3 of 4 would become 0.
        double total=bean.getTotalCount();

        ProgressBar pg = (ProgressBar) holder.getView(R.id.progress);
        pg.setMax(bean.getTotalCount());
        pg.setProgress(bean.getFinishedCount());
        // The secondary progress stacks delayed work on top of finished work. For example, with a
        // total of 10, 4 finished and 3 delayed, the primary bar reaches 4 and the secondary bar
        // reaches 7.
        pg.setSecondaryProgress(bean.getLagCount() + bean.getFinishedCount());

        holder.addOnClickListener(R.id.progress);
        holder.addOnClickListener(R.id.rl_title);
        // The pattern ###0.00 always prints two decimals, so 3 finished out of 8 gives 37.50.
        DecimalFormat df = new DecimalFormat("###0.00");
        // With zero finished, the label prints a plain 0 without decimals and skips the division.
        if (bean.getFinishedCount() == 0) {
            holder.setText(R.id.tv_anshi, "按时完成" + 0 + "%");
        } else {
            holder.setText(R.id.tv_anshi, "按时完成" + df.format(bean.getFinishedCount() / total * 100) + "%");
        }
        if (bean.getNotFinishedCount() != 0) {
            holder.setText(R.id.tv_no, "未完成" + df.format(bean.getNotFinishedCount() / total * 100) + "%");
        } else {
            // When nothing is unfinished and the total is zero, the row shows 100% unfinished
            // instead of dividing by zero; with any nonzero total it shows 0%.
            if (total == 0.0){
                holder.setText(R.id.tv_no, "未完成" + 100 + "%");
            }else{
                holder.setText(R.id.tv_no, "未完成"+0+"%");
            }
        }
        // The lag ratio is rounded to four decimals before formatting, so 1 delayed out of 3 gives
        // 0.3333 and shows as 33.33.
        double v=Math.round(bean.getLagCount()/total*10000)/10000.00;
        if (bean.getLagCount() != 0) {

            holder.setText(R.id.tv_yanshi, "延时完成" + df.format(v * 100) + "%");
        } else {
            holder.setText(R.id.tv_yanshi, "延时完成" + 0 + "%");

        }
    }
}
