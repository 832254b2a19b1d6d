/*
 * Loads the data needed to build a plan and submits the new plan through the inherited service,
 * always taking an AddPlanRequest and reporting to a raw BaseResultCallback. Each of the three
 * methods calls onStarted on the caller's thread, runs the request on the io scheduler, and
 * delivers onSuccess, onFailed or onEnd on the Android main thread. Responses pass to the raw
 * callback without a cast, so callers must know which payload each method delivers. The methods
 * share no state and can be called in any order.
 */
package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.AddPlanRequest;
import com.albevik.growthcompass2.bean.response.FamilyTypeBean;
import com.albevik.growthcompass2.bean.response.FseListbyActivityBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PlanApi extends BaseRepository {
    /**
     * AddPlanRequest also serves as the query here. On success the callback gets
     * BaseBean<List<FamilyTypeBean>>.
     */
    public void loadFamilyTypes(AddPlanRequest request, BaseResultCallback callback) {
        callback.onStarted();
        service.loadFamilyTypes(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<FamilyTypeBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<FamilyTypeBean>> listBaseBean) {
                        handleResult(listBaseBean);
                    }

                    private void handleResult(BaseBean<List<FamilyTypeBean>> listBaseBean) {
                        // The list wrapper passes through unchanged; any null or empty check is
                        // left to the callback.
                        callback.onSuccess(listBaseBean);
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
     * Submitting a plan answers only with BaseBean<String>. No list is reloaded afterwards, so a
     * refresh is up to the caller.
     */
    public void addPlan(AddPlanRequest request, BaseResultCallback callback) {
        callback.onStarted();
        service.addPlan(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> response) {
                        handleResult(response);
                    }

                    private void handleResult(BaseBean<String> response) {
                        callback.onSuccess(response);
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
     * Delivers a single BaseBean<FseListbyActivityBean> rather than a list.
     */
    public void getActivityFse(AddPlanRequest request, BaseResultCallback callback) {
        callback.onStarted();
        service.getActivityFse(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<FseListbyActivityBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<FseListbyActivityBean> response) {
                        handleResult(response);
                    }

                    private void handleResult(BaseBean<FseListbyActivityBean> response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava sends no onComplete after an error, so a failed call ends here
                        // without onEnd.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        // Reached only after a successful response, and on the main thread.
                        callback.onEnd();
                    }
                });
    }
}
