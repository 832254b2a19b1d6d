/*
 * A dialog showing two live countdowns: time until a start point, taken from the rule's second
 * span, and time left until the rule's end date. The constructor turns both into seconds. onCreate
 * builds the views, shows the first values and starts an RxJava one-second interval. Each tick
 * decrements both counts, fires the finish listener once when the start count drops below zero,
 * and redraws the texts. stopAndDismiss disposes the timer, while the confirm button only hides
 * the dialog.
 */
package com.albevik.growthcompass2.widget;

import io.reactivex.Observable;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alnora.baselibrary.utils.LogUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.ElectiveRule;
import com.albevik.growthcompass2.utils.SchedulerTransformer;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class CutDownDialog extends AlertDialog {
    TextView beginDay,beginHour,beginMinute,beginSecond;
    TextView endDay,endHour,endMinute,endSecond;
    TextView sureButton;
    ElectiveRule rule;
    long beginSeconds;//倒计时(s)
    long endSeconds;//选课时间截止(s)
    /**
     * The pattern has no zone, so end dates are parsed in the device's default time zone.
     */
    SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    CountDownFinishListener finishListener;
    Disposable disposable;
    boolean finished;//防止回调被调用多次
    public CutDownDialog(@NonNull Context context,ElectiveRule rule) {
        super(context);
        this.rule=rule;
        long currentTime=new Date().getTime();
        try {
            beginSeconds= (long) rule.getSecondSpan();
            // Milliseconds between the end date and now, divided by 1000. If parsing fails,
            // beginSeconds is already set and endSeconds stays 0.
            endSeconds=(dateFormat.parse(rule.getEndDate()).getTime()-currentTime)/1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cut_down);
        // A transparent window background, so only the layout's own shapes show.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCanceledOnTouchOutside(false);
        initViews();
        setupSureButton();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setAttributes(lp);
    }

    private void initViews() {
        beginDay=findViewById(R.id.tv_begin_day);
        beginHour=findViewById(R.id.tv_begin_hour);
        beginMinute=findViewById(R.id.tv_begin_minute);
        beginSecond=findViewById(R.id.tv_begin_second);

        endDay=findViewById(R.id.tv_end_day);
        endHour=findViewById(R.id.tv_end_hour);
        endMinute=findViewById(R.id.tv_end_minute);
        endSecond=findViewById(R.id.tv_end_second);

        sureButton=findViewById(R.id.tv_sure);
        updateTexts();
        startCountDown();
    }

    private void startCountDown(){
        // Disposes any earlier subscription first so two timers never decrement the counts
        // together.
        if(disposable!=null) disposable.dispose();
        // 每秒执行一次
        disposable=Observable.interval(1, 1, TimeUnit.SECONDS)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // beginSeconds stops at -1, while endSeconds keeps falling below zero.
                        if(beginSeconds>-1) beginSeconds--;
                        endSeconds--;
                        // finished makes the callback run at most once. A listener set after the
                        // count has already passed zero is called on the next tick.
                        if(finishListener!=null&&beginSeconds<0L&&!finished) {
                            finished=true;
                            finishListener.onCountDownFinish();
                        }
                        LogUtils.debug("startTime===>"+beginSeconds);
                        LogUtils.debug("endTime===>"+endSeconds);
                        updateTexts();
                    }
                });
    }

    public void stopAndDismiss(){
        if(disposable!=null) disposable.dispose();
        dismiss();
    }

    private void updateTexts() {
        updateBeginTexts();
        updateEndTexts();
    }

    private void updateBeginTexts() {
        int day=0,hour=0,minute=0,second=0;
        // Zero or negative counts show as all zeros. For example, 90061 seconds gives 1 day, 1
        // hour, 1 minute and 1 second, shown as 01 01 01 01.
        if (beginSeconds>0){
           day= (int) (beginSeconds/(60*60*24));
           hour= (int) ((beginSeconds%(60*60*24))/(60*60));
           minute= (int) ((beginSeconds%(60*60))/60);
           second= (int) (beginSeconds%60);
        }

        beginDay.setText( (day<10?"0":"")+day);
        beginHour.setText((hour<10?"0":"")+hour);
        beginMinute.setText((minute<10?"0":"")+minute);
        beginSecond.setText((second<10?"0":"")+second);
    }

    private void updateEndTexts() {
        // Unlike the start count, this value is split without a check for zero or below. Each part
        // is padded to two digits, and days above 99 show more digits.
        int day= (int) (endSeconds/(60*60*24));
        int hour= (int) ((endSeconds%(60*60*24))/(60*60));
        int minute= (int) ((endSeconds%(60*60))/60);
        int second= (int) (endSeconds%60);
        endDay.setText( (day<10?"0":"")+day);
        endHour.setText((hour<10?"0":"")+hour);
        endMinute.setText((minute<10?"0":"")+minute);
        endSecond.setText((second<10?"0":"")+second);
    }

    private void setupSureButton() {
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide keeps the interval running. Only stopAndDismiss disposes it.
                hide();
            }
        });
    }

    public void setOnCountDownFinishListener(CountDownFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public interface CountDownFinishListener{
        void onCountDownFinish();
    }
}
