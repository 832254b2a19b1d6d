/*
 * A numeric stepper: an EditText between a minus and a plus button, where each press moves the
 * value by interval and clamps it according to mode and the range from setRange. onClick parses
 * the current text (empty or unparsable counts as 0), applies the step, rounds to two decimals,
 * clamps, writes the value back as text and then notifies the ComputeClickListener. min and max
 * both start at 0, so in Default mode every step yields 0 until setRange is called. setText and
 * setHint share the hint field, and each clears the other display.
 */
package com.albevik.growthcompass2.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.albevik.growthcompass2.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ComputeView extends LinearLayout implements View.OnClickListener {


    /**
     * Starts in Default mode. Assigning this public field directly skips the input-type change
     * that setMode makes.
     */
    public int mode = 3;//当前模式
    public static final int Cut = 1; //当mode=1时 范围为(0-|min|)
    public static final int Add = 2; //当mode=2时 加时不超过max 减时不低于min
    public static final int Default = 3; //默认模式 有范围有加减号 (min-max)
    private ImageButton subButton;
    private ImageButton addButton;
    private FrameLayout clickFrame;
    ComputeClickListener clickListener;
    private EditText editText;
    double min = 0;
    double max = 0;
    String hint = "";
    float interval = 1;
    /**
     * Makes the field focusable and focused on touch. It returns false so the EditText still
     * handles the touch itself, for example placing the cursor.
     */
    OnTouchListener touchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            editText.setFocusableInTouchMode(true);
            editText.setFocusable(true);
            editText.requestFocus();
            return false;
        }
    };

    public ComputeView(Context context) {
        super(context);
        initView(context);
    }

    public ComputeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ComputeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View computeView = LayoutInflater.from(context).inflate(
                R.layout.view_compute, this);
        subButton = (ImageButton) computeView.findViewById(R.id.btn_sub);
        editText = (EditText) computeView.findViewById(R.id.edit);
        addButton = (ImageButton) computeView.findViewById(R.id.btn_add);
        // Looked up on this view instead of the inflated root, which works because the layout is
        // inflated into this.
        clickFrame = (FrameLayout) findViewById(R.id.fram_click);

        // hint is still empty here, so the initial hint is blank until setHint or setText runs.
        editText.setHint(hint + "");
        subButton.setOnClickListener(this);
        addButton.setOnClickListener(this);

        editText.setSelection(editText.getText().length());

        editText.setOnTouchListener(touchListener);
        clickFrame.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                editText.requestFocus();
                editText.setFocusableInTouchMode(true);
                editText.setFocusable(true);
            }
        });
    }

    public Editable getText() {
        return editText.getText();
    }

    /**
     * start and end are stored as given, and there is no check that start is at most end.
     */
    public void setRange(double start, double end) {
        min = start;
        max = end;
    }

    public void setInterval(float interval) {
        // An interval of 0 is replaced by 1 so a step always moves. A negative interval is kept
        // and reverses both buttons.
        this.interval = interval == 0 ? 1 : interval;
    }

    @Override
    public void onClick(View v) {
        String oldText = editText.getText().toString();
        // Empty or non-numeric text counts as 0.
        float value;
        try {
            value = TextUtils.isEmpty(oldText) ? 0 : Float.parseFloat(oldText);
        } catch (NumberFormatException e) {
            value = 0;
        }

        switch (v.getId()) {
            case R.id.btn_add:
                // For example, in Default mode with range 0 to 10, interval 1.5 and text "9", the
                // value becomes 10.5 and is clamped to 10. It is written as "10.0" because value +
                // "" prints the float form.
                value += interval;
                value = formatFloat(value);
                if (mode == Cut) {
                    // Cut mode caps additions at |min|. For example, min -5 and a stepped value of
                    // 5.5 give 5.0.
                    if (value <= Math.abs(min)) {
                        editText.setText(value + "");
                    } else {
                        value = (float) Math.abs(min);
                        editText.setText(value + "");
                    }
                } else if (mode == Default) {
                    if (value <= min) {
                        value = (float) min;
                    }
                    if (value >= max) {
                        value = (float) max;
                    }
                    editText.setText(value + "");
                } else {
                    if (value <= max) {
                        editText.setText(value + "");
                    } else {
                        value = (float) max;
                        editText.setText(value + "");
                    }
                }

                // The listener fires after the text is written, even when clamping left the value
                // unchanged.
                if (clickListener != null) {
                    clickListener.onAdd();
                }

                subButton.setClickable(true);
                break;

            case R.id.btn_sub:
                value -= interval;
                value = formatFloat(value);
                // Cut mode keeps subtractions within 0 and |min|.
                if (mode == Cut) {
                    value = value < 0 ? 0 : value;
                    value = value > Math.abs(min) ? (float) Math.abs(min) : value;
                    value = Math.abs(value);
                    editText.setText(value + "");
                } else if (mode == Default) {
                    if (value <= min) {
                        value = (float) min;
                    }
                    if (value >= max) {
                        value = (float) max;
                    }
                    editText.setText(value + "");
                } else {
                    if (value >= min) {
                        value = Math.abs(value);
                        editText.setText(value + "");
                    }
                }
                if (clickListener != null) {
                    clickListener.onSubtract();
                }
                addButton.setClickable(true);
                break;

            default:
                break;
        }

        // Moves the cursor to the end of the new text after either button.
        editText.setSelection(editText.getText().length());
    }

    /**
     * Uses the "#.00" pattern with US symbols so the decimal separator is always '.', which
     * Float.parseFloat needs. For example, 0.3 formats as ".30", which parses back to 0.3.
     */
    private float formatFloat(float value) {
        DecimalFormat decimalFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));// 保留两位小数
        return Float.parseFloat(decimalFormat.format(value));
    }

    /**
     * Shows str as the actual text with an empty hint. It also stores str in hint.
     */
    public void setText(String str) {
        hint = str + "";
        editText.setHint("");
        editText.setText(hint + "");
    }

    /**
     * Clears the text and shows str as the hint instead.
     */
    public void setHint(String str) {
        hint = str + "";
        editText.setText("");
        editText.setHint(str + "");
    }

    /**
     * Cut, Add and 0 allow decimal input. Default also allows a sign, since its range may be
     * negative. Any other value is still stored but leaves the input type as it was.
     */
    public void setMode(int mode) {
        this.mode = mode;
        switch (mode) {
            case Add:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case Cut:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case Default:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                        | InputType.TYPE_NUMBER_FLAG_SIGNED);
                break;
            case 0:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            default:
                break;
        }

    }

    public void addTextWatcher(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public void setOnComputeIconClickListener(ComputeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ComputeClickListener {
        void onSubtract();

        void onAdd();
    }

}
