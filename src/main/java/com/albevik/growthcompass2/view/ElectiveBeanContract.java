/*
 * Namespace for ElectiveBeanView, which takes a list of ElectiveBean; unlike most views here it
 * does not extend LoadingView.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.bean.response.ElectiveBean;

import java.util.List;

public class ElectiveBeanContract {

    public interface ElectiveBeanView extends BaseView {
        void showElectives(List<ElectiveBean> electives);
    }

}
