/*
 * Fetches member lists through the inherited service, sorts them and hands them to a
 * BaseResultCallback. Both methods share one flow and differ only in the endpoint: onStarted fires
 * on the caller's thread, the request runs on an io thread, and sorting plus delivery happen on
 * the Android main thread, with completion and failure mapped to onEnd and onFailed.
 */
package com.albevik.growthcompass2.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.MemberRequest;
import com.albevik.growthcompass2.bean.response.MemberBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import java.util.Collections;
import java.util.List;

public class MemberModel extends BaseRepository {
    /**
     * The list from the sorted-members endpoint is sorted again here, so the delivered order is
     * the one MemberBean's natural ordering defines.
     */
    public <T> void fetchSortedMembers(MemberRequest request, final BaseResultCallback<T> callback) {
        callback.onStarted();
        service.getSortedMembers(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseBean<List<MemberBean>>, BaseBean<List<MemberBean>>>() {
                    @Override
                    public BaseBean<List<MemberBean>> apply(BaseBean<List<MemberBean>> listBaseBean) {
                        List<MemberBean> targets = listBaseBean.getTarget();
                        // Collections.sort reorders the returned list in place through
                        // MemberBean's compareTo; a null list throws here, and the error reaches
                        // onFailed instead of onSuccess.
                        Collections.sort(targets);
                        listBaseBean.setTarget(targets);
                        return listBaseBean;
                    }
                })
                .subscribe(new Observer<BaseBean<List<MemberBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<MemberBean>> listBaseBean) {
                        // Unchecked cast: T must accept BaseBean<List<MemberBean>>.
                        callback.onSuccess((T) listBaseBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        callback.onFailed(t);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * Same flow as fetchSortedMembers, against the plain member endpoint.
     */
    public <T> void fetchMemberList(MemberRequest request , final BaseResultCallback<T> callback){
        callback.onStarted();
        service.getMembers(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseBean<List<MemberBean>>, BaseBean<List<MemberBean>>>() {
                    @Override
                    public BaseBean<List<MemberBean>> apply(BaseBean<List<MemberBean>> listBaseBean) {
                        List<MemberBean> targets = listBaseBean.getTarget();
                        // Runs after observeOn, so the whole list is sorted on the main thread
                        // before onNext sees it.
                        Collections.sort(targets);
                        listBaseBean.setTarget(targets);
                        return listBaseBean;
                    }
                })
                .subscribe(new Observer<BaseBean<List<MemberBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<MemberBean>> listBaseBean) {
                        callback.onSuccess((T) listBaseBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        callback.onFailed(t);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
