/*
 * Lists the students who signed up for an elective, for review. The inherited selectable flag
 * switches between two modes. While selecting, each row shows a checkbox and the sign-up date.
 * Otherwise the row shows the stored audit result in colour. toggleSelectAll and getCheckedMembers
 * use the check flags kept on the member objects themselves.
 */
package com.albevik.growthcompass2.adapter;

import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.ElectiveMember;

import java.util.ArrayList;
import java.util.List;

public class ElectiveAuditAdapter extends BaseRecyclerViewAdapter<ElectiveMember, BaseViewHolder> {
    /**
     * Records only the last toggleSelectAll direction and is never read from the items, so
     * checking boxes one by one does not change it.
     */
    boolean allChecked;
    public ElectiveAuditAdapter(List<ElectiveMember> items) {
        super(items);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_elective_audit;
    }

    @Override
    public void bindData(BaseViewHolder holder, ElectiveMember item, int position) {
        holder.setChecked(R.id.checkbox,item.isCheck());
        holder.setText(R.id.tv_class_name,item.getClazzName());
        holder.setText(R.id.tv_student_name,item.getMemberName());
        // Gender 1 shows the male label; every other value, including unset ones, shows the female
        // label.
        holder.setText(R.id.tv_gender,item.getGender()==1?"男":"女");
        holder.setVisible(R.id.checkbox,selectable);
        if (selectable){
            // In selection mode the status column shows the sign-up date instead of an audit
            // result.
            holder.setText(R.id.tv_status, TimeUtils.toDateString(item.getSigUpDate()));
        }else{
            TextView textView= (TextView) holder.getView(R.id.tv_status);
            // Audit status 2 is shown as accepted in the primary colour; any other status is shown
            // as refused in red.
            if (item.getAuditStatust()==2){
                holder.setText(R.id.tv_status, "同意加入");
                textView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else{
                holder.setText(R.id.tv_status, "拒绝加入");
                textView.setTextColor(context.getResources().getColor(R.color.red));
            }
        }
    }

    /**
     * Flips the flag and writes it to every item, so the first call checks all members and the
     * next unchecks all, whatever was ticked in between.
     */
    public void toggleSelectAll() {
        allChecked = ! allChecked;
        for (ElectiveMember item : items) {
            item.setCheck(allChecked);
        }
        notifyDataSetChanged();
    }


    /**
     * Returns null when the adapter is not selectable, and otherwise a new list of checked members
     * in list order, which can be empty; callers have to handle both cases.
     */
    public List<ElectiveMember> getCheckedMembers() {
        List<ElectiveMember> resultList = null;
        if (selectable) {
            resultList = new ArrayList<>();
            for (ElectiveMember item : items) {
                if (item.isCheck()) {
                    resultList.add(item);
                }
            }
        }
        return resultList;
    }
}
