/*
 * Shows evaluation records for revoking as a flat list where type 11 entries are date headers and
 * type 22 entries are checkable record lines; getCheckedRevokeItems gathers the checked record
 * lines.
 */
package com.albevik.growthcompass2.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.ElectiveRecordBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ElectiveRevokeAdapter extends BaseRecyclerViewAdapter<ElectiveRecordBean, BaseViewHolder> {
    public ElectiveRevokeAdapter(List<ElectiveRecordBean> data) {
        super(data);
    }


    @Override
    public int getItemType(int position) {
        return getItem(position).getType();
    }

    @Override
    public int getLayoutId(int viewType) {
        // Any type other than 11 gets the content layout, but convert fills only types 11 and 22.
        return viewType==11?R.layout.item_revoke_title:R.layout.item_revoke_content;
    }

    @Override
    public void convert(BaseViewHolder helper, ElectiveRecordBean item, int position) {
        switch (helper.getItemViewType()){
            case 11:
                String date = TimeUtils.convertFormat(item.getEvaluationTime(), new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"), new SimpleDateFormat("yyyy-MM-dd"));
                helper.setText(R.id.item_revoke_title_name, date);
            break;
            case 22:
                // Shows name, a tab, index name, then the sign taken from markType and the
                // absolute score, so score -3 with markType 2 reads ' -3'; other mark types show
                // the bare number.
                helper.setText(R.id.item_revoke_checkbox, item.getMemberName()+"\t"+item.getIndexName()+(item.getMarkType()==2?" -":item.getMarkType()==1?" +":"")+ Math.abs(item.getScore()));
                helper.setChecked(R.id.item_revoke_checkbox, item.isCheck());
            break;
        }
    }

    public List<ElectiveRecordBean> getCheckedRevokeItems(){
        List<ElectiveRecordBean> bleRevokes = new ArrayList<>();
        for (ElectiveRecordBean bleRecordBean : mData) {
            if (bleRecordBean.getType()==22&&bleRecordBean.isCheck()){
                bleRevokes.add(bleRecordBean);
            }
        }
        // Returns null instead of an empty list when nothing is checked, so callers must test for
        // null.
        return bleRevokes.size()==0?null:bleRevokes;
    }
}
