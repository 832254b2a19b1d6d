/*
 * Wraps the prize, level and family-group network calls so that screens get results through a
 * BaseResultCallback and never touch RxJava streams themselves. Every public method follows the
 * same order: callback.onStarted() runs synchronously on the caller's thread, then the matching
 * call on the inherited service field is subscribed on the io scheduler. Its emissions are
 * delivered on the Android main thread to onSuccess and then onEnd, or to onFailed. The response
 * is handed over unchanged through an unchecked cast to the callback's type parameter; it may be a
 * BaseBean wrapping a list, a single bean or a string. No state is kept between calls beyond the
 * inherited service.
 */
package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.LevelRequest;
import com.albevik.growthcompass2.bean.request.PrizeAddedRequest;
import com.albevik.growthcompass2.bean.request.PrizeListRequest;
import com.albevik.growthcompass2.bean.request.PrizeVertifyRequest;
import com.albevik.growthcompass2.bean.response.FamilyTypeBean;
import com.albevik.growthcompass2.bean.response.LevelBean;
import com.albevik.growthcompass2.bean.response.PrizeListBean;
import com.albevik.growthcompass2.bean.response.PrizeSearchListBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Each method dereferences the service field inherited from BaseRepository right after
 * onStarted(), so that field must be non-null before any call here.
 */
public class PrizeApi extends BaseRepository {


    /**
     * 学生等级
     */
    public <T> void loadLevels(LevelRequest levelRequest, BaseResultCallback<T> callback) {
        // Fires before the request is built, on whatever thread called loadLevels. A caller on a
        // background thread therefore gets onStarted there and not on the main thread.
        callback.onStarted();
        // subscribeOn moves the network work to the io pool and unsubscribeOn keeps disposal off
        // the main thread. observeOn switches every Observer method below to the main thread, so
        // the callback can touch UI directly.
        service.loadLevels(levelRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<LevelBean>>>() {
                    // The Disposable is not stored, so this class gives the caller no handle to
                    // cancel the request once it has started.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Called once per item the service stream emits; the callback sees each one in
                    // order on the main thread.
                    @Override
                    public void onNext(BaseBean<List<LevelBean>> t) {
                        // The cast to T is unchecked and erased at runtime. A callback declared
                        // with a type other than BaseBean<List<LevelBean>> only throws
                        // ClassCastException later, where it reads the value.
                        callback.onSuccess((T) t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava ends a stream with either onError or onComplete, never both. On
                        // failure onEnd is therefore not called, so callers that pair onStarted
                        // with onEnd must also close out their state in onFailed.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        // Runs after the last onNext. For a request that emits one response, the
                        // callback sees onStarted, onSuccess, onEnd in that order.
                        callback.onEnd();
                    }
                });
    }


    /**
     * 加载家庭分组
     */
    public <T> void loadFamilyTypes(LevelRequest levelRequest, BaseResultCallback<T> callback) {
        // Same lifecycle as loadLevels, and it takes the same LevelRequest type, so one request
        // object can drive both calls.
        callback.onStarted();
        // The response here is BaseBean<List<FamilyTypeBean>>, and the callback's T must match it.
        service.loadFamilyTypes(levelRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<FamilyTypeBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<FamilyTypeBean>> t) {
                        callback.onSuccess((T) t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any Throwable the service stream signals arrives here on the main thread
                        // unchanged, with no wrapping or retry.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * Sends a PrizeAddedRequest; the reply is a BaseBean<String>, not a list bean, so the callback
     * should be typed for the string payload.
     */
    public <T> void addPrize(PrizeAddedRequest request, BaseResultCallback<T> callback) {
        callback.onStarted();
        service.addPrize(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> t) {
                        // If the stream completes without emitting, onSuccess is skipped and the
                        // callback sees only onStarted and then onEnd.
                        callback.onSuccess((T) t);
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
     * loadPrizes, loadPrizeBoard, loadPrizeRecords, loadPrizeStats, loadPrizeSummary,
     * loadPrizeDetails and loadPrizeHistory all take a PrizeListRequest and return
     * BaseBean<List<PrizeListBean>>. They differ only in the service endpoint called, so one
     * callback type serves them all.
     */
    public <T> void loadPrizes(PrizeListRequest prizeListRequest, BaseResultCallback<T> callback) {
        callback.onStarted();
        service.loadPrizes(prizeListRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<PrizeListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<PrizeListBean>> t) {
                        // Whatever the BaseBean carries goes to onSuccess, including an empty
                        // list. No content check or unwrapping happens in this class.
                        callback.onSuccess((T) t);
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
     * Identical to loadPrizes except that it calls service.loadPrizeBoard.
     */
    public <T> void loadPrizeBoard(PrizeListRequest prizeListRequest, BaseResultCallback<T> callback) {
        callback.onStarted();
        service.loadPrizeBoard(prizeListRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<PrizeListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<PrizeListBean>> t) {
                        callback.onSuccess((T) t);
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
     * Differs from loadPrizes only in calling service.loadPrizeRecords. A change to the scheduler
     * chain here has to be repeated in the sibling methods to keep their threading the same.
     */
    public <T> void loadPrizeRecords(PrizeListRequest prizeListRequest, BaseResultCallback<T> callback) {
        callback.onStarted();
        service.loadPrizeRecords(prizeListRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<PrizeListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<PrizeListBean>> t) {
                        callback.onSuccess((T) t);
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
     * Same request and response types as loadPrizes, routed to service.loadPrizeStats.
     */
    public <T> void loadPrizeStats(PrizeListRequest prizeListRequest, BaseResultCallback<T> callback) {
        callback.onStarted();
        service.loadPrizeStats(prizeListRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<PrizeListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<PrizeListBean>> t) {
                        callback.onSuccess((T) t);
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
     * Same request and response types as loadPrizes, routed to service.loadPrizeSummary.
     */
    public <T> void loadPrizeSummary(PrizeListRequest prizeListRequest, BaseResultCallback<T> callback) {
        callback.onStarted();
        service.loadPrizeSummary(prizeListRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<PrizeListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<PrizeListBean>> t) {
                        callback.onSuccess((T) t);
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
     * Same request and response types as loadPrizes, routed to service.loadPrizeDetails.
     */
    public <T> void loadPrizeDetails(PrizeListRequest prizeListRequest, BaseResultCallback<T> callback) {
        callback.onStarted();
        service.loadPrizeDetails(prizeListRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<PrizeListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<PrizeListBean>> t) {
                        callback.onSuccess((T) t);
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
     * Unlike its siblings that take a PrizeListRequest, this one yields BaseBean<PrizeListBean>,
     * one bean and not a list. A callback typed for the list variants would fail when it reads the
     * value.
     */
    public <T> void loadPrizeItem(PrizeListRequest prizeListRequest, BaseResultCallback<T> callback) {
        callback.onStarted();
        service.loadPrizeItem(prizeListRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<PrizeListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<PrizeListBean> t) {
                        callback.onSuccess((T) t);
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
     * Same request and response types as loadPrizes, routed to service.loadPrizeHistory.
     */
    public <T> void loadPrizeHistory(PrizeListRequest prizeListRequest, BaseResultCallback<T> callback) {
        callback.onStarted();
        service.loadPrizeHistory(prizeListRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<PrizeListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<PrizeListBean>> t) {
                        callback.onSuccess((T) t);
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
     * Reuses PrizeListRequest, but the result is BaseBean<List<PrizeSearchListBean>>, an item type
     * different from every other list call here.
     */
    public <T> void searchPrizes(PrizeListRequest prizeListRequest, BaseResultCallback<T> callback) {
        callback.onStarted();
        service.searchPrizes(prizeListRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<PrizeSearchListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<PrizeSearchListBean>> t) {
                        callback.onSuccess((T) t);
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
     * Sends a PrizeVertifyRequest and, like addPrize, gets back a BaseBean<String>.
     */
    public <T> void verifyPrize(PrizeVertifyRequest request, BaseResultCallback<T> callback) {
        callback.onStarted();
        service.verifyPrize(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> t) {
                        callback.onSuccess((T) t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        // onEnd marks completion only; the String result has already been passed
                        // to onSuccess before this runs.
                        callback.onEnd();
                    }
                });
    }
}
