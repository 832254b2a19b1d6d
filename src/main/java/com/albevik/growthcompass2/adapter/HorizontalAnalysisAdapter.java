/*
 * Lists classes ranked by their score in one chosen evaluation dimension. setKeyword picks the
 * dimension name and re-sorts. sort reorders the shared data list in place by that dimension's
 * score, and convert numbers the rows according to the current direction, so both read the same
 * ascending flag and keyword. For sorting, a class that lacks the dimension counts as 0.0.
 */
package com.albevik.growthcompass2.adapter;

import android.text.TextUtils;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.AnalysisReportByClassBean;
import com.albevik.growthcompass2.bean.response.AnalysisReportByClassIndex;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * description ：班级横向分析
 */
public class HorizontalAnalysisAdapter extends BaseRecyclerViewAdapter<AnalysisReportByClassBean, BaseViewHolder> {

    /**
     * Name of the dimension whose score is shown and sorted on. Null or empty means no dimension
     * is chosen.
     */
    String keyword;

    /**
     * Direction last passed to sort. True means the highest score comes first and ranks count up
     * from 1.
     */
    boolean ascending = true;

    public HorizontalAnalysisAdapter(List<AnalysisReportByClassBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_horizontal_analysis;
    }

    @Override
    public void convert(BaseViewHolder holder, AnalysisReportByClassBean item, int position) {
        // With scores 90, 80, 70 and ascending true, the rows read ranks 1, 2, 3. With false the
        // list becomes 70, 80, 90 and size - position gives 3, 2, 1, so the best class keeps rank
        // 1 either way.
        holder.setText(R.id.item_horizontal_analysis_order, String.valueOf(ascending ? position + 1 : data.size() - position ));
        holder.setText(R.id.item_horizontal_analysis_name, item.getClassName());
        List<AnalysisReportByClassIndex> indexList = item.getEDList();
        holder.setText(R.id.item_horizontal_analysis_score, "");
        // A class with no dimension entries shows a blank score.
        if (indexList == null || indexList.size() <= 0) {
            return;
        }
        // With a keyword, the cell stays blank when no entry's name matches. Without one, the
        // first entry's score is shown.
        if (!TextUtils.isEmpty(keyword)) {
            for (AnalysisReportByClassIndex index : indexList) {
                if (index.getEvaluationDimensionalityName().equals(keyword)) {
                    holder.setText(R.id.item_horizontal_analysis_score, "" + index.getScore());
                    break;
                }
            }
        } else {
            holder.setText(R.id.item_horizontal_analysis_score, TextUtils.isEmpty(keyword) ? "" + indexList.get(0).getScore() : keyword);
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Re-sorts in the current direction so the ranking follows the newly chosen dimension.
        sort(ascending);
        notifyDataSetChanged();
    }
    
    /**
     * 排序
     *
     * @param ascending 是否按排名升序（分数从高到低）
     */
    public void sort(final boolean ascending) {
        this.ascending = ascending;
        // Collections.sort is stable, so classes with equal scores keep their previous relative
        // order. This includes every class when no dimension matches and all scores are 0.0.
        Collections.sort(data, new Comparator<AnalysisReportByClassBean>() {
            @Override
            public int compare(AnalysisReportByClassBean o1, AnalysisReportByClassBean o2) {
                return compareBeans(o1, o2);
            }
            /**
             * 对两个元素进行比较
             * @param bean1 对象1
             * @param bean2 对象2
             * @return 比较结果
             */
            public int compareBeans(AnalysisReportByClassBean bean1, AnalysisReportByClassBean bean2) {
                double d1 = getKeywordScore(bean1);
                double d2 = getKeywordScore(bean2);
                int result;
                // A smaller d1 returns 1 when ascending, which moves higher scores to the front.
                // Descending flips the sign.
                if (d1 < d2) {
                    result = ascending ? 1 : -1;
                } else if (d1 == d2) {
                    result = 0;
                } else {
                    result = ascending ? -1 : 1;
                }
                return result;
            }
        });
        notifyDataSetChanged();
    }

    /**
     * Scans the class's entries for the first one whose name equals keyword. No match, a null list
     * or an empty list all give 0.0.
     */
    private double getKeywordScore(AnalysisReportByClassBean bean) {
        double keywordScore = 0.0D;
        List<AnalysisReportByClassIndex> indexList = bean.getEDList();
        if (indexList != null && indexList.size() != 0) {
            for (AnalysisReportByClassIndex allIndexBean : indexList) {
                if (allIndexBean.getEvaluationDimensionalityName().equals(keyword)) {
                    keywordScore = allIndexBean.getScore();
                    break;
                }
            }
        }
        return keywordScore;
    }

}
