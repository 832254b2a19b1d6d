/*
 * Loads the contact list through the inherited service and reports it to a raw BaseResultCallback.
 * The callback gets onStarted synchronously, then the request runs on the IO scheduler. On the
 * Android main thread it gets either onSuccess with the whole BaseBean wrapper followed by onEnd,
 * or onFailed alone.
 */
package com.albevik.growthcompass2.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ContactsRequest;
import com.albevik.growthcompass2.bean.response.ContactsBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import java.util.List;

public class ContactsApi extends BaseRepository {


    /**
     * The callback is raw, so the response is handed over without a cast; the receiver must know
     * it holds a list of ContactsBean.
     */
    public void loadContacts(ContactsRequest request, final BaseResultCallback callback) {
        callback.onStarted();
        service.fetchContacts(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<ContactsBean>>>() {

                    // No Disposable is kept, so nothing in this class can cancel the request.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<ContactsBean>> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseBean<List<ContactsBean>> response) {
                        callback.onSuccess(response);
                    }


                    @Override
                    public void onError(Throwable e) {
                        // onEnd is not called after an error, so the caller must finish any
                        // loading state in onFailed as well.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
