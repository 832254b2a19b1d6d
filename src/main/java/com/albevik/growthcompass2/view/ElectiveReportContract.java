/*
 * Namespace for ElectiveReportView, which receives a single ElectiveReportBean and, through a
 * separate callback, a list of ElectiveReportRecordBean; it extends BaseView and LoadingView.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.bean.response.ElectiveReportBean;
import com.albevik.growthcompass2.bean.response.ElectiveReportRecordBean;
import com.albevik.growthcompass2.callback.LoadingView;

import java.util.List;

public class ElectiveReportContract {

    public interface ElectiveReportView extends BaseView, LoadingView {
        void showReport(ElectiveReportBean report);

        void showReportRecords(List<ElectiveReportRecordBean> records);
    }
}
