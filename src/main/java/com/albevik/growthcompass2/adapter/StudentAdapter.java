/*
 * Lists members as selectable rows. A row whose member id is empty stands for "everyone", shows a
 * fixed image and has no check box. Tapping a row toggles that member's check flag in the shared
 * data list, and selectMode chooses the behaviour. In single selection the previously checked row
 * is unchecked; in multiple selection tapping the "everyone" row checks every row.
 * getCheckedPersons reads the flags afterwards and turns the checked real members into PersonBean
 * objects.
 */
package com.albevik.growthcompass2.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.LogUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.request.PersonBean;
import com.albevik.growthcompass2.bean.response.MemberBean;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class StudentAdapter extends BaseRecyclerViewAdapter<MemberBean, BaseViewHolder> {
    // 77: single selection, 78: multiple selection
    int selectMode=77;


    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public StudentAdapter(List<MemberBean> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_select_member;
    }

    /**
     * Position of the row last checked in single mode, -1 until the first tap; only single mode
     * updates it.
     */
    int checkedPosition=-1;

    @Override
    public void convert(final BaseViewHolder holder, final MemberBean bean, final int position) {
        ImageView head = (ImageView) holder.getView(R.id.item_member_head);
        if (TextUtils.isEmpty(bean.getMemberId())) {
            holder.setVisible(R.id.item_member_check, false);
            head.setImageResource(R.drawable.icon_all_img);
        } else {
            holder.setVisible(R.id.item_member_check, true);
            ImageLoadUtils.loadWebImageWithErrorRes(mContext, bean.getPhotoUrl(), R.drawable.icon_default_head, head);
        }
        holder.setText(R.id.item_member_name, bean.getMemberName());
        holder.setChecked(R.id.item_member_check,bean.isCheck());
        holder.setOnClickListener(R.id.item_member, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In single mode the "everyone" row is not special here and falls through to the
                // ordinary toggle below.
                if(TextUtils.isEmpty(bean.getMemberId())&&78==selectMode){
                    selectAll();
                }else {
                    if(!bean.isCheck()){
                        allSelected=false;
                    }
                    bean.setCheck(!bean.isCheck());
                    mData.set(position,bean);
                    holder.setChecked(R.id.item_member_check,bean.isCheck());
                    if(selectMode==77){
                       // Example: row 2 is checked and row 5 is tapped; row 5 becomes checked, row
                       // 2 is unchecked and rebound through updateItem, and checkedPosition
                       // becomes 5. Tapping the same row again only unchecks it and leaves
                       // checkedPosition pointing at it.
                       if(checkedPosition>-1&&checkedPosition!=position){
                           MemberBean item = getItem(checkedPosition);
                           item.setCheck(false);
                           updateItem(item,checkedPosition);
                       }
                        checkedPosition=position;
                    }
                }
            }
        });
    }

    boolean allSelected;

    private void selectAll(){
        allSelected=true;
        // Marks every row, including the "everyone" row itself, then redraws the whole list since
        // any number of rows changed at once.
        for (MemberBean item:mData) {
            item.setCheck(true);
        }
        notifyDataSetChanged();
    }

    public List<PersonBean> getCheckedPersons(){
        List<PersonBean> persons=new ArrayList<>();
        for (MemberBean item:mData) {
            // The "everyone" row is skipped even when checked, so only rows with a member id
            // produce a PersonBean.
            if(item.isCheck()&&!TextUtils.isEmpty(item.getMemberId())){
                persons.add(new PersonBean(item.getMemberId(),item.getMemberName(),item.getGender(),item.getPhotoUrl(),
                        item.getClassId(),item.getClassName(),item.getMemberId()));
            }
        }
        LogUtils.print(persons.size());
        return persons;
    }
}
