/*
 * Runs the teacher-side member management for one elective course: it loads the teacher's member
 * pool, cancels chosen selections, deletes a record, loads the members assigned to a group and
 * removes a student from a group. Each public method builds a fresh ElectiveRequest from the
 * school, term and curricula ids it is given, subscribes to one ElectiveApi call and reports back
 * through the attached view. Every callback checks mView for null, so a response that arrives
 * after the view has detached changes nothing on screen. onStart shows the loading state,
 * onComplete hides it, and onError only shows the message as a short toast.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.api.ElectiveApi;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ElectiveRequest;
import com.albevik.growthcompass2.bean.response.ClubDetailBean;
import com.albevik.growthcompass2.bean.response.ElectiveMember;
import com.albevik.growthcompass2.bean.response.ElectiveResultBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.callback.HttpErrorHandler;
import com.albevik.growthcompass2.view.ElectiveMemberAssignContract;
import com.albevik.growthcompass2.ui.elective.teacher.ElectiveMemberActivity;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Bound to the member-assign view contract; the view is reached only through the inherited mView,
 * which can be null.
 */
public class ElectiveMemberManagerPresenter extends BasePresenter<ElectiveMemberAssignContract.ElectiveMemberAssignView> {

    /**
     * One ElectiveApi instance is shared by every request this presenter makes.
     */
    ElectiveApi model = new ElectiveApi();
    /**
     * Read once, when the presenter is built, from the last UserBean row stored with LitePal; the
     * teacher id and name sent by several methods come from here, so a user row has to be saved
     * before this presenter is created.
     */
    UserBean userBean = DataSupport.findLast(UserBean.class);

    /**
     * The teacher id comes from the stored user rather than from the caller, so the pool is always
     * the logged-in teacher's own.
     */
    public void loadMemberByTeacher(String schoolId, String termId, String curriculaId) {
        ElectiveRequest request = new ElectiveRequest();
        request.setTermId(termId);
        request.setCurriculaId(curriculaId);
        request.setSchoolId(schoolId);
        request.setTeacherId(userBean.getUserId());

        model.getElectiveMemberPool(request)
                .subscribe(new HttpErrorHandler<BaseBean<List<ElectiveMember>>>() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                        if (mView != null) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void onNext(BaseBean<List<ElectiveMember>> response) {
                        if (mView != null) {
                            // The list in the response target is handed to showMembers unchanged,
                            // after a cast to ArrayList.
                            mView.showMembers((ArrayList<ElectiveMember>) response.getTarget());
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                });

    }

    /**
     * Sends the chosen entries as the member list, together with the stored teacher id and name,
     * to ask the server to cancel those selections.
     */
    public void deleteStudent(String schoolId, String termId, String curriculaId, List<ElectiveMember> entitys) {
        ElectiveRequest request = new ElectiveRequest();
        request.setTermId(termId);
        request.setCurriculaId(curriculaId);
        request.setSchoolId(schoolId);
        request.setMemberList(entitys);
        request.setTeacherId(userBean.getUserId());
        request.setTeacherName(userBean.getTrueName());
        model.getElectiveResultSummary(request)
                .subscribe(new HttpErrorHandler<BaseBean<ElectiveResultBean>>() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                        if (mView != null) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void onNext(BaseBean<ElectiveResultBean> response) {
                        if (mView != null) {
                            // Result code 1 means the cancellation was applied: the view gets
                            // onSubmitStart and a toast saying the cancellation succeeded. Any
                            // other code only shows a toast that the record was already handled or
                            // does not exist, and the view is not told.
                            if (response.getTarget().getResultCode() == 1) {
                                mView.onSubmitStart();
                                ToastUtils.showShort("选课撤消成功");
                            } else {
                                ToastUtils.showShort("该条数据已处理过了或不存在");
                            }

                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                });
    }

    /**
     * The record to delete is named only by id within the school, term and course; no teacher data
     * is sent. Any response that reaches onNext makes the view call onSubmitSuccess, without the
     * response body being examined.
     */
    public void deleteGroup(String schoolId, String termId, String curriculaId, String id) {
        ElectiveRequest request = new ElectiveRequest();
        request.setTermId(termId);
        request.setSchoolId(schoolId);
        request.setCurriculaId(curriculaId);
        request.setId(id);
        model.getElectiveSubmission(request)
                .subscribe(new HttpErrorHandler<BaseBean>() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                        if (mView != null) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void onNext(BaseBean response) {
                        if (mView != null) {
                            mView.onSubmitSuccess();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                });

    }

    public void loadMemberByGroup(String schoolId, String termId, String curriculaId, String groupId, String classId) {
        ElectiveRequest request = new ElectiveRequest();
        request.setTermId(termId);
        request.setSchoolId(schoolId);
        request.setCurriculaId(curriculaId);
        // The curricula id also serves as the activity id, because the server query is keyed by
        // activity as well as by course.
        request.setActivityId(curriculaId);
        request.setGroupId(groupId);
        request.setClassId(classId);
        // The activity type is read from a static field on ElectiveMemberActivity, so it is
        // whatever value that field holds when this request is built.
        request.setActivityType(ElectiveMemberActivity.activityType);
        model.getClubDetails(request)
                .subscribe(new HttpErrorHandler<BaseBean<List<ClubDetailBean>>>() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                        if (mView != null) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void onNext(BaseBean<List<ClubDetailBean>> response) {
                        if (mView != null) {
                            // Each ClubDetailBean is copied into an ElectiveMember: student id
                            // becomes member id, photograph becomes photo, and the school
                            // organization id and name become the class id and class name.
                            List<ClubDetailBean> clubDetails = response.getTarget();
                            ArrayList<ElectiveMember> electiveMembers = new ArrayList<>();
                            // When the target is null the list stays empty, and the view still
                            // gets that empty list, with no extra entry.
                            if (clubDetails != null) {

                                for (ClubDetailBean clubDetail : clubDetails) {
                                    ElectiveMember member = new ElectiveMember();
                                    member.setId(clubDetail.getId());
                                    member.setMemberId(clubDetail.getStudentId());
                                    member.setMemberName(clubDetail.getStudentName());
                                    member.setPhoto(clubDetail.getPhotograph());
                                    member.setClassId(clubDetail.getSchoolOrganizationId());
                                    member.setClazzName(clubDetail.getSchoolOrganizationName());
                                    electiveMembers.add(member);
                                }
                                // After the real members, one more entry is appended whose only
                                // field is the name meaning "add member"; it has no id. For
                                // example, three club details give a list of four, with this entry
                                // last.
                                ElectiveMember member = new ElectiveMember();
                                member.setMemberName("添加成员");
                                electiveMembers.add(member);
                            }
                            mView.showAssignedMembers(electiveMembers);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                });
    }

    /**
     * Identifies the group entry to remove by group id and record id; the curricula id is sent
     * again as the activity id, but no activity type is set here.
     */
    public void removeStudentFromGroup(String schoolId, String termId, String curriculaId, String groupId, String id) {
        ElectiveRequest request = new ElectiveRequest();
        request.setTermId(termId);
        request.setSchoolId(schoolId);
        request.setGroupId(groupId);
        request.setCurriculaId(curriculaId);
        request.setActivityId(curriculaId);
        request.setId(id);
        model.getElectiveCancellation(request)
                .subscribe(new HttpErrorHandler<BaseBean>() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                        if (mView != null) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void onNext(BaseBean response) {
                        if (mView != null) {
                            mView.onSubmitFailure();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                });
    }
}
