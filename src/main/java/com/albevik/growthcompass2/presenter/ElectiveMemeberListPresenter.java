/*
 * Drives the screen where a teacher picks students and adds them to an elective course or to a
 * group. It loads the grades allowed to join, the students of a class, and the members already
 * assigned; it then submits either a member list for the course or an id string for a group. The
 * two add methods check their input before sending anything and show a toast when nothing is
 * selected. Most calls show loading in onStart, hide it in onComplete and toast errors, while
 * loadElectiveMembers stays silent on errors and shows no loading.
 */
package com.albevik.growthcompass2.presenter;

import android.text.TextUtils;

import com.alnora.baselibrary.base.BasePresenter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.api.ElectiveApi;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ElectiveRequest;
import com.albevik.growthcompass2.bean.response.ElectiveGradeLimit;
import com.albevik.growthcompass2.bean.response.ElectiveMember;
import com.albevik.growthcompass2.bean.response.ElectiveResultBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.callback.HttpErrorHandler;
import com.albevik.growthcompass2.view.ElectiveMemberSelectContract;
import com.albevik.growthcompass2.ui.elective.teacher.ElectiveMemberActivity;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ElectiveMemeberListPresenter extends BasePresenter<ElectiveMemberSelectContract.ElectiveMemberSelectView> {

    ElectiveApi model = new ElectiveApi();
    /**
     * The last UserBean stored with LitePal, read once when the presenter is built;
     * addedMemberToElective sends its user id and true name as the teacher.
     */
    UserBean userBean = DataSupport.findLast(UserBean.class);
    /**
     * Turns the course's grade limits into a list of grade ids for showNames, keeping the server's
     * order.
     */
    public void loadJoinGrade(String curriculaId, String termId, String schoolId) {
        ElectiveRequest request = new ElectiveRequest();
        request.setCurriculaId(curriculaId);
        request.setTermId(termId);
        request.setSchoolId(schoolId);
        model.getElectiveGradeLimits(request)
                .subscribe(new HttpErrorHandler<BaseBean<List<ElectiveGradeLimit>>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        if(mView!=null){
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void onNext(BaseBean<List<ElectiveGradeLimit>> response) {
                        if(mView!=null){
                            // A null target is replaced by an empty list, so showNames always gets
                            // a list; for example, two limits give two grade ids, and none gives
                            // an empty list.
                            List<ElectiveGradeLimit> target = response.getTarget() != null ? response.getTarget() : new ArrayList<ElectiveGradeLimit>();
                            List<String> value = new ArrayList<>();
                            for (ElectiveGradeLimit electiveGradeLimit : target) {
                                value.add(electiveGradeLimit.getGradeId());
                            }
                            mView.showNames(value);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if(mView!=null){
                            mView.hideLoading();
                        }
                    }
                });
    }

    /**
     * Queries the students of one class within one category; the target is passed to showMembers
     * without a null or code check, so it may be null.
     */
    public void loadStudentByClass(String curriculaId, String categoryId, String termId, String schoolId, String classId) {
        ElectiveRequest request = new ElectiveRequest();
        request.setCurriculaId(curriculaId);
        request.setTermId(termId);
        request.setSchoolId(schoolId);
        request.setClassId(classId);
        request.setCategoryId(categoryId);
        model.getElectiveStudents(request)
                .subscribe(new HttpErrorHandler<BaseBean<List<ElectiveMember>>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        if(mView!=null){
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void onNext(BaseBean<List<ElectiveMember>> response) {
                        if(mView!=null){
                            mView.showMembers(response.getTarget());
                        }
                    }

                    @Override
                    public void onComplete() {
                        if(mView!=null){
                            mView.hideLoading();
                        }
                    }
                });
    }

    /**
     * A null or empty member list stops here with a toast saying no members were selected, and no
     * request is sent.
     */
    public void addedMemberToElective(String curriculaId, String termId, String schoolId, List<ElectiveMember> members, String categoryId, String categoryName, String classId) {
        if(members == null||members.size() == 0){
            ToastUtils.showShort("未选择要添加的成员");
        }else {

            ElectiveRequest request = new ElectiveRequest();
            request.setCurriculaId(curriculaId);
            request.setTermId(termId);
            request.setSchoolId(schoolId);
            request.setMemberList(members);
            request.setClassId(classId);
            request.setCategoryId(categoryId);
            request.setCategoryName(categoryName);
            // The teacher recorded with the addition is the stored user, not a caller argument.
            request.setTeacherId(userBean.getUserId());
            request.setTeacherName(userBean.getTrueName());
            model.getElectiveResult(request)
                    .subscribe(new HttpErrorHandler<BaseBean<ElectiveResultBean>>() {
                        @Override
                        protected void onStart() {
                            super.onStart();
                            if(mView!=null){
                                mView.showLoading();
                            }
                        }

                        @Override
                        public void onError(String message) {
                            ToastUtils.showShort(message);
                        }

                        @Override
                        public void onNext(BaseBean<ElectiveResultBean> response) {
                            if(mView!=null){
                                // The outer response code is checked first: 0 means the server
                                // returned a result bean, 2 means more students were picked than
                                // places remain, and any other code shows the server's own
                                // message.
                                if(response.getCode() == 0){
                                    ElectiveResultBean resultBean = response.getTarget();
                                    // Only result code 1 tells the view that students were added.
                                    // The toast reports both counts: with 3 added and 1 failed it
                                    // reads that 3 were added and 1 failed. Codes 2 to 6 each show
                                    // a toast for one limit: the category limit, the total
                                    // selection limit, the activity being full, the student's
                                    // grade quota being full, and the student already having this
                                    // course. Any other result code shows nothing.
                                    if(resultBean.getResultCode() == 1){
                                        //选择成功
                                        mView.onStudentsAdded();
                                        ToastUtils.showShort("操作成功!添加成功"+resultBean.getSuccess()+"人，添加失败"+resultBean.getFailed()+"人");
                                    }else if(resultBean.getResultCode() ==2){
                                        ToastUtils.showShort("学生的该类别已经超出限制");
                                    }else if(resultBean.getResultCode() ==3){
                                        ToastUtils.showShort("学生的选课总数超出限制");
                                    }else if(resultBean.getResultCode() ==4){
                                        ToastUtils.showShort("活动的总人数已满");
                                    }else if(resultBean.getResultCode() ==5){
                                        ToastUtils.showShort("活动的该生所在年级人数已满");
                                    }else if(resultBean.getResultCode() ==6){
                                        ToastUtils.showShort("学生已经选课该课程了");
                                    }
                                }else if(response.getCode() == 2){
                                    ToastUtils.showShort("选择人数已超过剩余人数");
                                }else {
                                    ToastUtils.showShort(response.getMessage());
                                }
                            }

                        }

                        @Override
                        public void onComplete() {
                            if(mView!=null){
                                mView.hideLoading();
                            }
                        }
                    });
        }
    }

    /**
     * Calls the same member endpoint as ElectiveMemberPresenter.loadMembers but sets no member
     * join type; results reach showAssignedMembers only when the code is 0.
     */
    public void loadElectiveMembers(String curriculaId, String termId, String schoolId, String classId) {
        ElectiveRequest request = new ElectiveRequest();
        request.setCurriculaId(curriculaId);
        request.setTermId(termId);
        request.setSchoolId(schoolId);
        request.setClassId(classId);
        model.getElectiveMembers(request)
                .subscribe(new HttpErrorHandler<BaseBean<List<ElectiveMember>>>() {
                    @Override
                    public void onError(String message) {

                    }

                    @Override
                    public void onNext(BaseBean<List<ElectiveMember>> response) {
                        if(mView!=null){
                            if(response.getCode() == 0){
                                mView.showAssignedMembers(response.getTarget());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The selected members arrive as one id string, not a list; a null or empty string stops here
     * with the same toast and sends nothing.
     */
    public void addMemberToGroup(String curriculaId, String termId, String schoolId, String groupId, String ids) {
        if(TextUtils.isEmpty(ids)){
            ToastUtils.showShort("未选择要添加的成员");
        }else {
            ElectiveRequest request = new ElectiveRequest();
            request.setCurriculaId(curriculaId);
            // As with the other group calls, the curricula id is also the activity id, and the
            // activity type comes from the static field on ElectiveMemberActivity.
            request.setActivityId(curriculaId);
            request.setActivityType(ElectiveMemberActivity.activityType);
            request.setTermId(termId);
            request.setSchoolId(schoolId);
            request.setIds(ids);
            request.setGroupId(groupId);
            model.getElectiveConfirmation(request)
                    .subscribe(new HttpErrorHandler<BaseBean>() {
                        @Override
                        protected void onStart() {
                            super.onStart();
                            if(mView!=null){
                                mView.showLoading();
                            }
                        }

                        @Override
                        public void onError(String message) {
                            ToastUtils.showShort(message);
                        }

                        @Override
                        public void onNext(BaseBean response) {
                            if(mView!=null){
                                // On any response the view is told the members were added. The
                                // response body and code are not examined.
                                mView.onMembersAdded();
                            }
                        }

                        @Override
                        public void onComplete() {
                            if(mView!=null){
                                mView.hideLoading();
                            }
                        }
                    });
        }
    }
}
