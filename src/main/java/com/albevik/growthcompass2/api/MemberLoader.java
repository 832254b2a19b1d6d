/*
 * Loads the member list for a MemberRequest, sorts it by MemberBean's natural ordering and
 * delivers it to a typed BaseResultCallback. The request runs on the io scheduler. The sort and
 * all callbacks after onStarted run on the Android main thread, because map is placed after
 * observeOn.
 */
package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.MemberRequest;
import com.albevik.growthcompass2.bean.response.MemberBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import java.util.Collections;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 获取用户列表
 * */
public class MemberLoader extends BaseRepository {

    public <T> void loadMembers(MemberRequest bean, final BaseResultCallback<T> callback) {
        callback.onStarted();
        service.getMembers(bean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .map(new Function<BaseBean<List<MemberBean>>, BaseBean<List<MemberBean>>>() {
                    // Collections.sort sorts the list in place, so MemberBean's compareTo decides
                    // the order, and setTarget puts back the same list. If getTarget returns null,
                    // the sort throws and RxJava routes the exception to onFailed.
                    @Override
                    public BaseBean<List<MemberBean>> apply(BaseBean<List<MemberBean>> memberBeans) {
                        List<MemberBean> target = memberBeans.getTarget();
                        Collections.sort(target);
                        memberBeans.setTarget(target);
                        return memberBeans;
                    }
                }).subscribe(new Observer<BaseBean<List<MemberBean>>>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseBean<List<MemberBean>> baseBean) {

                // The cast to T is unchecked because of erasure. T must be a supertype of the
                // BaseBean; otherwise the ClassCastException appears where the callback uses the
                // value.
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
}
