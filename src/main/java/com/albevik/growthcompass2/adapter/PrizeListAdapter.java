/*
 * Binds honor records to item_prize_list rows. The avatar and name come from whichever member
 * object matches the record's member type. The title, description and a creator-plus-time line are
 * read straight from the record. The base adapter asks getLayoutId for the layout and then calls
 * bindData for each position.
 */
package com.albevik.growthcompass2.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.PrizeListBean;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.List;

/**
 * Function :  荣誉 展示适配器
 * MemberType 1,学生 2，班级 3，老师， 4，社团
 */

public class PrizeListAdapter extends BaseRecyclerViewAdapter<PrizeListBean, BaseViewHolder> {



    public PrizeListAdapter(List<PrizeListBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_prize_list;
    }

    @Override
    public void bindData(BaseViewHolder holder, PrizeListBean prizeBean, int position) {
        //更新头象和姓名
        CircleImageView imageView = (CircleImageView) holder.getView(R.id.iv_image);

        // Class (2) and club (4) members supply a logo and a name; student (1) and teacher (3)
        // members supply a photo URL and a user name. If the member type is outside 1 to 4, or the
        // matching info object is null, both calls are skipped and the recycled row keeps the
        // avatar and name it last showed.
        switch (prizeBean.getMemberType()) {
            case 2:
                if (prizeBean.getClassInfo() != null) {
                    ImageLoadUtils.loadHeadImage(holder.itemView.getContext(), prizeBean.getClassInfo().getLogo(), imageView);
                    holder.setText(R.id.tv_userName, prizeBean.getClassInfo().getName());
                }
                break;
            case 1:
                if (prizeBean.getStudentInfo() != null){
                    ImageLoadUtils.loadHeadImage(holder.itemView.getContext(), prizeBean.getStudentInfo().getPhotoUrl(), imageView);
                    holder.setText(R.id.tv_userName, prizeBean.getStudentInfo().getUserName());
                }
                break;
            case 4:
                if (prizeBean.getSchoolActivitiesInfo() != null){
                    ImageLoadUtils.loadHeadImage(holder.itemView.getContext(), prizeBean.getSchoolActivitiesInfo().getLogo(), imageView);
                    holder.setText(R.id.tv_userName, prizeBean.getSchoolActivitiesInfo().getActivityName());
                }
                break;
            case 3:
                if (prizeBean.getTeacherInfo() != null){
                    ImageLoadUtils.loadHeadImage(holder.itemView.getContext(), prizeBean.getTeacherInfo().getPhotoUrl(), imageView);
                    holder.setText(R.id.tv_userName, prizeBean.getTeacherInfo().getUserName());
                }
                break;
        }

        holder.setText(R.id.tv_title, prizeBean.getTitleName());
        holder.setText(R.id.tv_info, prizeBean.getDescription());
        // The creator name and the unformatted create time are shown on one line, separated by two
        // tabs.
        holder.setText(R.id.tv_time, prizeBean.getCreateUserName() + "\t\t" + prizeBean.getCreateTime());

    }


}
