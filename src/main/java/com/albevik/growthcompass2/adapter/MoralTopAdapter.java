/*
 * Binds ranking rows for a moral ranking list, in one of two fixed styles. The style comes from
 * the mode passed to the constructor. In the class style a row shows a name label and a class bar
 * icon. In the student style it shows a round head photo, a personal bar icon and the student's
 * name. The mode is read on every bind, and no method here changes it after construction.
 */
package com.albevik.growthcompass2.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.MoralTopBean;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.List;

public class MoralTopAdapter extends BaseRecyclerViewAdapter<MoralTopBean, BaseViewHolder> {

    /**
     * Chooses the row style. Only 189 and 792 are handled; any other value leaves each row's views
     * exactly as inflated.
     */
    int mode;

    public MoralTopAdapter(List<MoralTopBean> data, int mode) {
        super(data);
        this.mode = mode;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_moral_top;
    }

    @Override
    public int getItemCount() {

        return super.getItemCount();
    }

    /**
     * Within one branch, each view the other branch touches is set explicitly, so a row never
     * mixes the two styles.
     */
    @Override
    public void convert(BaseViewHolder holder, MoralTopBean data, int position) {
        // 189: class ranking, 792: student ranking
        if (mode == 189) {
            holder.setText(R.id.item_moral_top_class,data.getName());
            holder.setVisible(R.id.item_moral_top_class,true);
            holder.setVisible(R.id.item_moral_top_head,false);
            // Clears the student label so that class rows show only the class name text.
            holder.setText(R.id.item_moral_top_student,"");
            holder.setImageResource(R.id.item_moral_top_image,R.drawable.icon_class_rankingbar);
        } else if (mode == 792) {
            holder.setVisible(R.id.item_moral_top_class,false);
            holder.setVisible(R.id.item_moral_top_head,true);
            // The head view is cast to CircleImageView before the photo path from getZP is loaded
            // into it.
            CircleImageView imageView=(CircleImageView) holder.getView(R.id.item_moral_top_head);
            ImageLoadUtils.loadHeadImage(mContext, data.getZP(), imageView);
            holder.setImageResource(R.id.item_moral_top_image,R.drawable.icon_personal_rankingbar);
            holder.setText(R.id.item_moral_top_student,data.getName());

        }
    }
}
