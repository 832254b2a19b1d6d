/*
 * Requests honour report data, in the form of star lists, a stars root object and two kinds of
 * prize list, and forwards each BaseBean reply to a ResultCallback<T> whose T the caller chooses.
 * Each method runs the same chain: onStarted immediately on the calling thread, the service call
 * subscribed and disposed on the IO scheduler, and onSuccess, onFailed or onEnd on the Android
 * main thread. All four methods take the same HonourReportRequest type, and no state is kept
 * between calls, so each call is independent of the others.
 */
package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.HonourReportRequest;
import com.albevik.growthcompass2.bean.response.HonourPrizeBean;
import com.albevik.growthcompass2.bean.response.HonourReportPrizeBean;
import com.albevik.growthcompass2.bean.response.HonourReportStarBean;
import com.albevik.growthcompass2.bean.response.StarsRoot;
import com.albevik.growthcompass2.callback.ResultCallback;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Honour report requests; each result is handed to the given callback,
 * observed on the Android main thread.
 */
public class HonourReportApi extends BaseRepository {
    /**
     * T is inferred from the callback. The received BaseBean<List<HonourReportStarBean>> is cast
     * to it without any runtime check.
     */
    public <T> void loadHonourReportStars(HonourReportRequest request, final ResultCallback<T> callback) {
        // Fires on the caller's thread before the request exists. Any progress UI started here has
        // to be closed in both onFailed and onEnd.
        callback.onStarted();
        // subscribeOn puts the network work on the IO pool. observeOn makes the Observer's
        // callbacks run on the main thread.
        service.getHonourReportStars(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<HonourReportStarBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<HonourReportStarBean>> result) {
                        // The cast is erased, so a mismatched T is noticed only when the callback
                        // uses the payload as that type.
                        callback.onSuccess((T) result);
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
     * Returns a single StarsRoot rather than a list, unlike loadHonourReportStars, from the same
     * request type.
     */
    public <T> void loadStarsRoot(HonourReportRequest request, final ResultCallback<T> callback) {
        callback.onStarted();
        service.getStarsRoot(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<StarsRoot>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<StarsRoot> result) {
                        callback.onSuccess((T) result);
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
     * Prize list for the report, with HonourReportPrizeBean elements wrapped in a BaseBean.
     */
    public <T> void loadHonourReportPrizes(HonourReportRequest request, final ResultCallback<T> callback) {
        callback.onStarted();
        service.getHonourReportPrizes(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<HonourReportPrizeBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<HonourReportPrizeBean>> result) {
                        callback.onSuccess((T) result);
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
     * Same request type as loadHonourReportPrizes but a different service call and element type
     * (HonourPrizeBean). The flow is identical.
     */
    public <T> void loadHonourPrizes(HonourReportRequest request, final ResultCallback<T> callback) {
        callback.onStarted();
        service.getHonourPrizes(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<HonourPrizeBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<HonourPrizeBean>> result) {
                        callback.onSuccess((T) result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request stops here, and onEnd is not called for it.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        // Reached only on normal completion, after any onSuccess calls.
                        callback.onEnd();
                    }
                });
    }
}
