/*
 * Fetches lists of members for a view that follows ActiveLoadContract and passes each stage of the
 * request to it. Every public method builds a fresh model or repository and starts one request
 * with a callback. That callback maps start, failure, success and end onto showLoading, showError,
 * showResult and hideLoading. All three methods hand the view the same payload type, a BaseBean of
 * a MemberBean list, through the same showResult call, so the call alone does not tell the view
 * which method produced the data. The only state read is the inherited mView, which each callback
 * checks for null.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.ClubRepository;
import com.albevik.growthcompass2.api.MemberModel;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ActivityStudentRequest;
import com.albevik.growthcompass2.bean.request.MemberRequest;
import com.albevik.growthcompass2.bean.response.MemberBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.ActiveLoadContract;

import java.util.List;

public class MemberPresenter extends BasePresenter<ActiveLoadContract> {

    /**
     * Requests members through MemberModel.fetchSortedMembers and passes the request object
     * through unchanged.
     */
    public void loadStudents(MemberRequest memberRequest) {
        MemberModel memberModel = new MemberModel();
        memberModel.fetchSortedMembers(memberRequest, new BaseResultCallback<BaseBean<List<MemberBean>>>() {
            @Override
            public void _onStarted() {
                // Each hook checks mView first, because it is read when the hook runs, not when
                // the request starts; if it is null, that stage is dropped and nothing is shown.
                if (mView != null){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null){
                    // Only the exception's message reaches the view, so if getMessage returns
                    // null, showError receives null.
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<MemberBean>> memberBeanBaseBean) {
                if (mView != null){
                    mView.showResult(memberBeanBaseBean);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null){
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * Same flow as loadStudents, but the members come from ClubRepository.loadActivityMembers
     * using an ActivityStudentRequest.
     */
    public void loadStudentsForActive(ActivityStudentRequest activityStudentRequest) {
        ClubRepository clubRepository = new ClubRepository();
        clubRepository.loadActivityMembers(activityStudentRequest, new BaseResultCallback<BaseBean<List<MemberBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null){
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<MemberBean>> memberBeanBaseBean) {
                if (mView != null){
                    mView.showResult(memberBeanBaseBean);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null){
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * Uses MemberModel.fetchMemberList rather than fetchSortedMembers, and the result goes to the
     * same showResult as the other two methods.
     */
    public void loadTeachList(MemberRequest memberRequest) {
        MemberModel memberModel = new MemberModel();
        memberModel.fetchMemberList(memberRequest, new BaseResultCallback<BaseBean<List<MemberBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null){
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<MemberBean>> memberBeanBaseBean) {
                if (mView != null){
                    mView.showResult(memberBeanBaseBean);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null){
                    mView.hideLoading();
                }
            }
        });
    }
}
