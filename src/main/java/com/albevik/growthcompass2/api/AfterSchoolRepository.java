/*
 * Fetches and saves after-school attendance through the inherited API service, running each
 * request on RxJava's io scheduler and handing results back on the Android main thread. Both
 * methods follow the same order: callback.onStarted() fires synchronously on the caller's thread,
 * then onSuccess for each emitted response, then onFailed or onEnd. RxJava ends a stream with
 * onError or onComplete but never both, so onEnd does not run after a failure.
 */
package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.AfterSchoolAttendancesRequest;
import com.albevik.growthcompass2.bean.response.AfterSchoolAttendancesBean;
import com.albevik.growthcompass2.callback.ResultCallback;

import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import static io.reactivex.android.schedulers.AndroidSchedulers.mainThread;
import static io.reactivex.schedulers.Schedulers.io;

public class AfterSchoolRepository extends BaseRepository {
    /**
     * The whole BaseBean wrapper reaches onSuccess, not the unwrapped attendance list, so the
     * caller reads the payload out of it.
     */
    public void loadAfterSchoolAttendances(AfterSchoolAttendancesRequest request, final ResultCallback callback) {
        callback.onStarted();
        service.getAfterSchoolAttendances(request)
                .subscribeOn(io())
                .unsubscribeOn(io())
                .observeOn(mainThread())
                .subscribe(new Observer<BaseBean<List<AfterSchoolAttendancesBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<AfterSchoolAttendancesBean>> listBaseBean) {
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
     * Takes the same request type as the load call but observes a raw BaseBean, so onSuccess
     * receives a wrapper with no typed payload.
     */
    public void saveAfterSchoolAttendances(AfterSchoolAttendancesRequest request, final ResultCallback callback) {
        callback.onStarted();
        service.saveAfterSchoolAttendances(request)
                .subscribeOn(io())
                .unsubscribeOn(io())
                .observeOn(mainThread())
                .subscribe(new Observer<BaseBean>() {
                    // The Disposable is dropped, so this repository keeps no handle to cancel the
                    // save once it has started.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        callback.onSuccess(baseBean);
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
