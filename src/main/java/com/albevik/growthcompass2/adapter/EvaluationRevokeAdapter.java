/*
 * Shows revocable evaluation records under date title rows, each record as a checkbox. Items of
 * type 1 become title rows and all others record rows. getCheckedItems returns the checked records
 * to the caller, and setSchoolMode chooses whether a label starts with the school organisation
 * name or the evaluation object name.
 */
package com.albevik.growthcompass2.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.EvaluationRevokeBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class EvaluationRevokeAdapter extends BaseRecyclerViewAdapter<EvaluationRevokeBean, BaseViewHolder> {

    boolean schoolMode;

    public EvaluationRevokeAdapter(List<EvaluationRevokeBean> data) {
        super(data);
    }

    public void setSchoolMode(boolean schoolMode) {
        this.schoolMode = schoolMode;
    }

    // 11: date title row, 22: revocable record row
    @Override
    public int getItemType(int position) {
        return getItem(position).getType() == 1 ? 11 : 22;
    }

    @Override
    public int getLayoutId(int viewType) {
        return viewType == 11 ? R.layout.item_revoke_title : R.layout.item_revoke_content;
    }

    @Override
    public void convert(BaseViewHolder helper, EvaluationRevokeBean item, int position) {
        switch (helper.getItemViewType()) {
            case 11:
                // The evaluation time is reparsed from the full timestamp pattern into a date-only
                // pattern for the title.
                helper.setText(R.id.item_revoke_title_name, TimeUtils.convertFormat(
                        item.getEvaluationTime(), new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"), new SimpleDateFormat("yyyy-MM-dd")));
                break;
            case 22:
                if (schoolMode) {
                    // The label is name, index name, then " -" for mark type 2, " +" for mark type
                    // 1 or nothing otherwise, then the absolute number; with mark type 2, a number
                    // of -3 or 3 both show " -3".
                    helper.setText(R.id.item_revoke_checkbox, item.getSchoolOrganizationName() + " " + item.getEvaluationIndexName()
                            + (item.getMarkType() == 2 ? " -" : (item.getMarkType() == 1 ? " +" : "")) + Math.abs(item.getEvaluationNumber()));

                } else {
                    helper.setText(R.id.item_revoke_checkbox, item.getEvaluationObjectName() + " " + item.getEvaluationIndexName()
                            + (item.getMarkType() == 2 ? " -" : (item.getMarkType() == 1 ? " +" : "")) + Math.abs(item.getEvaluationNumber()));
                }

                // The checkbox reflects the checked flag stored on the item.
                helper.setChecked(R.id.item_revoke_checkbox, item.isChecked());
                break;
        }

    }

    public List<EvaluationRevokeBean> getCheckedItems() {
        List<EvaluationRevokeBean> data = new ArrayList<>();
        for (EvaluationRevokeBean evaluationRevokeBean : mData) {
            // Only type 2 is accepted, so a record row whose type is neither 1 nor 2 is shown but
            // never returned.
            if (evaluationRevokeBean.getType() == 2 && evaluationRevokeBean.isChecked()) {
                data.add(evaluationRevokeBean);
            }
        }
        return data;
    }
}
