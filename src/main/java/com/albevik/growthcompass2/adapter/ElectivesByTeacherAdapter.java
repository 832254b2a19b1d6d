/*
 * Binds electives in a teacher's view: logo with fallback image, name, managers, type, date range
 * and description, plus joined and total counts rendered from HTML format strings. Electives whose
 * memberJoinType is 2 show a fixed text instead of counts and hide the total count, and the status
 * area is hidden on every bind.
 */
package com.albevik.growthcompass2.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.ElectiveBean;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.List;

public class ElectivesByTeacherAdapter extends BaseRecyclerViewAdapter<ElectiveBean, BaseViewHolder> {
    /**
     * Resource format strings, loaded lazily on the first bind and reused for later rows.
     */
    String joinNumFormat;
    String totalNumFormat;

    public ElectivesByTeacherAdapter(List<ElectiveBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_elective;
    }

    @Override
    public void convert(BaseViewHolder helper, ElectiveBean item, int position) {
        if(joinNumFormat==null)
            joinNumFormat=mContext.getResources().getString(R.string.String_elective_join_num);
        if(totalNumFormat==null)
            totalNumFormat=mContext.getResources().getString(R.string.String_elective_total_num);

        ImageView ivLogo = helper.getView(R.id.iv_elective_loco);
        ImageLoadUtils.loadWebImageWithError(mContext,item.getLogo(), ivLogo,R.drawable.img_nature_img);
        helper.setText(R.id.tv_elective_name, item.getName());
        TextView tvJoinNum = helper.getView(R.id.tv_join_num);
        TextView tvTotalNum = helper.getView(R.id.tv_total_num);
        //按班级参与
        if (item.getMemberJoinType()==2){
            tvJoinNum.setText("按班级参与");
            // INVISIBLE keeps the total count's space; the else branch restores visibility because
            // view holders are reused.
            tvTotalNum.setVisibility(View.INVISIBLE);
        }else {
            // The count is formatted into the resource string and then parsed as HTML, so the
            // string can carry markup around the number.
            tvJoinNum.setText(Html.fromHtml(String.format(joinNumFormat,item.getCurrentCount())));
            tvTotalNum.setVisibility(View.VISIBLE);
            tvTotalNum.setText(Html.fromHtml(String.format(totalNumFormat,item.getTotalCount())));
        }
        helper.setText(R.id.tv_teacher, item.getManagers());
        helper.setText(R.id.tv_type, item.getTypeName());
        // Begin and end times are each turned into date strings and joined with '~'.
        helper.setText(R.id.tv_time, TimeUtils.toDateString( item.getBeginTime())+"~"+ TimeUtils.toDateString( item.getEndTime()));
        helper.setText(R.id.tv_content, item.getDescription());

        helper.setVisible(R.id.fl_status, false);
    }
}
