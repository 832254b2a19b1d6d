/*
 * Loads evaluation members in two ways and reports them through a BaseResultCallback on the
 * Android main thread, after a synchronous onStarted. loadEvaluationMembers sorts the list by the
 * members' natural ordering before it reaches onSuccess. loadEvaluationMembersByClass passes its
 * list on in the order received. Both end in onSuccess then onEnd, or in onFailed alone.
 */
package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.EvaluationMemberRequest;
import com.albevik.growthcompass2.bean.response.EvaluationMember;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import java.util.Collections;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class EvaluationMemberApi extends BaseRepository {

    /**
     * T is not checked: the BaseBean goes through an unchecked cast to whatever type the callback
     * declares.
     */
    public <T> void loadEvaluationMembers(EvaluationMemberRequest evaluationMemberRequest, final BaseResultCallback<T> callback) {
        callback.onStarted();
        service.fetchEvaluationMembers(evaluationMemberRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseBean<List<EvaluationMember>>, BaseBean<List<EvaluationMember>>>() {
                    // map comes after observeOn, so the sort runs on the main thread. Any
                    // exception in apply, such as a null target reaching Collections.sort, is
                    // passed by RxJava to onError and so to onFailed.
                    @Override
                    public BaseBean<List<EvaluationMember>> apply(BaseBean<List<EvaluationMember>> bean) {
                        // 在这里对响应数据进行排序操作
                        List<EvaluationMember> sortedData = bean.getTarget();
                        // Sorts in place with EvaluationMember's compareTo, so the list inside
                        // bean is reordered; members comparing as C, A, B come out A, B, C. The
                        // sort is stable, so equal members keep their received order.
                        Collections.sort(sortedData);

                        // sortedResponse is the same object as bean, and setTarget puts back the
                        // same list, so the returned wrapper is the received one, not a copy.
                        BaseBean<List<EvaluationMember>> sortedResponse = bean;
                        sortedResponse.setTarget(sortedData);

                        return sortedResponse;
                    }
                })
                .subscribe(new Observer<BaseBean<List<EvaluationMember>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<EvaluationMember>> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseBean<List<EvaluationMember>> response) {
                        callback.onSuccess((T) response);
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
     * Same callback flow, but calls fetchEvaluationMembersByClass and skips the sort, so members
     * arrive in the order the service emitted them.
     */
    public <T> void loadEvaluationMembersByClass(EvaluationMemberRequest evaluationMemberRequest, final BaseResultCallback<T> callback) {
        callback.onStarted();
        service.fetchEvaluationMembersByClass(evaluationMemberRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<EvaluationMember>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<List<EvaluationMember>> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseBean<List<EvaluationMember>> response) {
                        callback.onSuccess((T) response);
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
