/*
 * Loads the members of an elective class for attendance and submits attendance records for them. A
 * single ElectiveApi created in the constructor serves both calls. Each call builds an
 * ElectiveRequest from its arguments and subscribes an HttpErrorHandler: onStart shows loading,
 * onError shows a toast, onNext updates the view and onComplete hides loading. loadStudents
 * reorders the returned members before display so that those with attendance equal to 1 come
 * first. attendance sends the records only when the caller passes a non-empty list, and on success
 * asks the view to show its empty state.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.api.ElectiveApi;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ElectiveRequest;
import com.albevik.growthcompass2.bean.response.AfterSchoolAttendancesInfo;
import com.albevik.growthcompass2.bean.response.ElectiveMember;
import com.albevik.growthcompass2.callback.HttpErrorHandler;
import com.albevik.growthcompass2.view.ElectiveMembersContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ElectiveAttendancePresenter extends BasePresenter<ElectiveMembersContract.ElectiveMembersView> {
    /**
     * Created once per presenter and reused for every request.
     */
    ElectiveApi model;

    public ElectiveAttendancePresenter() {
        model=new ElectiveApi();
    }

    /**
     * recordDate is sent through setDate and joinType through setMemberJoinType.
     */
    public void loadStudents(String schoolId,String termId,String curriculaId,String classId,String recordDate,int joinType){
        ElectiveRequest request=new ElectiveRequest();
        request.setSchoolId(schoolId);
        request.setTermId(termId);
        request.setCurriculaId(curriculaId);
        request.setDate(recordDate);
        request.setMemberJoinType(joinType);
        request.setClassId(classId);
        model.getElectiveMemberSelection(request)
                .subscribe(new HttpErrorHandler<BaseBean<List<ElectiveMember>>>() {
                    @Override
                    protected void onStart() {
                        // super.onStart() runs first so the base handler's own start step is kept
                        // before the loading indicator appears.
                        super.onStart();
                        if (mView!=null){
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // Failures only show a toast; no view method is called here.
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void onNext(BaseBean<List<ElectiveMember>> data) {
                        if (mView!=null){
                            // Members are split into two groups, and each group is sorted by
                            // ElectiveMember's natural ordering, which Collections.sort requires
                            // it to define through Comparable. For attendance values 1, 0, 1, 2,
                            // the two members with 1 go into markedMembers and the members with 0
                            // and 2 go into noneMarkedMembers; after sorting, the marked pair is
                            // shown ahead of the other two.
                            List<ElectiveMember> members = new ArrayList<>();
                            List<ElectiveMember> markedMembers = new ArrayList<>();
                            List<ElectiveMember> noneMarkedMembers = new ArrayList<>();
                            for (ElectiveMember member:data.getTarget()){
                                if (member.getAttendance() == 1){
                                    markedMembers.add(member);
                                } else {
                                    noneMarkedMembers.add(member);
                                }
                            }
                            Collections.sort(markedMembers);
                            Collections.sort(noneMarkedMembers);
                            members.addAll(markedMembers);
                            members.addAll(noneMarkedMembers);
                            mView.showMembers(members);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView!=null){
                            mView.hideLoading();
                        }
                    }
                });
    }

    /**
     * curriculaId goes into the request's activity id, not its curricula id, and recordEndDate is
     * sent as the record date.
     */
    public void attendance(String curriculaId,String termId,String teacherId,String teacherName, String schoolId, String recordEndDate, List<AfterSchoolAttendancesInfo> data, String classId){
        ElectiveRequest request=new ElectiveRequest();
        request.setActivityId(curriculaId);
        request.setTermId(termId);
        request.setCreateUserId(teacherId);
        request.setCreateUserName(teacherName);
        request.setClassId(classId);
        request.setRecordDate(recordEndDate);
        request.setSchoolId(schoolId);

        // The request is filled in before this check, but a null or empty list shows a toast and
        // returns before any network call.
        if (data==null || data.size()==0){
            ToastUtils.showShort("未选择学生！");
            return;
        }
        request.setStudentRecordData(data);

        model.getElectiveRemoval(request)
                .subscribe(new HttpErrorHandler<BaseBean>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        if (mView!=null){
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void onNext(BaseBean data) {
                        if (mView!=null){
                            // A successful submission is reported by switching the view to its
                            // empty state; the response body is not read.
                            mView.showEmpty();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView!=null){
                            mView.hideLoading();
                        }
                    }
                });
    }
}
