/*
 * Lists activities on item_active rows and decides per row which action buttons are visible. The
 * decision uses three inputs: the mode passed to the constructor, the joined and recording flags
 * set by callers, and canManage for the current user. The action views are registered as child
 * click targets on each bind, so the host receives their taps through the base adapter.
 */
package com.albevik.growthcompass2.adapter;

import android.text.TextUtils;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.TimeUtils;
import com.alnora.baselibrary.widget.view.RoundOrRectangleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.SbaListBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.List;

import org.litepal.crud.DataSupport;

public class SbaTeachAdapter extends BaseRecyclerViewAdapter<SbaListBean, BaseViewHolder> {


    // 975: manage mode, 646: delete mode
    int mode =975;
    /**
     * Read once in the constructor from the last UserBean stored through LitePal, so a stored user
     * row must exist before the adapter is created.
     */
    String currentUserId;

    public SbaTeachAdapter(List<SbaListBean> data ,int mode) {
        super(data);
        this.mode=mode;
        currentUserId = DataSupport.findLast(UserBean.class).getUserId();
    }

    /**
     * When true, the join button is hidden on every row bound afterwards.
     */
    boolean joined;

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    /** 家长、学生端：实践活动的行可提交记录、上传材料 */
    boolean recording;

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_active;
    }


    @Override
    public void bindData(BaseViewHolder holder, SbaListBean sbaListBean, int position) {
        RoundOrRectangleImageView leftView= (RoundOrRectangleImageView) holder.getView(R.id.item_active_logo);
        ImageLoadUtils.loadImageWithError(mContext, sbaListBean.getLogo(), R.drawable.img_defaultpicture, leftView);
        holder.setText(R.id.item_active_title, sbaListBean.getActivityName());
        // Shows declared over allowed participants, so 8 of 30 reads "8/30". The next line makes
        // it visible only in manage mode.
        holder.setText(R.id.item_active_number, sbaListBean.getDeclarationNumber() + "/" + sbaListBean.getPeopleNumber());
        holder.setVisible(R.id.item_active_number, mode == 975);
        holder.setText(R.id.item_active_principal, "负责教师:" + sbaListBean.getLeaderStr());
        holder.setVisible(R.id.item_active_principal,!TextUtils.isEmpty(sbaListBean.getLeaderStr())&& mode == 975);
        holder.setText(R.id.item_active_time, TimeUtils.toDateString(sbaListBean.getBeginDate()) + "~" + TimeUtils.toDateString(sbaListBean.getEndDate()));
        holder.setText(R.id.item_active_description, TextUtils.isEmpty(sbaListBean.getRemark()) ? "创建活动的负责人貌似没有添加描述" : sbaListBean.getRemark());
        holder.addOnClickListener(R.id.item_active_update);
        holder.addOnClickListener(R.id.item_active_manage);
        holder.addOnClickListener(R.id.item_active_record);
        holder.addOnClickListener(R.id.item_active_material);
        // The record and material buttons need recording to be on and an activity type other than
        // 1.
        holder.setVisible(R.id.item_active_record, recording && sbaListBean.getActivityType() != 1);
        holder.setVisible(R.id.item_active_material, recording && sbaListBean.getActivityType() != 1);
        View updateView = holder.getView(R.id.item_active_update);
        View manageView = holder.getView(R.id.item_active_manage);
        holder.setVisible(R.id.item_active_join,!joined);
        switch (mode){
            case 975:
                // In manage mode, a manager may edit only while the declaration count is 0.
                // Management opens only when the activity is started (1) and not marked late.
                // Users who cannot manage see neither button.
                if (canManage(sbaListBean)) {
                    updateView.setVisibility(sbaListBean.getDeclarationNumber() == 0 ? View.VISIBLE : View.GONE);
                    manageView.setVisibility(sbaListBean.getIsStart() == 1&&sbaListBean.getIsLate()!=1 ? View.VISIBLE : View.GONE);

                } else{
                    updateView.setVisibility(View.GONE);
                    manageView.setVisibility(View.GONE);
                }
                break;
            case 646:
                // Delete mode relabels the update button as 删除 and hides management. A manager may
                // delete only activities whose start flag is not 1.
                holder.setText(R.id.item_active_update,"删除");
                manageView.setVisibility(View.GONE);
                if (canManage(sbaListBean)) {
                    updateView.setVisibility(sbaListBean.getIsStart() == 1 ? View.GONE : View.VISIBLE);
                }else{
                    updateView.setVisibility(View.GONE);
                }
                break;
        }

    }

    /**
     * True when the current user created the activity, or when the activity's manager flag is 1.
     */
    public boolean canManage(SbaListBean bean) {
        return currentUserId.equals(bean.getCreateUserId()) || bean.getManager() == 1;
    }
}
