/*
 * Namespace for ActivityFseView, whose list callback receives the whole BaseBean wrapper around a
 * FseListbyActivityBean list rather than the bare list; the other callbacks take an untyped result
 * or an error.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.response.FseListbyActivityBean;
import com.albevik.growthcompass2.callback.LoadingView;

import java.util.List;

public class ActivityFseContract {

    public interface ActivityFseView extends BaseView, LoadingView {
        void showFseList(BaseBean<List<FseListbyActivityBean>> baseBean);

        void showResult(Object object);

        void showError(String msg);
    }
}
