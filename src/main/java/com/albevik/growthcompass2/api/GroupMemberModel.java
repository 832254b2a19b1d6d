/*
 * Submits a group-member request through the inherited service and reports the outcome to a
 * ResultCallback; the request runs on the RxJava io scheduler and every callback after onStarted
 * arrives on the Android main thread.
 */
package com.albevik.growthcompass2.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.GroupMemberRequest;
import com.albevik.growthcompass2.callback.ResultCallback;

public class GroupMemberModel extends BaseRepository {
    public <T> void submitGroupMember(GroupMemberRequest request, final ResultCallback<T> resultCallback) {
        resultCallback.onStarted();
        service.submitGroupMember(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<String> stringBaseBean) {
                        // The cast is unchecked, so T must accept BaseBean<String>, or the caller
                        // gets a ClassCastException where it uses the value.
                        resultCallback.onSuccess((T) stringBaseBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // RxJava ends a stream with either onError or onComplete, so a failed
                        // request reaches onFailed but never onEnd.
                        resultCallback.onFailed(throwable);
                    }

                    @Override
                    public void onComplete() {
                        resultCallback.onEnd();
                    }
                });
    }

}
