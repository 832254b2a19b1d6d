/*
 * Drives an ActiveEditView through requests for helper lists, courses and class or course data.
 * Every public method takes a request plus an int action, creates a fresh MyAidesModel or
 * HomeworkApi, and passes start, failure, success and end to showLoading, showError, onItemAction
 * and hideLoading. The action value is never sent with the request. It only comes back as the
 * second argument of onItemAction, and because each method's payload type differs, the view relies
 * on that code to cast and handle the result. Every callback checks mView for null before touching
 * the view, so a response that arrives when no view is set is dropped.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.HomeworkApi;
import com.albevik.growthcompass2.api.MyAidesModel;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.CourseRequest;
import com.albevik.growthcompass2.bean.request.MyAidesRequest;
import com.albevik.growthcompass2.bean.response.ClassOrCourseBean;
import com.albevik.growthcompass2.bean.response.CourseBean;
import com.albevik.growthcompass2.bean.response.MyAidesBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.ActiveEditContract;

import java.util.List;

public class MyAidesPresenter extends BasePresenter<ActiveEditContract.ActiveEditView> {
    /**
     * Loads helpers through fetchMyAides. On success the view gets a BaseBean of a MyAidesBean
     * list along with the caller's action.
     */
    public void getTeacherHleper(MyAidesRequest request ,int action){
        MyAidesModel aidesModel = new MyAidesModel();
        aidesModel.fetchMyAides(request, new BaseResultCallback<BaseBean<List<MyAidesBean>>>() {
            @Override
            public void _onStarted() {
                // The null check sits inside each hook rather than before the request, because
                // mView is read when the hook runs, which may be well after the request started.
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null) {
                    // showError receives only the message text, which may be null for an exception
                    // created without one.
                    mView.showError(e.getMessage());
                }
            }


            @Override
            public void _onSuccess(BaseBean<List<MyAidesBean>> listBaseBean) {
                if (mView != null) {
                    mView.onItemAction(listBaseBean,action);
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
     * Calls fetchMyAidesList and returns the same payload type as getTeacherHleper, so only the
     * action separates the two results in the view.
     */
    public void addHleper(MyAidesRequest request,int action){
        MyAidesModel aidesModel = new MyAidesModel();
        aidesModel.fetchMyAidesList(request, new BaseResultCallback<BaseBean<List<MyAidesBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null) {
                    mView.showError(e.getMessage());
                }
            }


            @Override
            public void _onSuccess(BaseBean<List<MyAidesBean>> listBaseBean) {
                if (mView != null) {
                    mView.onItemAction(listBaseBean,action);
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
     * Calls fetchAideNames and yields a BaseBean of String instead of a list, so the view must
     * handle that type for this action.
     */
    public void delectHleper(MyAidesRequest request ,int action){
        MyAidesModel aidesModel = new MyAidesModel();
        aidesModel.fetchAideNames(request, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null) {
                    mView.showError(e.getMessage());
                }
            }


            @Override
            public void _onSuccess(BaseBean<String> response) {
                if (mView != null) {
                    mView.onItemAction(response,action);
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
     * Uses HomeworkApi.loadCourses rather than MyAidesModel and delivers a BaseBean of a
     * CourseBean list.
     */
    public void loadCourse(CourseRequest courseRequest ,int action) {
        HomeworkApi model = new HomeworkApi();
        model.loadCourses(courseRequest, new BaseResultCallback<BaseBean<List<CourseBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null) {
                    mView.showError(e.getMessage());
                }
            }


            @Override
            public void _onSuccess(BaseBean<List<CourseBean>> baseBean) {
                if (mView != null) {
                    mView.onItemAction(baseBean,action);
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
     * Delivers a single ClassOrCourseBean wrapped in a BaseBean, not a list, from
     * fetchClassOrCourse.
     */
    public void getclassorcourseforexam(MyAidesRequest request ,int action) {
        MyAidesModel model = new MyAidesModel();
        model.fetchClassOrCourse(request, new BaseResultCallback<BaseBean<ClassOrCourseBean>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null) {
                    mView.showError(e.getMessage());
                }
            }


            @Override
            public void _onSuccess(BaseBean<ClassOrCourseBean> baseBean) {
                if (mView != null) {
                    mView.onItemAction(baseBean,action);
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
