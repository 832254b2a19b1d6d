/*
 * Checks a user name or phone number with the service and reports the result to a
 * BaseResultCallback on the Android main thread, after onStarted runs on the caller's thread.
 */
package com.albevik.growthcompass2.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.VertifyRequest;
import com.albevik.growthcompass2.callback.BaseResultCallback;

public class VerificationService extends BaseRepository {

    /**
     * 检测用户名
     */
    public <T> void getUserNameVertify(String userName,BaseResultCallback<T> callback) {
        callback.onStarted();
        VertifyRequest vertifyRequest=new VertifyRequest();
        // The string is passed as given, with no trimming or empty check, and it is the only field
        // set on the request.
        vertifyRequest.setUserNameOrPhoneNumber(userName);
        service.getUserNameVertify(vertifyRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<VertifyRequest>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {}

                    @Override
                    public void onNext(BaseBean<VertifyRequest> vertifyRequestBaseBean) {
                        // Unchecked cast: T must be BaseBean<VertifyRequest>.
                        callback.onSuccess((T) vertifyRequestBaseBean);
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
