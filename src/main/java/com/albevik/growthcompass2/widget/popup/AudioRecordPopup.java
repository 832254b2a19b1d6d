/*
 * Shows a press-and-hold voice recording sheet with a running timer, a cancel action and a save
 * action. Pressing the start button begins recording through AudioRecordHelper and starts a
 * one-second RxJava timer that updates secondsElapsed and the mm:ss label. Releasing the button
 * either stops the recording or, under two seconds, dismisses the sheet and cancels the recorder a
 * second later. The helper reports the generated file name, which becomes recordPath, and save
 * passes that path and the seconds count to the RecordFinishListener. The shared disposable field
 * holds the most recent timer subscription.
 */
package com.albevik.growthcompass2.widget.popup;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.popup.CommonPopupWindow;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.application.MyApplication;
import com.albevik.growthcompass2.utils.AudioRecordHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AudioRecordPopup {

    CommonPopupWindow popupWindow;
    TextView timeText;
    TextView cancelText;
    TextView saveText;
    ImageButton startButton;

    AudioRecordHelper recorder;
    String audioDir;

    RecordFinishListener listener;
    /**
     * Set only by the recorder's start callback, so it is null until a recording has begun.
     */
    String recordPath;
    /**
     * 已录制的秒数
     */
    long secondsElapsed;

    public interface RecordFinishListener {
        void onRecordFinished(String path, long seconds);
    }

    public AudioRecordPopup(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_audio, null);
        timeText = contentView.findViewById(R.id.tv_audio_time);
        cancelText = contentView.findViewById(R.id.tv_audio_cancle);
        saveText = contentView.findViewById(R.id.tv_audio_save);
        startButton = contentView.findViewById(R.id.ibtn_audio_start);


        cancelText.setOnClickListener(clickListener);
        saveText.setOnClickListener(clickListener);
        // Recording is driven by touch rather than by click, so holding the button records and
        // lifting it ends the take.
        startButton.setOnTouchListener(touchListener);
        // The window is neither focusable nor outside-touchable, so the sheet is closed by its
        // cancel and save actions rather than by outside touches.
        popupWindow = new CommonPopupWindow.Builder(context)
                .setWidth( ViewGroup.LayoutParams.MATCH_PARENT).setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setFocusable(false)
                .setOutsideTouchable(false).setBackgroundAlpha(0.5f).setContentView( contentView)
                .create();
        // Recordings go under the public external storage path Android/data/<package>/Audio/. The
        // trailing separator matters because recordPath is built by appending the file name
        // directly.
        audioDir = Environment.getExternalStoragePublicDirectory("Android/data/").getAbsolutePath() + File.separator
                + MyApplication.getAppContext().getPackageName() + "/Audio/";
        recorder = AudioRecordHelper.getInstance(audioDir);
        recorder.setListener(new AudioRecordHelper.OnRecordStartListener() {
            @Override
            public void onRecordStart(String fileName) {
                recordPath = audioDir + fileName;
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches by view id. The start button never reaches here because it only has the
            // touch listener.
            if (v.getId() == R.id.tv_audio_cancle) {
                cancelRecording();
            } else if (v.getId() == R.id.tv_audio_save) {
                finishRecording();
            } else if (v.getId() == R.id.ibtn_audio_start) {
            }
        }
    };


    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startRecording();
                    break;
                case MotionEvent.ACTION_UP:
                    // Threshold example: releasing after ticks 0 and 1 leaves secondsElapsed at 1,
                    // which is under 2, so the take is discarded. A release after the tick with
                    // value 2 stops the recording and keeps the file.
                    if (secondsElapsed < 2) {
                        ToastUtils.showShort("录制时间过短!");
                        popupWindow.dismiss();
                        // Cancels the recorder one second later. onNext disposes on the first
                        // tick, so cancelRecording runs once. The running timer is disposed
                        // first, then this subscription replaces the stored disposable.
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                        Observable.interval(1, 1, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .unsubscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<Long>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        disposable = d;
                                    }

                                    @Override
                                    public void onNext(Long value) {
                                        recorder.cancelRecording();
                                        disposable.dispose();
                                        disposable = null;
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        disposable.dispose();
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });

                    } else {
                        // Stopping the timer here freezes secondsElapsed at the length that
                        // finishRecording later compares against.
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                            disposable = null;
                        }
                        //保存录音
                        recorder.stopRecording();
                    }
                    break;
            }
            return false;
        }
    };

    Disposable disposable;

    //开始录制
    private void startRecording() {
        recorder.startRecording();
        // Resetting here keeps a previous take's count from deciding the length check of this one.
        secondsElapsed = 0;
        timeText.setText("00:00");
        // The interval has no initial delay, so it emits 0 at once and then 1, 2 and so on each
        // second, delivered on the main thread.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        LogUtils.debug(value);
                        secondsElapsed = value;
                        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
                        format.setTimeZone(TimeZone.getTimeZone("UTC"));
                        // Seconds become a millisecond Date formatted in UTC so that no time-zone
                        // offset leaks into the minutes. For example, value 65 gives 65000 ms and
                        // shows 01:05.
                        timeText.setText(format.format(new Date(value * 1000)));
                    }

                    @Override
                    public void onError(Throwable e) {
                        disposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //结束录制
    private void finishRecording() {
        // Requires strictly more than 2 seconds, so a take of exactly 2 seconds is reported as too
        // short and the listener is not called.
        if (secondsElapsed > 2) {
            if (listener != null) {
                listener.onRecordFinished(recordPath, secondsElapsed);
            }
        } else {
            ToastUtils.showShort("录音时间过短!");
        }
        popupWindow.dismiss();

    }


    //取消录制
    private void cancelRecording() {
        // Cancel discards the take through the helper and closes the sheet without notifying the
        // listener.
        recorder.cancelRecording();
        popupWindow.dismiss();
    }


    public void showAtLocation(View contentView, int gravity, int x, int y) {
        popupWindow.showAtLocation(contentView, gravity, x, y);
    }

    public void setListener(RecordFinishListener listener) {
        this.listener = listener;
    }
}
