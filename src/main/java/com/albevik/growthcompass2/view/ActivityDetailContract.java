/*
 * Holds ActivityDetailView, which takes an object with an int id for item actions, or an error
 * message.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public class ActivityDetailContract {
    public interface ActivityDetailView extends BaseView,LoadingView{
        void onItemAction(Object object,int id);
        void showError(String msg);
    }
}
