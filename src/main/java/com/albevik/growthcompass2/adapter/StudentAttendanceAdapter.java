/*
 * Shows students for an attendance record. The first row with an empty id represents everyone and
 * shows a fixed image with no check box. For other rows the record type chooses which flag
 * matters: type 1 reads the in-school flag and type 2 reads the leave-school flag. A row whose
 * flag is 0, or whose type is anything else, shows its check box and a faded avatar.
 */
package com.albevik.growthcompass2.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.StudentAttendanceBean;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.List;

public class StudentAttendanceAdapter extends BaseRecyclerViewAdapter<StudentAttendanceBean, BaseViewHolder> {

    public StudentAttendanceAdapter(List<StudentAttendanceBean> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_attendance_student;
    }

    @Override
    public void convert(BaseViewHolder holder, StudentAttendanceBean bean, int position) {
        ImageView head = (ImageView) holder.getView(R.id.item_attendance_head);
        // An empty id counts as the "everyone" row only at position 0; anywhere else it is bound
        // like a normal student.
        boolean forAll=TextUtils.isEmpty(bean.getId())&&position==0;

        // Holders are recycled, so alpha is reset here before the branches below may dim it to
        // 0.3; without this a reused view could stay faded for a row that should be opaque.
        head.setAlpha(1f);
        if(forAll){
            holder.setVisible(R.id.item_attendance_check, false);
        } else if (bean.getRecordType() == 1) {
            boolean isInSchool=bean.getIsInSchool()!=0;
            if(isInSchool){
                holder.setVisible(R.id.item_attendance_check, false);
            }else {
                holder.setVisible(R.id.item_attendance_check, true);
                head.setAlpha(0.3f);
            }
        } else if (bean.getRecordType() == 2) {
           boolean isLeaveSchool=bean.getIsLeaveSchool()!=0;
            if(isLeaveSchool){
                holder.setVisible(R.id.item_attendance_check, false);
            }else {
                holder.setVisible(R.id.item_attendance_check, true);
                head.setAlpha(0.3f);
            }
        }else {
            holder.setVisible(R.id.item_attendance_check, true);
            head.setAlpha(0.3f);
        }



        if (!forAll){
            ImageLoadUtils.loadHeadImage(holder.itemView.getContext(), bean.getPhoto(), head);
        } else {
            head.setImageResource(R.drawable.icon_all_img);
        }
        holder.setText(R.id.item_attendance_name, bean.getName());
        holder.setChecked(R.id.item_attendance_check, bean.isCheck());
    }
}
