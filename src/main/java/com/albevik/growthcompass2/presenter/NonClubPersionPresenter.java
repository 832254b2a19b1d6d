/*
 * Loads a sorted member list through MemberModel and hands it to an ActiveStatusView, showing a
 * loading indicator while the request runs.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.MemberModel;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.MemberRequest;
import com.albevik.growthcompass2.bean.response.MemberBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.ActiveStatusContract;

import java.util.List;

public class NonClubPersionPresenter extends BasePresenter<ActiveStatusContract.ActiveStatusView> {

    /**
     * The type argument is passed back untouched with the whole BaseBean to onItemAction. Failures
     * go to the view's onError with the exception message, and mView is checked before each view
     * call.
     */
    public void loadStudents(MemberRequest request, final int type) {
        new MemberModel().fetchSortedMembers(request, new BaseResultCallback<BaseBean<List<MemberBean>>>() {
            @Override
            public void _onStarted() {
                if(mView != null){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if(mView != null){
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<MemberBean>> response) {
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
