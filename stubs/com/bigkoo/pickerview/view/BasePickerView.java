// Stand-in for Android-PickerView (not served): shows a picker's wheels in a dialog with cancel and submit buttons.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnDismissListener;

public abstract class BasePickerView {

    protected final Context context;
    protected String titleText = "", cancelText = "取消", submitText = "确定";
    protected int submitColor, cancelColor, contentTextSize;
    protected boolean cancelable = true;
    protected AlertDialog dialog;
    private OnDismissListener onDismissListener;

    protected BasePickerView(Context context) { this.context = context; }

    /** Fills the dialog body with the wheels. */
    protected abstract void addWheels(LinearLayout wheels);

    /** Called when the submit button is pressed, with the view show(View) was given. */
    protected abstract void onSubmit(View clickView);

    /** A wheel over the given texts (one empty entry when there are none), added to the row. */
    protected NumberPicker addWheel(LinearLayout wheels) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker.setTextSize needs API 29, so below that the content text size is ignored
        // here; the library's wheels apply it on every version.
        if (contentTextSize > 0 && Build.VERSION.SDK_INT >= 29) wheel.setTextSize(contentTextSize * context.getResources().getDisplayMetrics().scaledDensity);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    protected static void setWheelTexts(NumberPicker wheel, String[] texts, int selected) {
        if (texts.length == 0) texts = new String[]{""};
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.max(0, Math.min(selected, texts.length - 1)));
    }

    public void show() { show(null); }

    public void show(final View clickView) {
        if (isShowing()) return;
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        addWheels(wheels);
        // This is always an AlertDialog with its own title and buttons. Unless isDialog(true) is
        // given, the library instead shows its title bar and wheels as a panel at the bottom of
        // the screen.
        dialog = new AlertDialog.Builder(context)
                .setTitle(titleText)
                .setView(wheels)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(submitText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) { onSubmit(clickView); }
                })
                .create();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (onDismissListener != null) onDismissListener.onDismiss(BasePickerView.this);
            }
        });
        dialog.show();
        if (submitColor != 0) dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitColor);
        if (cancelColor != 0) dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
    }

    public boolean isShowing() { return dialog != null && dialog.isShowing(); }

    public void dismiss() { if (dialog != null) dialog.dismiss(); }

    public void setOnDismissListener(OnDismissListener onDismissListener) { this.onDismissListener = onDismissListener; }
}
