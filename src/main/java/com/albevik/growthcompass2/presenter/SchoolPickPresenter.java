/*
 * Builds school searches, either by name with paging or by coordinates, and sends each through
 * SchoolApi with a callback that relays progress and results to the attached FormView. Both load
 * methods use the same callback steps: loading is shown when the call starts, an error message or
 * the BaseBean<SchoolBean> result is forwarded, and loading is hidden at the end. Every view call
 * is guarded by a null check on mView, so a response that arrives while no view is set is dropped.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.SchoolApi;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.request.RoundSchoolRequest;
import com.albevik.growthcompass2.bean.request.SchoolListRequest;
import com.albevik.growthcompass2.bean.response.SchoolBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.FormContract;

public class SchoolPickPresenter extends BasePresenter<FormContract.FormView> {

    /**
     * schoolName goes into the request unchanged as the search term, and page becomes the pager's
     * page index with a fixed page size of 20, so each page value asks for one block of up to 20
     * schools.
     */
    public void loadSchoolList(String schoolName, int page) {
        SchoolListRequest request = new SchoolListRequest();
        request.setSearchName(schoolName);
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageSize(20);
        pagerInfo.setPageIndex(page);
        request.setPagerInfo(pagerInfo);
        new SchoolApi().loadSchools(request, new BaseResultCallback<BaseBean<SchoolBean>>() {
            @Override
            protected void _onStarted() {
                if(mView != null)
                    mView.showLoading();
            }

            @Override
            protected void _onFailed(Throwable e) {
                // Throwable.getMessage can return null, so onError may receive null here.
                if(mView != null)
                    mView.onError(e.getMessage());
            }

            @Override
            protected void _onSuccess(BaseBean<SchoolBean> data) {
                if(mView != null)
                    mView.onData(data);
            }

            @Override
            protected void _onEnd() {
                if(mView != null)
                    mView.hideLoading();
            }
        });
    }

    /**
     * Asks for at most 20 schools around the given point; there is no page index, so only one
     * batch of up to 20 can be requested for a location.
     */
    public void loadSchoolByLocation(double latitude, double longitude) {
        RoundSchoolRequest request = new RoundSchoolRequest();
        request.setLatitude(latitude);
        request.setLongitude(longitude);
        request.setTakeCount(20);
        new SchoolApi().loadRoundSchools(request, new BaseResultCallback<BaseBean<SchoolBean>>() {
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
            protected void _onSuccess(BaseBean<SchoolBean> data) {
                // Both search methods deliver to the same onData, so the view cannot tell from the
                // call alone whether the data came from a name search or a location search.
                if(mView != null)
                    mView.onData(data);
            }

            @Override
            protected void _onEnd() {
                if(mView != null)
                    mView.hideLoading();
            }
        });
    }

    // Nothing to do on re-login for this screen.
    public void reLogin() {}
}
