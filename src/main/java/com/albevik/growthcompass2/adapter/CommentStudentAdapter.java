/*
 * Lists students as item_comment_student rows. Each row loads a head image from getZP() into a
 * circular view and shows getXM() as the name.
 */
package com.albevik.growthcompass2.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.CommentStudentBean;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.List;

public class CommentStudentAdapter extends BaseRecyclerViewAdapter<CommentStudentBean,BaseViewHolder> {

    public CommentStudentAdapter(List<CommentStudentBean> itemList) {
        super(itemList);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_comment_student;
    }

    @Override
    public void bindData(BaseViewHolder holder, CommentStudentBean bean, int position) {
        // The assignment casts the view to CircleImageView. The layout's item_comment_student_head
        // must be that type, or binding throws ClassCastException.
        CircleImageView civHead = holder.getView(R.id.item_comment_student_head);
        ImageLoadUtils.loadHeadImage(context,bean.getZP(),civHead);
        holder.setText(R.id.item_comment_student_name,bean.getXM());
    }
}
