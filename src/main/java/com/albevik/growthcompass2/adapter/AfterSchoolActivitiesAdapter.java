/*
 * Renders after-school activity cards showing the logo, name, signup count against capacity, date
 * range, leading teacher and description. Each card also has a status label and a signup button
 * driven by the student's state. In read-only mode the label and button are hidden; otherwise the
 * button's text and visibility follow the state. The button's clickability and background follow
 * the lateness and start flags.
 */
package com.albevik.growthcompass2.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.TimeUtils;
import com.alnora.baselibrary.widget.view.RoundOrRectangleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.SbaListBean;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 描述：课外活动
 */
public class AfterSchoolActivitiesAdapter extends BaseRecyclerViewAdapter<SbaListBean, BaseViewHolder> {

    /**
     * Set once in the constructor; when true, convert hides both the status label and the join
     * button.
     */
    boolean readOnly;

    public AfterSchoolActivitiesAdapter(List<SbaListBean> data, boolean readOnly) {
        super(data);
        this.readOnly = readOnly;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_after_school_activities;
    }

    @Override
    public void convert(BaseViewHolder holder, SbaListBean item, int position) {
        ImageLoadUtils.loadWebImageWithError(context, item.getLogo(),
                (RoundOrRectangleImageView) holder.getView(R.id.item_after_school_activities_logo), R.drawable.img_defaultpicture);
        holder.setText(R.id.item_after_school_activities_title, item.getActivityName());
        // The signup count and capacity are joined with tab separators, so 12 of 30 places renders
        // as 已报名, tab, 12/总人数, tab, 30.
        holder.setText(R.id.item_after_school_activities_number, "已报名\t" + item.getDeclarationNumber() + "/总人数\t" + item.getPeopleNumber());
        holder.setText(R.id.item_after_school_activities_time, formatDate(item.getBeginDate()) + "~" + formatDate(item.getEndDate()));
        holder.setText(R.id.item_after_school_activities_leader, "负责教师:" + item.getLeaderStr());
        // A null or empty remark falls back to a fixed placeholder sentence.
        holder.setText(R.id.item_after_school_activities_description, TextUtils.isEmpty(item.getRemark()) ? "创建活动的负责人貌似没有添加描述" : item.getRemark());
        TextView stateV = (TextView) holder.getView(R.id.item_after_school_activities_state);
        TextView joinV = ((TextView) holder.getView(R.id.item_after_school_activities_join));
        if (readOnly) {
            stateV.setVisibility(View.GONE);
            joinV.setVisibility(View.GONE);
        } else {
            joinV.setVisibility(View.VISIBLE);
            // States 0 and 3 offer signup, and state 1 offers cancellation. States 2 and 4 both
            // show 审核通过 and hide the button.
            if (item.getStudentActiveState() == 0) {
                stateV.setText("未报名");
                joinV.setText("我要报名");
            } else if (item.getStudentActiveState() == 1) {
                stateV.setText("已报名，等待审核");
                joinV.setText("取消报名");
            } else if (item.getStudentActiveState() == 2) {
                stateV.setText("审核通过");
                joinV.setVisibility(View.GONE);
            } else if (item.getStudentActiveState() == 3) {
                stateV.setText("审核不通过");
                joinV.setText("我要报名");
            } else if (item.getStudentActiveState() == 4) {
                stateV.setText("审核通过");
                joinV.setVisibility(View.GONE);
            }
        }

        // 可否报名
        if (item.getIsLate() == 2 && item.getIsStart() == 1) {
            joinV.setClickable(true);
            joinV.setBackgroundResource(R.drawable.shape_text_can_click);
            holder.addOnClickListener(R.id.item_after_school_activities_join);
        } else {
            joinV.setClickable(false);
            joinV.setBackgroundResource(R.drawable.shape_text_non_click);
        }
    }

    /**
     * Returns an empty string for null or empty input. Otherwise it converts a
     * yyyy-MM-dd'T'HH:mm:ss timestamp to yyyy年MM月dd日 through TimeUtils.
     */
    private String formatDate(String dateStr) {
        return TextUtils.isEmpty(dateStr) ? "" : TimeUtils.convertFormat(dateStr, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"), new SimpleDateFormat("yyyy年MM月dd日"));
    }

}
