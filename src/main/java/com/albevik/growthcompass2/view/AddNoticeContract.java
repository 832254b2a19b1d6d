/*
 * Holds one nested view interface whose implementer receives the outcome of adding a notice, or an
 * error message.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.response.AddNoticeBean;
import com.albevik.growthcompass2.callback.LoadingView;

public class AddNoticeContract {

    public interface AddNoticeView extends BaseView, LoadingView {
        /**
         * Receives the whole BaseBean wrapper, not just the AddNoticeBean payload.
         */
        void onAddNotice(BaseBean<AddNoticeBean> baseBean);
        void onError(String msg);
    }
}
