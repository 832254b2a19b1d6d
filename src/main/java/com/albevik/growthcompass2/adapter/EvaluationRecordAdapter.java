/*
 * Renders evaluation records with object and index name, a styled score, the record time to the
 * minute and the evaluation date. buildScoreText composes the score from mark type, evaluation
 * number and material flag and decorates it with spans.
 */
package com.albevik.growthcompass2.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.EvaluationRecordBean;
import com.albevik.growthcompass2.utils.GradeSpanBuilder;

import java.util.List;

public class EvaluationRecordAdapter extends BaseRecyclerViewAdapter<EvaluationRecordBean, BaseViewHolder> {

    public EvaluationRecordAdapter(List<EvaluationRecordBean> data) {
        super(data);
    }

    /**
     * 资源id
     *
     */
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_evaluation_record;
    }

    @Override
    public void convert(BaseViewHolder helper, EvaluationRecordBean item, int position) {
        helper.setText(R.id.evaluation_record_content, item.getEvaluationObjectName() + "\t" + item.getEvaluationIndexName());
        TextView scoreTv = helper.getView(R.id.evaluation_record_score);
        scoreTv.setText(buildScoreText(item));
        helper.setText(R.id.evaluation_record_time, TimeUtils.toDateMinuteString(item.getCreateTime()));
        helper.setText(R.id.evaluation_record_evaluation_time, TimeUtils.toDateString(item.getEvaluationTime()));
    }

    /**
     * The text is an optional minus sign for mark type 2, then the number, a tab, and "图片" when
     * ISMaterial is 1; mark type 2, number 3 with material gives "-3\t图片".
     */
    private SpannableString buildScoreText(EvaluationRecordBean item) {
        String text = "";
        if (item.getMarkType() == 2) {
            text += "-";
        }
        text += item.getEvaluationNumber()+"\t"+(item.getISMaterial()==1?"图片":"");
        SpannableString spannableString = new SpannableString(text);
        // The colour span covers everything before the tab: red for mark type 2, the primary
        // colour otherwise.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(item.getMarkType() == 2 ?
                R.color.red : R.color.colorPrimary));
        spannableString.setSpan(colorSpan, 0, text.indexOf("\t"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (item.getISMaterial()==1){
            // The image span covers the tab and the word after it, so the attachment icon is drawn
            // in their place instead of the word.
            ImageSpan span = new ImageSpan(GradeSpanBuilder.loadDrawable(mContext, R.drawable.icon_enclosure));
            spannableString.setSpan(span,text.indexOf("\t"),text.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
