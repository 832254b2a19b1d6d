/*
 * Loads growth dialogue data and creates new dialogues. Each method makes one service call on the
 * RxJava IO scheduler and delivers results on the Android main thread to a typed ResultCallback.
 * Every method calls onStarted first, then onSuccess with the emitted BaseBean cast to T, then
 * onEnd, or onFailed on error. Reading a dialogue and creating one both emit
 * BaseBean<GrowthDialogueBean>, so a caller can handle a newly created dialogue the same way as a
 * loaded one.
 */
package com.albevik.growthcompass2.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.GrowthDialogueCreateRequest;
import com.albevik.growthcompass2.bean.request.GrowthDialogueRequest;
import com.albevik.growthcompass2.bean.response.GrowthDialogueBean;
import com.albevik.growthcompass2.bean.response.GrowthDialogueStudent;
import com.albevik.growthcompass2.callback.ResultCallback;

import java.util.List;

public class GrowthDialogueService extends BaseRepository {

    /**
     * 加载学生成长对话列表
     * @param request 请求参数
     * @param callback 回调
     */
    public <T> void loadGrowthDialogueStudents(GrowthDialogueRequest request, ResultCallback<T> callback) {
        callback.onStarted();
        service.getGrowthDialogueStudents(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<GrowthDialogueStudent>>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {}

                    @Override
                    public void onNext(BaseBean<List<GrowthDialogueStudent>> listBaseBean) {
                        // Unchecked cast, erased at runtime: a wrong T is not caught here but only
                        // where the caller uses the value, so T must be
                        // BaseBean<List<GrowthDialogueStudent>>.
                        callback.onSuccess((T) listBaseBean);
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
     * 加载成长对话
     * @param request 请求参数
     * @param callback 回调
     */
    public <T> void loadGrowthDialogue(GrowthDialogueRequest request, ResultCallback<T> callback) {
        // Uses the same GrowthDialogueRequest type as loadGrowthDialogueStudents but emits one
        // GrowthDialogueBean rather than a list.
        callback.onStarted();
        service.getGrowthDialogue(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<GrowthDialogueBean>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {}

                    @Override
                    public void onNext(BaseBean<GrowthDialogueBean> growthDialogueBeanBaseBean) {
                        callback.onSuccess((T) growthDialogueBeanBaseBean);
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
     * Takes a GrowthDialogueCreateRequest; the emitted BaseBean<GrowthDialogueBean> is whatever
     * the service returns for the create call.
     */
    public <T> void createGrowthDialogue(GrowthDialogueCreateRequest request, ResultCallback<T> callback) {
        callback.onStarted();
        // Runs on the IO scheduler like the reads, and the callbacks still reach the main thread.
        service.createGrowthDialogue(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<GrowthDialogueBean>>() {

                    // The Disposable is not kept, so a create request already sent cannot be
                    // cancelled from here.
                    @Override
                    public void onSubscribe(Disposable disposable) {}

                    @Override
                    public void onNext(BaseBean<GrowthDialogueBean> growthDialogueBeanBaseBean) {
                        callback.onSuccess((T) growthDialogueBeanBaseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After onFailed no onEnd follows, since RxJava ends the stream with
                        // either onError or onComplete.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
