/*
 * Loads a list of EvaluatDetail records for a club request through ClubDetailApi.loadClubDetails
 * and hands it to a MenuContract view. Loading is shown when the request starts and hidden at its
 * end. Each hook does nothing when mView is null.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.ClubDetailApi;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ClubDetailRequest;
import com.albevik.growthcompass2.bean.response.EvaluatDetail;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.MenuContract;

import java.util.List;

public class AfterSchoolActivitiesRecordPresenter extends BasePresenter<MenuContract> {


    public void getassociationevaluationresultrecord(ClubDetailRequest request) {
   new ClubDetailApi().loadClubDetails(request, new BaseResultCallback<BaseBean<List<EvaluatDetail>>>() {
       @Override
       public void _onStarted() {
           if (mView != null) {
               mView.showLoading();
           }
       }

       @Override
       public void _onFailed(Throwable e1) {
           if (mView != null) {
               mView.onError(e1.getMessage());
           }
       }

       @Override
       public void _onSuccess(BaseBean<List<EvaluatDetail>> bean) {
           if (mView != null) {
               // onMenuSelect takes the index first and the bean second. This presenter has no
               // type argument, so it always passes -1.
               mView.onMenuSelect(-1, bean);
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
