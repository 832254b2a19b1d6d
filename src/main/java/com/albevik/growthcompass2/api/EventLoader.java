/*
 * Sends event requests and uploads files, passing each outcome to a BaseResultCallback. All three
 * methods share one pattern: onStarted runs on the caller's thread, the work runs on the io
 * scheduler, then onSuccess and onEnd, or onFailed, run on the Android main thread. addEvent and
 * loadDimensions use the inherited service, while uploadFile builds its own ApiService from the
 * library's dev Retrofit instance. The methods keep no state, so calls may overlap.
 */
package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.UploadBean;
import com.albevik.growthcompass2.bean.request.AddEventRequest;
import com.albevik.growthcompass2.bean.response.DimensionBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.service.ApiService;
import com.alnora.baselibrary.network.RetrofitManager;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class EventLoader extends BaseRepository{

    /**
     * Posts the event, and the server's reply arrives as a BaseBean holding a String. On error
     * only onFailed runs, so a caller that resets its UI in onEnd must also do so in onFailed.
     */
    public void addEvent(AddEventRequest request , final BaseResultCallback resultCallback){

        resultCallback.onStarted();
        service.addEvent(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<String> baseBean) {
                        resultCallback.onSuccess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        resultCallback.onFailed(e);

                    }

                    @Override
                    public void onComplete() {
                        resultCallback.onEnd();

                    }
                });
    }

    /**
     * Takes an AddEventRequest as well and yields a BaseBean wrapping a list of DimensionBean. An
     * empty list still reaches onSuccess, followed by onEnd.
     */
    public void loadDimensions(AddEventRequest request , final BaseResultCallback resultCallback){

        resultCallback.onStarted();
        service.getDimensions(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<DimensionBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<List<DimensionBean>> baseBean) {
                        resultCallback.onSuccess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        resultCallback.onFailed(e);

                    }

                    @Override
                    public void onComplete() {
                        resultCallback.onEnd();

                    }
                });
    }

    public void uploadFile(UploadBean request , final BaseResultCallback resultCallback){

        resultCallback.onStarted();
        // Each call creates a new ApiService proxy from the dev Retrofit instance instead of using
        // the inherited service. Uploads therefore go wherever that instance is configured, which
        // is not necessarily where the other two methods send their requests.
        RetrofitManager.getDevRetrofit()
                .create(ApiService.class)
                .uploadFile(request)
                /*转换调度器*/
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Observer<BaseBean<String>>() {
                    // onNext is declared before onSubscribe here. The order of the overrides has
                    // no effect on the order in which RxJava calls them.
                    @Override
                    public void onNext(BaseBean<String> result) {
                        resultCallback.onSuccess(result);

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        resultCallback.onFailed(throwable);
                    }

                    @Override
                    public void onComplete() {
                        resultCallback.onEnd();
                    }
                });
    }
}
