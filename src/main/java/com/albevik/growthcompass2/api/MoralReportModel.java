/*
 * Loads moral-evaluation reports, evaluation records and a default score, each through its own
 * endpoint with the same threading: onStarted on the caller's thread, the request on an io thread,
 * and results on the Android main thread. fetchMoralReport reshapes its reply into a flat list
 * before delivery, while the other two pass the BaseBean through. fetchMoralDefaultScore builds
 * its own request from the last UserBean stored in the LitePal database, so it needs a stored
 * user.
 */
package com.albevik.growthcompass2.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.MoralEvaluationReportRequest;
import com.albevik.growthcompass2.bean.response.EvaluationRecordBean;
import com.albevik.growthcompass2.bean.response.MoralDefaultScoreBean;
import com.albevik.growthcompass2.bean.response.MoralReportBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MoralReportModel extends BaseRepository {
    public <T> void fetchMoralReport(MoralEvaluationReportRequest request, final ResultCallback<T> resultCallback) {
        resultCallback.onStarted();
        service.getMoralReport(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseBean<List<MoralReportBean>>, List<MoralReportBean>>() {
                    @Override
                    public List<MoralReportBean> apply(BaseBean<List<MoralReportBean>> listBaseBean) {
                        // Flatten each report followed by its sub items
                        List<MoralReportBean> moralReportBeans = listBaseBean.getTarget();
                        List<MoralReportBean> newList = new ArrayList<>();
                        for (MoralReportBean reportBean : moralReportBeans) {
                            // Only top-level reports are set to type 1; sub items are added as
                            // received, so reports A with a1 and a2 and B with b1 become [A, a1,
                            // a2, B, b1], with just A and B at type 1.
                            reportBean.setType(1);
                            newList.add(reportBean);
                            // A report with a null sub list makes addAll throw, and the whole
                            // result goes to onFailed.
                            newList.addAll(reportBean.getSubList());
                        }
                        return newList;
                    }
                })
                .subscribe(new Observer<List<MoralReportBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(List<MoralReportBean> moralReportBeans) {
                        // onSuccess receives the flattened List, not a BaseBean, so T must accept
                        // List<MoralReportBean>.
                        resultCallback.onSuccess((T) moralReportBeans);
                    }

                    @Override
                    public void onError(Throwable t) {
                        resultCallback.onFailed(t);
                    }

                    @Override
                    public void onComplete() {
                        resultCallback.onEnd();
                    }
                });
    }

    public <T> void fetchEvaluationRecords(MoralEvaluationReportRequest request, final ResultCallback<T> resultCallback) {
        resultCallback.onStarted();
        service.getEvaluationRecords(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<EvaluationRecordBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<EvaluationRecordBean>> listBaseBean) {
                        // The BaseBean of records is passed through unchanged under an unchecked
                        // cast.
                        resultCallback.onSuccess((T) listBaseBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        resultCallback.onFailed(t);
                    }

                    @Override
                    public void onComplete() {
                        resultCallback.onEnd();
                    }
                });
    }

    @SuppressWarnings("all")
    public <T> void fetchMoralDefaultScore(int activityType, final ResultCallback<T> resultCallback) {
        MoralEvaluationReportRequest request = new MoralEvaluationReportRequest();
        request.setActivityType(activityType);
        // This runs before onStarted: with no stored UserBean, findLast returns null and the
        // NullPointerException reaches the caller directly, before any callback.
        request.setSchoolId(DataSupport.findLast(UserBean.class).getOrganizationId());
        resultCallback.onStarted();
        service.getMoralDefaultScore(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<MoralDefaultScoreBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<MoralDefaultScoreBean> scoreBeanBaseBean) {
                        // T must accept BaseBean<MoralDefaultScoreBean>, since the cast is
                        // unchecked.
                        resultCallback.onSuccess((T) scoreBeanBaseBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        resultCallback.onFailed(t);
                    }

                    @Override
                    public void onComplete() {
                        resultCallback.onEnd();
                    }
                });
    }
}
