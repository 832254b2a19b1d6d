/*
 * Loads the review list for a PersionReviewRequest and hands the BaseBean of PersionReviewBean
 * items to a BaseResultCallback. The request runs on the io scheduler, and every callback after
 * onStarted arrives on the Android main thread.
 */
package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.PersionReviewRequest;
import com.albevik.growthcompass2.bean.response.PersionReviewBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PersionReviewLoader extends BaseRepository {

    /**
     * onStarted fires synchronously. The callback then gets onSuccess and onEnd on success, or
     * onFailed without onEnd on error. An empty list is still delivered through onSuccess.
     */
    public void loadPersionReviews(PersionReviewRequest bean, final BaseResultCallback callback) {
        callback.onStarted();
        service.getPersionReviews(bean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<PersionReviewBean>>>() {

                    // No Disposable is kept, so the request cannot be cancelled here.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<List<PersionReviewBean>> baseBean) {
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
}
