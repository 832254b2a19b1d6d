/*
 * An EditText that shows a clear icon at its right edge while it has focus and holds text, and
 * empties the text when that icon is tapped. The icon is the right compound drawable given in
 * layout, or a built-in drawable if there is none. Focus and text-change callbacks decide when it
 * shows, and it is shown or hidden by swapping the right compound drawable in and out.
 */
package com.albevik.growthcompass2.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.albevik.growthcompass2.R;

public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

    // 构造函数
    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private Drawable clearIcon;

    private void init() {
        // Index 2 of getCompoundDrawables is the right-hand drawable. Bounds are set here because
        // setCompoundDrawables draws with the drawable's existing bounds.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources()
                    .getDrawable(R.drawable.btn_delete);
        }
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
                clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        // The view registers itself as its own focus listener. If another caller later sets a
        // focus listener, it replaces this one and the icon stops reacting to focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the icon is hidden, the right drawable is null and touches get no clear handling.
        if (getCompoundDrawables()[2] == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A tap counts when its x falls inside the icon's horizontal strip. For example, with
            // width 300, right padding 10 and icon width 40, x must be between 250 and 290. The y
            // position is not checked.
            boolean touchable = event.getX() > (getWidth()
                    - getPaddingRight() - clearIcon.getIntrinsicWidth())
                    && (event.getX() < ((getWidth() - getPaddingRight())));
            if (touchable) {
                // Clearing the text fires onTextChanged, which hides the icon again.
                this.setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // On gaining focus, the icon shows only if there is text.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
