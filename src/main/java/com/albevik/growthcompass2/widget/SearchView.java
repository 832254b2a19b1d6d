/*
 * A search box built from an inflated layout holding a text field and a search icon. The field
 * starts unfocusable and only takes focus once touched. Tapping the icon or any editor action on
 * the field hands the field's current text to the one registered SearchListener.
 */
package com.albevik.growthcompass2.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.albevik.growthcompass2.R;

public class SearchView extends FrameLayout implements View.OnClickListener, View.OnTouchListener, TextView.OnEditorActionListener {
    private Context context;
    /**
     * Single callback slot; each call to setOnSearchClickListener replaces it, and while it is
     * null, searches are ignored.
     */
    SearchListener listener;
    ImageView searchIcon;
    EditText input;

    public SearchView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public SearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Shared by all three constructors; attaches this view as touch, click and editor-action
     * handler for the inflated children.
     */
    private void initView(Context context) {
        this.context = context;
        View v = inflate(context, R.layout.layout_search, this);
        input = (EditText) v.findViewById(R.id.et_search);
        // Kept unfocusable so the field does not take focus or open the keyboard when the view
        // first appears; onTouch turns focus on.
        input.setFocusable(false);
        searchIcon = (ImageView) v.findViewById(R.id.iv_search);
        input.setOnTouchListener(this);
        searchIcon.setOnClickListener(this);
        input.setOnEditorActionListener(this);
    }

    public void setIconVisible(boolean visible) {
        searchIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Overloads the View method with a color argument and colors only the text field, not this
     * frame.
     */
    public void setBackground(@ColorInt int color) {
        input.setBackgroundColor(color);
    }

    public void addTextWatcher(TextWatcher tw) {
        input.addTextChangedListener(tw);
    }

    public void setOnSearchClickListener(SearchListener listener) {
        this.listener = listener;
    }


    /**
     * Makes the field focusable on the first touch; returning false lets the EditText still handle
     * the touch itself, placing the cursor.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        return false;
    }

    /**
     * Icon tap; sends the field text as it is, so an empty field gives an empty string.
     */
    @Override
    public void onClick(View view) {
        if (listener != null) {
            String s = input.getText().toString();
            listener.onSearch(s);
        }
    }

    /**
     * Runs for any action id, such as the keyboard's search or enter key; returning false leaves
     * the default editor handling in place.
     */
    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (listener != null) {
            String s = input.getText().toString();
            listener.onSearch(s);
        }
        return false;
    }

    public interface SearchListener {
        void onSearch(String search);
    }
}
