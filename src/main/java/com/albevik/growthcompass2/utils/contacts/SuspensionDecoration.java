/*
 * Draws a letter band above the first item of each tag group in a RecyclerView and pins the
 * current group's band to the list top. getItemOffsets reserves a band's height above each group
 * start, onDraw paints bands into those gaps beneath the items, and onDrawOver paints the pinned
 * band over them. All three look up tags by layout position, so the data list must be in the
 * adapter's order and already tagged.
 */
package com.albevik.growthcompass2.utils.contacts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

/**
 * 分组标题：每组第一条上方画出索引字母，列表顶部悬停当前组的标题。
 * 数据与适配器是同一个列表，索引字母由 IndexBar.setSourceData 填写。
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    /**
     * Read by layout position, so it must be the list the adapter shows; replace it with setData
     * whenever the adapter's list is swapped.
     */
    private List<? extends BaseIndexPinyinBean> data;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private final int titleHeight;
    private final int textPadding;

    public SuspensionDecoration(Context context, List<? extends BaseIndexPinyinBean> data) {
        this.data = data;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, dm);
        textPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, dm);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, dm));
    }

    public void setData(List<? extends BaseIndexPinyinBean> data) {
        this.data = data;
    }

    /**
     * Returns null for any position outside the list, so neighbours such as -1, one past the end,
     * or an unset layout position need no extra checks.
     */
    private String tagAt(int position) {
        if (data == null || position < 0 || position >= data.size()) return null;
        return data.get(position).getBaseIndexTag();
    }

    private boolean isGroupStart(int position) {
        String tag = tagAt(position);
        // A group starts where the tag differs from the previous item's; with tags A, A, B,
        // positions 0 and 2 start groups.
        return tag != null && (position == 0 || !tag.equals(tagAt(position - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        outRect.set(0, isGroupStart(position) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (isGroupStart(position)) {
                // The band fills the offset reserved by getItemOffsets, ending just above the
                // child's top margin.
                drawTitle(c, left, right, child.getTop() - params.topMargin - titleHeight, tagAt(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) return;
        View first = parent.getChildAt(0);
        int position = ((RecyclerView.LayoutParams) first.getLayoutParams()).getViewLayoutPosition();
        String tag = tagAt(position);
        if (tag == null) return;
        int top = parent.getPaddingTop();
        // 下一组的标题到达时把悬停标题顶上去
        if (isGroupStart(position + 1) && first.getBottom() < top + titleHeight) {
            // Example: with titleHeight 84, the first row's bottom at 50 and the next row opening
            // a group, top becomes -34, so the pinned band slides up ahead of the incoming one.
            top = first.getBottom() - titleHeight;
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, tag);
    }

    private void drawTitle(Canvas c, int left, int right, int top, String tag) {
        paint.setColor(0xFFEEEEEE);
        c.drawRect(left, top, right, top + titleHeight, paint);
        paint.setColor(0xFF666666);
        paint.getTextBounds(tag, 0, tag.length(), textBounds);
        // The baseline sits half the text height below the band's centre, which centres the glyph
        // bounds vertically.
        c.drawText(tag, left + textPadding, top + (titleHeight + textBounds.height()) / 2, paint);
    }
}
