/*
 * Nests one view interface that receives a list of FseListBean results inside BaseBean, or an
 * error message.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.response.FseListBean;
import com.albevik.growthcompass2.callback.LoadingView;

import java.util.List;

public class FseListContract {
    public interface FseListView extends BaseView, LoadingView {
        /**
         * Receives the BaseBean wrapper whole, so the implementer unpacks the list itself.
         */
        void onFseList(BaseBean<List<FseListBean>> baseBean);
        void onError(String msg);
    }
}
