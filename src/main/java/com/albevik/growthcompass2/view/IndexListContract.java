/*
 * Namespace for IndexListView, which receives a list of IndexBean; it declares no error callback
 * of its own.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.bean.response.IndexBean;
import com.albevik.growthcompass2.callback.LoadingView;

import java.util.List;

public class IndexListContract {

    public interface IndexListView extends BaseView, LoadingView {
        void showIndexList(List<IndexBean> indexList);
    }
}
