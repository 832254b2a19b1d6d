/*
 * Drives the revoke screens. Each public method sends one request through a freshly built
 * RevokeApi and relays that call's lifecycle to the attached SignView. The methods come in five
 * load/submit pairs: the load call yields a BaseBean of a list, and the submit call yields a
 * BaseBean<String>. Four pairs take a RevokeRequest, and the life-practice pair takes a
 * LifePracticeRevokeRequest. Every callback maps the same four hooks onto the view: showLoading on
 * start, onError with the throwable's message on failure, onSignItemClick with the raw result and
 * the caller's position on success, and hideLoading at the end.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.RevokeApi;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.LifePracticeRevokeRequest;
import com.albevik.growthcompass2.bean.request.RevokeRequest;
import com.albevik.growthcompass2.bean.response.LifePracticeRevokeRoot;
import com.albevik.growthcompass2.bean.response.RevokeBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.SignContract;

import java.util.List;

/**
 * Every success, whether a list or a string, goes to the single onSignItemClick, so the view must
 * tell results apart by payload type or by the position it passed in.
 */
public class RevokePresenter extends BasePresenter<SignContract.SignView> {
    /**
     * Loads the club revoke list. The position is not read here; it is only handed back with the
     * result so the view can match the response to the row that started it.
     */
    public void getClubRevoke(RevokeRequest revokeRequest, int position) {
        // A new RevokeApi is built on each call, so the presenter keeps no model state between
        // requests.
        RevokeApi model = new RevokeApi();
        model.loadRevokes(revokeRequest, new BaseResultCallback<BaseBean<List<RevokeBean>>>() {
            @Override
            public void _onStarted() {
                // Every hook checks mView first because the view may have been detached before the
                // callback fires; in that case the hook does nothing.
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    // Throwable.getMessage can return null when the throwable carries no message,
                    // so the view's onError may receive a null string.
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<RevokeBean>> result) {
                if (mView != null) {
                    // The result is passed on without being opened, and this method checks neither
                    // code nor data, so any such check is left to the view.
                    mView.onSignItemClick(result, position);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    // Loading is hidden only here and not in _onFailed, so the spinner clears only
                    // when _onEnd is called.
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * Submits the club revoke. The reply is a BaseBean<String> rather than a list, yet it goes to
     * the same onSignItemClick as getClubRevoke, with the same pass-through position.
     */
    public void Revoke(RevokeRequest revokeRequest, int position) {
        RevokeApi model = new RevokeApi();
        model.submitRevoke(revokeRequest, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> result) {
                if (mView != null) {
                    mView.onSignItemClick(result, position);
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
     * Load half of the summary pair, via loadRevokeSummary. Its callbacks match getClubRevoke hook
     * for hook.
     */
    public void getsocialcommentlistbyclassteacherday(RevokeRequest revokeRequest, int position) {
        RevokeApi model = new RevokeApi();
        model.loadRevokeSummary(revokeRequest, new BaseResultCallback<BaseBean<List<RevokeBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<RevokeBean>> result) {
                if (mView != null) {
                    mView.onSignItemClick(result, position);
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
     * Submit half of the summary pair, via submitRevokeSummary; it returns a BaseBean<String>.
     */
    public void getsocialcommentteachercancel(RevokeRequest revokeRequest, int position) {
        RevokeApi model = new RevokeApi();
        model.submitRevokeSummary(revokeRequest, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> result) {
                if (mView != null) {
                    mView.onSignItemClick(result, position);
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
     * Load half of the details pair, via loadRevokeDetails, which yields a list of RevokeBean.
     */
    public void getthemeactivitycontentdaylist(RevokeRequest revokeRequest, int position) {
        RevokeApi model = new RevokeApi();
        model.loadRevokeDetails(revokeRequest, new BaseResultCallback<BaseBean<List<RevokeBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<RevokeBean>> result) {
                if (mView != null) {
                    mView.onSignItemClick(result, position);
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
     * Submit half of the details pair, via submitRevokeDetails.
     */
    public void updatethemeactivitycontentindexidcancel(RevokeRequest revokeRequest, int position) {
        RevokeApi model = new RevokeApi();
        model.submitRevokeDetails(revokeRequest, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> result) {
                if (mView != null) {
                    mView.onSignItemClick(result, position);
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
     * Load half of the history pair, via loadRevokeHistory.
     */
    public void getschoolactivitiesevaluationresultbyownlist(RevokeRequest revokeRequest, int position) {
        RevokeApi model = new RevokeApi();
        model.loadRevokeHistory(revokeRequest, new BaseResultCallback<BaseBean<List<RevokeBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<RevokeBean>> result) {
                if (mView != null) {
                    mView.onSignItemClick(result, position);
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
     * Submit half of the history pair, via submitRevokeHistory; like the other submits, its
     * success payload is a BaseBean<String>.
     */
    public void deleteschoolactivitiesevaluationresult(RevokeRequest revokeRequest, int position) {
        RevokeApi model = new RevokeApi();
        model.submitRevokeHistory(revokeRequest, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> result) {
                if (mView != null) {
                    mView.onSignItemClick(result, position);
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
     * The life-practice pair uses its own request type and yields a list of LifePracticeRevokeRoot
     * instead of RevokeBean. This is a third payload shape arriving at onSignItemClick.
     */
    public void getLifePractics(LifePracticeRevokeRequest request,int position){
        RevokeApi model=new RevokeApi();
        model.loadLifePracticeRevokes(request, new BaseResultCallback<BaseBean<List<LifePracticeRevokeRoot>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<LifePracticeRevokeRoot>> result) {
                if (mView != null) {
                    // Three payload shapes reach one method: for example, a
                    // BaseBean<List<LifePracticeRevokeRoot>> here versus a BaseBean<String> from
                    // revoikeLifePractice. The view has to check the type before casting the data.
                    mView.onSignItemClick(result, position);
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
     * Submits the life-practice revoke via submitLifePracticeRevoke and reports to the view
     * through the same hooks as the other submits.
     */
    public void revoikeLifePractice(LifePracticeRevokeRequest request,int position){
        RevokeApi model=new RevokeApi();
        model.submitLifePracticeRevoke(request, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> result) {
                if (mView != null) {
                    mView.onSignItemClick(result, position);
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
