/*
 * Binds each student's homework entry to a row showing the name, a day-only date, a checkbox and
 * evaluation label that depend on the status, and an avatar. Rows are recycled, so convert sets
 * every view's state on each bind instead of relying on layout defaults.
 */
package com.albevik.growthcompass2.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.TimeUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.HomeworkStudentBean;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * description ：作业详情
 */
public class HomeworkStudentAdapter extends BaseRecyclerViewAdapter<HomeworkStudentBean, BaseViewHolder> {


    public HomeworkStudentAdapter(List<HomeworkStudentBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_homework_student;
    }

    @Override
    public void convert(BaseViewHolder holder, HomeworkStudentBean item, int position) {
        //完成情况
        holder.setVisible(R.id.item_homework_checkbox, item.getAssignmentStatus() == 2);
        // Always cleared on bind so a recycled row never keeps a check from another student. The
        // checkbox is only visible for status 2.
        holder.setChecked(R.id.item_homework_checkbox,false);

        holder.setText(R.id.item_homework_name, item.getStudentName());

        // The verified date arrives as "yyyy-MM-dd'T'HH:mm:ss" and is cut down to "yyyy-MM-dd", so
        // the time of day is dropped.
        holder.setText(R.id.item_homework_time,TimeUtils.convertFormat(item.getVerifiedDate(),new SimpleDateFormat(
                          "yyyy-MM-dd'T'HH:mm:ss"),new SimpleDateFormat("yyyy-MM-dd")));

        holder.setText(R.id.item_homework_state, item.getAssignmentStatus() == 2 ? "未完成" : "已完成");
        // The state text is computed (status 2 reads "未完成", any other status "已完成"), but the view
        // is hidden straight after, so it never shows.
        holder.setVisible(R.id.item_homework_state,false);

        //是否评价
        holder.setVisible(R.id.item_homework_vertify, item.getAssignmentStatus() == 1);
        holder.setText(R.id.item_homework_vertify, TextUtils.isEmpty(item.getVerifyStatus()) ? "未评价" : item.getVerifyStatus());

        TextView textView = holder.getView(R.id.item_homework_vertify);
        // An empty verify status shows "未评价" in red. Any non-empty status is shown as it is, in
        // the primary color.
        if (TextUtils.isEmpty(item.getVerifyStatus())) {
            textView.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
        //头像
        CircleImageView imageView = holder.getView(R.id.item_homework_head);
        ImageLoadUtils.loadHeadImage(context,  item.getStudentPhotograph(), imageView);

    }
}
