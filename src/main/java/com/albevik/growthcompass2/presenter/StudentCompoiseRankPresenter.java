/*
 * Loads a student's composite rank data through StudentCompoiseRankApi and passes the
 * BaseBean<StudentCompoiseRankRoot> result to the SubmitContract view's onData. Loading is shown
 * when the call starts and hidden at the end. A failure reaches onError as the exception message,
 * which may be null. Each view call happens only while mView is non-null.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.StudentCompoiseRankApi;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.StudentCompoiseRankRequest;
import com.albevik.growthcompass2.bean.response.StudentCompoiseRankRoot;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.SubmitContract;

public class StudentCompoiseRankPresenter extends BasePresenter<SubmitContract> {
    /**
     * The caller's request is sent unchanged, and a new StudentCompoiseRankApi is created for each
     * call.
     */
    public void loadStudentCompoiseRank(StudentCompoiseRankRequest request) {
        new StudentCompoiseRankApi().loadStudentCompoiseRank(request, new BaseResultCallback<BaseBean<StudentCompoiseRankRoot>>() {
            @Override
            protected void _onStarted() {
                if(mView != null)
                    mView.showLoading();
            }

            @Override
            protected void _onFailed(Throwable e) {
                if(mView != null)
                    mView.onError(e.getMessage());
            }

            @Override
            protected void _onSuccess(BaseBean<StudentCompoiseRankRoot> data) {
                if(mView != null)
                    mView.onData(data);
            }

            @Override
            protected void _onEnd() {
                // hideLoading is reached only when mView is non-null.
                if(mView != null)
                    if(mView != null)
                        mView.hideLoading();
            }
        });
    }
}
