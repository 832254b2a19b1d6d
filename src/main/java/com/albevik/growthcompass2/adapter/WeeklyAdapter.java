/*
 * Binds WeeklyBean entries into the weekly item layout: title, content reduced to plain text, and
 * author followed by creation time. The public mode decides the extra control for each row. In
 * mode 290 the delete button is shown and its clicks are routed through the base class's
 * child-click mechanism. In any other mode the button is hidden and a drawable is set beside the
 * title.
 */
package com.albevik.growthcompass2.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.DrawableUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.WeeklyBean;

import java.util.List;

public class WeeklyAdapter extends BaseRecyclerViewAdapter<WeeklyBean, BaseViewHolder> {
    // 290：显示删除按钮，否则显示已读状态
    public int mode = 290;

    public WeeklyAdapter(List<WeeklyBean> data) {
        super(data);
    }

    /**
     * Affects rows bound after the call; rows already on screen keep their controls until they are
     * rebound.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_weekly;
    }

    @Override
    public void bindData(BaseViewHolder holder, WeeklyBean bean, int position) {

        holder.setText(R.id.item_weekly_title, bean.getTitle());
        // HTML markup is stripped to plain text, and empty or null content shows 无.
        holder.setText(R.id.item_weekly_content, TextUtils.isEmpty(bean.getContent()) ? "无" : Html.fromHtml(bean.getContent()).toString());
        holder.setText(R.id.item_weekly_description, bean.getUserName() + "\t\t" + bean.getCreateTime());
        holder.setVisible(R.id.item_weekly_delete, mode == 290);
        if (mode == 290) {
            holder.addOnClickListener(R.id.item_weekly_delete);
        } else {
            TextView title = (TextView) holder.getView(R.id.item_weekly_title);
            // An isReadDetail of 1 gives the icon_unread drawable; any other value gives
            // icon_read.
            if (bean.getIsReadDetail() == 1) {
                title.setCompoundDrawables(DrawableUtils.getDrawable(mContext, R.drawable.icon_unread), null, null, null);
            } else {
                title.setCompoundDrawables(DrawableUtils.getDrawable(mContext, R.drawable.icon_read), null, null, null);
            }
        }

    }

}
