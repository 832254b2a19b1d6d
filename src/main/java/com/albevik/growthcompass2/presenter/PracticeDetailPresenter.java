/*
 * Presenter for an ActivityCountView that runs three independent requests and sends every result
 * to onItemAction together with the caller's int type. getNonClubRated loads one NonClubDetailBean
 * through ClubDetailLoader. getNonClubOrganization loads a list of NonClubOrganizationBean, and
 * getnonclubstudentresultandscore loads a list of MemberBean through MemberLoader. Because the
 * three payload types share one callback, type is the only value the view can use to tell them
 * apart. For example, passing 0, 1 and 2 makes onItemAction receive 0 with the detail bean and 2
 * with the member list.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ClubDetailRequest;
import com.albevik.growthcompass2.bean.request.MemberRequest;
import com.albevik.growthcompass2.bean.request.NonClubOrganizationRequest;
import com.albevik.growthcompass2.bean.response.MemberBean;
import com.albevik.growthcompass2.bean.response.NonClubDetailBean;
import com.albevik.growthcompass2.bean.response.NonClubOrganizationBean;
import com.albevik.growthcompass2.view.ActivityCountContract;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.api.ClubDetailLoader;
import com.albevik.growthcompass2.api.MemberLoader;
import com.albevik.growthcompass2.api.NonClubOrganizationRepository;

import java.util.List;

public class PracticeDetailPresenter extends BasePresenter<ActivityCountContract.ActivityCountView> {
    /**
     * 非俱乐部成绩
     */
    public void getNonClubRated(ClubDetailRequest request,int type) {
        // Unlike the other two methods, this one's payload is a single NonClubDetailBean, not a
        // list.
        new ClubDetailLoader().loadClubDetail(request, new BaseResultCallback<BaseBean<NonClubDetailBean>>() {
            @Override
            public void _onStarted() {
                if (mView!=null){
                    // Every hook is guarded by a null check on mView, so results that arrive with
                    // no view attached are dropped.
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView!=null){
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<NonClubDetailBean> baseBean) {
                if (mView!=null){
                    // The anonymous class captures type from the method argument, so type must be
                    // effectively final, which holds because it is never reassigned.
                    mView.onItemAction(baseBean,type);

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

    /**
     * 获取选择班级列表
     */
    public void getNonClubOrganization(NonClubOrganizationRequest request,int type) {
        // Same request and bean types as PersionReviewPresenter.getNonClubOrganization, but the
        // result goes to an ActivityCountView instead.
        new NonClubOrganizationRepository().loadNonClubOrganizations(request, new BaseResultCallback<BaseBean<List<NonClubOrganizationBean>>>() {
            @Override
            public void _onStarted() {
                if (mView!=null){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView!=null){
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<NonClubOrganizationBean>> baseBean) {
                if (mView!=null){
                    mView.onItemAction(baseBean,type);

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
    /**
     * 获取学生水平和分数
     *
     */
    public void getnonclubstudentresultandscore(MemberRequest request, int type) {
        // The MemberRequest is passed to MemberLoader unchanged, and the view receives the whole
        // BaseBean rather than the bare list.
        new MemberLoader().loadMembers(request, new BaseResultCallback<BaseBean<List<MemberBean>>>() {
            @Override
            public void _onStarted() {
                if (mView!=null){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView!=null){
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<MemberBean>> baseBean) {
                if (mView!=null){
                    mView.onItemAction(baseBean,type);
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
