/*
 * Lists evaluation results as ranked rows of class name, total score with a "分" suffix and object
 * name. The rank is the row position plus one, so the list must arrive in ranking order; the top
 * marker shows on every row when the constructor's type is 1.
 */
package com.albevik.growthcompass2.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.EvaluationResultBean;

import java.util.List;

public class EvaluationResultAdapter extends BaseRecyclerViewAdapter<EvaluationResultBean, BaseViewHolder> {
    int topType;
    public EvaluationResultAdapter(List<EvaluationResultBean> data,int type) {
        super(data);
        this.topType=type;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_evaluation_result;
    }

    @Override
    public void convert(BaseViewHolder helper, EvaluationResultBean item, int position) {
        helper.setText(R.id.item_moral_top_name,item.getClassName()).
                setText(R.id.item_moral_top_score,item.getTotalScore()+"分").
                setText(R.id.item_moral_number,""+(position+1)).
                setVisible(R.id.item_moral_top,topType==1).
                setText(R.id.item_moral_top_student,item.getObjectName());
    }
}
