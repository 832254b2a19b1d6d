/*
 * Lists submitted post records for review. Each row shows the submitter's photo, name, duty name,
 * a date and a colour-coded review status. The date prefers the verification time and falls back
 * to the creation time when no verification time is set.
 */
package com.albevik.growthcompass2.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.TimeUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.request.OwnMsBean;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.List;

public class OwnMSAdapter extends BaseRecyclerViewAdapter<OwnMsBean, BaseViewHolder> {
    public OwnMSAdapter(List<OwnMsBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int layoutId) {
        return R.layout.item_own_ms;
    }

    @Override
    public void convert(BaseViewHolder holder, OwnMsBean data, int position) {
        // icon_default_head is the error image when the student photo at getStudentZP fails to
        // load.
        ImageLoadUtils.loadWebImageWithErrorRes(mContext, data.getStudentZP(),
                R.drawable.icon_default_head,(CircleImageView) holder.getView(R.id.iv_icon));
        holder.setText(R.id.tv_name,data.getCreateUserName());
        holder.setText(R.id.tv_dutyName,data.getDutyName());
        // TextUtils.isEmpty treats null and "" alike, so an unverified record shows its creation
        // date.
        if (!TextUtils.isEmpty(data.getVerifiedTime())){
            holder.setText(R.id.tv_time, TimeUtils.toDateString(data.getVerifiedTime()));
        }else {
            holder.setText(R.id.tv_time, TimeUtils.toDateString(data.getCreateTime()));
        }

        TextView tv_state=(TextView)holder.getView(R.id.tv_state);
        // Status 1 means not reviewed, 2 approved and 3 rejected, each with its own text colour.
        // Any other value leaves the text and colour unchanged on the view.
        switch (data.getVerifyStatus()){
            case 1:
                tv_state.setText("未审核");
                tv_state.setTextColor(mContext.getResources().getColor(R.color.textColor));
                break;
            case 2:
                tv_state.setText("审核通过");
                tv_state.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                break;
            case 3:
                tv_state.setText("审核不通过");
                tv_state.setTextColor(mContext.getResources().getColor(R.color.unComplete));
                break;
        }

    }
}
