/*
 * Loads the three lists a teacher's elective class screen shows: the course members, the
 * applicants, and the classes the teacher handles for the course. Each method sends one
 * independent ElectiveApi request and passes the result to the view only when the view is attached
 * and the response code is 0. Errors and completion are both ignored, and no loading state is
 * shown, so a failed request leaves the screen unchanged with no message.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.ElectiveApi;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.ClassBean;
import com.albevik.growthcompass2.bean.request.ElectiveRequest;
import com.albevik.growthcompass2.bean.response.ElectiveMember;
import com.albevik.growthcompass2.callback.HttpErrorHandler;
import com.albevik.growthcompass2.view.ElectiveClassContract;
import com.albevik.growthcompass2.ui.elective.teacher.ElectiveMemberActivity;

import java.util.ArrayList;
import java.util.List;

public class ElectiveMemberPresenter extends BasePresenter<ElectiveClassContract.ElectiveClassView>{

    /**
     * One ElectiveApi instance is shared by all three loads.
     */
    ElectiveApi model = new ElectiveApi();

    /**
     * The caller's member join type is forwarded as is, letting the server filter members by how
     * they joined.
     */
    public void loadMembers(String curriculaId, String schoolId, String termId, String classId,int memberJoinType) {
        ElectiveRequest request = new ElectiveRequest();
        request.setCurriculaId(curriculaId);
        request.setSchoolId(schoolId);
        request.setMemberJoinType(memberJoinType);
        request.setClassId(classId);
        request.setTermId(termId);
        model.getElectiveMembers(request)
                .subscribe(new HttpErrorHandler<BaseBean<List<ElectiveMember>>>() {
                    @Override
                    public void onError(String message) {

                    }

                    @Override
                    public void onNext(BaseBean<List<ElectiveMember>> response) {
                        if(mView!=null){
                            // A non-zero code is dropped silently: the view is not called at all.
                            if(response.getCode() == 0){
                                mView.showMemberList((ArrayList<ElectiveMember>) response.getTarget());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Uses the applicants endpoint, sending the curricula id again as the activity id and the
     * activity type from the static field on ElectiveMemberActivity; the result goes to
     * showSelectedMembers.
     */
    public void loadGroups(String curriculaId, String schoolId, String termId, String classId) {
        ElectiveRequest request = new ElectiveRequest();
        request.setCurriculaId(curriculaId);
        request.setActivityId(curriculaId);
        request.setSchoolId(schoolId);
        request.setClassId(classId);
        request.setTermId(termId);
        request.setActivityType(ElectiveMemberActivity.activityType);
        model.getElectiveApplicants(request)
                .subscribe(new HttpErrorHandler<BaseBean<List<ElectiveMember>>>() {
                    @Override
                    public void onError(String message) {

                    }

                    @Override
                    public void onNext(BaseBean<List<ElectiveMember>> response) {
                        if(mView!=null){
                            if(response.getCode() == 0){
                                mView.showSelectedMembers((ArrayList<ElectiveMember>) response.getTarget());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Here the teacher id is supplied by the caller rather than read from a stored user.
     */
    public void loadTeacherClass(String curriculaId, String schoolId, String termId, String teacherId) {
        ElectiveRequest request = new ElectiveRequest();
        request.setCurriculaId(curriculaId);
        request.setSchoolId(schoolId);
        request.setTermId(termId);
        request.setTeacherId(teacherId);
        model.getElectiveClasses(request)
                .subscribe(new HttpErrorHandler<BaseBean<List<ClassBean>>>() {
                    @Override
                    public void onError(String message) {

                    }

                    @Override
                    public void onNext(BaseBean<List<ClassBean>> response) {
                        if(mView!=null){
                            if(response.getCode() == 0){
                                // The class list is passed through without being cast or copied.
                                mView.showClasses(response.getTarget());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
