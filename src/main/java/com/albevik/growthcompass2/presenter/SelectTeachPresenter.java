/*
 * Loads the teacher list through TeacherApi for the caller's TeacherRequest and passes the
 * BaseBean<List<TeacherBean>> result to the TeacherView's onTeachers. Loading is shown when the
 * call starts and hidden at the end. A failure reaches onError as the exception message, which may
 * be null. Every view call is skipped when mView is null.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.TeacherApi;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.TeacherRequest;
import com.albevik.growthcompass2.bean.response.TeacherBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.TeacherContract;

import java.util.List;

public class SelectTeachPresenter extends BasePresenter<TeacherContract.TeacherView> {

    public void getTeachList(TeacherRequest request) {
        new TeacherApi().loadTeachers(request, new BaseResultCallback<BaseBean<List<TeacherBean>>>() {
            @Override
            public void _onStarted() {
                if(mView != null)
                    mView.showLoading();
            }

            @Override
            public void _onFailed(Throwable e) {
                if(mView != null)
                    mView.onError(e.getMessage());
            }

            @Override
            public void _onSuccess(BaseBean<List<TeacherBean>> baseBean) {
                if(mView != null)
                    mView.onTeachers(baseBean);
            }

            @Override
            public void _onEnd() {
                if(mView != null)
                    mView.hideLoading();
            }
        });
    }
}
