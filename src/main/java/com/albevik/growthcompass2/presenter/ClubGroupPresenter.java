/*
 * Runs group-membership requests through ClubInfoRepository and reports to a
 * StatusContract.StatusView. Each of the three methods creates a repository per call, sends the
 * caller's ClubDetailRequest to one repository method, and attaches a callback. That callback
 * shows loading at start, forwards e.getMessage() to onError, hands the whole BaseBean with the
 * caller's position to onStatusItemClick, and hides loading at end. No state lives here besides
 * the inherited mView.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ClubDetailRequest;
import com.albevik.growthcompass2.bean.response.ClubDetailBean;
import com.albevik.growthcompass2.view.StatusContract;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.api.ClubInfoRepository;

import java.util.List;

public class ClubGroupPresenter extends BasePresenter<StatusContract.StatusView> {

    /**
     * Uses loadClubDetailList and yields a BaseBean of ClubDetailBean list. position is final so
     * the anonymous callback can echo it: a call with position 1 arrives as
     * onStatusItemClick(bean, 1).
     */
    public void getMemberForGroup(ClubDetailRequest clubDetailModule, final int position) {
        ClubInfoRepository repository = new ClubInfoRepository();
        repository.loadClubDetailList(clubDetailModule, new BaseResultCallback<BaseBean<List<ClubDetailBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                // Each hook checks mView for null, so a callback arriving with no view set is
                // dropped rather than throwing.
                if (mView != null) {
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<ClubDetailBean>> bean) {
                if (mView != null) {
                    mView.onStatusItemClick(bean, position);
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

    /**
     * Uses loadClubDetailText. Its String result shares onStatusItemClick with the list load, so
     * the view tells the results apart by position and payload type.
     */
    public void addMemberForGroup(ClubDetailRequest clubDetailModule, final int position) {
        ClubInfoRepository repository = new ClubInfoRepository();
        repository.loadClubDetailText(clubDetailModule, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null) {
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> bean) {
                if (mView != null) {
                    mView.onStatusItemClick(bean, position);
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

    /**
     * Uses loadClubDetailInfo, which is also String-typed. With two String-result methods here,
     * the payload type alone cannot separate them; only position can.
     */
    public void delectMemberForGroup(ClubDetailRequest clubDetailModule, final int position) {
        ClubInfoRepository repository = new ClubInfoRepository();
        repository.loadClubDetailInfo(clubDetailModule, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null) {
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> bean) {
                if (mView != null) {
                    mView.onStatusItemClick(bean, position);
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
