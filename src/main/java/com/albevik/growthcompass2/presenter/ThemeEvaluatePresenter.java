/*
 * Forwards theme and club-score requests to a new ThemeRepository and reports each outcome to the
 * SortContract view held in mView. Each of the three methods passes an anonymous
 * BaseResultCallback whose hooks call showLoading when started, onError with the throwable's
 * message on failure, onSortItemClick on success, and hideLoading at the end. Every hook checks
 * mView for null first, because mView can be null; with no view, the outcome is dropped. The
 * caller's event code is passed through unchanged, so the view can tell which request a result on
 * the shared onSortItemClick belongs to.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ClubScoreRequest;
import com.albevik.growthcompass2.bean.request.ThemeRequest;
import com.albevik.growthcompass2.bean.response.ThemeEvaluateBean;
import com.albevik.growthcompass2.view.SortContract;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.api.ThemeRepository;

import java.util.List;

public class ThemeEvaluatePresenter extends BasePresenter<SortContract> {
    /**
     * Sends themeRequest through loadThemeName and hands the String-typed BaseBean back together
     * with event. Each call builds a new repository, so requests share no state.
     */
    public  void addthemeactivitycontentindexid(ThemeRequest themeRequest, final int event){
        new ThemeRepository().loadThemeName(themeRequest, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if(mView!= null){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if(mView!= null){
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> data) {
                if(mView!= null){
                    mView.onSortItemClick(data, event);
                }
            }

            @Override
            public void _onEnd() {
                if(mView!= null){
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * Same flow as the method above, but through loadThemeEvaluates, so onSortItemClick receives a
     * BaseBean wrapping a List of ThemeEvaluateBean. The view has to use event to know which
     * payload type it was given.
     */
    public  void getactivityindexlist(ThemeRequest themeRequest, final int event){
        new ThemeRepository().loadThemeEvaluates(themeRequest, new BaseResultCallback<BaseBean<List<ThemeEvaluateBean>>>() {
            @Override
            public void _onStarted() {
                if(mView!= null){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if(mView!= null){
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<ThemeEvaluateBean>> data) {
                if(mView!= null){
                    mView.onSortItemClick(data, event);
                }
            }

            @Override
            public void _onEnd() {
                if(mView!= null){
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * Takes a ClubScoreRequest instead of a ThemeRequest and goes through loadClubScore. The
     * String BaseBean reaches onSortItemClick tagged with event.
     */
    public  void addClubComment(ClubScoreRequest clubScoreRequest, final int event){
        new ThemeRepository().loadClubScore(clubScoreRequest, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if(mView!= null){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if(mView!= null){
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> data) {
                if(mView!= null){
                    mView.onSortItemClick(data, event);
                }
            }

            @Override
            public void _onEnd() {
                if(mView!= null){
                    mView.hideLoading();
                }
            }
        });
    }
}
