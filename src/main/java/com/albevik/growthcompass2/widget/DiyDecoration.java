/*
 * A RecyclerView item decoration that leaves a gap after each item and paints a divider in that
 * gap, but only under a LinearLayoutManager. getItemOffsets reserves dividerSize pixels to the
 * right of each item in horizontal lists and below each item in vertical ones. onDraw fills the
 * same strip after every attached child with the theme's list divider drawable, a solid-colour
 * paint, or both. Any other layout manager gets no gap and no drawing.
 */
package com.albevik.growthcompass2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DiyDecoration extends RecyclerView.ItemDecoration {
    /**
     * Gap thickness in pixels, 4 unless the three-argument constructor sets it.
     */
    private int dividerSize = 4;
    private int orientation = LinearLayoutManager.VERTICAL;
    /**
     * Reads the theme's listDivider drawable. It can be null if the theme defines none.
     */
    private static final int[] ATTRS = {android.R.attr.listDivider};
    private Drawable divider;
    private Paint paint;

    public DiyDecoration(Context context) {
        TypedArray ta = context.obtainStyledAttributes(ATTRS);
        divider = ta.getDrawable(0);
        ta.recycle();
    }

    /**
     * @param dividerSize 分割线的宽度
     * @param color       分隔线颜色
     */
    public DiyDecoration(Context context, int dividerSize, int color) {
        // color is a colour resource id. When both the drawable and the paint exist, the paint is
        // drawn after the drawable, on top of it.
        this(context);
        this.dividerSize = dividerSize;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(color));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            // Records the orientation of the current layout manager.
            orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                drawVerticalDivider(c, parent);
            } else {
                drawHorizontalDivider(c, parent);
            }
        }
    }


    /**
     * 绘制垂直分割线(LinearLayoutManager 为水平方向的时候)
     */
    private void drawVerticalDivider(Canvas c, RecyclerView parent) {
        // y 修饰的是高度，也就是分隔线是忽略 paddingTop 和 paddingBottom 之后的
        final int dividerTop = parent.getPaddingTop();

        // The divider runs the full height inside the list's top and bottom padding.
        final int dividerBottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // The strip starts after the child's right margin. For example, child right 200,
            // margin 8 and size 4 give the strip from 208 to 212.
            final int dividerLeft = child.getRight() + layoutParams.rightMargin;
            final int dividerRight = dividerLeft + dividerSize;

            // 不用画图片的话，这里并不强求必须要有 divider
            if (divider != null) {
                divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(dividerLeft, dividerTop, dividerRight, dividerBottom, paint);
            }
        }
    }

    /**
     * 绘制水平分割线(LinearLayoutManager 为垂直方向的时候)
     */
    private void drawHorizontalDivider(Canvas c, RecyclerView parent) {
        // x修饰的是宽，也就是分隔线是忽略 paddingLeft 和 paddingRight 之后的
        final int dividerLeft = parent.getPaddingLeft();
        final int dividerRight = parent.getMeasuredWidth() - parent.getPaddingRight();

        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // The same rule applied downwards: the strip starts under the child's bottom margin
            // and is dividerSize tall.
            final int dividerTop = child.getBottom() + layoutParams.bottomMargin;
            final int dividerBottom = dividerTop + dividerSize;

            if (divider != null) {
                divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(dividerLeft, dividerTop, dividerRight, dividerBottom, paint);
            }
        }
    }


    /**
     * 根据布局方向为每个 item 留出分隔线的空间
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            // Reads the current orientation so offsets are right before the first draw too.
            orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // Every item gets the offset, the last one included, so a gap also follows the
                // final item.
                outRect.set(0, 0, dividerSize, 0);
            } else {
                outRect.set(0, 0, 0, dividerSize);
            }
        }
    }
}
