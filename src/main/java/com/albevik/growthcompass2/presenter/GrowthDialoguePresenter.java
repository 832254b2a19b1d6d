/*
 * Presenter for growth dialogues that sends requests through GrowthDialogueService and passes each
 * callback stage to the attached IndexSaveContract view. Start shows loading, failure shows the
 * throwable's message, success hands the BaseBean response to showItemResult along with the
 * caller's type value, and end hides loading. The type argument is never read here; it is captured
 * by the anonymous callback and returned to the view untouched. Each call creates a new service
 * instance, so mView is the only state the three methods share.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.GrowthDialogueCreateRequest;
import com.albevik.growthcompass2.bean.request.GrowthDialogueRequest;
import com.albevik.growthcompass2.bean.response.GrowthDialogueBean;
import com.albevik.growthcompass2.bean.response.GrowthDialogueStudent;
import com.albevik.growthcompass2.view.IndexSaveContract;
import com.albevik.growthcompass2.callback.ResultCallback;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.api.GrowthDialogueService;

import java.util.List;

public class GrowthDialoguePresenter extends BasePresenter<IndexSaveContract> {
    /**
     * Loads the students taking part in a growth dialogue; on success the view receives the
     * BaseBean wrapping a List of GrowthDialogueStudent, tagged with the same type value that was
     * passed in.
     */
    public void loadGrowthDialogueStudents(GrowthDialogueRequest request, final int type) {
        new GrowthDialogueService().loadGrowthDialogueStudents(request, new BaseResultCallback<BaseBean<List<GrowthDialogueStudent>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    // Only the throwable's message reaches the view, and getMessage may return
                    // null when the throwable was built without one.
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<GrowthDialogueStudent>> listBaseBean) {
                if (mView != null) {
                    mView.showItemResult(type, listBaseBean);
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
     * Loads the detail of a single dialogue. It is the only method here that uses ResultCallback,
     * whose hooks are onStarted, onFailed, onSuccess and onEnd without the leading underscore used
     * by BaseResultCallback.
     */
    public void loadGrowthDialogueDetail(GrowthDialogueRequest request, final int type) {
        new GrowthDialogueService().loadGrowthDialogue(request, new ResultCallback<BaseBean<GrowthDialogueBean>>() {
            @Override
            public void onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                    // On this path loading is hidden inside the failure handler as well as in
                    // onEnd.
                    mView.hideLoading();
                }
            }

            @Override
            public void onSuccess(BaseBean<GrowthDialogueBean> growthDialogueBeanBaseBean) {
                if (mView != null) {
                    mView.showItemResult(type, growthDialogueBeanBaseBean);
                }
            }

            @Override
            public void onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * Submits a GrowthDialogueCreateRequest. The response is a BaseBean of GrowthDialogueBean, the
     * same shape the detail call delivers, so a view can read both results with one handler and
     * tell them apart only by type.
     */
    public void createGrowthDialogueCreate(GrowthDialogueCreateRequest request, final int type) {
        new GrowthDialogueService().createGrowthDialogue(request, new BaseResultCallback<BaseBean<GrowthDialogueBean>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<GrowthDialogueBean> dialogueBeanBaseBean) {
                // A null mView drops the result silently, with no retry and no caching.
                if (mView != null) {
                    mView.showItemResult(type, dialogueBeanBaseBean);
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
