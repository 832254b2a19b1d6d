/*
 * Loads evaluation data from EvaluationIndexRepository for a view implementing ActiveRootContract,
 * and submits a finished evaluation. Each public method starts one request and routes its
 * callback: loading on start, the throwable's message on failure, the payload on success and
 * hideLoading at the end. Each step is skipped when no view is attached. Index lists from every
 * loader arrive at the same showResult with no marker of which loader produced them, so a caller
 * that runs two loaders at once cannot tell the results apart by source.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.CreateEvaluationRequest;
import com.albevik.growthcompass2.bean.response.ActiveRoot;
import com.albevik.growthcompass2.bean.response.IndexBean;
import com.albevik.growthcompass2.view.ActiveRootContract;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.api.EvaluationIndexRepository;

import java.util.List;

public class LessonsPresenter extends BasePresenter<ActiveRootContract> {
    /**
     * Calls submitEvaluation with its third argument fixed to null. Only the unwrapped ActiveRoot
     * from getTarget reaches showActiveRoot, not the BaseBean status.
     */
    public void loadActive(String userId, int type, String gradeId) {
        new EvaluationIndexRepository().submitEvaluation(userId, type, null, gradeId, new BaseResultCallback<BaseBean<ActiveRoot>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                // getMessage() may return null, and that null is passed to showError unchanged.
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<ActiveRoot> result) {
                if (mView != null) {
                    mView.showActiveRoot(result.getTarget());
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
     * Loads the index list for one activity and student. Here the BaseBean wrapper itself reaches
     * showResult, unlike the loaders further down, which deliver a bare List.
     */
    public void loadIndex(String activityId, String studentId) {
        new EvaluationIndexRepository().loadIndexesByActivity(activityId, studentId, new BaseResultCallback<BaseBean<List<IndexBean>>>() {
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
            public void _onSuccess(BaseBean<List<IndexBean>> result) {
                if (mView != null) {
                    mView.showResult(result);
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
     * Loads indexes for a teacher and activity type; these also reach the view still wrapped in
     * BaseBean.
     */
    public void loadCustomIndex(String teacherId, int activityType) {
        new EvaluationIndexRepository().loadTeacherIndexes(teacherId, activityType, new BaseResultCallback<BaseBean<List<IndexBean>>>() {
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
            public void _onSuccess(BaseBean<List<IndexBean>> result) {
                if (mView != null) {
                    mView.showResult(result);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                }
            }
        });
    }

    /**
     * The loadMergedIndexes callback is typed on a plain List<IndexBean>, so the view receives the
     * list already unwrapped. All four arguments are passed straight through to the repository.
     */
    public void loadAllIndex(String activityId, String objectId, String teacherId, int activityType) {
        new EvaluationIndexRepository().loadMergedIndexes(activityId, objectId, teacherId, activityType, new BaseResultCallback<List<IndexBean>>() {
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
            public void _onSuccess(List<IndexBean> result) {
                if (mView != null) {
                    mView.showResult(result);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                }
            }
        });
    }

    /**
     * Follows the same flow as loadAllIndex, keyed by grade id instead of teacher id, and likewise
     * delivers a bare list.
     */
    public void loadMoralIndex(String activityId, String objectId, String gradeId, int activityType) {
        new EvaluationIndexRepository().loadGradeIndexes(activityId, objectId, gradeId, activityType, new BaseResultCallback<List<IndexBean>>() {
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
            public void _onSuccess(List<IndexBean> result) {
                if (mView != null) {
                    mView.showResult(result);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                }
            }
        });
    }

    /**
     * Follows the same flow again, keyed by attend id, and delivers a bare list.
     */
    public void loadEducationIndex(String activityId, String objectId, String attendId, int activityType) {
        new EvaluationIndexRepository().loadAttendIndexes(activityId, objectId, attendId, activityType, new BaseResultCallback<List<IndexBean>>() {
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
            public void _onSuccess(List<IndexBean> result) {
                if (mView != null) {
                    mView.showResult(result);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                }
            }
        });
    }

    /**
     * Submits a CreateEvaluationRequest. The server's String payload is discarded and showResult
     * receives null, so reaching showResult is the view's only sign that the submission succeeded.
     */
    public void commitEvaluation(CreateEvaluationRequest createEvaluationRequest) {
        new EvaluationIndexRepository().createEvaluation(createEvaluationRequest, new BaseResultCallback<BaseBean<String>>() {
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
            public void _onSuccess(BaseBean<String> result) {
                if (mView != null) {
                    // The explicit Object cast fixes which showResult signature the null argument
                    // is matched against.
                    mView.showResult((Object) null);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                }
            }
        });
    }
}
