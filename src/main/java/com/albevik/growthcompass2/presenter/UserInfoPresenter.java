/*
 * Sends profile changes (a head image, a general file upload and a user-info update) to UserModel
 * or EventLoader and reports results to the ExportContract.ExportView in mView. Each method passes
 * a BaseResultCallback whose hooks show and hide loading, send the throwable's message to onError,
 * and deliver the BaseBean to onExportItemClick together with the caller's event code. All three
 * successes share onExportItemClick, so event is the only way the view can tell an upload result
 * from an updated UserBean. Every hook checks mView for null and does nothing when there is no
 * view.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.UploadBean;
import com.albevik.growthcompass2.bean.request.UpdateUserInfoRequest;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.ExportContract;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.api.EventLoader;
import com.albevik.growthcompass2.api.UserModel;

public class UserInfoPresenter extends BasePresenter<ExportContract.ExportView> {

    /**
     * userId and userType travel with the upload bean and are handed unchanged to UserModel.
     */
    public void updateHead(UploadBean uploadBean, String userId, int userType, final int event){
        // A new UserModel is built for each call, and the result arrives as a BaseBean of String.
        new UserModel().uploadHeadImage(uploadBean, userId, userType, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if(mView != null){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if(mView!= null){
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> data) {
                if(mView!= null){
                    mView.onExportItemClick(data, event);
                }
            }

            @Override
            public void _onEnd() {
                if(mView!= null){
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * Uploads through EventLoader rather than UserModel and carries no user id or type, only the
     * bean itself. Its String result reaches the view with event.
     */
    public void upload(UploadBean uploadBean, final int event){
        new EventLoader().uploadFile(uploadBean, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if(mView != null){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if(mView!= null){
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> uploadUserInfoBean) {
                if(mView!= null){
                    mView.onExportItemClick(uploadUserInfoBean, event);
                }
            }

            @Override
            public void _onEnd() {
                if(mView!= null){
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * Unlike the two uploads, a success here carries a BaseBean of UserBean, so the view has to
     * tell the payload type from event before reading it.
     */
    public void updateUserInfo(UpdateUserInfoRequest request, final int event){
        new UserModel().updateUserInfo(request, new BaseResultCallback<BaseBean<UserBean>>() {
            @Override
            public void _onStarted() {
                if(mView != null){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {

                if(mView!= null){
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<UserBean> data) {
                if(mView!= null){
                    mView.onExportItemClick(data, event);
                }
            }

            @Override
            public void _onEnd() {
                if(mView!= null){
                    mView.hideLoading();
                }
            }
        });
    }
}
