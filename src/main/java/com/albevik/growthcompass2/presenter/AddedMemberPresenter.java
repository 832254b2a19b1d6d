/*
 * Handles group membership for a RankContract view through GroupMemberApi. It fetches a student's
 * evaluation, creates a group, lists group members, and removes or adds one. Each method makes a
 * new GroupMemberApi, passes its request with an anonymous BaseResultCallback, shows loading when
 * it starts and hides it when it ends, and sends the failure message to onError. Successes go to
 * onRankItemClick. createStudent and createGroup always pass -1 as the type, while the three
 * group-member methods pass the caller's type through, so a caller-chosen -1 would look like those
 * two.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.GroupMemberApi;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.CreateGroupRequest;
import com.albevik.growthcompass2.bean.request.GroupMemberRequest;
import com.albevik.growthcompass2.bean.request.PersonBean;
import com.albevik.growthcompass2.bean.request.StudentRequest;
import com.albevik.growthcompass2.bean.response.EvaluationMember;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.RankContract;

import java.util.List;

/**
 * 分组成员Presenter
 */

public class AddedMemberPresenter extends BasePresenter<RankContract> {

    /**
     * 新建学生
     * @param request 请求bean
     */
    public void createStudent(StudentRequest request) {
        // The request goes to getStudentEvaluation, and its EvaluationMember result is reported
        // with the fixed tag -1.
        new GroupMemberApi().getStudentEvaluation(request, new BaseResultCallback<BaseBean<EvaluationMember>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable ) {
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<EvaluationMember> bean) {
                if (mView != null) {
                    // -1 is fixed here, not taken from the caller.
                    mView.onRankItemClick(bean, -1);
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
     * 创建分组
     * @param request 请求bean
     */
    public void createGroup(CreateGroupRequest request) {
        // The result type and the -1 tag match createStudent, so the view cannot tell these two
        // successes apart by type.
        new GroupMemberApi().createGroup(request, new BaseResultCallback<BaseBean<EvaluationMember>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable ) {
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<EvaluationMember> bean) {
                if (mView != null) {
                    mView.onRankItemClick(bean, -1);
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
     * 获取分组学生
     * @param request 请求bean
     * @param type 请求类型
     */
    public void getGroupStudent(GroupMemberRequest request, final int type) {
        // The only method here whose result is a list: a BaseBean of PersonBean entries, forwarded
        // with the caller's type. An empty list is still a success.
        new GroupMemberApi().getGroupMembers(request, new BaseResultCallback<BaseBean<List<PersonBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable ) {
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<PersonBean>> bean) {
                if (mView != null) {
                    mView.onRankItemClick(bean, type);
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
     * 删除分组学生
     * @param request 请求bean
     * @param type 请求类型
     */
    public void deleteGroupStudent(GroupMemberRequest request, final int type) {
        // Removal reports back a BaseBean<EvaluationMember> rather than the member list, passed on
        // with the caller's type.
        new GroupMemberApi().removeGroupMember(request, new BaseResultCallback<BaseBean<EvaluationMember>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable ) {
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<EvaluationMember> bean) {
                if (mView != null) {
                    mView.onRankItemClick(bean, type);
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
     * 添加分组学生
     * @param request 请求bean
     * @param type 请求类型
     */
    public void addStudent(GroupMemberRequest request, final int type) {
        // Mirrors deleteGroupStudent but calls addGroupMember, with the same GroupMemberRequest,
        // result type and type pass-through.
        new GroupMemberApi().addGroupMember(request, new BaseResultCallback<BaseBean<EvaluationMember>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable ) {
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<EvaluationMember> bean) {
                if (mView != null) {
                    mView.onRankItemClick(bean, type);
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
