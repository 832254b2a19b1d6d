/*
 * Loads autonomous-management data from the API service, either as a list or as a single detail
 * root. Each request runs on the io scheduler and is reported on the main thread through a
 * ResultCallback typed by the caller. Both methods call onStarted first, pass the whole BaseBean
 * to onSuccess after an unchecked cast to T, and finish with either onFailed or onEnd, never both.
 */
package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.AutonomousManagementRequest;
import com.albevik.growthcompass2.bean.response.AutonomousManagementBean;
import com.albevik.growthcompass2.bean.response.AutonomousManagementDetailRoot;
import com.albevik.growthcompass2.callback.ResultCallback;

import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import static io.reactivex.android.schedulers.AndroidSchedulers.mainThread;
import static io.reactivex.schedulers.Schedulers.io;

public class AutonomousManagementRepository extends BaseRepository {

    /**
     * T must be BaseBean<List<AutonomousManagementBean>>; any other T still compiles, and the
     * mismatch only throws where the caller reads the value.
     */
    public <T> void loadAutonomousManagement(AutonomousManagementRequest request, final ResultCallback<T> callback) {
        callback.onStarted();
        service.getAutonomousManagement(request)
                .subscribeOn(io())
                .unsubscribeOn(io())
                .observeOn(mainThread())
                .subscribe(new Observer<BaseBean<List<AutonomousManagementBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<AutonomousManagementBean>> baseBean) {
                        callback.onSuccess((T) baseBean);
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
     * Uses the same request type as the list call, but the response is one
     * AutonomousManagementDetailRoot, so its callback needs a different T.
     */
    public <T> void loadAutonomousManagementDetail(AutonomousManagementRequest request, final ResultCallback<T> callback) {
        callback.onStarted();
        service.getAutonomousManagementDetail(request)
                .subscribeOn(io())
                .unsubscribeOn(io())
                .observeOn(mainThread())
                .subscribe(new Observer<BaseBean<AutonomousManagementDetailRoot>>() {
                    // The Disposable is discarded, so the detail request cannot be cancelled from
                    // this repository.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<AutonomousManagementDetailRoot> baseBean) {
                        callback.onSuccess((T) baseBean);
                    }

                    // Reached instead of onComplete on failure, so onEnd is skipped whenever
                    // onFailed runs.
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
