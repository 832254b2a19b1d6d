/*
 * Requests autonomous-management data through AutonomousManagementRepository and relays the
 * outcome to a PickerContract view held in the inherited mView. Both public methods build a fresh
 * repository per call and pass an anonymous BaseResultCallback whose four hooks map onto the view:
 * _onStarted shows loading, _onFailed reports the exception message, _onSuccess hands the whole
 * BaseBean to onPickerSelect with index -1, and _onEnd hides loading. Each hook checks mView for
 * null first, so a result that arrives with no view set is dropped. The presenter keeps no state
 * of its own beyond mView.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.AutonomousManagementRequest;
import com.albevik.growthcompass2.bean.response.AutonomousManagementBean;
import com.albevik.growthcompass2.bean.response.AutonomousManagementDetailRoot;
import com.albevik.growthcompass2.view.PickerContract;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.api.AutonomousManagementRepository;

import java.util.List;

public class AutonomousManagementPresenter extends BasePresenter<PickerContract> {

    /**
     * Loads the list form; the request object is passed to loadAutonomousManagement unchanged, and
     * the view receives a BaseBean of AutonomousManagementBean list.
     */
    public void loadAutonomousManagements(AutonomousManagementRequest autonomousManagementModule) {
        AutonomousManagementRepository repository = new AutonomousManagementRepository();
        repository.loadAutonomousManagement(autonomousManagementModule, new BaseResultCallback<BaseBean<List<AutonomousManagementBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null) {
                    // Throwable.getMessage() can be null for exceptions built without a message,
                    // and the view receives it as is.
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<AutonomousManagementBean>> bean) {
                if (mView != null) {
                    // The index -1 is fixed here and in the detail load, so it cannot tell the two
                    // results apart; only the bean's payload type does.
                    mView.onPickerSelect(-1,bean);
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

    /**
     * Loads the detail form through loadAutonomousManagementDetail, using the same hook-to-view
     * mapping as the list load and differing only in the delivered bean type.
     */
    public void autonomousManagementDetail(AutonomousManagementRequest request) {
        AutonomousManagementRepository repository = new AutonomousManagementRepository();
        repository.loadAutonomousManagementDetail(request, new BaseResultCallback<BaseBean<AutonomousManagementDetailRoot>>() {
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
            public void _onSuccess(BaseBean<AutonomousManagementDetailRoot> bean) {
                if (mView != null) {
                    mView.onPickerSelect(-1,bean);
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
