/*
 * Declares two nested interfaces: ElectiveIndexRetryView declares onRetry, and ElectiveIndexView
 * extends it, so any index view must also implement onRetry besides receiving the
 * ElectiveIndexBean list.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.bean.request.ElectiveIndexBean;

import java.util.List;

public class ElectiveIndexContract {

    public interface ElectiveIndexRetryView extends BaseView {
        void onRetry();
    }

    public interface ElectiveIndexView extends BaseView, ElectiveIndexRetryView {
        void showIndexList(List<ElectiveIndexBean> indexList);

    }
}
