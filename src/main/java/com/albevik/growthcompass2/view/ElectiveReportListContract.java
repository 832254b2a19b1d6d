/*
 * Holds ElectiveReportListView, whose one callback takes a list of ElectiveReportListBean; it does
 * not extend LoadingView.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.bean.response.ElectiveReportListBean;

import java.util.List;

public class ElectiveReportListContract {

    public interface ElectiveReportListView extends BaseView {
        void showReports(List<ElectiveReportListBean> reports);
    }
}
