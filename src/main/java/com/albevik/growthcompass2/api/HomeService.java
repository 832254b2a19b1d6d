/*
 * Loads home screen data: the message list, the banner list for a user, and the home preview. Each
 * call runs on the RxJava IO scheduler and reports to its callback on the Android main thread.
 * getMessageList is the only method with shared state: it keeps the Disposable of its latest
 * request in a field and disposes a still-running one before starting another, so only the newest
 * message request can reach its callback. The banner and preview loaders keep no handle and cannot
 * be cancelled.
 */
package com.albevik.growthcompass2.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.BannerRequest;
import com.albevik.growthcompass2.bean.request.FeatureRequest;
import com.albevik.growthcompass2.bean.request.HomePreviewRequest;
import com.albevik.growthcompass2.bean.response.BannerBean;
import com.albevik.growthcompass2.bean.response.FeatureRoot;
import com.albevik.growthcompass2.bean.response.HomePreviewBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.callback.ResultCallback;

import java.util.List;

public class HomeService extends BaseRepository {
    /**
     * Handle of the most recent getMessageList subscription, set in onSubscribe; null until the
     * first call.
     */
    Disposable disposable;
    public <T> void getMessageList(FeatureRequest request, ResultCallback<T> callback) {
        // cancel the previous message request that is still running
        if(disposable!=null&&!disposable.isDisposed()){
            // A disposed observer receives no further events, so the earlier call's callback gets
            // no onSuccess, onFailed or onEnd after this point.
            disposable.dispose();
        }
        // User type 1 selects /v1/common/getmessagelist; any other value, for example 2 or 0,
        // selects /v1/common/getmainpagemessagelist.
        String url = request.getUserType()==1?"/v1/common/getmessagelist":
                "/v1/common/getmainpagemessagelist";
        callback.onStarted();
        service.getMessageList(url,request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<FeatureRoot>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The parameter shadows the field, hence the qualified name. onSubscribe
                        // runs during subscribe on the caller's thread, so the field is set before
                        // getMessageList returns and a following call can cancel this one.
                        HomeService.this.disposable = disposable;
                    }

                    @Override
                    public void onNext(BaseBean<List<FeatureRoot>> featureRootList) {
                        callback.onSuccess((T) featureRootList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * 加载轮播图
     * @param userId 用户ID
     * @param callback 回调
     */
    public <T> void getBannerList(String userId, BaseResultCallback<T> callback) {
        callback.onStarted();
        // Only the user id is set on the BannerRequest; its other fields keep their defaults.
        BannerRequest request=new BannerRequest();
        request.setUserId(userId);
        service.getBannerList(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<BannerBean>>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {}

                    @Override
                    public void onNext(BaseBean<List<BannerBean>> listBaseBean) {
                        callback.onSuccess((T) listBaseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * 加载首页数据
     * @param request 请求参数
     * @param callback 回调
     */
    public <T> void getHomePreview(HomePreviewRequest request, BaseResultCallback<T> callback) {
        callback.onStarted();
        service.getHomePreview(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<HomePreviewBean>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {}

                    @Override
                    public void onNext(final BaseBean<HomePreviewBean> baseBeanList) {
                        // Unchecked cast to T; the value is BaseBean<HomePreviewBean>, and a
                        // different T fails only where the caller uses it.
                        callback.onSuccess((T) baseBeanList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
