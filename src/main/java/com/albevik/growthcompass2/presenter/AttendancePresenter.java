/*
 * Loads and saves after-school attendance for a NoteContract.NoteView through
 * AfterSchoolRepository. Both methods show loading at start and hide it at the end. On failure
 * they log the exception's toString with LogUtils and pass its message to onError. On success they
 * hand the BaseBean with the caller's type to onNoteItemClick.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.alnora.baselibrary.utils.LogUtils;
import com.albevik.growthcompass2.api.AfterSchoolRepository;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.AfterSchoolAttendancesRequest;
import com.albevik.growthcompass2.bean.response.AfterSchoolAttendancesBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.NoteContract;

import java.util.List;

public class AttendancePresenter extends BasePresenter<NoteContract.NoteView> {


    /**
     * Loads an AfterSchoolAttendancesBean list for the request. The type is not sent; it only
     * comes back with the result.
     */
    public void loadAfterSchoolAttendances(AfterSchoolAttendancesRequest request, int type) {
       new AfterSchoolRepository().loadAfterSchoolAttendances(request, new BaseResultCallback<BaseBean<List<AfterSchoolAttendancesBean>>>() {
           @Override
           public void _onStarted() {
               if (mView != null) {
                   mView.showLoading();
               }
           }

           @Override
           public void _onFailed(Throwable e1) {
               // The full toString is logged before the mView check, so failures are recorded even
               // when no view is attached. The view sees only getMessage(), which may be null.
               LogUtils.error(e1.toString());
               if (mView != null) {
                   mView.onError(e1.getMessage());
               }
           }

           @Override
           public void _onSuccess(BaseBean<List<AfterSchoolAttendancesBean>> bean) {
               if (mView != null) {
                   mView.onNoteItemClick(bean, type);
               }
           }

           @Override
           public void _onEnd() {
               if (mView != null) {
                   mView.hideLoading();
               }
           }
       }); }

    /**
     * Saves attendance using the same request type but a raw BaseBean callback, so the success
     * payload carries no element type. The same onNoteItemClick receives both the loaded list and
     * this save reply. Giving the two calls different type values is what lets the view separate
     * them.
     */
    public void afterSchoolAttendances(AfterSchoolAttendancesRequest request, int type) {
        new AfterSchoolRepository().saveAfterSchoolAttendances(request, new BaseResultCallback<BaseBean>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e1) {
                LogUtils.error(e1.toString());
                if (mView != null) {
                    mView.onError(e1.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean bean) {
                if (mView != null) {
                    mView.onNoteItemClick(bean, type);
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
