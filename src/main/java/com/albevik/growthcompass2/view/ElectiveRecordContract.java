/*
 * Holds ElectiveRecordView, which takes a list of ElectiveRecordBean and has an argument-free
 * onRecordsEmpty; it extends BaseView only.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.bean.response.ElectiveRecordBean;

import java.util.List;

public class ElectiveRecordContract {

    public interface ElectiveRecordView extends BaseView {
        void showRecords(List<ElectiveRecordBean> records);

        void onRecordsEmpty();
    }

}
