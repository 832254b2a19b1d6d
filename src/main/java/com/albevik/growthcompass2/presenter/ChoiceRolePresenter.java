/*
 * Fetches roles through ChoiceRoleRepository and reports them to a RoleContract.RoleView. getRole
 * creates a repository per call and supplies a callback that shows loading in _onStarted and hides
 * it in _onEnd. Failures go to onError, and the whole BaseBean holding the RoleBean list goes to
 * onRoles.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ChoiceRoleRequest;
import com.albevik.growthcompass2.bean.response.RoleBean;
import com.albevik.growthcompass2.view.RoleContract;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.api.ChoiceRoleRepository;

import java.util.List;

public class ChoiceRolePresenter extends BasePresenter<RoleContract.RoleView> {
    /**
     * The request goes to loadRoles unchanged; every hook checks mView for null, so a callback
     * arriving with no view set does nothing.
     */
    public void getRole(ChoiceRoleRequest choiceRoleModule) {
        ChoiceRoleRepository repository = new ChoiceRoleRepository();
        repository.loadRoles(choiceRoleModule, new BaseResultCallback<BaseBean<List<RoleBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null) {
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<RoleBean>> bean) {
                if (mView != null) {
                    mView.onRoles(bean);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }
}
