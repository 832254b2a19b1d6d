/*
 * Shows the outcome of an exchange by polling for its result with growing delays. initData starts
 * scheduleQuery, which waits retryCount seconds, asks the presenter once for the result of
 * articleId and recordId, and stops its timer. onScoreLoaded maps the reply onto state, schedules
 * another query while the result is unknown and the counter is still at most 3, and redraws
 * through updateView. The back view appears once a result is known or once the third query is
 * scheduled, and a click on it stores the new score before leaving.
 */
package com.albevik.growthcompass2.ui.exchange;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alnora.baselibrary.utils.DrawableUtils;
import com.alnora.baselibrary.utils.SPUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.contract.exchange.ExchangeContracts;
import com.albevik.growthcompass2.presenter.exchange.ExchangeResultPresenter;
import com.albevik.growthcompass2.ui.BaseActivity;

import java.util.concurrent.TimeUnit;

import org.litepal.crud.DataSupport;

/**
 * 换购结果页
 */
public class ExchangeResultActivity extends BaseActivity<ExchangeContracts.ScoreView, ExchangeResultPresenter> implements ExchangeContracts.ScoreView {


    /**
     * 0 加载中   1 兑换/换购失败   2 兑换/换购成功
     */
    int state = 0;
    /**
     * Ids of the exchange being checked; passed unchanged to every query.
     */
    String articleId;
    String recordId;
    String articleName;
    /**
     * Price and prior score from the intent; Bundle.getDouble gives 0.0 for a missing key. They
     * are used only when leaving after a successful exchange.
     */
    double price;
    double studentScore;
    UserBean user;
    /**
     * Handle of the pending timer; replaced by each scheduleQuery and disposed in onDestroy.
     */
    Disposable disposable;
    TextView resultView;
    TextView backView;
    /**
     * Both the delay in seconds before the next query and the attempt counter: 1 for the first
     * query, raised by one per unknown reply.
     */
    int retryCount = 1;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // A null intent leaves every field at its default.
        if (intent == null) return;
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            articleId = bundle.getString("articleId");
            articleName = bundle.getString("articleName");
            recordId = bundle.getString("recordId");
            price = bundle.getDouble("price");
            studentScore = bundle.getDouble("studentScore");
        }
    }

    @Override
    protected boolean showBackButton() {
        // No toolbar back button; the page is left through the back view once it is visible.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_result;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        resultView = (TextView) findView(R.id.tv_result);
        backView = (TextView) findView(R.id.tv_back);
        resultView.setText(R.string.exchange_loading);
        resultView.setCompoundDrawables(null, DrawableUtils.getDrawable(this, R.drawable.icon_tj_wait), null, null);
        // Hidden until updateView shows it for a known result or for the third attempt.
        backView.setVisibility(View.INVISIBLE);
    }


    private void updateView() {
        Log.i(TAG, "updateView: " + retryCount);
        if (state == 0) {
            resultView.setText(R.string.exchange_loading);
            resultView.setCompoundDrawables(null, DrawableUtils.getDrawable(this, R.drawable.icon_tj_wait), null, null);
            // Example: the first two replies are unknown, so retryCount reaches 3 as the third
            // query is scheduled and the back view appears while it waits. After a third unknown
            // reply retryCount is 4, no query follows, and the view stays visible from before.
            if (retryCount == 3)backView.setVisibility(View.VISIBLE);
        } else if (state == 1) {
            resultView.setCompoundDrawables(null, DrawableUtils.getDrawable(this, R.drawable.icon_tj_fail), null, null);
            resultView.setText(Html.fromHtml(getResources().getString(R.string.exchange_fail)));
            backView.setVisibility(View.VISIBLE);
        } else if (state == 2) {
            resultView.setCompoundDrawables(null, DrawableUtils.getDrawable(this, R.drawable.icon_tj_success), null, null);
            // The success text is a format filled with the article name and rendered as HTML.
            resultView.setText(Html.fromHtml(String.format(getResources().getString(R.string.exchange_success), articleName)));
            backView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initListener() {
        setOnClick(backView);
    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
        scheduleQuery();

    }

    private void scheduleQuery() {
        // The interval first emits after retryCount seconds, so unknown replies lead to waits of
        // 1, 2 and then 3 seconds before each query.
        Observable.interval(retryCount, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onTimer and onDestroy can stop this timer.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object value) {
                        onTimer((Long) value);
                    }

                    public void onTimer(Long value) {
                        presenter.loadExchangeResult(articleId, recordId);
                        // Disposing on the first tick stops the interval, so each schedule sends
                        // exactly one query.
                        disposable.dispose();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a timer still waiting, so no query is sent after the activity is destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    protected void onClick(View view) {
        // Only after a successful exchange: if a non-empty "score" is stored and the user type is
        // not 1, price is taken off that score. Otherwise studentScore minus price is stored under
        // "studentScore". For example, a
        // score of 120 and a price of 30 stores "90.0".
        SPUtils exchangeUtils = SPUtils.getInstance("exchangeScore");
        String scoreStr = exchangeUtils.getString("score");
        if (state == 2 && !TextUtils.isEmpty(scoreStr) && user.getUserType() != 1) {
            double score = Double.parseDouble(scoreStr);
            exchangeUtils.put("score", score - price + "");
        } else if (state == 2) {
            exchangeUtils.put("studentScore", studentScore - price + "");
        }
        onBackPressed();
    }

    @Override
    public void onScoreLoaded(int state) {
        //兑换结果：1成功，0未知，-1失败
        if (state == 1) {
            this.state = 2;
        } else if (state == -1) {
            this.state = 1;
        } else if (state == 0) {
            this.state = 0;
            // Each unknown reply raises the counter; once it passes 3 no further query is
            // scheduled and the page keeps the loading text.
            retryCount++;
            if (retryCount <= 3) {
                scheduleQuery();
            }
        } else {
            // Any other code shows a toast and returns before updateView, leaving the view
            // unchanged.
            ToastUtils.showShort("数据异常!");
            return;
        }
        updateView();

    }
}
