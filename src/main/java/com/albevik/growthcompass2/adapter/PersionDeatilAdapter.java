/*
 * Binds a person's task records and shows each record's dates and completion state. Status 1 (on
 * time) shows the end date. Status 3 (late) shows both the begin and end dates. Every other status
 * counts as not completed: it shows the begin date and may show a submit button. That button's
 * visibility comes from the constructor mode, and its style comes from comparing the current time
 * with the record's begin date.
 */
package com.albevik.growthcompass2.adapter;

import android.view.View;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.FseListbyActivityBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PersionDeatilAdapter extends BaseRecyclerViewAdapter<FseListbyActivityBean, BaseViewHolder> {
    /**
     * Set by the constructor. A value of 1 hides the submit button on unfinished rows, and any
     * other value shows it.
     */
    int mode=1;

    public PersionDeatilAdapter(List<FseListbyActivityBean> data, int mode) {
        super(data);
        this.mode = mode;
    }

    @Override
    public int getLayoutId(int layoutId) {
        return R.layout.item_persion_detail;
    }

    @Override
    public void convert(BaseViewHolder holder, FseListbyActivityBean data, int position) {
        TextView tv_startTime=(TextView) holder.getView(R.id.tv_startTime);
        TextView tv_satate=(TextView) holder.getView(R.id.tv_satate);
        TextView tv_endTime=(TextView) holder.getView(R.id.tv_endTime);
        TextView tv_comnit=(TextView) holder.getView(R.id.tv_comnit);
        if (data.getRecordStatus()==1) {// 按时完成
            // For on-time rows the end date goes into the start-time view, because only one date
            // is shown.
            tv_startTime.setText(TimeUtils.toDateString(data.getEndDate()));
            tv_startTime.setVisibility(View.VISIBLE);
            tv_satate.setVisibility(View.VISIBLE);
            tv_satate.setText("按时完成");
            tv_endTime.setVisibility(View.GONE);
            tv_comnit.setVisibility(View.GONE);
        }else if(data.getRecordStatus()==3){//延时完成
            tv_startTime.setText(TimeUtils.toDateString(data.getBeginDate()));
            tv_startTime.setVisibility(View.VISIBLE);
            tv_satate.setVisibility(View.VISIBLE);
            tv_satate.setText("已完成");
            tv_endTime.setVisibility(View.VISIBLE);
            tv_endTime.setText(TimeUtils.toDateString(data.getEndDate()));
            tv_comnit.setVisibility(View.GONE);

        }else {
            tv_startTime.setText(TimeUtils.toDateString(data.getBeginDate()));
            tv_startTime.setVisibility(View.VISIBLE);
            tv_satate.setVisibility(View.VISIBLE);
            tv_satate.setText("未完成");
            tv_endTime.setVisibility(View.GONE);
            if (mode==1){
                tv_comnit.setVisibility(View.GONE);
            }else {
                tv_comnit.setVisibility(View.VISIBLE);
            }
            // The current time is formatted with the same ISO-like pattern so that compareDate can
            // read both strings with one formatter.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            String str = formatter.format(curDate);
            // The begin date string must match the "yyyy-MM-dd'T'HH:mm:ss" pattern for this
            // comparison.
            int b=TimeUtils.compareDate(str, data.getBeginDate(), formatter);
            // A result of -1 gives the grey button style, and any other result gives the active
            // style with white text. The style is set even when the button is hidden.
            if (b==-1){
                tv_comnit.setBackgroundResource(R.drawable.shape_text_notice_flex_gray);
                tv_comnit.setTextColor(mContext.getResources().getColor(R.color.textColorLight));
            }else {
                tv_comnit.setBackgroundResource(R.drawable.shape_text_notice_flex);
                tv_comnit.setTextColor(mContext.getResources().getColor(R.color.white));
            }
        }

    }
}
