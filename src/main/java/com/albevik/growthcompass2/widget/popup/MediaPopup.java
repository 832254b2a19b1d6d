/*
 * Shows a sheet offering photo, voice and video choices and reports the pick to a
 * MediaSelectListener as a number. One click listener serves all three texts; it closes the sheet
 * and maps the tapped view to the type code.
 */
package com.albevik.growthcompass2.widget.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnora.baselibrary.widget.popup.CommonPopupWindow;
import com.albevik.growthcompass2.R;

/**
 * 选择图片或者录音
 */
public class MediaPopup {
    CommonPopupWindow popupWindow;
    TextView photoText;
    TextView voiceText;
    TextView videoText;

    MediaSelectListener listener;

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no listener set, taps do nothing and the sheet stays open.
            if (listener != null) {
                // The sheet is closed before the listener runs, so the listener can open another
                // popup without this one still requested on screen.
                popupWindow.dismiss();
                if (v.getId() == R.id.tv_media_photo) {
                    listener.onMediaTypeSelected(1);
                } else if (v.getId() == R.id.tv_media_voice) {
                    listener.onMediaTypeSelected(2);
                } else {
                    listener.onMediaTypeSelected(3);
                }
            }
        }
    };


    public MediaPopup(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_media, null);
        photoText = contentView.findViewById(R.id.tv_media_photo);
        voiceText = contentView.findViewById(R.id.tv_media_voice);
        videoText = contentView.findViewById(R.id.tv_media_video);
        photoText.setOnClickListener(clickListener);
        voiceText.setOnClickListener(clickListener);
        videoText.setOnClickListener(clickListener);
        popupWindow = new CommonPopupWindow.Builder(context)
                .setWidth( ViewGroup.LayoutParams.MATCH_PARENT).setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setFocusable(true)
                .setOutsideTouchable(true).setBackgroundAlpha(0.5f).setContentView( contentView)
                .create();
    }


    public void showAtLocation(View contentView, int gravity, int x, int y) {
        popupWindow.showAtLocation(contentView, gravity, x, y);
    }

    public void setListener(MediaSelectListener listener) {
        this.listener = listener;
    }

    public interface MediaSelectListener {
        /**
         * 图片点评类型，1-照片，2-语音，3-视频
         */
        void onMediaTypeSelected(int mediaType);
    }
}
