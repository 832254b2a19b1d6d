/*
 * Wraps the user-account endpoints: password change, verification code, phone binding, avatar
 * upload, profile update, problem submission and student record lookup. Six of the methods start a
 * request immediately and report through a BaseResultCallback. onStarted runs on the calling
 * thread and the network call runs on the io scheduler. onSuccess and onEnd, or onFailed, then
 * arrive on the Android main thread. Each response bean is handed over with an unchecked cast to
 * the caller's T. uploadHeadImage chains two requests, while getStudentInfo instead returns an
 * Observable for the caller to subscribe to.
 */
package com.albevik.growthcompass2.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.alnora.baselibrary.network.RetrofitManager;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.UploadBean;
import com.albevik.growthcompass2.bean.request.BindPhoneRequest;
import com.albevik.growthcompass2.bean.request.CodeRequest;
import com.albevik.growthcompass2.bean.request.ProblemRequest;
import com.albevik.growthcompass2.bean.request.StudentInfoRequest;
import com.albevik.growthcompass2.bean.request.UpdatePwdRequest;
import com.albevik.growthcompass2.bean.request.UpdateUserInfoRequest;
import com.albevik.growthcompass2.bean.request.UpdateUserRequest;
import com.albevik.growthcompass2.bean.response.ProblemBean;
import com.albevik.growthcompass2.bean.response.StudentInfo;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.service.ApiService;
import com.albevik.growthcompass2.utils.RxUtils;

/***
 * 用户信息模块
 *
 */

public class UserModel extends BaseRepository {

    /**
     * 修改密码
     *
     * @param updatePwdRequest
     * @param callback
     * @param <T>
     */
    public <T> void updatePassword(UpdatePwdRequest updatePwdRequest, final BaseResultCallback<T> callback) {
        // Runs before the request is built, on the caller's thread, so it precedes the other
        // callbacks.
        callback.onStarted();
        // subscribeOn(io) moves the network call off the caller's thread, and observeOn delivers
        // every callback on the main thread, where BaseResultCallback may show toasts.
        service.updatePassword(updatePwdRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    // The Disposable is dropped, so nothing here can cancel the request once it
                    // has started.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> bean) {
                            // The cast is unchecked because T is erased. If T is not
                            // BaseBean<String>, the mismatch only surfaces as a ClassCastException
                            // where the callback's own code uses the value.
                            callback.onSuccess((T) bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error RxJava sends no onComplete, so on this path _onEnd runs only
                        // from inside BaseResultCallback.onFailed.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        // BaseResultCallback.onSuccess has already run _onEnd, so after a
                        // successful response _onEnd runs again here.
                        callback.onEnd();
                    }
                });
    }

    /**
     * 发送验证码
     *
     * @param codeRequest
     * @param callback
     * @param <T>
     */
    public <T> void sendCode(CodeRequest codeRequest, final BaseResultCallback<T> callback) {
        callback.onStarted();
        // Same pipeline as updatePassword; the endpoint's BaseBean<String> is passed to the
        // callback unchanged.
        service.sendCode(codeRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> bean) {


                            callback.onSuccess((T) bean);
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
     * 绑定手机号码
     *
     * @param bindPhoneRequest
     * @param callback
     * @param <T>
     */
    public <T> void bindPhone(BindPhoneRequest bindPhoneRequest, final BaseResultCallback<T> callback) {
        callback.onStarted();
        // Like sendCode, delivers the endpoint's BaseBean<String> as the success value.
        service.bindPhone(bindPhoneRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<String> bean) {
                            callback.onSuccess((T) bean);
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
     * 更新头像
     *
     * @param uploadBean
     * @param userType
     * @param userId
     * @param callback
     * @param <T>
     */
    public <T> void uploadHeadImage(UploadBean uploadBean, final String userId, final int userType, final BaseResultCallback<T> callback) {
        // Fired once for the whole upload-then-update chain, not once per request.
        callback.onStarted();
        // The file upload goes through an ApiService created from RetrofitManager.getDevRetrofit,
        // while the profile update in buildUpdateRequest uses the inherited service.
        RetrofitManager.getDevRetrofit()
                .create(ApiService.class)
                .uploadHeadImage(uploadBean)
                .flatMap(new Function<BaseBean<String>, ObservableSource<BaseBean<UserBean>>>() {
                    @Override
                    public ObservableSource<BaseBean<UserBean>> apply(BaseBean<String> bean) {
                        return buildUpdateRequest(bean);
                    }

                    private ObservableSource<BaseBean<UserBean>> buildUpdateRequest(BaseBean<String> bean) {
                        UpdateUserRequest updateUserRequest = new UpdateUserRequest();
                        updateUserRequest.setUserType(userType);
                        updateUserRequest.setUserId(userId);
                        // The upload response's target string becomes the new head image URL,
                        // paired with the userId and userType captured from the method arguments.
                        updateUserRequest.setHeadImgUrl(bean.getTarget());
                        return service.updateUser(updateUserRequest);
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<UserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<UserBean> bean) {

                            // Only the updateUser response reaches the callback; the upload
                            // response is consumed inside flatMap.
                            callback.onSuccess((T) bean);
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
     * 完善用户信息
     *
     * @param updateUserInfoRequest
     * @param callback
     * @param <T>
     */
    public <T> void updateUserInfo(UpdateUserInfoRequest updateUserInfoRequest, final BaseResultCallback<T> callback) {
        callback.onStarted();
        // Unlike uploadHeadImage, this is a single request; the success value is a
        // BaseBean<UserBean> cast to T.
        service.updateUserInfo(updateUserInfoRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<UserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<UserBean> bean) {


                            callback.onSuccess((T) bean);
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
     * 提交问题
     *
     * @param problemRequest
     * @param callback
     * @param <T>
     */
    public <T> void submitProblem(ProblemRequest problemRequest, final BaseResultCallback<T> callback) {
        callback.onStarted();
        // The success value handed to the callback is a BaseBean<ProblemBean> cast to T.
        service.submitProblem(problemRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<ProblemBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<ProblemBean> bean) {


                            callback.onSuccess((T) bean);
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
     * 获取学生档案
     *
     * @param studentInfoRequest
     */
    public Observable<BaseBean<StudentInfo>> getStudentInfo(StudentInfoRequest studentInfoRequest) {

        // No callback and no subscription here: the returned Observable passes through
        // RxUtils.transformer, and the caller subscribes to receive the result.
        return service.getStudentInfo(studentInfoRequest)
                .compose(RxUtils.transformer());
    }


}
