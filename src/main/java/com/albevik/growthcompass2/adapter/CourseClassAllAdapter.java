/*
 * Shows course classes read-only: each row's checkbox reflects the bean's check flag but cannot be
 * toggled by clicks.
 */
package com.albevik.growthcompass2.adapter;

import android.support.v7.widget.AppCompatCheckBox;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.CourseClassBean;

import java.util.List;

public class CourseClassAllAdapter extends BaseRecyclerViewAdapter<CourseClassBean,BaseViewHolder> {

    public CourseClassAllAdapter(List<CourseClassBean> itemList) {
        super(itemList);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_course_class;
    }

    @Override
    public void bindData(BaseViewHolder holder, CourseClassBean bean, int position) {
        AppCompatCheckBox textView = holder.getView(R.id.item_coure_className);
        // Blocking clicks keeps the box in step with the bean's flag, since no listener here
        // copies a user change back into the bean.
        textView.setClickable(false);
        textView.setText(bean.getOrganizationName());
        textView.setChecked(bean.isCheck());
    }
}
