/*
 * View callbacks that receive one PrizeListBean wrapped in BaseBean, not a list of them, or an
 * error message.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.response.PrizeListBean;
import com.albevik.growthcompass2.callback.LoadingView;

public interface PrizeListView extends BaseView, LoadingView {
    void onPrizeList(BaseBean<PrizeListBean> data);
    void onError(String msg);
}
