/*
 * Wraps the club-related calls of the API service in one repository: members, details, summary,
 * notice, profile, status, scores, score records, member count and activity members. Each method
 * calls onStarted, runs the service request on the io scheduler, and delivers on the main thread:
 * onSuccess with the whole BaseBean, then onFailed or onEnd. Most methods take a ClubDetailRequest
 * and a raw BaseResultCallback. loadClubScoreRecords takes a ClubScoreRequest instead, and
 * loadActivityMembers takes an ActivityStudentRequest, sorts the member list before delivery and
 * casts it to a caller-chosen T.
 */
package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ActivityStudentRequest;
import com.albevik.growthcompass2.bean.request.ClubDetailRequest;
import com.albevik.growthcompass2.bean.request.ClubScoreRequest;
import com.albevik.growthcompass2.bean.response.ClubDetailBean;
import com.albevik.growthcompass2.bean.response.ClubScoreBean;
import com.albevik.growthcompass2.bean.response.MemberBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.Observer;

import static io.reactivex.android.schedulers.AndroidSchedulers.mainThread;
import static io.reactivex.schedulers.Schedulers.io;

/**
 * Keeps no state beyond the inherited service, so each call subscribes on its own and reports only
 * to the callback passed with it.
 */
public class ClubRepository extends BaseRepository {

    /**
     * This method calls getClubMembers, while loadClubDetails below calls getClubDetails; both
     * observe a list of ClubDetailBean, so the two results share a type.
     */
    public void loadClubDetail(ClubDetailRequest request, final BaseResultCallback callback) {
        callback.onStarted();
        service.getClubMembers(request)
                .subscribeOn(io())
                .unsubscribeOn(io())
                .observeOn(mainThread())
                .subscribe(new Observer<BaseBean<List<ClubDetailBean>>>() {
                    // The Disposable is dropped, so the member request cannot be cancelled from
                    // here.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<ClubDetailBean>> listBaseBean) {
                        callback.onSuccess(listBaseBean);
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
     * Same request and payload types as loadClubDetail, routed to a different service method.
     */
    public void loadClubDetails(ClubDetailRequest request, final BaseResultCallback callback) {
        callback.onStarted();
        service.getClubDetails(request)
                .subscribeOn(io())
                .unsubscribeOn(io())
                .observeOn(mainThread())
                .subscribe(new Observer<BaseBean<List<ClubDetailBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<ClubDetailBean>> listBaseBean) {
                        callback.onSuccess(listBaseBean);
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
     * Summary, notice, profile and status each arrive as a BaseBean<String> for the same
     * ClubDetailRequest, so only the chosen method decides what the string holds.
     */
    public void loadClubSummary(ClubDetailRequest request, final BaseResultCallback callback) {
        callback.onStarted();
        service.getClubSummary(request)
                .subscribeOn(io())
                .unsubscribeOn(io())
                .observeOn(mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> baseBean) {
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

    /**
     * Identical in shape to loadClubSummary, reading from getClubNotice.
     */
    public void loadClubNotice(ClubDetailRequest request, final BaseResultCallback callback) {
        callback.onStarted();
        service.getClubNotice(request)
                .subscribeOn(io())
                .unsubscribeOn(io())
                .observeOn(mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> baseBean) {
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

    /**
     * Identical in shape to loadClubSummary, reading from getClubProfile.
     */
    public void loadClubProfile(ClubDetailRequest request, final BaseResultCallback callback) {
        callback.onStarted();
        service.getClubProfile(request)
                .subscribeOn(io())
                .unsubscribeOn(io())
                .observeOn(mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> baseBean) {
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

    /**
     * Identical in shape to loadClubSummary, reading from getClubStatus.
     */
    public void loadClubStatus(ClubDetailRequest request, final BaseResultCallback callback) {
        callback.onStarted();
        service.getClubStatus(request)
                .subscribeOn(io())
                .unsubscribeOn(io())
                .observeOn(mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> baseBean) {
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

    /**
     * Scores are delivered as a typed list of ClubScoreBean inside the wrapper.
     */
    public void loadClubScores(ClubDetailRequest request, final BaseResultCallback callback) {
        callback.onStarted();
        service.getClubScores(request)
                .subscribeOn(io())
                .unsubscribeOn(io())
                .observeOn(mainThread())
                .subscribe(new Observer<BaseBean<List<ClubScoreBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<ClubScoreBean>> scoreBeans) {
                        callback.onSuccess(scoreBeans);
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
     * Unlike loadClubScores, this takes a ClubScoreRequest and delivers a BaseBean<String> instead
     * of a ClubScoreBean list.
     */
    public void loadClubScoreRecords(ClubScoreRequest request, final BaseResultCallback callback) {
        callback.onStarted();
        service.getClubScoreRecords(request)
                .subscribeOn(io())
                .unsubscribeOn(io())
                .observeOn(mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> stringBaseBean) {
                        callback.onSuccess(stringBaseBean);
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
     * The count comes wrapped as BaseBean<Integer>, so the caller gets a boxed value to unbox.
     */
    public void loadClubMemberCount(ClubDetailRequest request, final BaseResultCallback callback) {
        callback.onStarted();
        service.getClubMemberCount(request)
                .subscribeOn(io())
                .unsubscribeOn(io())
                .observeOn(mainThread())
                .subscribe(new Observer<BaseBean<Integer>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<Integer> integerBaseBean) {
                        callback.onSuccess(integerBaseBean);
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
     * The only method here that transforms the response before delivery, and the only one with a
     * type parameter; T must be BaseBean<List<MemberBean>> to match the cast in onNext.
     */
    public <T> void loadActivityMembers(ActivityStudentRequest request, final BaseResultCallback<T> callback) {
        callback.onStarted();
        service.getActivityMembers(request)
                .subscribeOn(io())
                .unsubscribeOn(io())
                .observeOn(mainThread())
                .map(new Function<BaseBean<List<MemberBean>>, BaseBean<List<MemberBean>>>() {
                    // sorts the members before they are delivered
                    @Override
                    public BaseBean<List<MemberBean>> apply(BaseBean<List<MemberBean>> data) throws Exception {
                        // The sort below works on the list held by the response, so that wrapper
                        // is changed in place.
                        List<MemberBean> target = data.getTarget();
                        // Collections.sort requires MemberBean to be Comparable and is stable, so
                        // members that compare equal keep the order the service returned. Because
                        // map sits after observeOn, the sort runs on the main thread. A null
                        // target makes it throw, and RxJava then routes the exception to onError.
                        Collections.sort(target);
                        // Writes back the same list reference that was sorted in place.
                        data.setTarget(target);
                        // Returning the wrapper lets the sorted list flow into the observer below.
                        return data;
                    }
                })
                .subscribe(new Observer<BaseBean<List<MemberBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<MemberBean>> baseBean) {
                        // Unchecked cast; a wrong T only fails where the caller reads the value.
                        callback.onSuccess((T) baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Receives both service errors and any exception thrown by the sorting
                        // step.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
