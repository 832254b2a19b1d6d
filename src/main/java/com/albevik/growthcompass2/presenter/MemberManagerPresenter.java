/*
 * Runs member edits for a view implementing ActiveCountContract. The two delete methods build a
 * StudentMemberRequest stamped with the most recent UserBean stored by LitePal (its user id, true
 * name, and organization id as school id), then send it through GroupMemberApi. The order update
 * forwards a caller-built GroupMemberRequest through GroupMemberModel. All three report back
 * through showItemResult with the caller's type, which is how the view tells which operation
 * finished.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.GroupMemberRequest;
import com.albevik.growthcompass2.bean.request.StudentMemberRequest;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.ActiveCountContract;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.api.GroupMemberModel;
import com.albevik.growthcompass2.api.GroupMemberApi;

import org.litepal.crud.DataSupport;

public class MemberManagerPresenter extends BasePresenter<ActiveCountContract> {
    public void deleteStudent(String studentId, final int type) {
        StudentMemberRequest studentMemberRequest = new StudentMemberRequest();
        // The student id goes into the ids field, whereas deleteGroup fills the single id field.
        studentMemberRequest.setIds(studentId);
        // If no UserBean is stored, findLast returns null and the getters below throw
        // NullPointerException before any request is sent, so a user record must already be saved.
        UserBean userBean = DataSupport.findLast(UserBean.class);
        studentMemberRequest.setUserId(userBean.getUserId());
        studentMemberRequest.setUserName(userBean.getTrueName());
        studentMemberRequest.setSchoolId(userBean.getOrganizationId());
        // Sent through addStudentMember. The callback forwards the whole BaseBean<String> so that
        // the view can check its code.
        new GroupMemberApi().addStudentMember(studentMemberRequest, new BaseResultCallback<BaseBean<String>>() {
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
                    mView.showItemResult(type,result);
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
     * Uses the same user stamping as deleteStudent, but the id goes into the id field and the
     * request is sent through removeStudentMember.
     */
    public void deleteGroup(String id, final int type) {
        StudentMemberRequest studentMemberRequest = new StudentMemberRequest();
        studentMemberRequest.setId(id);
        // This lookup has the same precondition as in deleteStudent: with no stored UserBean, the
        // next line throws.
        UserBean userBean = DataSupport.findLast(UserBean.class);
        studentMemberRequest.setUserId(userBean.getUserId());
        studentMemberRequest.setUserName(userBean.getTrueName());
        studentMemberRequest.setSchoolId(userBean.getOrganizationId());
        new GroupMemberApi().removeStudentMember(studentMemberRequest, new BaseResultCallback<BaseBean<String>>() {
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
                    mView.showItemResult(type,result);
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
     * Unlike the deletes, this request is sent exactly as given and no user fields are added here,
     * so the caller must fill in whatever the server needs.
     */
    public void updateGroupStudentOrder(GroupMemberRequest groupMemberRequest, final int type) {
        new GroupMemberModel().submitGroupMember(groupMemberRequest, new BaseResultCallback<BaseBean<String>>() {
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
                    // The server's BaseBean<String> is passed whole, so the view decides success
                    // from its code rather than from this callback.
                    mView.showItemResult(type,result);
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
