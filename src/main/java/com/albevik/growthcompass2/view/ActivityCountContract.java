/*
 * Namespace for ActivityCountView; its action callback passes an object with an int named id
 * rather than a position.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.callback.LoadingView;

public class ActivityCountContract {

    public interface ActivityCountView extends BaseView,LoadingView{
        void onItemAction(Object object, int id);

        void showError(String msg);
    }
}
