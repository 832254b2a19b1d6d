/*
 * Presenter that sends network requests for evaluation members, activity data, evaluation
 * submission and custom indexes, and passes each request's lifecycle to the attached
 * ItemResultView. Each public method creates a new API or repository object and hands it an
 * anonymous BaseResultCallback whose four hooks map onto the view: start shows loading, failure
 * shows the exception message, success passes the response to showItemResult with a tag, and end
 * hides loading. The tag lets the view tell results apart: STUDENT or GROUP for member lists, the
 * caller's list position for the delete methods, and -1 for the rest. The only shared state is
 * mView, inherited from BasePresenter, and every hook checks it for null before use.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.CreateEvaluationRequest;
import com.albevik.growthcompass2.bean.request.EvaluationMemberRequest;
import com.albevik.growthcompass2.bean.request.IndexRequest;
import com.albevik.growthcompass2.bean.request.StudentMemberRequest;
import com.albevik.growthcompass2.bean.response.ActiveRoot;
import com.albevik.growthcompass2.bean.response.EvaluationMember;
import com.albevik.growthcompass2.bean.response.IndexBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.ItemResultView;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.api.EvaluationIndexRepository;
import com.albevik.growthcompass2.api.GroupMemberApi;
import com.albevik.growthcompass2.api.EvaluationMemberApi;

import java.util.List;

import org.litepal.crud.DataSupport;

public class DailyManagerPresenter extends BasePresenter<ItemResultView> {
    /**
     * Tags passed first to showItemResult, STUDENT by loadStudents and GROUP by loadGroups, so a
     * view that shows both lists can send each response to the right one.
     */
    public static final int STUDENT = 1;
    public static final int GROUP = 2;

    /**
     * Passes the request unchanged to loadEvaluationMembers and returns the member list to the
     * view tagged STUDENT.
     */
    public void loadStudents(EvaluationMemberRequest request) {
        new EvaluationMemberApi().loadEvaluationMembers(request, new BaseResultCallback<BaseBean<List<EvaluationMember>>>() {
            @Override
            public void _onStarted() {
                // The null check lets a callback that runs after the view has been detached skip
                // the UI call instead of throwing a NullPointerException.
                if(null != mView){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if(null != mView){
                    // getMessage() can return null for exceptions built without a message, and
                    // that value is passed to the view as it is.
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<EvaluationMember>> response) {
                if(null != mView){
                    // The whole BaseBean is handed over, so any checks of its status or message
                    // fields happen in the view, not here.
                    mView.showItemResult(STUDENT,response);
                }
            }

            @Override
            public void _onEnd() {
                // Hides the indicator shown in _onStarted; the pairing relies on
                // BaseResultCallback calling _onEnd after the request finishes.
                if(null != mView){
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * Same flow as loadStudents, but the request goes to loadEvaluationMembersByClass and the
     * result is tagged GROUP.
     */
    public void loadGroups(EvaluationMemberRequest request) {
        new EvaluationMemberApi().loadEvaluationMembersByClass(request, new BaseResultCallback<BaseBean<List<EvaluationMember>>>() {
            @Override
            public void _onStarted() {
                if(null != mView){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if(null != mView){
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<EvaluationMember>> response) {
                if(null != mView){
                    mView.showItemResult(GROUP,response);
                }
            }

            @Override
            public void _onEnd() {
                if(null != mView){
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * Forwards all four arguments to submitEvaluation unchanged; nothing is checked or defaulted
     * here.
     */
    public void loadActive(String userId, int type, String courseId, String classId) {
        new EvaluationIndexRepository().submitEvaluation(userId, type, courseId, classId, new BaseResultCallback<BaseBean<ActiveRoot>>() {
            @Override
            public void _onStarted() {
                if(null != mView) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if(null != mView) {
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<ActiveRoot> response) {
                if(null != mView) {
                    // -1 is shared with commitEvaluation and loadCustomIndex; the payload type
                    // differs among them: ActiveRoot here, String for commitEvaluation and a list
                    // of IndexBean for loadCustomIndex.
                    mView.showItemResult(-1, response);
                }
            }

            @Override
            public void _onEnd() {
                if(null != mView) {
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * Builds a StudentMemberRequest from ids plus the id and real name of the most recently stored
     * local user, sends it through GroupMemberApi.addStudentMember, and returns the String
     * response tagged with position.
     */
    public void deleteStudent(String ids, final int position) {
        StudentMemberRequest request = new StudentMemberRequest();
        request.setIds(ids);
        // At least one UserBean must have been saved to the local LitePal database before this
        // call, because its fields are read straight away with no null check.
        UserBean userBean = DataSupport.findLast(UserBean.class);
        request.setUserId(userBean.getUserId());
        request.setUserName(userBean.getTrueName());
        new GroupMemberApi().addStudentMember(request, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if(null != mView){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if(null != mView){
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> response) {
                if(null != mView){
                    // position is captured from the enclosing call, hence final, and echoed back
                    // unchanged, so a call with position 4 reaches showItemResult(4, response) and
                    // the view knows which row the response concerns.
                    mView.showItemResult(position, response);
                }
            }

            @Override
            public void _onEnd() {
                if(null != mView){
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * Same as deleteStudent except that ids goes into setId rather than setIds and the request is
     * sent through removeStudentMember.
     */
    public void deleteGroup(String ids, final int position) {
        StudentMemberRequest request = new StudentMemberRequest();
        request.setId(ids);
        UserBean userBean = DataSupport.findLast(UserBean.class);
        // The user fields come from the same last-saved UserBean as in deleteStudent, so the same
        // precondition holds.
        request.setUserId(userBean.getUserId());
        request.setUserName(userBean.getTrueName());
        new GroupMemberApi().removeStudentMember(request, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if(null != mView){
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if(null != mView){
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> response) {
                if(null != mView){
                    mView.showItemResult(position, response);
                }
            }

            @Override
            public void _onEnd() {
                if(null != mView){
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * Sends the caller-built CreateEvaluationRequest to createEvaluation and returns the String
     * response tagged -1, since the result belongs to no list row.
     */
    public void commitEvaluation(CreateEvaluationRequest createEvaluationRequest) {
        new EvaluationIndexRepository().createEvaluation(createEvaluationRequest, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if(null != mView) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if(null != mView) {
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> response) {
                if(null != mView) {
                     // The view receives the raw BaseBean; any success or error flag inside it is
                     // read there.
                     mView.showItemResult(-1, response);
                }
            }

            @Override
            public void _onEnd() {
                if(null != mView) {
                    if(null != mView) {
                        mView.hideLoading();
                    }
                }
            }
        });
    }

    /**
     * teacherId and activityType are passed straight to loadTeacherIndexes. The index list comes
     * back with -1.
     */
    public void loadCustomIndex(final String teacherId, final int activityType) {
        // The callback never reads teacherId or activityType, so their values affect only the
        // repository call.
        new EvaluationIndexRepository().loadTeacherIndexes(teacherId, activityType, new BaseResultCallback<BaseBean<List<IndexBean>>>() {
            @Override
            public void _onStarted() {
                if(null != mView) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if(null != mView) {
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<IndexBean>> response) {
                if(null != mView) {
                     // The list is passed on inside its BaseBean wrapper and is not sorted or
                     // filtered here.
                     mView.showItemResult(-1, response);
                }
            }

            @Override
            public void _onEnd() {
                if(null != mView) {
                    if(null != mView) {
                        mView.hideLoading();
                    }
                }
            }
        });
    }

    /**
     * Sends the IndexRequest through createIndex and returns the String response tagged with
     * position, the row the view should update.
     */
    public void deleteCustomIndex(IndexRequest request, final int position) {
        new EvaluationIndexRepository().createIndex(request, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if(null != mView) {
                    mView.showLoading();;
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if(null != mView) {
                    mView.showError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> response) {
                if(null != mView) {
                     // As with the member deletions, position reaches the view unchanged, so the
                     // caller must pass the index it wants to update.
                     mView.showItemResult(position, response);
                }
            }

            @Override
            public void _onEnd() {
                if(null != mView) {
                    if(null != mView) {
                        mView.hideLoading();
                    }
                }
            }
        });
    }
}
