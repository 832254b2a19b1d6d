/*
 * Reads and changes evaluation groups and their student members through the inherited service,
 * reporting to a ResultCallback rather than the BaseResultCallback the other APIs use. Each of the
 * seven methods calls onStarted synchronously, subscribes the service Observable on the io
 * scheduler, and delivers onSuccess, onFailed or onEnd on the Android main thread. Each one casts
 * the response to the caller's T without a runtime check. The methods share no state besides the
 * inherited service and need no call order. A caller that wants fresh data after a change must
 * call getGroupMembers or getStudentEvaluation itself.
 */
package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.CreateGroupRequest;
import com.albevik.growthcompass2.bean.request.GroupMemberRequest;
import com.albevik.growthcompass2.bean.request.PersonBean;
import com.albevik.growthcompass2.bean.request.StudentMemberRequest;
import com.albevik.growthcompass2.bean.request.StudentRequest;
import com.albevik.growthcompass2.bean.response.EvaluationMember;
import com.albevik.growthcompass2.callback.ResultCallback;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GroupMemberApi extends BaseRepository {
    /**
     * Delivers BaseBean<EvaluationMember> for the student in the request, so T must be exactly
     * that type.
     */
    public <T> void getStudentEvaluation(StudentRequest request, ResultCallback<T> callback) {
        callback.onStarted();
        // Everything from the network call up to observeOn runs on the io scheduler. Only the
        // observer methods below run on the main thread.
        service.getStudentEvaluation(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<EvaluationMember>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<EvaluationMember> response) {

                        handleResult(response);
                    }

                    private void handleResult(BaseBean<EvaluationMember> response) {
                        // The unchecked cast lets any T compile. A mismatch shows up as a
                        // ClassCastException where the callback uses the value.
                        callback.onSuccess((T) response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava never follows onError with onComplete, so after a failure onEnd
                        // is not called and only onFailed runs.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * Adding a student answers only with BaseBean<String>. This method does not reload the member
     * list, so the caller's view stays unchanged until it asks again.
     */
    public <T> void addStudentMember(StudentMemberRequest request, ResultCallback<T> callback) {
        callback.onStarted();
        service.addStudentMember(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> response) {

                        handleResult(response);
                    }

                    private void handleResult(BaseBean<String> s) {
                        // Same unchecked cast as in the other methods; T must be BaseBean<String>
                        // here.
                        callback.onSuccess((T) s);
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
     * Unlike the other change calls, createGroup answers with BaseBean<EvaluationMember>, so T
     * must be that type and not BaseBean<String>.
     */
    public <T> void createGroup(CreateGroupRequest request, ResultCallback<T> callback) {
        callback.onStarted();
        service.createGroup(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<EvaluationMember>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<EvaluationMember> response) {

                        handleResult(response);
                    }

                    private void handleResult(BaseBean<EvaluationMember> s) {
                        callback.onSuccess((T) s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure path: onFailed receives the raw Throwable, which may be a
                        // network or a parsing error; no mapping is done here.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * Mirrors addStudentMember: same request type and a BaseBean<String> result.
     */
    public <T> void removeStudentMember(StudentMemberRequest request, ResultCallback<T> callback) {
        callback.onStarted();
        service.removeStudentMember(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> response) {

                        handleResult(response);
                    }

                    private void handleResult(BaseBean<String> s) {
                        callback.onSuccess((T) s);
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
     * Takes GroupMemberRequest, the type that removeGroupMember and getGroupMembers also accept,
     * so one request object can serve both a change and the list fetch that may follow.
     */
    public <T> void addGroupMember(GroupMemberRequest request, ResultCallback<T> callback) {
        callback.onStarted();
        service.addGroupMember(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> response) {

                        handleResult(response);
                    }

                    private void handleResult(BaseBean<String> s) {
                        callback.onSuccess((T) s);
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
     * Mirrors addGroupMember, with the same request type and a BaseBean<String> result.
     */
    public <T> void removeGroupMember(GroupMemberRequest request, ResultCallback<T> callback) {
        callback.onStarted();
        service.removeGroupMember(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> response) {

                        handleResult(response);
                    }

                    private void handleResult(BaseBean<String> s) {
                        callback.onSuccess((T) s);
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
     * Delivers BaseBean<List<PersonBean>>, so T must be exactly that type.
     */
    public <T> void getGroupMembers(GroupMemberRequest request, ResultCallback<T> callback) {
        callback.onStarted();
        service.getGroupMembers(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<PersonBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<PersonBean>> response) {

                        handleResult(response);
                    }

                    private void handleResult(BaseBean<List<PersonBean>> s) {
                        // The list wrapper passes through unchanged. A null or empty list is not
                        // checked here and reaches the callback as is.
                        callback.onSuccess((T) s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        // The last callback of a successful call, always after onSuccess and on
                        // the main thread.
                        callback.onEnd();
                    }
                });
    }

}
