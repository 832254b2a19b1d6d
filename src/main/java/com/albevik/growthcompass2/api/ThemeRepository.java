/*
 * Wraps three theme-related service calls. The theme name and the club score both come back as
 * BaseBean<String>, and the theme evaluations come back as BaseBean<List<ThemeEvaluateBean>>. Each
 * method signals onStarted synchronously, subscribes on the io scheduler and forwards results to a
 * raw BaseResultCallback on the Android main thread. After onStarted the callback sees onSuccess
 * for each emitted value and then onEnd, or onFailed instead of onEnd.
 */
package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ClubScoreRequest;
import com.albevik.growthcompass2.bean.request.ThemeRequest;
import com.albevik.growthcompass2.bean.response.ThemeEvaluateBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ThemeRepository extends BaseRepository {


    /**
     * Takes a ThemeRequest and delivers the name still wrapped as BaseBean<String>, not unwrapped.
     */
    public void loadThemeName(ThemeRequest themeRequest, final BaseResultCallback callback) {
        callback.onStarted();
        service.loadThemeName(themeRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> value) {
                        callback.onSuccess(value);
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
     * Takes the same ThemeRequest type as loadThemeName, so one request object can drive both
     * calls, but the results of the two are not ordered relative to each other.
     */
    public void loadThemeEvaluates(ThemeRequest themeRequest, final BaseResultCallback callback) {
        callback.onStarted();
        service.loadThemeEvaluates(themeRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<ThemeEvaluateBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<ThemeEvaluateBean>> value) {
                        callback.onSuccess(value);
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
     * Takes a ClubScoreRequest instead of a ThemeRequest but returns the same BaseBean<String>
     * shape as loadThemeName, so a callback shared by both cannot tell the results apart by type.
     */
    public void loadClubScore(ClubScoreRequest clubScoreRequest, final BaseResultCallback callback) {
        callback.onStarted();
        service.loadClubScore(clubScoreRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> value) {
                        callback.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onFailed ends the callback sequence for this call, and onEnd is not sent
                        // afterwards.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
