/*
 * Rounded AlertDialog whose setters only store values in fields. onCreate copies those fields into
 * the views through initViews, so they must be set before the dialog is first shown; later calls
 * do not update the views. The window background is made transparent, so the layout's own shape
 * draws the corners. Close and cancel only dismiss the dialog, while confirm runs the optional
 * listener first and then dismisses.
 */
package com.albevik.growthcompass2.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.albevik.growthcompass2.R;

/**
 * Description: 圆角的对话框
 */

public class RoundCornerDialog extends AlertDialog implements View.OnClickListener {

    TextView titleView;
    TextView messageView;
    ImageView closeView;
    TextView cancelView;
    TextView confirmView;

    String title;
    SpannableString messageSpannable;

    View.OnClickListener confirmListener;
    /**
     * Default button labels; no setter in this class changes them.
     */
    String cancelText = "取消";
    String confirmText = "确定";
    /**
     * Stays 0 unless setGravity is called before the dialog is shown.
     */
    int gravity;
    /**
     * False keeps the close icon GONE.
     */
    boolean showClose;

    public RoundCornerDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_round_corner);
        // A transparent window background lets the rounded layout show without the default
        // rectangular frame behind it.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Only the buttons or the close icon can end the dialog; tapping outside it does nothing.
        setCanceledOnTouchOutside(false);
        initViews();
        bindClickListeners();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        getWindow().setAttributes(layoutParams);
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        closeView = (ImageView) findViewById(R.id.iv_close);
        messageView = (TextView) findViewById(R.id.tv_message);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        confirmView = (TextView) findViewById(R.id.tv_confirm);

        closeView.setVisibility(showClose ? View.VISIBLE : View.GONE);
        titleView.setText(title);
        // A null message leaves whatever text the layout already holds.
        if (messageSpannable != null) {
            messageView.setText(messageSpannable);
        }
        messageView.setGravity(gravity);
        cancelView.setText(cancelText);
        confirmView.setText(confirmText);
    }

    private void bindClickListeners() {
        closeView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    /**
     * Overloads the base setTitle(CharSequence); a String argument resolves to this method, which
     * only stores the title until onCreate.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        messageSpannable = new SpannableString(message);
    }

    public void setMessage(SpannableString message) {
        messageSpannable = message;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel and close share the same handling: both only dismiss.
            case R.id.tv_cancel:
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_confirm:
                // The listener runs before dismiss, so it still sees the dialog as showing.
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
                dismiss();
                break;
        }
    }

    public void setOnConfirmClickListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
