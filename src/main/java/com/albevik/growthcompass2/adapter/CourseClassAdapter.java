/*
 * Lets the user tick course classes. Each row's checkbox writes its state back into its bean, and
 * getCheckedItems collects every bean whose check flag is set.
 */
package com.albevik.growthcompass2.adapter;

import android.support.v7.widget.AppCompatCheckBox;
import android.widget.CompoundButton;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.CourseClassBean;

import java.util.ArrayList;
import java.util.List;

public class CourseClassAdapter extends BaseRecyclerViewAdapter<CourseClassBean,BaseViewHolder> {
    public CourseClassAdapter(List<CourseClassBean> itemList) {
        super(itemList);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_course_class;
    }

    @Override
    public void bindData(BaseViewHolder holder, CourseClassBean bean, final int position) {
        final AppCompatCheckBox textView = holder.getView(R.id.item_coure_className);
        textView.setText(bean.getOrganizationName());
        // The new listener replaces the recycled view's old one before setChecked runs. In the
        // other order, restoring this row's state would fire the previous row's listener and
        // overwrite that bean's flag.
        textView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bean.setCheck(isChecked);
                dataList.set(position,bean);
            }
        });

        textView.setChecked(bean.isCheck());
    }


    /**
     * Returns a new list in dataList order. The list is empty when nothing is ticked.
     */
    public List<CourseClassBean> getCheckedItems() {
        List<CourseClassBean> checkedList = new ArrayList<>();
        for (CourseClassBean bean : dataList) {
            if (bean.isCheck())
                checkedList.add(bean);
        }
        return checkedList;
    }
}
