/*
 * Four read calls for evaluation data. Evaluation results, moral evaluation results and
 * educational reports are each keyed by an EvaluationResultRequest, and grade courses by a
 * GradeCourseRequest. Every method follows the same sequence: onStarted runs synchronously before
 * the request is built, the request runs on the RxJava IO scheduler, and onSuccess, onFailed and
 * onEnd arrive on the Android main thread. The subscription handle is dropped in onSubscribe, so a
 * caller cannot cancel a request once started; the observer stays subscribed until the stream
 * errors or completes.
 */
package com.albevik.growthcompass2.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.EvaluationResultRequest;
import com.albevik.growthcompass2.bean.request.GradeCourseRequest;
import com.albevik.growthcompass2.bean.response.EducationalReportBean;
import com.albevik.growthcompass2.bean.response.EvaluationResultBean;
import com.albevik.growthcompass2.bean.response.GradeCourseBean;
import com.albevik.growthcompass2.bean.response.MoralEvaluationResultBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import java.util.List;

public class EvaluationResultService extends BaseRepository {

    /**
     * 加载评价结果
     * @param request 请求参数
     * @param callback 回调
     */
    public <T> void getEvaluationResults(EvaluationResultRequest request, BaseResultCallback<T> callback) {
        callback.onStarted();
        // subscribeOn moves the upstream work off the caller's thread and observeOn hands results
        // back to the main thread, so the callback may touch views; unsubscribeOn keeps teardown
        // on the IO pool as well.
        service.getEvaluationResults(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<EvaluationResultBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {}

                    @Override
                    public void onNext(BaseBean<List<EvaluationResultBean>> evaluationResultBeanList) {
                        // The cast to T is unchecked and erased at runtime, so it never fails
                        // here; if the caller's T is not BaseBean<List<EvaluationResultBean>>, a
                        // ClassCastException appears later where the caller uses the value.
                        callback.onSuccess((T) evaluationResultBeanList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava sends no onComplete after onError, so the callback receives
                        // either onFailed or onEnd, never both.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }


    /**
     * Same flow as getEvaluationResults against the moral evaluation endpoint; T must match
     * BaseBean<List<MoralEvaluationResultBean>> for the caller to read the value.
     */
    public <T> void getMoralEvaluationResults(EvaluationResultRequest request, BaseResultCallback<T> callback) {
        callback.onStarted();
        service.getMoralEvaluationResults(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<MoralEvaluationResultBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {}

                    @Override
                    public void onNext(BaseBean<List<MoralEvaluationResultBean>> moralEvaluationResultBeanList) {
                        callback.onSuccess((T) moralEvaluationResultBeanList);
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
     * Educational reports share the EvaluationResultRequest type with the two evaluation loaders;
     * the emitted value is BaseBean<List<EducationalReportBean>>.
     */
    public <T> void getEducationalReports(EvaluationResultRequest request, BaseResultCallback<T> callback) {
        callback.onStarted();
        service.getEducationalReports(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<EducationalReportBean>>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {}

                    @Override
                    public void onNext(BaseBean<List<EducationalReportBean>> listBaseBean) {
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
     * The only method here that takes a GradeCourseRequest; it emits
     * BaseBean<List<GradeCourseBean>> through the same callback sequence.
     */
    public <T> void getGradeCourses(GradeCourseRequest request, BaseResultCallback<T> callback) {
        callback.onStarted();
        service.getGradeCourses(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<GradeCourseBean>>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {}

                    @Override
                    public void onNext(BaseBean<List<GradeCourseBean>> listBaseBean) {
                        callback.onSuccess((T) listBaseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        // onEnd fires only after a normal completion, following every onSuccess
                        // call.
                        callback.onEnd();
                    }
                });
    }
}
