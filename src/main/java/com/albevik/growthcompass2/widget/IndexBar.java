/*
 * Vertical index bar placed beside a pinyin-sorted list. setSourceData tags and sorts the items,
 * then updateIndexes picks the labels. onDraw gives each label an equal slot. onTouchEvent maps a
 * touch to a slot, shows the letter in the optional hint view and scrolls the optional
 * LinearLayoutManager to the first item with that tag.
 */
package com.albevik.growthcompass2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.albevik.growthcompass2.utils.PinyinUtils;
import com.albevik.growthcompass2.utils.contacts.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 右侧字母索引条：触摸时在提示框显示当前字母，并把列表滚到该字母的第一条。
 * needRealIndex 为 true 时只列出数据中出现的字母，否则列出 A-Z 和 #。
 */
public class IndexBar extends View {
    /**
     * Fixed order A to Z, then #. It also serves as the tag sort key in setSourceData, so # items
     * sort last.
     */
    private static final List<String> ALL_INDEXES = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");

    private List<String> indexes = new ArrayList<>(ALL_INDEXES);
    private List<? extends BaseIndexPinyinBean> sourceData;
    private boolean needRealIndex;
    private TextView hintView;
    private LinearLayoutManager layoutManager;
    private int pressedIndex = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public IndexBar setHintView(TextView hintView) {
        this.hintView = hintView;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        // Recomputed on both setters, so calling this before or after setSourceData gives the same
        // labels.
        updateIndexes();
        return this;
    }

    public IndexBar setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    /**
     * 给每条数据填上全拼和索引字母，并把列表按字母（# 在最后）和全拼就地排序
     */
    public <T extends BaseIndexPinyinBean> IndexBar setSourceData(List<T> data) {
        sourceData = data;
        if (data != null) {
            for (T bean : data) {
                String pinyin = PinyinUtils.getPinyin(bean.getTarget());
                bean.setBaseIndexPinyin(pinyin == null ? "" : pinyin);
                // The tag comes from the first pinyin letter: pinyin "zhang" gives Z, while empty
                // pinyin or pinyin starting with a digit or symbol gives #.
                char first = bean.getBaseIndexPinyin().isEmpty() ? '#' : Character.toUpperCase(bean.getBaseIndexPinyin().charAt(0));
                bean.setBaseIndexTag(first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
            }
            Collections.sort(data, new Comparator<T>() {
                @Override
                public int compare(T a, T b) {
                    // Compares tag positions in ALL_INDEXES first, then the full pinyin
                    // alphabetically, so B/"bai" sorts before B/"bo", which sorts before anything
                    // tagged #.
                    int byTag = ALL_INDEXES.indexOf(a.getBaseIndexTag()) - ALL_INDEXES.indexOf(b.getBaseIndexTag());
                    return byTag != 0 ? byTag : a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin());
                }
            });
        }
        updateIndexes();
        return this;
    }

    private void updateIndexes() {
        if (!needRealIndex) {
            indexes = new ArrayList<>(ALL_INDEXES);
            return;
        }
        // Real indexes list tags in first-seen order; because setSourceData sorted the data by
        // tag, that order is also A to Z with # last.
        indexes = new ArrayList<>();
        if (sourceData != null) {
            for (BaseIndexPinyinBean bean : sourceData) {
                if (!indexes.contains(bean.getBaseIndexTag())) indexes.add(bean.getBaseIndexTag());
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (indexes.isEmpty()) return;
        float slot = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / indexes.size();
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < indexes.size(); i++) {
            paint.setColor(i == pressedIndex ? 0xFF2A9BF4 : 0xFF666666);
            // Slot centre minus half of ascent plus descent puts the text's vertical middle on the
            // slot's centre.
            float baseline = getPaddingTop() + slot * i + slot / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(indexes.get(i), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexes.isEmpty()) return super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float slot = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / indexes.size();
                // Maps the finger's y to a slot and clamps it, so a drag above or below the bar
                // selects the first or last label. Example: 270 px over 27 slots gives 10 px each,
                // and y=35 selects slot 3, D.
                int index = Math.max(0, Math.min(indexes.size() - 1, (int) ((event.getY() - getPaddingTop()) / slot)));
                // Acts only when the slot changes, so moving within one letter neither re-scrolls
                // nor redraws.
                if (index != pressedIndex) {
                    pressedIndex = index;
                    String tag = indexes.get(index);
                    if (hintView != null) {
                        hintView.setText(tag);
                        hintView.setVisibility(VISIBLE);
                    }
                    scrollToTag(tag);
                    invalidate();
                }
                // Returning true on down keeps the move and up events coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressedIndex = -1;
                if (hintView != null) hintView.setVisibility(GONE);
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void scrollToTag(String tag) {
        if (layoutManager == null || sourceData == null) return;
        for (int i = 0; i < sourceData.size(); i++) {
            if (tag.equals(sourceData.get(i).getBaseIndexTag())) {
                // Puts the first item with the tag at the top. A tag with no items, possible only
                // with the full A to Z list, does nothing.
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
