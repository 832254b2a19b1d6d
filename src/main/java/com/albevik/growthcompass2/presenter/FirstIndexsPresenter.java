/*
 * Requests the first-level evaluation indexes for a class and teacher, adding the school id of the
 * last stored user. The list reaches the view only when the response code is 0.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.FirstIndexRequest;
import com.albevik.growthcompass2.bean.response.IndexBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.IndexListContract;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.api.EvaluationIndexRepository;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 一级指标Presenter
 */

public class FirstIndexsPresenter extends BasePresenter<IndexListContract.IndexListView> {

    /**
     * 加载index列表
     *
     * @param classId 班级id
     */
    public void loadFirstIndexs(int activityType, String classId, String teacherId) {
        FirstIndexRequest indexRequest = new FirstIndexRequest();
        // activityType is forwarded as given; no range check is made here.
        indexRequest.setActivityType(activityType);
        indexRequest.setClassId(classId);
        indexRequest.setTeacherId(teacherId);
        // Reads the last stored UserBean on each call; with no stored user this throws
        // NullPointerException before any request is sent.
        indexRequest.setSchoolId(DataSupport.findLast(UserBean.class).getOrganizationId());
        EvaluationIndexRepository indexRepository = new EvaluationIndexRepository();
        indexRepository.loadFirstIndexes(indexRequest, new BaseResultCallback<BaseBean<List<IndexBean>>>() {
            @Override
            protected void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            protected void _onFailed(Throwable e1) {
            }

            @Override
            protected void _onSuccess(BaseBean<List<IndexBean>> indexRootBaseBean) {
                if (mView == null) return;
                // A non-zero code is dropped silently and showIndexList is not called.
                if (indexRootBaseBean.getCode() == 0) {
                    List<IndexBean> indexes = indexRootBaseBean.getTarget();
                    mView.showIndexList(indexes);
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
