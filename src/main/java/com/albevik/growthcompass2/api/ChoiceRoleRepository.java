/*
 * Loads a RoleBean list for a ChoiceRoleRequest and delivers it on the main thread through a
 * BaseResultCallback. onStarted runs at once on the caller's thread, onSuccess gets the whole
 * BaseBean wrapper, and the stream then ends in onFailed or onEnd.
 */
package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ChoiceRoleRequest;
import com.albevik.growthcompass2.bean.response.RoleBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import static io.reactivex.android.schedulers.AndroidSchedulers.mainThread;
import static io.reactivex.schedulers.Schedulers.io;

public class ChoiceRoleRepository extends BaseRepository {

    /**
     * The callback is used as a raw type, so no cast happens here and the caller must cast the
     * payload itself.
     */
    public void loadRoles(ChoiceRoleRequest request, final BaseResultCallback callback) {
        callback.onStarted();
        service.getRoles(request)
                .subscribeOn(io())
                .unsubscribeOn(io())
                .observeOn(mainThread())
                .subscribe(new Observer<BaseBean<List<RoleBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<RoleBean>> listBaseBean) {
                        callback.onSuccess(listBaseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Called instead of onEnd, never in addition to it.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
