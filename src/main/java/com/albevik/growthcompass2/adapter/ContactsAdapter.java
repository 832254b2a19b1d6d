/*
 * Lists contacts as item_contacts rows. Each row has the name, a remark line and a circular head
 * photo loaded from the bean's photo URL.
 */
package com.albevik.growthcompass2.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.ContactsBean;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.List;

public class ContactsAdapter extends BaseRecyclerViewAdapter<ContactsBean, BaseViewHolder> {
    public ContactsAdapter(List<ContactsBean> itemList) {
        super(itemList);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_contacts;
    }

    @Override
    public void bindData(BaseViewHolder holder, ContactsBean bean, int position) {
        holder.setText(R.id.tv_name, bean.getName());
        // Only a null remark falls back to the fixed default label. An empty remark is shown as
        // is, leaving the line blank.
        holder.setText(R.id.tv_zhiwu, bean.getRemark() == null ? "学生" : bean.getRemark());
        CircleImageView imageView = holder.getView(R.id.iv_img);
        ImageLoadUtils.loadHeadImage(context, bean.getPhotoUrl(), imageView);
    }

}
