/*
 * Drives the add-activity screen through EventLoader. Adding an activity, uploading a file and
 * loading dimension data each use a new EventLoader with an anonymous BaseResultCallback. All
 * three show loading when the callback starts, hide it when it ends, send the failure message to
 * onError, and hand the successful bean to onItemAction with the caller's type. The type is passed
 * through unchanged, so the caller picks its values. The bean's generic type differs per call (a
 * String, or a list of DimensionBean), so the view must read each bean according to the type it
 * sent.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.EventLoader;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.UploadBean;
import com.albevik.growthcompass2.bean.request.AddEventRequest;
import com.albevik.growthcompass2.bean.response.DimensionBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.view.ItemSaveContract;

import java.util.List;

/**
 * 新增活动Presenter
 */

public class AddEventPresenter extends BasePresenter<ItemSaveContract.ItemSaveView> {

    /**
     * 添加社团活动
     *
     * @param request 请求bean
     * @param type    请求类型
     */
    public void addCludActivity(AddEventRequest request, final int type) {
        // type is final so the anonymous callback can capture it and return it, as given, with the
        // result.
        new EventLoader().addEvent(request, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            // The view gets only the failure message; the throwable itself is not passed on.
            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }

            }

            @Override
            public void _onSuccess(BaseBean<String> bean) {
                if (mView != null) {
                    mView.onItemAction(bean, type);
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
     * 上传文件
     *
     * @param request 请求bean
     * @param type    请求类型
     */
    public void upload(UploadBean request, final int type) {
        // A successful upload yields a BaseBean<String>. What the string holds comes from
        // EventLoader and is not read here.
        new EventLoader().uploadFile(request, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }

            }

            @Override
            public void _onSuccess(BaseBean<String> bean) {
                if (mView != null) {
                    mView.onItemAction(bean, type);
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
     * 获取维度信息
     *
     * @param request 请求bean
     * @param type    请求类型
     */
    public void getActivityWeidu(AddEventRequest request, final int type) {
        // Takes an AddEventRequest like addCludActivity but expects a list of DimensionBean back,
        // which is forwarded to onItemAction with type.
        new EventLoader().loadDimensions(request, new BaseResultCallback<BaseBean<List<DimensionBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }

            }

            // The list is not checked for null or emptiness here; an empty result still reaches
            // the view as a success.
            @Override
            public void _onSuccess(BaseBean<List<DimensionBean>> bean) {
                if (mView != null) {
                    mView.onItemAction(bean, type);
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
