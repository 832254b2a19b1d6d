/*
 * Loads the ThemeStudentBean list for an OwnRequest and passes the wrapping BaseBean to a
 * BaseResultCallback. The request runs on the io scheduler, and the callbacks after onStarted run
 * on the Android main thread.
 */
package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.OwnRequest;
import com.albevik.growthcompass2.bean.response.ThemeStudentBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ThemeStudentLoader extends BaseRepository {

    /**
     * onStarted fires on the caller's thread before subscription. Success yields onSuccess then
     * onEnd; an error yields only onFailed.
     */
    public void loadThemeStudents(OwnRequest bean, final BaseResultCallback callback) {
        callback.onStarted();
        service.getThemeStudents(bean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<ThemeStudentBean>>>() {

                    // The Disposable is discarded, so the request cannot be cancelled from here.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<List<ThemeStudentBean>> baseBean) {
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
