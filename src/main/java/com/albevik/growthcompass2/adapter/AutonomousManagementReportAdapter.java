/*
 * Renders autonomous-management evaluation rows. Each row has a type title with its star count,
 * rating bars for self, mutual and teacher stars, an optional duty name and count, and an
 * attachment grid. The fragment from the constructor and the listener set later are passed to each
 * row's PhotosView when it binds.
 */
package com.albevik.growthcompass2.adapter;

import android.text.TextUtils;
import android.widget.RatingBar;

import com.alnora.baselibrary.base.AbsBaseFragment;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.AutonomousManagementDetailBean;
import com.albevik.growthcompass2.widget.PhotosView;

import java.util.List;

public class AutonomousManagementReportAdapter extends BaseRecyclerViewAdapter<AutonomousManagementDetailBean, BaseViewHolder> {

    /**
     * Null until setOnVoiceClickListener is called; convert passes whatever value it holds at bind
     * time.
     */
    PhotosView.OnVoiceClickListener voiceClickListener;

    AbsBaseFragment fragment;

    public AutonomousManagementReportAdapter(List<AutonomousManagementDetailBean> data, AbsBaseFragment fragment) {
        super(data);
        this.fragment = fragment;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_autonomous_management_report;
    }

    @Override
    public void convert(BaseViewHolder holder, AutonomousManagementDetailBean item, int position) {
        // For example, type name Hygiene with star 4 is shown as Hygiene(4).
        holder.setText(R.id.item_autonomous_management_report_title, item.getTypeName() + "(" + item.getStar() + ")");

        ((RatingBar) holder.getView(R.id.item_autonomous_management_report_own)).setRating(item.getSelfStar());
        ((RatingBar) holder.getView(R.id.item_autonomous_management_report_mutual)).setRating(item.getMutualStar());
        ((RatingBar) holder.getView(R.id.item_autonomous_management_report_teacher)).setRating(item.getTeacherStart());


        // Duty name and count are shown or hidden together, keyed only on whether the duty name is
        // empty. The count alone never controls visibility.
        if (TextUtils.isEmpty(item.getDutyName())) {
            holder.setVisible(R.id.item_autonomous_management_report_duty_name, false);
            holder.setVisible(R.id.item_autonomous_management_report_duty_count, false);
        } else {
            holder.setVisible(R.id.item_autonomous_management_report_duty_name, true);
            holder.setVisible(R.id.item_autonomous_management_report_duty_count, true);
            holder.setText(R.id.item_autonomous_management_report_duty_name, "岗位名称:" + item.getDutyName());
            holder.setText(R.id.item_autonomous_management_report_duty_count, "岗位数量:" + item.getDutyCount() + "个");
        }
        PhotosView photosView = holder.getView(R.id.photosView);
        // Attachments are laid out three per row.
        photosView.setSpanCount(3);
        photosView.bindFragment(fragment);
        photosView.setAttachments(item.getAttachmentInfoList());
        photosView.setOnVoiceClickListener(voiceClickListener);
    }


    public void setOnVoiceClickListener(PhotosView.OnVoiceClickListener voiceClickListener) {
        this.voiceClickListener = voiceClickListener;
    }
}
