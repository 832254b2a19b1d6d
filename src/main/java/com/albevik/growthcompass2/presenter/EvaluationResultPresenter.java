/*
 * Loads evaluation results, indexes, grade courses and active data for an ItemCountContract view.
 * Requests go to a new EvaluationResultService or EvaluationIndexRepository, and every result
 * comes back through showItemResult with a type code. Some methods take that code from the caller;
 * others use a fixed code: TYPE_CONTENT (2), the literal 1 in loadIndex, or TYPE_ACTIVE (201). All
 * methods share the same loading, error and null-check pattern on mView.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.EvaluationIndexRepository;
import com.albevik.growthcompass2.api.EvaluationResultService;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.EvaluationResultRequest;
import com.albevik.growthcompass2.bean.request.GradeCourseRequest;
import com.albevik.growthcompass2.bean.response.ActiveRoot;
import com.albevik.growthcompass2.bean.response.EducationalReportBean;
import com.albevik.growthcompass2.bean.response.EvaluationResultBean;
import com.albevik.growthcompass2.bean.response.GradeCourseBean;
import com.albevik.growthcompass2.bean.response.IndexBean;
import com.albevik.growthcompass2.bean.response.MoralEvaluationResultBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.ItemCountContract;

import java.util.List;

public class EvaluationResultPresenter extends BasePresenter<ItemCountContract> {
    /**
     * Result code used by loadResults, loadMoralResults and loadEducationalEvaluationReport. The
     * view gets 2 for all three, so a screen that issues more than one of them must tell the
     * results apart by payload class.
     */
    public static final int TYPE_CONTENT = 2;
    /**
     * Result code used only by loadActive, which ignores its own type argument when reporting to
     * the view.
     */
    public static final int TYPE_ACTIVE = 201;

    //评价结果（评价内容、评价标准）
    public void loadResults(EvaluationResultRequest evaluationResultRequest) {
        // No type parameter here; the result is always reported as TYPE_CONTENT.
        new EvaluationResultService().getEvaluationResults(evaluationResultRequest, new BaseResultCallback<BaseBean<List<EvaluationResultBean>>>() {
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
            public void _onSuccess(BaseBean<List<EvaluationResultBean>> result) {
                if (mView != null) {
                    // The list of EvaluationResultBean is reported with code 2.
                    mView.showItemResult(TYPE_CONTENT, result);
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
     * Same request class and same code 2 as loadResults, but the payload holds
     * MoralEvaluationResultBean items.
     */
    public void loadMoralResults(EvaluationResultRequest evaluationResultRequest) {
        new EvaluationResultService().getMoralEvaluationResults(evaluationResultRequest, new BaseResultCallback<BaseBean<List<MoralEvaluationResultBean>>>() {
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
            public void _onSuccess(BaseBean<List<MoralEvaluationResultBean>> result) {
                if (mView != null) {
                    mView.showItemResult(TYPE_CONTENT, result);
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
     * Passes the two ids straight to the repository; the result is reported with the literal code
     * 1 rather than a named constant.
     */
    public void loadIndex(String activeId, String classId) {
        new EvaluationIndexRepository().loadIndexesByActivity(activeId, classId, new BaseResultCallback<BaseBean<List<IndexBean>>>() {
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
            public void _onSuccess(BaseBean<List<IndexBean>> result) {
                if (mView != null) {
                    // The code 1 is fixed; a loadGradeCourse call with type 1 would reach the view
                    // with the same code.
                    mView.showItemResult(1, result);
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
     * 教育评价报告详情
     */
    public void loadEducationalEvaluationReport(EvaluationResultRequest evaluationResultRequest) {
        // The educational report list is also reported with TYPE_CONTENT, sharing code 2 with the
        // two result loaders.
        new EvaluationResultService().getEducationalReports(evaluationResultRequest, new BaseResultCallback<BaseBean<List<EducationalReportBean>>>() {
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
            public void _onSuccess(BaseBean<List<EducationalReportBean>> result) {
                if (mView != null) {
                    mView.showItemResult(TYPE_CONTENT, result);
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
     * The only loader in this class whose view code comes from the caller. For example, passing 2
     * or 201 would make its List<GradeCourseBean> collide with TYPE_CONTENT or TYPE_ACTIVE.
     */
    public void loadGradeCourse(GradeCourseRequest gradeCourseRequest, final int type) {
        new EvaluationResultService().getGradeCourses(gradeCourseRequest, new BaseResultCallback<BaseBean<List<GradeCourseBean>>>() {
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
            public void _onSuccess(BaseBean<List<GradeCourseBean>> result) {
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

    /**
     * Here type goes into the repository request, not to the view; the view always receives
     * TYPE_ACTIVE.
     */
    public void loadActive(String userId, int type, String gradeId) {
        // The third argument is passed as null, and userId, type and gradeId are forwarded in that
        // order.
        new EvaluationIndexRepository().submitEvaluation(userId, type, null, gradeId, new BaseResultCallback<BaseBean<ActiveRoot>>() {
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
            public void _onSuccess(BaseBean<ActiveRoot> result) {
                if (mView != null) {
                    // ActiveRoot results always arrive with code 201, whatever type the caller
                    // passed.
                    mView.showItemResult(TYPE_ACTIVE, result);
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
