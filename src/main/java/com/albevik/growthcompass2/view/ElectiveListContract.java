/*
 * Holds ElectiveListView, which only receives a list of ElectiveBean and extends BaseView without
 * LoadingView.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.bean.response.ElectiveBean;

import java.util.List;

public class ElectiveListContract {

    public interface ElectiveListView extends BaseView {
        void showElectives(List<ElectiveBean> electiveList);
    }
}
