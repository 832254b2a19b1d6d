package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ClubDetailRequest;
import com.albevik.growthcompass2.bean.response.AfterSchoolRoot;
import com.albevik.growthcompass2.callback.ResultCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ClubApi2 extends BaseRepository {
    /**
     * Takes a raw ResultCallback, so the AfterSchoolRoot wrapper reaches onSuccess with no type
     * check at compile time. The callback order is onStarted, onSuccess, then onEnd or onFailed.
     */
    public void getClubDetail(ClubDetailRequest request, ResultCallback callback) {
        callback.onStarted();
        service.getClubDetail(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<AfterSchoolRoot>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<AfterSchoolRoot> club) {
                        handleResult(club);
                    }

                    private void handleResult(BaseBean<AfterSchoolRoot> club) {
                        callback.onSuccess(club);
                    }

                    // onEnd is skipped after an error, so this is the only end signal on failure.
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
