/*
 * Binds the electives a student signed up for, with the same card fields as the teacher list plus
 * a cancel-registration button and an audit status line. Status 1 (pending) and 6 (approved) keep
 * the cancel button visible; 7 (rejected), -1 (failed) and every other code hide it. Other codes
 * get their message from statusTexts, indexed by the code modulo 8, and a '?' in that message is
 * replaced with the elective's type name.
 */
package com.albevik.growthcompass2.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.DrawableUtils;
import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.ElectiveBean;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class ElectivesSignedAdapter extends BaseRecyclerViewAdapter<ElectiveBean, BaseViewHolder> {
    String joinNumFormat;
    String totalNumFormat;
    SimpleDateFormat dateFormat= new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    /**
     * Status messages indexed by audit code: 1 pending, 2 to 5 reasons a registration failed
     * (limits per category, per student, per activity and per grade), 6 approved, 7 rejected;
     * index 0 is empty.
     */
    String[]statusTexts={"","已报名，等待审核","报名失败，你在?类别已报名数已达到上限","报名失败,你的已报名数已达到上线","报名失败,此活动人数已满","报名失败,该年级可报名人数已满","已报名，审核通过","审核不通过"};
    public ElectivesSignedAdapter(List<ElectiveBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_elective;
    }

    @Override
    public void convert(BaseViewHolder helper, ElectiveBean item, int position) {

        // Format strings are loaded from resources once, on the first bind.
        if(joinNumFormat==null)
            joinNumFormat=mContext.getResources().getString(R.string.String_elective_join_num);
        if(totalNumFormat==null)
            totalNumFormat=mContext.getResources().getString(R.string.String_elective_total_num);

        ImageView ivLogo = helper.getView(R.id.iv_elective_loco);
        ImageLoadUtils.loadWebImageWithError(mContext,item.getLogo(), ivLogo,R.drawable.img_nature_img);
        helper.setText(R.id.tv_elective_name, item.getName());
        TextView tvJoinNum = helper.getView(R.id.tv_join_num);
        TextView tvTotalNum = helper.getView(R.id.tv_total_num);
        tvJoinNum.setText(Html.fromHtml(String.format(joinNumFormat,item.getCurrentCount())));
        tvTotalNum.setText(Html.fromHtml(String.format(totalNumFormat,item.getTotalCount())));
        helper.setText(R.id.tv_teacher, item.getManagers());
        helper.setText(R.id.tv_type, item.getTypeName());
        helper.setText(R.id.tv_time, TimeUtils.toDateString( item.getBeginTime())+"~"+ TimeUtils.toDateString( item.getEndTime()));
        // An empty or null description is replaced by a fixed message saying the activity has no
        // description.
        helper.setText(R.id.tv_content, TextUtils.isEmpty( item.getDescription())?"该活动没有描述信息":item.getDescription());

        helper.setText(R.id.tv_enter, "取消报名");
        // The button text and its click registration are set for every row, but only the
        // visibility chosen per status below decides whether it can be pressed.
        helper.addOnClickListener(R.id.tv_enter);
        TextView tvStatus = helper.getView(R.id.tv_status);

        if (item.getAuditStatus()==1){
            helper.setVisible(R.id.tv_enter,true);
            tvStatus.setText("已报名，等待审核");
            tvStatus.setCompoundDrawables(DrawableUtils.getDrawable(mContext, R.drawable.icon_sma_time), null, null, null);

            tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_elective_ffa517));
        }else if (item.getAuditStatus()==6){
            helper.setVisible(R.id.tv_enter,true);
            tvStatus.setText("已报名，审核通过");
            tvStatus.setCompoundDrawables(DrawableUtils.getDrawable(mContext, R.drawable.icon_g_adopt), null, null, null);
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }else if (item.getAuditStatus()==7){
            tvStatus.setText("已报名，审核不通过");
            helper.setVisible(R.id.tv_enter,false);

            tvStatus.setCompoundDrawables(DrawableUtils.getDrawable(mContext, R.drawable.icon_r_noadopt), null, null, null);
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_elective_fc663d));
        }else if (item.getAuditStatus()==-1){
            helper.setVisible(R.id.tv_enter,false);
            tvStatus.setText("报名失败!");

            tvStatus.setCompoundDrawables(DrawableUtils.getDrawable(mContext, R.drawable.icon_r_noadopt), null, null, null);
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_elective_fc663d));
        }else{
            helper.setVisible(R.id.tv_enter,false);
            // Reducing modulo 8 lets codes 0 to 7 index directly and larger positive codes wrap
            // around; for example code 2 picks the category-limit message, code 10 maps to it as
            // well, and code 8 maps to the empty message.
            final int selectStatus = item.getAuditStatus()%8;
            String reason = statusTexts[selectStatus];
            // Only the category-limit message holds '?', which becomes the type name, so for a
            // type 'Sports' it reads as the limit reached in the Sports category.
            if (reason.contains("?")){
                 reason= reason.replace("?", item.getTypeName());
                tvStatus.setText(reason);
            }else{
                tvStatus.setText(reason);

            }
            tvStatus.setCompoundDrawables(DrawableUtils.getDrawable(mContext, R.drawable.icon_r_noadopt), null, null, null);
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_elective_fc663d));
        }

    }


}
