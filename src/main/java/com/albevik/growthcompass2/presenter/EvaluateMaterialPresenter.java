/*
 * Fetches evaluation material data and hands it to an ItemStatusContract view. Each public method
 * builds or receives a request and passes it to a new EvaluateMaterialModel,
 * EvaluationIndexRepository or ThemeRepository. Each call supplies an anonymous BaseResultCallback
 * that shows loading in _onStarted, reports failures with showError, passes results to
 * showItemResult and hides loading in _onEnd. The presenter keeps no request state of its own; the
 * only shared state is the mView reference inherited from BasePresenter, which every hook checks
 * for null before use.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.EvaluateMaterialModel;
import com.albevik.growthcompass2.api.EvaluationIndexRepository;
import com.albevik.growthcompass2.api.ThemeRepository;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.EvaluateMaterialRequest;
import com.albevik.growthcompass2.bean.request.FirstIndexRequest;
import com.albevik.growthcompass2.bean.request.ThemeRequest;
import com.albevik.growthcompass2.bean.response.EvaluateMaterialBean;
import com.albevik.growthcompass2.bean.response.EvaluateMaterialStarsBean;
import com.albevik.growthcompass2.bean.response.IndexBean;
import com.albevik.growthcompass2.bean.response.ThemeEvaluateBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.ItemStatusContract;

import java.util.List;

/**
 * Every result reaches the view through the single showItemResult(type, result) method, whatever
 * the payload class. The caller's type value is therefore the only thing that tells the view which
 * request produced which result.
 */
public class EvaluateMaterialPresenter extends BasePresenter<ItemStatusContract> {
    /**
     * 加载评价素材
     */
    public void loadEvaluateMaterial(EvaluateMaterialRequest evaluateMaterialRequest, final int type) {
        // A fresh model instance is created for each request, so calls do not share model state;
        // two calls in a row start two independent requests.
        new EvaluateMaterialModel().loadEvaluateMaterials(evaluateMaterialRequest, new BaseResultCallback<BaseBean<List<EvaluateMaterialBean>>>() {
            @Override
            public void _onStarted() {
                // The view call is skipped whenever mView is null, so a callback that fires after
                // the view reference has been cleared does nothing instead of throwing a
                // NullPointerException.
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable ex) {
                if (mView != null) {
                    // Throwable.getMessage() may return null for exceptions built without a
                    // message, so showError can receive null here.
                    mView.showError(ex.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<EvaluateMaterialBean>> result) {
                if (mView != null) {
                    // The type passed by the caller is captured (it is final for the anonymous
                    // class) and returned unchanged, so the view can route a
                    // List<EvaluateMaterialBean> payload to the right handler.
                    mView.showItemResult(type, result);
                }
            }

            @Override
            public void _onEnd() {
                // Loading is hidden only here, not in _onSuccess or _onFailed, so the loading
                // indicator relies on _onEnd being reached.
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });

    }

    /**
     * Takes the same EvaluateMaterialRequest as loadEvaluateMaterial but asks the model for a star
     * total. The payload is one EvaluateMaterialStarsBean rather than a list, so callers should
     * pass a type different from the one used for the material list.
     */
    public void loadTotalStars(EvaluateMaterialRequest evaluateMaterialRequest, final int type) {
        new EvaluateMaterialModel().loadEvaluateMaterialStars(evaluateMaterialRequest, new BaseResultCallback<BaseBean<EvaluateMaterialStarsBean>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable ex) {
                if (mView != null) {
                    mView.showError(ex.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<EvaluateMaterialStarsBean> result) {
                if (mView != null) {
                    mView.showItemResult(type, result);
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

    //领域主题
    public void loadFirstIndex(int activityType, String classId, int type) {
        // Convenience form that passes null for both courserId and teacherId, so the request
        // carries only the activity type and class id.
        loadFirstIndex(activityType, classId, null, null, type);
    }

    public void loadFirstIndex(int activityType, String classId, String courserId, String teacherId, final int type) {
        // A new FirstIndexRequest is filled from the four arguments; null values are copied into
        // it as they are.
        FirstIndexRequest request = new FirstIndexRequest();
        request.setActivityType(activityType);
        request.setClassId(classId);
        request.setCourserId(courserId);
        request.setTeacherId(teacherId);
        // The success payload is a List<IndexBean>, delivered with the caller's type like the
        // other loaders.
        new EvaluationIndexRepository().loadFirstIndexes(request, new BaseResultCallback<BaseBean<List<IndexBean>>>() {
            @Override
            protected void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            protected void _onFailed(Throwable ex) {
                if (mView != null) {
                    mView.showError(ex.getMessage());
                }
            }

            @Override
            protected void _onSuccess(BaseBean<List<IndexBean>> result) {
                if (mView != null) {
                    mView.showItemResult(type, result);
                }
            }

            @Override
            protected void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * Only indexType is set on the ThemeRequest; the result is a List<ThemeEvaluateBean> sent back
     * with the caller's type.
     */
    public void getactivityindexlist(int indexType, final int type) {
        ThemeRequest themeRequest = new ThemeRequest();
        themeRequest.setIndexType(indexType);
        new ThemeRepository().loadThemeEvaluates(themeRequest, new BaseResultCallback<BaseBean<List<ThemeEvaluateBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable ex) {
                if (mView != null) {
                    mView.showError(ex.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<ThemeEvaluateBean>> result) {
                if (mView != null) {
                    mView.showItemResult(type, result);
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
