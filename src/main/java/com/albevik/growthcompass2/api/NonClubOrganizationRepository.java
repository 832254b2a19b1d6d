/*
 * Loads NonClubOrganizationBean records for a NonClubOrganizationRequest. The service call runs on
 * the io scheduler, and the result is delivered through a BaseResultCallback on the main thread.
 * onStarted runs immediately on the caller's thread, then onSuccess gets the wrapper, and either
 * onFailed or onEnd closes the call.
 */
package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.NonClubOrganizationRequest;
import com.albevik.growthcompass2.bean.response.NonClubOrganizationBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import static io.reactivex.android.schedulers.AndroidSchedulers.mainThread;
import static io.reactivex.schedulers.Schedulers.io;

public class NonClubOrganizationRepository extends BaseRepository {
    /**
     * Subscribes as soon as it is called; the Disposable is not kept, so the request cannot be
     * cancelled here.
     */
    public void loadNonClubOrganizations(NonClubOrganizationRequest request, final BaseResultCallback callback) {
        callback.onStarted();
        service.getNonClubOrganizations(request)
                .subscribeOn(io())
                .unsubscribeOn(io())
                .observeOn(mainThread())
                .subscribe(new Observer<BaseBean<List<NonClubOrganizationBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<NonClubOrganizationBean>> listBaseBean) {
                        // Passes the whole BaseBean, not only the list, so the caller unwraps the
                        // organizations.
                        callback.onSuccess(listBaseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs instead of onEnd when the request fails.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

}
