/*
 * Nests one view interface for scan evaluation that receives a ScanEvaluateBean result wrapped in
 * BaseBean.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.response.ScanEvaluateBean;
import com.albevik.growthcompass2.callback.LoadingView;

/**
 * 扫码评价
 */
public class ScanEvaluateContract {
    public interface ScanEvaluateView extends BaseView, LoadingView {
        /**
         * The only callback here; this interface declares no onError of its own.
         */
        void onScanEvaluate(BaseBean<ScanEvaluateBean> baseBean);
    }
}
