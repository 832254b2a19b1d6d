/*
 * Fetches the member list for a MemberRequest through the inherited service on the io scheduler
 * and reports to a ResultCallback on the Android main thread. The callback gets onStarted first,
 * then onSuccess with the whole BaseBean<List<MemberBean>>, then onEnd, or onFailed in place of
 * onEnd on error.
 */
package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.MemberRequest;
import com.albevik.growthcompass2.bean.response.MemberBean;
import com.albevik.growthcompass2.callback.ResultCallback;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MemberRepository extends BaseRepository {

    public <T> void getMembers(MemberRequest memberRequest, final ResultCallback<T> callback) {
        callback.onStarted();
        service.getMemberList(memberRequest).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<MemberBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<MemberBean>> value) {
                        // The cast to T is unchecked because of erasure, so a caller expecting
                        // another type fails only in the callback or where it uses the value.
                        callback.onSuccess((T) value);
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
