/*
 * Nests one view interface that receives a list of RoleBean entries inside BaseBean, or an error
 * message.
 */
package com.albevik.growthcompass2.view;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.response.RoleBean;
import com.albevik.growthcompass2.callback.LoadingView;

import java.util.List;

public class RoleContract {

    public interface RoleView extends BaseView, LoadingView {
        /**
         * Gets the BaseBean wrapper whole, so the implementer unpacks the role list itself.
         */
        void onRoles(BaseBean<List<RoleBean>> baseBean);
        void onError(String msg);
    }
}
