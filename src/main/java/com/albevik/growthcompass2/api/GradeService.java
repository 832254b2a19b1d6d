/*
 * Grade and class loaders. Each method takes a GradeRequest, calls one service endpoint on the
 * RxJava IO scheduler and reports to a raw BaseResultCallback on the Android main thread. The
 * callback order is onStarted synchronously, onSuccess for the emitted BaseBean, then onEnd on
 * completion or onFailed on error. The five methods differ only in endpoint and element type:
 * grade management entries, class list entries, notice selection entries, and two calls that both
 * yield SelectGradeBean lists. Nothing is shared between calls and no Disposable is stored, so
 * several requests may run at once and none can be cancelled here.
 */
package com.albevik.growthcompass2.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.NoticeSelectFlexBean;
import com.albevik.growthcompass2.bean.request.GradeRequest;
import com.albevik.growthcompass2.bean.response.GradeManageBean;
import com.albevik.growthcompass2.bean.response.SelectGradeBean;
import com.albevik.growthcompass2.bean.response.SelectGradeListBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import java.util.List;

public class GradeService extends BaseRepository {


    /**
     * Emits BaseBean<List<GradeManageBean>>; because the callback is raw, the element type is not
     * checked at compile time and the caller must read the data as GradeManageBean.
     */
    public void getGradeManageList(GradeRequest request, BaseResultCallback callback) {
        callback.onStarted();
        // The request object goes to the service as passed; this method reads none of its fields.
        service.getGradeManageList(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<GradeManageBean>>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {}

                    @Override
                    public void onNext(BaseBean<List<GradeManageBean>> listBaseBean) {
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
     * 加载班级列表
     * @param request 班级请求参数
     * @param callback 回调
     */
    public void loadSelectGradeList(GradeRequest request, BaseResultCallback callback) {
        // onStarted comes before the subscription exists, so a caller can show its loading state
        // before any result can arrive.
        callback.onStarted();
        service.getSelectGradeList(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<SelectGradeListBean>>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {}

                    @Override
                    public void onNext(BaseBean<List<SelectGradeListBean>> listBaseBean) {
                        callback.onSuccess(listBaseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors raised upstream arrive here on the main thread, delivered through
                        // observeOn.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * The element type is NoticeSelectFlexBean, the one bean in this file taken from the bean
     * package rather than bean.response.
     */
    public void loadNoticeSelectList(GradeRequest request, BaseResultCallback callback) {
        callback.onStarted();
        service.getNoticeSelectList(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<NoticeSelectFlexBean>>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {}

                    @Override
                    public void onNext(BaseBean<List<NoticeSelectFlexBean>> listBaseBean) {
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
     * loadSelectGrades and loadSelectGradeOptions emit the same BaseBean<List<SelectGradeBean>>
     * type from different endpoints, getSelectGrades and getSelectGradeOptions, so a caller can
     * share one handler for both.
     */
    public void loadSelectGrades(GradeRequest request, BaseResultCallback callback) {
        callback.onStarted();
        service.getSelectGrades(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<SelectGradeBean>>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {}

                    @Override
                    public void onNext(BaseBean<List<SelectGradeBean>> listBaseBean) {
                        callback.onSuccess(listBaseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        // Reached only on normal completion; after onFailed no onEnd follows.
                        callback.onEnd();
                    }
                });
    }

    /**
     * Only the endpoint differs from loadSelectGrades; the callback sequence and threading are the
     * same.
     */
    public void loadSelectGradeOptions(GradeRequest request, BaseResultCallback callback) {
        callback.onStarted();
        service.getSelectGradeOptions(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<SelectGradeBean>>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {}

                    @Override
                    public void onNext(BaseBean<List<SelectGradeBean>> listBaseBean) {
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
}
