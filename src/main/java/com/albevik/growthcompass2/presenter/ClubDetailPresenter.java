/*
 * Runs club requests through ClubRepository and reports each result to a TitleContract.TitleView.
 * All nine public methods share one shape: build a new repository, call one repository method with
 * the caller's request, and attach a callback. That callback shows loading in _onStarted, forwards
 * e.getMessage() to onError in _onFailed, passes the whole BaseBean plus the caller's positon to
 * onTitleItemClick in _onSuccess, and hides loading in _onEnd. Because every result arrives
 * through onTitleItemClick and the payloads range over lists, String and Integer, positon is the
 * only tag the view gets to tell which call answered.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.alnora.baselibrary.utils.LogUtils;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ClubDetailRequest;
import com.albevik.growthcompass2.bean.request.ClubScoreRequest;
import com.albevik.growthcompass2.bean.response.ClubDetailBean;
import com.albevik.growthcompass2.bean.response.ClubScoreBean;
import com.albevik.growthcompass2.view.TitleContract;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.api.ClubRepository;

import java.util.List;

public class ClubDetailPresenter extends BasePresenter<TitleContract.TitleView> {
    /**
     * Sends the request to loadClubDetail and yields a BaseBean of ClubDetailBean list. positon is
     * final so the anonymous callback can capture it and echo it back: a call with 2 reaches the
     * view as onTitleItemClick(bean, 2).
     */
    public void getPeopleScore(ClubDetailRequest request, final int positon) {
        ClubRepository repository = new ClubRepository();
        repository.loadClubDetail(request, new BaseResultCallback<BaseBean<List<ClubDetailBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                // Only this failure hook also logs. e.toString() carries the exception class name
                // as well as the message, so the log still shows something when getMessage()
                // returns null.
                LogUtils.log(e.toString());
                if (mView != null) {
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<ClubDetailBean>> bean) {
                if (mView != null) {
                    mView.onTitleItemClick(bean, positon);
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
     * Yields the same list type as getPeopleScore but is routed to loadClubDetails. The view
     * cannot separate the two results by type, so only a distinct positon keeps them apart.
     */
    public void getGroupScore(ClubDetailRequest request, final int positon) {
        ClubRepository repository = new ClubRepository();
        repository.loadClubDetails(request, new BaseResultCallback<BaseBean<List<ClubDetailBean>>>() {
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
            public void _onSuccess(BaseBean<List<ClubDetailBean>> bean) {
                if (mView != null) {
                    mView.onTitleItemClick(bean, positon);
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
     * Calls loadClubSummary and delivers a BaseBean<String>. The whole bean is handed over, so
     * whatever status BaseBean carries is checked by the view, not here.
     */
    public void addClubPeople(ClubDetailRequest request, final int positon) {
        ClubRepository repository = new ClubRepository();
        repository.loadClubSummary(request, new BaseResultCallback<BaseBean<String>>() {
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
                    mView.onTitleItemClick(bean, positon);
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
     * Calls loadClubNotice with the same request type and a String result. The bean is not
     * examined here before it reaches onTitleItemClick.
     */
    public void delectClubPeople(ClubDetailRequest request, final int positon) {
        ClubRepository repository = new ClubRepository();
        repository.loadClubNotice(request, new BaseResultCallback<BaseBean<String>>() {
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
                    mView.onTitleItemClick(bean, positon);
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
     * Calls loadClubProfile. Like the other String-result methods, it shares onTitleItemClick with
     * the list loads, so the view has to branch on positon before casting the bean.
     */
    public void addGroup(ClubDetailRequest request, final int positon) {
        ClubRepository repository = new ClubRepository();
        repository.loadClubProfile(request, new BaseResultCallback<BaseBean<String>>() {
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
                    mView.onTitleItemClick(bean, positon);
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
     * Calls loadClubStatus and forwards its String-typed BaseBean together with positon. The
     * loading indicator is driven only by this callback's start and end hooks.
     */
    public void delectGroup(ClubDetailRequest request, final int positon) {
        ClubRepository repository = new ClubRepository();
        repository.loadClubStatus(request, new BaseResultCallback<BaseBean<String>>() {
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
                    mView.onTitleItemClick(bean, positon);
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
     * Calls loadClubScores, the only method here that yields ClubScoreBean items; the result and
     * positon go to onTitleItemClick unchanged.
     */
    public void getClubScore(ClubDetailRequest request, final int positon) {
        ClubRepository repository = new ClubRepository();
        repository.loadClubScores(request, new BaseResultCallback<BaseBean<List<ClubScoreBean>>>() {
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
            public void _onSuccess(BaseBean<List<ClubScoreBean>> bean) {
                if (mView != null) {
                    mView.onTitleItemClick(bean, positon);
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
     * Calls loadClubMemberCount and yields a BaseBean<Integer>. The count is not unwrapped here;
     * it stays inside the bean for the view to read.
     */
    public void getassociationmemberbyauditcount(ClubDetailRequest request, final int positon) {
        ClubRepository repository = new ClubRepository();
        repository.loadClubMemberCount(request, new BaseResultCallback<BaseBean<Integer>>() {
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
            public void _onSuccess(BaseBean<Integer> bean) {
                if (mView != null) {
                    mView.onTitleItemClick(bean, positon);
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
     * The only method taking a ClubScoreRequest instead of a ClubDetailRequest. It passes that
     * request to loadClubScoreRecords and reports a String-typed BaseBean with positon.
     */
    public void addClubComment(ClubScoreRequest clubScoreModule, final int positon) {
        ClubRepository repository = new ClubRepository();
        repository.loadClubScoreRecords(clubScoreModule, new BaseResultCallback<BaseBean<String>>() {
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
                    mView.onTitleItemClick(bean, positon);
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
