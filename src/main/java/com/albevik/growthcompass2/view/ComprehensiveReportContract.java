/*
 * Groups three view interfaces for the comprehensive report. Each one pairs its data callbacks
 * with a separate no-argument empty callback, so an implementer handles a result with no data
 * apart from a filled one.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.bean.response.ComprehensiveReportCountBean;
import com.albevik.growthcompass2.bean.response.ComprehensiveReportCountInfo;
import com.albevik.growthcompass2.bean.response.ComprehensiveReportExpressionPandectBean;
import com.albevik.growthcompass2.bean.response.ComprehensiveReportTopBean;
import com.albevik.growthcompass2.callback.LoadingView;

import java.util.List;

/**
 * @Description: 综合报表的回调
 */
public class ComprehensiveReportContract {
    public interface ComprehensiveReportTopView extends BaseView, LoadingView {
        void onReportTop(List<ComprehensiveReportTopBean> data);

        void onReportTopEmpty();
    }

    public interface ComprehensiveReportPandectView extends BaseView, LoadingView {
        void onReportPandect(List<ComprehensiveReportCountBean> data);

        /**
         * A second data callback, so one implementer can take both the count totals and the
         * expression totals.
         */
        void onReportExpressionPandect(List<ComprehensiveReportExpressionPandectBean> data);

        void onReportPandectEmpty();
    }

    public interface ComprehensiveReportCountView extends BaseView, LoadingView {

        /**
         * Passes column headers, time labels and the rows, each row a list of
         * ComprehensiveReportCountInfo, as separate parameters.
         */
        void onReportCountTable(List<String> thead, List<String> time, List<List<ComprehensiveReportCountInfo>> list);

        /**
         * Uses the same info type as the table callback, but grouped, with its own list of time
         * labels.
         */
        void onReportCountGroups(List<List<ComprehensiveReportCountInfo>> groups, List<String> timeList);

        void onReportCountEmpty();
    }
}
