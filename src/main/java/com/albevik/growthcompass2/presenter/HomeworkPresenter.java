/*
 * Turns each homework screen action into one asynchronous HomeworkApi call and routes the outcome
 * to the attached IndexDeleteContract view. Every public method builds a fresh HomeworkApi and an
 * anonymous BaseResultCallback, and all of these callbacks follow one pattern. The start hook
 * shows loading, the failure hook shows the exception message, the success hook hands a payload to
 * onItemAction, and the end hook hides loading. The only shared state is the inherited mView,
 * which every hook checks for null, so a callback that fires while mView is null does nothing. The
 * int passed to onItemAction is a tag the view can use to tell results apart, and methods without
 * a caller tag pass -1.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.HomeworkApi;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.CourseRequest;
import com.albevik.growthcompass2.bean.request.HomeworkListRequest;
import com.albevik.growthcompass2.bean.request.HomeworkReportRequest;
import com.albevik.growthcompass2.bean.request.HomeworkRequest;
import com.albevik.growthcompass2.bean.request.HomeworkStateRequest;
import com.albevik.growthcompass2.bean.response.CourseBean;
import com.albevik.growthcompass2.bean.response.HomeworkBean;
import com.albevik.growthcompass2.bean.response.HomeworkLeaveBean;
import com.albevik.growthcompass2.bean.response.HomeworkReportBean;
import com.albevik.growthcompass2.bean.response.HomeworkReportDetailBean;
import com.albevik.growthcompass2.bean.response.HomeworkStudentBean;
import com.albevik.growthcompass2.bean.response.StudentHomewordBean;
import com.albevik.growthcompass2.view.IndexDeleteContract;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import java.util.List;

/**
 * Holds no fields of its own. Each request is independent, and nothing here stops calls from
 * overlapping, so results reach the view in whatever order their callbacks fire.
 */
public class HomeworkPresenter extends BasePresenter<IndexDeleteContract> {

    /**
     * Loads the course list with tag -1. Several other methods here also use -1, so the tag alone
     * does not identify which request answered; the payload type does.
     */
    public void loadCourse(CourseRequest request) {
        new HomeworkApi().loadCourses(request, new BaseResultCallback<BaseBean<List<CourseBean>>>() {
            // Loading is shown here and hidden only in the end hook. The failure and success hooks
            // never touch the indicator, so clearing it depends on the end hook running.
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable ex) {
                if (mView != null) {
                    // Throwable.getMessage() can return null for an exception built without a
                    // message, so showError may receive null.
                    mView.showError(ex.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<CourseBean>> result) {
                if (mView != null) {
                    // The view receives the whole BaseBean wrapper rather than the inner list, and
                    // unwraps it itself.
                    mView.onItemAction(result, -1);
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
     * 请假列表
     */
    public void loadHomeworkLeve(HomeworkRequest request, int whichOne) {
        // whichOne is forwarded untouched to onItemAction, so the caller can recognise which of
        // its own requests this leave list answers.
        new HomeworkApi().loadHomeworkLeaves(request, new BaseResultCallback<BaseBean<List<HomeworkLeaveBean>>>() {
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
            public void _onSuccess(BaseBean<List<HomeworkLeaveBean>> result) {
                if (mView != null) {
                    mView.onItemAction(result, whichOne);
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
     * 添加作业
     */
    public void addedHomework(HomeworkRequest request) {
        // Sends the new homework through loadHomeworkMessage. The server's String reply is not
        // passed on; success is signalled only by the call to onItemAction.
        new HomeworkApi().loadHomeworkMessage(request, new BaseResultCallback<BaseBean<String>>() {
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
            public void _onSuccess(BaseBean<String> result) {
                if (mView != null) {
                    // The payload is null here, so the view's onItemAction must accept a null item
                    // alongside tag -1.
                    mView.onItemAction(null, -1);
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
     * 作业本老师端列表
     */
    public void loadHomeworkForTeacher(HomeworkListRequest request) {
        // Teacher-side list. The wrapper of HomeworkBean items goes to the view with tag -1.
        new HomeworkApi().loadHomeworks(request, new BaseResultCallback<BaseBean<List<HomeworkBean>>>() {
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
            public void _onSuccess(BaseBean<List<HomeworkBean>> result) {
                if (mView != null) {
                    mView.onItemAction(result, -1);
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
     * 学生端作业列表
     */
    public void loadHomeworkForStudent(HomeworkListRequest request) {
        // The student-side list uses loadStudentHomeworks and a StudentHomewordBean element type.
        // The view therefore sees a different payload type under the same -1 tag as the teacher
        // list.
        new HomeworkApi().loadStudentHomeworks(request, new BaseResultCallback<BaseBean<List<StudentHomewordBean>>>() {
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
            public void _onSuccess(BaseBean<List<StudentHomewordBean>> result) {
                if (mView != null) {
                    mView.onItemAction(result, -1);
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
     * Sends the request through loadHomeworkSummary. On success the view gets back the
     * studentHomewordBean the caller passed in, not the server reply, so it can update that same
     * object.
     */
    public void finishHomework(HomeworkListRequest request, StudentHomewordBean studentHomewordBean) {
        new HomeworkApi().loadHomeworkSummary(request, new BaseResultCallback<BaseBean<String>>() {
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
            public void _onSuccess(BaseBean<String> result) {
                if (mView != null) {
                    // studentHomewordBean is captured from the enclosing call and is delivered as
                    // given, null included.
                    mView.onItemAction(studentHomewordBean, -1);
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
     * Loads the student list for one homework, using the HomeworkBean itself as the request, and
     * forwards whichOne.
     */
    public void homeworkDetail(HomeworkBean bean, int whichOne) {
        new HomeworkApi().loadHomeworkStudents(bean, new BaseResultCallback<BaseBean<List<HomeworkStudentBean>>>() {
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
            public void _onSuccess(BaseBean<List<HomeworkStudentBean>> result) {
                if (mView != null) {
                    mView.onItemAction(result, whichOne);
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
     * Publishes a homework via publishHomework. The reply has the same type as in homeworkDetail,
     * a HomeworkStudentBean list, so a view that receives both must rely on whichOne to separate
     * them.
     */
    public void assignment(HomeworkBean homeworkBean, int whichOne) {
        new HomeworkApi().publishHomework(homeworkBean, new BaseResultCallback<BaseBean<List<HomeworkStudentBean>>>() {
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
            public void _onSuccess(BaseBean<List<HomeworkStudentBean>> result) {
                if (mView != null) {
                    mView.onItemAction(result, whichOne);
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
     * Class-level report. homeworkReport and homeworkReportDetail take the same
     * HomeworkReportRequest but call other endpoints. The three return a list, a single bean and a
     * detail list, and all are tagged -1.
     */
    public void homeworkReportClass(HomeworkReportRequest request) {
        new HomeworkApi().loadHomeworkReport(request, new BaseResultCallback<BaseBean<List<HomeworkReportBean>>>() {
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
            public void _onSuccess(BaseBean<List<HomeworkReportBean>> result) {
                if (mView != null) {
                    mView.onItemAction(result, -1);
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
     * Unlike homeworkReportClass, the payload wraps one HomeworkReportBean, not a list.
     */
    public void homeworkReport(HomeworkReportRequest request) {
        new HomeworkApi().loadHomeworkReportSummary(request, new BaseResultCallback<BaseBean<HomeworkReportBean>>() {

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
            public void _onSuccess(BaseBean<HomeworkReportBean> result) {
                if (mView != null) {
                    mView.onItemAction(result, -1);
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
     * Detail rows come as HomeworkReportDetailBean, an element type different from the two report
     * calls above.
     */
    public void homeworkReportDetail(HomeworkReportRequest request) {
        new HomeworkApi().loadHomeworkReportDetails(request, new BaseResultCallback<BaseBean<List<HomeworkReportDetailBean>>>() {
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
            public void _onSuccess(BaseBean<List<HomeworkReportDetailBean>> result) {
                if (mView != null) {
                    mView.onItemAction(result, -1);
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
     * Sends the state change through loadHomeworkState and returns the String reply with the
     * caller's whichOne, so the view can update the item it tagged.
     */
    public void updateState(HomeworkStateRequest request, int whichOne) {
        new HomeworkApi().loadHomeworkState(request, new BaseResultCallback<BaseBean<String>>() {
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
            public void _onSuccess(BaseBean<String> result) {
                if (mView != null) {
                    // The raw String reply is handed on; any reading of its content is left to the
                    // view.
                    mView.onItemAction(result, whichOne);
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
     * Sends the HomeworkBean through submitHomework and hands the String reply back under the
     * caller's whichOne.
     */
    public void deleteHomework(HomeworkBean homeworkBean, int whichOne) {
        new HomeworkApi().submitHomework(homeworkBean, new BaseResultCallback<BaseBean<String>>() {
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
            public void _onSuccess(BaseBean<String> result) {
                if (mView != null) {
                    mView.onItemAction(result, whichOne);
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
