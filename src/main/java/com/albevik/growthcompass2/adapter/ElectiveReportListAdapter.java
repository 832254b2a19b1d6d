/*
 * Fills report summary rows with member name, a second column and the total score; viewMode 0
 * shows class name and absence count in those columns, while any other mode shows getNum in the
 * class column and hides the absence column.
 */
package com.albevik.growthcompass2.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.ElectiveReportListBean;

import java.util.List;

public class ElectiveReportListAdapter extends BaseRecyclerViewAdapter<ElectiveReportListBean, BaseViewHolder> {
    int viewMode=0;
    public ElectiveReportListAdapter(List<ElectiveReportListBean> data) {
        super(data);
    }
    /**
     * Only stores the mode without notifying the list, so the caller must set it before data is
     * bound or refresh the list afterwards.
     */
    public void setViewMode(int mode){
        viewMode=mode;
    }
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_elective_report_list;
    }

    @Override
    public void convert(BaseViewHolder helper, ElectiveReportListBean item, int position) {
        if (viewMode==0){
            helper.setText(R.id.tv_name,item.getMemberName());
            helper.setText(R.id.tv_class,item.getClazzName());
            helper.setText(R.id.tv_absenteeism,item.getNotAttendCount()+"");
            helper.setText(R.id.tv_total, item.getScore() +"");
        }else {
            helper.setText(R.id.tv_name,item.getMemberName());
            helper.setText(R.id.tv_class,item.getNum()+"");
            helper.setVisible(R.id.tv_absenteeism,false);
            helper.setText(R.id.tv_total, item.getScore() +"");
        }
    }
}
