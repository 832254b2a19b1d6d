/*
 * Turns each report or evaluation-index query into one asynchronous repository call and relays its
 * progress to the attached CountActionView. Apart from the short loadFirstIndex overload, which
 * delegates, each public method creates a new ReportRepository or EvaluationIndexRepository and
 * passes it a request with a BaseResultCallback whose four hooks call showLoading, showError,
 * onItemAction and hideLoading. The caller's int, named type, typeGroup or mode, is captured as
 * final and returned unchanged beside the result. It is the view's only label, since several
 * methods deliver identical result types. The class keeps no fields, and every hook checks mView
 * for null first.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.EvaluationIndexRepository;
import com.albevik.growthcompass2.api.ReportRepository;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.DailyReportRequest;
import com.albevik.growthcompass2.bean.request.FirstIndexRequest;
import com.albevik.growthcompass2.bean.request.LessonReportRequest;
import com.albevik.growthcompass2.bean.response.DailyReportContentBean;
import com.albevik.growthcompass2.bean.response.DailyReportGroupBean;
import com.albevik.growthcompass2.bean.response.DailyReportIndexDetailBean;
import com.albevik.growthcompass2.bean.response.DailyStudentReportBean;
import com.albevik.growthcompass2.bean.response.IndexBean;
import com.albevik.growthcompass2.bean.response.LessonReportDetailBean;
import com.albevik.growthcompass2.bean.response.ReportDailyBean;
import com.albevik.growthcompass2.bean.response.ReportIndexRoot;
import com.albevik.growthcompass2.bean.response.TeacherCourseBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.callback.ResultCallback;
import com.albevik.growthcompass2.view.CountActionView;

import java.util.List;

import org.litepal.crud.DataSupport;

public class DailyReportPresenter extends BasePresenter<CountActionView> {

    /**
     * 加载日常评价 - 掌上评价
     * @param request
     * @param type
     */
    public void loadDailyReport(DailyReportRequest request, final int type) {
        // Each call builds its own repository and its own anonymous callback, and the callback
        // captures only type. Two loads running at once therefore report to the view
        // independently, each with its own label.
        final ReportRepository repository = new ReportRepository();
        repository.loadDailyReports(request, new BaseResultCallback<BaseBean<List<ReportDailyBean>>>() {
            @Override
            protected void _onStarted() {
                // When mView is null the hook does nothing, so a callback that fires with no view
                // set is dropped instead of throwing a NullPointerException.
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            protected void _onFailed(Throwable throwable) {
                if (mView != null) {
                    // getMessage() returns null for a Throwable created without a message, so
                    // showError can receive null and the view has to handle that.
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            protected void _onSuccess(BaseBean<List<ReportDailyBean>> result) {
                if (mView != null) {
                    // The whole BaseBean is passed, not its payload, so the view reads any status
                    // or data fields itself. The list inside is not checked for null or emptiness
                    // here, and an empty list is forwarded like a full one.
                    mView.onItemAction(result, type);
                }
            }

            @Override
            protected void _onEnd() {
                if (mView != null) {
                    // The loading state is hidden in _onEnd rather than in both _onSuccess and
                    // _onFailed. If BaseResultCallback calls _onEnd after either outcome, it is
                    // cleared in one place.
                    mView.hideLoading();
                }
            }
        });

    }

    /**
     * 加载日常评价指标详情 - 掌上评价
     * @param request
     * @param type
     */
    public void loadDailyScoreDetail(DailyReportRequest request, final int type) {
        // This takes the same request and gives the same result type as loadDailyCountDetail,
        // but calls loadDailyIndexDetails where that one calls loadDailyIndexList, so the view tells
        // their results apart by type alone.
        ReportRepository repository = new ReportRepository();
        // The request object is handed over unchanged, and nothing here sets or checks its fields,
        // so the caller fills it completely before calling.
        repository.loadDailyIndexDetails(request, new BaseResultCallback<BaseBean<List<DailyReportIndexDetailBean>>>() {
            @Override
            protected void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            protected void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            protected void _onSuccess(BaseBean<List<DailyReportIndexDetailBean>> result) {
                if (mView != null) {
                    // type is the value captured when loadDailyScoreDetail was called and is not
                    // read again later, so a later load on the same presenter cannot change the
                    // label of this one.
                    mView.onItemAction(result, type);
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
     * 加载日常评价指标详情 - 成长统计
     * @param request
     * @param type
     */
    public void loadDailyCountDetail(DailyReportRequest request, final int type) {
        // This is the counterpart of loadDailyScoreDetail, sent through loadDailyIndexList instead of
        // loadDailyIndexDetails. It uses the same request and result types.
        ReportRepository repository = new ReportRepository();
        // A screen that calls this and loadDailyScoreDetail with one type value would get two
        // lists that onItemAction cannot separate, because their result types are identical.
        repository.loadDailyIndexList(request, new BaseResultCallback<BaseBean<List<DailyReportIndexDetailBean>>>() {
            @Override
            protected void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            protected void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            protected void _onSuccess(BaseBean<List<DailyReportIndexDetailBean>> result) {
                if (mView != null) {
                    mView.onItemAction(result, type);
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
     * 加载班级明细 - 掌上评价
     * @param request
     * @param type
     */
    public void loadDailyClassDetailReport(DailyReportRequest request, final int type){
        ReportRepository repository = new ReportRepository();
        // This loader, loadDailyGroupReport and loadDailyGroupReportByIndex all return
        // List<DailyReportGroupBean>. The value passed as type must differ from theirs on any
        // screen that uses more than one of them.
        repository.loadDailyGroupStats(request, new BaseResultCallback<BaseBean<List<DailyReportGroupBean>>>() {
            @Override
            protected void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            protected void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            protected void _onSuccess(BaseBean<List<DailyReportGroupBean>> result) {
                if (mView != null) {
                    mView.onItemAction(result, type);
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
     * 加载班级汇总 - 成长统计
     * @param request
     * @param typeGroup
     */
    public void loadDailyGroupReport(DailyReportRequest request, final int typeGroup){
        // This uses loadDailyGroupReports. The result has the same shape as the other two, and
        // typeGroup is the only label the view gets.
        ReportRepository repository = new ReportRepository();
        repository.loadDailyGroupReports(request, new BaseResultCallback<BaseBean<List<DailyReportGroupBean>>>() {
            @Override
            protected void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            protected void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            protected void _onSuccess(BaseBean<List<DailyReportGroupBean>> result) {
                if (mView != null) {
                    // typeGroup plays the same role as type in the other loaders: the name
                    // differs, but it is passed through untouched.
                    mView.onItemAction(result, typeGroup);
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
     * 按指标获取班级汇总
     * @param request
     * @param typeGroup
     */
    public void loadDailyGroupReportByIndex(DailyReportRequest request, final int typeGroup){
        // This uses loadDailyGroupSummaries. The request type matches loadDailyGroupReport, so the
        // repository method alone decides the result.
        ReportRepository repository = new ReportRepository();
        repository.loadDailyGroupSummaries(request, new BaseResultCallback<BaseBean<List<DailyReportGroupBean>>>() {
            @Override
            protected void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            protected void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            protected void _onSuccess(BaseBean<List<DailyReportGroupBean>> result) {
                if (mView != null) {
                    // typeGroup comes back as given, and the view cannot learn from the result
                    // which of the three group loaders produced it.
                    mView.onItemAction(result, typeGroup);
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
     * 加载评价排名记录
     * @param classId
     * @param typeGroup
     */
    public void loadFirstIndex(int activityType ,String classId, String teacherId, final int typeGroup){
        // This overload is the longer one with courseId fixed to null, for callers that have no
        // course to pass.
        loadFirstIndex(activityType, classId, null, teacherId, typeGroup);
    }

    /**
     * 加载评价排名记录
     * @param classId
     * @param teacherId
     * @param typeGroup
     */
    public void loadFirstIndex(int activityType ,String classId, String courseId, String teacherId, final int typeGroup){
        // The teacherId argument fills the teacher id field. The school id is taken from the
        // stored user instead.
        FirstIndexRequest request = new FirstIndexRequest();
        // Each argument is copied into the request as given. Nulls are not rejected, so an unset
        // classId or teacherId simply stays null in the request.
        request.setActivityType(activityType);
        request.setClassId(classId);
        // courseId goes into setCourserId, and it is null whenever the shorter overload was used.
        request.setCourserId(courseId);
        request.setTeacherId(teacherId);
        // findLast reads the most recently saved UserBean row from the LitePal database, so a user
        // must have been stored before this call, because getOrganizationId is called on the
        // result directly. This read runs on the calling thread, before the request is sent.
        UserBean userBean = DataSupport.findLast(UserBean.class);
        String schoolId = userBean.getOrganizationId();
        // The school comes from that stored user, not from an argument. If several users were
        // saved, the last one decides which school is queried.
        request.setSchoolId(schoolId);
        EvaluationIndexRepository repository = new EvaluationIndexRepository();
        // This call passes a request object, while
        // loadIndex passes activityId and classId. Both deliver List<IndexBean>.
        repository.loadFirstIndexes(request, new BaseResultCallback<BaseBean<List<IndexBean>>>() {
            @Override
            protected void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            protected void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            protected void _onSuccess(BaseBean<List<IndexBean>> result) {
                if (mView != null) {
                    // The IndexBean list arrives under typeGroup here and under type in loadIndex.
                    // Both deliver the same result type, so their labels must differ if one screen
                    // calls both.
                    mView.onItemAction(result, typeGroup);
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
     * 加载教室评价Index
     * @param activityId
     * @param classId
     * @param type
     */
    public void loadIndex(String activityId, String classId, final int type){
        EvaluationIndexRepository repository = new EvaluationIndexRepository();
        // activityId and classId are both String and passed by position, so swapping them at a
        // call site still compiles. This method does not check either one.
        repository.loadIndexesByActivity(activityId, classId, new BaseResultCallback<BaseBean<List<IndexBean>>>() {
            @Override
            protected void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            protected void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            protected void _onSuccess(BaseBean<List<IndexBean>> result) {
                if (mView != null) {
                    // type comes back as given, and the index list itself is forwarded without
                    // inspection.
                    mView.onItemAction(result, type);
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

    public void loadGroupReport(DailyReportRequest request, final int type){
        ReportRepository repository = new ReportRepository();
        // This loader sends the DailyReportRequest through loadDailyStudentReport and gets back
        // one DailyStudentReportBean rather than a list, unlike every other DailyReportRequest
        // loader in this class.
        repository.loadDailyStudentReport(request, new BaseResultCallback<BaseBean<DailyStudentReportBean>>() {
            @Override
            protected void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            protected void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            protected void _onSuccess(BaseBean<DailyStudentReportBean> result) {
                if (mView != null) {
                    // The single report reaches the same onItemAction that receives the lists, so
                    // the view has to pick its handling by type.
                    mView.onItemAction(result, type);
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
     * classId is passed on as one string, exactly as given. Nothing here splits or validates
     * it.
     */
    public void loadTeacherCourse(String teacherId, String classId, final int type){
        ReportRepository repository = new ReportRepository();
        // Both ids go to loadTeacherCourses in the order teacherId, then classId, and the list of
        // TeacherCourseBean that comes back is labelled by type.
        repository.loadTeacherCourses(teacherId, classId, new BaseResultCallback<BaseBean<List<TeacherCourseBean>>>() {
            @Override
            protected void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            protected void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            protected void _onSuccess(BaseBean<List<TeacherCourseBean>> result) {
                if (mView != null) {
                    mView.onItemAction(result, type);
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
     * 加载课程塔详情
     * @param request
     */
    public void loadLessonDetailReport(LessonReportRequest request, final int typeGroup){
        // The lesson loaders call three repository loaders with the same LessonReportRequest and all
        // get List<ReportIndexRoot>. Only the method called differs.
        ReportRepository repository = new ReportRepository();
        // The view sees typeGroup, not the repository method, so the three lesson loaders need
        // distinct typeGroup values when one screen uses more than one of them.
        repository.loadLessonIndexes(request, new BaseResultCallback<BaseBean<List<ReportIndexRoot>>>() {
            @Override
            protected void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            protected void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            protected void _onSuccess(BaseBean<List<ReportIndexRoot>> result) {
                if (mView != null) {
                    mView.onItemAction(result, typeGroup);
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
     * 加载课程塔个人统计详情
     * @param request
     */
    public void loadLessonStudentReport(LessonReportRequest request, final int typeGroup){
        ReportRepository repository = new ReportRepository();
        // This is sent through loadLessonIndexList. The result type is the same as
        // loadLessonDetailReport's, so typeGroup labels it for the view.
        repository.loadLessonIndexList(request, new BaseResultCallback<BaseBean<List<ReportIndexRoot>>>() {
            @Override
            protected void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            protected void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            protected void _onSuccess(BaseBean<List<ReportIndexRoot>> result) {
                if (mView != null) {
                    mView.onItemAction(result, typeGroup);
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
     * 加载课程塔汇总 - 成长统计
     * @param request
     * @param typeGroup
     */
    public void loadLessonGroupReport(LessonReportRequest request, final int typeGroup){
        ReportRepository repository = new ReportRepository();
        // This is sent through loadLessonIndexSummary. It is the third lesson loader with a
        // List<ReportIndexRoot> result.
        repository.loadLessonIndexSummary(request, new BaseResultCallback<BaseBean<List<ReportIndexRoot>>>() {
            @Override
            protected void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            protected void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            protected void _onSuccess(BaseBean<List<ReportIndexRoot>> result) {
                if (mView != null) {
                    mView.onItemAction(result, typeGroup);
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
     * The raw cast turns off generic checking, so nothing confirms that loadLessonReport delivers
     * BaseBean<ReportIndexRoot>. A mismatch would show up later as a ClassCastException where the
     * result is used.
     */
    public void loadLessonReport(LessonReportRequest request, final int type){
        ReportRepository repository = new ReportRepository();
        repository.loadLessonReport(request, (ResultCallback) new BaseResultCallback<BaseBean<ReportIndexRoot>>() {
            @Override
            protected void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            protected void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            protected void _onSuccess(BaseBean<ReportIndexRoot> result) {
                if (mView != null) {
                    // This is the only lesson loader that expects a single ReportIndexRoot instead
                    // of a list, and onItemAction receives it under type.
                    mView.onItemAction(result, type);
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

    public void loadLessonReportDetail(LessonReportRequest request, final int mode) {
        ReportRepository repository = new ReportRepository();
        // mode is used twice. It goes to loadLessonDetails as part of the query and comes back to
        // the view as the label, so each result's label always matches the mode it was requested
        // with.
        repository.loadLessonDetails(request, mode, new BaseResultCallback<BaseBean<List<LessonReportDetailBean>>>(){

            @Override
            protected void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            protected void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            protected void _onSuccess(BaseBean<List<LessonReportDetailBean>> result) {
                if (mView != null) {
                    mView.onItemAction(result, mode);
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
     * This uses the same request and result types as loadDailyReport. Only the loader called
     * separates the two calls, which is loadDailyReportSummaries here.
     */
    public void loadDailyReportForChart(DailyReportRequest request, final int type){
        ReportRepository repository = new ReportRepository();
        // The raw ResultCallback cast drops the generic type, so the compiler does not check that
        // loadDailyReportSummaries delivers BaseBean<List<ReportDailyBean>>. The result is typed
        // the same as loadDailyReport's, so type has to tell the two apart.
        repository.loadDailyReportSummaries(request, (ResultCallback) new BaseResultCallback<BaseBean<List<ReportDailyBean>>>() {
            @Override
            protected void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            protected void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            protected void _onSuccess(BaseBean<List<ReportDailyBean>> result) {
                if (mView != null) {
                    mView.onItemAction(result, type);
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
     * This has the same request type as loadDailyScoreDetail, which calls loadDailyIndexDetails.
     * Here the loader is loadDailyContents, which delivers List<DailyReportContentBean>.
     */
    public void loadDailyReportList(DailyReportRequest request, final int type){
        ReportRepository repository = new ReportRepository();
        // Here too the raw cast stops the compiler from checking the callback against the
        // parameter type loadDailyContents declares. The List<DailyReportContentBean> type exists
        // only in this callback.
        repository.loadDailyContents(request, (ResultCallback) new BaseResultCallback<BaseBean<List<DailyReportContentBean>>>() {
            @Override
            protected void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            protected void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            protected void _onSuccess(BaseBean<List<DailyReportContentBean>> result) {
                if (mView != null) {
                    // The content list goes to onItemAction under type without being filtered or
                    // sorted here.
                    mView.onItemAction(result, type);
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

}
