/*
 * Loads and deletes school-based activity lists through a new SbaListApi on each call and reports
 * to the StateView. Each method wires the same four hooks: showLoading on start, onError with the
 * throwable's message on failure, onStateItemClick with the result on success, and hideLoading at
 * the end. Each hook runs only while mView is set. The three list loads pass -1 as the position,
 * while deleteActivity passes the caller's row position, so the view can tell a delete reply from
 * a reload.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.SbaListApi;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.SbaListRequest;
import com.albevik.growthcompass2.bean.response.SbaListBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.StateContract;

import java.util.List;

public class SchoolBasedPresenter extends BasePresenter<StateContract.StateView> {

    /**
     * Loads the teaching activities via loadSbaList.
     */
    public void getTeachActivity(SbaListRequest sbaListRequest) {
        SbaListApi model = new SbaListApi();
        model.loadSbaList(sbaListRequest, new BaseResultCallback<BaseBean<List<SbaListBean>>>() {
            @Override
            public void _onStarted() {
                if(mView!=null){mView.showLoading();}
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if(mView!=null){mView.onError(throwable.getMessage());}
            }

            @Override
            public void _onSuccess(BaseBean<List<SbaListBean>> result) {
                // -1 is not a valid row index, so it marks a whole-list result that is not tied to
                // any row.
                if(mView!=null){mView.onStateItemClick(result,-1);}
            }

            @Override
            public void _onEnd() {
                if(mView!=null){mView.hideLoading();}
            }
        });
    }

    /**
     * Builds a request holding only the activity id, leaving every other field of SbaListRequest
     * unset, and sends it through submitSbaList. The reply is typed as a list, just like the
     * loads.
     */
    public void deleteActivity(String activityId, int position) {
        SbaListRequest sbaListRequest = new SbaListRequest();

        sbaListRequest.setId(activityId);
        SbaListApi model = new SbaListApi();
        model.submitSbaList(sbaListRequest, new BaseResultCallback<BaseBean<List<SbaListBean>>>() {
            @Override
            public void _onStarted() {
                if(mView!=null){mView.showLoading();}
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if(mView!=null){mView.onError(throwable.getMessage());}
            }

            @Override
            public void _onSuccess(BaseBean<List<SbaListBean>> result) {
                // A delete started from row 3 comes back with 3, while the three loads always
                // report -1.
                if(mView!=null){mView.onStateItemClick(result,position);}
            }

            @Override
            public void _onEnd() {
                if(mView!=null){mView.hideLoading();}
            }
        });
    }

    /**
     * Fetches parent activities through submitSbaDetails, a submit-named call whose result is
     * still handled like a list load, with position -1.
     */
    public void getParentActivity(SbaListRequest sbaListRequest) {
        SbaListApi model = new SbaListApi();
        model.submitSbaDetails(sbaListRequest, new BaseResultCallback<BaseBean<List<SbaListBean>>>() {
            @Override
            public void _onStarted() {
                if(mView!=null){mView.showLoading();}
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if(mView!=null){mView.onError(throwable.getMessage());}
            }

            @Override
            public void _onSuccess(BaseBean<List<SbaListBean>> result) {
                if(mView!=null){mView.onStateItemClick(result,-1);}
            }

            @Override
            public void _onEnd() {
                if(mView!=null){mView.hideLoading();}
            }
        });
    }

    /**
     * Fetches all activities through loadSbaDetails, with the same hooks and the same -1 position
     * as the other loads.
     */
    public void getAllActivity(SbaListRequest sbaListRequest) {
        SbaListApi model = new SbaListApi();
        model.loadSbaDetails(sbaListRequest, new BaseResultCallback<BaseBean<List<SbaListBean>>>() {
            @Override
            public void _onStarted() {
                if(mView!=null){mView.showLoading();}
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if(mView!=null){mView.onError(throwable.getMessage());}
            }

            @Override
            public void _onSuccess(BaseBean<List<SbaListBean>> result) {
                if(mView!=null){mView.onStateItemClick(result,-1);}
            }

            @Override
            public void _onEnd() {
                if(mView!=null){mView.hideLoading();}
            }
        });
    }
}
