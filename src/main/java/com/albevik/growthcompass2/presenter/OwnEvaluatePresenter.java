/*
 * Loads a list of ThemeStudentBean for an OwnRequest through ThemeStudentLoader and passes it to a
 * TaskDeleteContract view, showing loading while the request runs.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.ThemeStudentLoader;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.OwnRequest;
import com.albevik.growthcompass2.bean.response.ThemeStudentBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.TaskDeleteContract;

import java.util.List;

public class OwnEvaluatePresenter extends BasePresenter<TaskDeleteContract> {
    /**
     * The whole BaseBean, not just its list, goes to onItemAction with the caller's type. Errors
     * go to showError with the exception message, and each hook is skipped while mView is null.
     */
    public void getsocialcommentclassstudent(OwnRequest request, final int type) {
        new ThemeStudentLoader().loadThemeStudents(request,new BaseResultCallback<BaseBean<List<ThemeStudentBean>>>() {
            @Override
            public void _onStarted() {
                if(mView != null){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if(mView != null){
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<ThemeStudentBean>> response) {
                if(mView != null){
                    mView.onItemAction(response, type);
                }
            }

            @Override
            public void _onEnd() {
                if(mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }


}
