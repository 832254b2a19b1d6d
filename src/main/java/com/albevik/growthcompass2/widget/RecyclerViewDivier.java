/*
 * Keeps dividerSize pixels of space around RecyclerView children and paints dividers into that
 * space. getItemOffsets and onDraw choose a branch by layout manager in the same way. Grids and
 * managers that are not linear get space on all four sides, while linear lists get space only
 * along their axis. Every painting helper fills its rectangles with the divider drawable and then
 * the paint, skipping whichever is null. Grid painting is split between two styles chosen by
 * gridStyle.
 */
package com.albevik.growthcompass2.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Description: RecyclerView 的分隔线
 */

public class RecyclerViewDivier extends RecyclerView.ItemDecoration{
    /**
     * When not null, it fills each divider rectangle after the drawable.
     */
    private Paint paint;
    private Drawable divider;
    /**
     * Pixel thickness, used both as the reserved offset and as the width of each painted line.
     */
    private int dividerSize;
    /**
     * Zero selects style A for grids, and any other value selects style B.
     */
    private int gridStyle;
    private int lastIndex = -1;

    public RecyclerViewDivier(int dividerSize){
        this.dividerSize = dividerSize;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() != null) {
            // GridLayoutManager extends LinearLayoutManager, so the second test is needed to send
            // grids to the four-side branch instead of the linear one.
            if ((!(parent.getLayoutManager() instanceof LinearLayoutManager)) || parent.getLayoutManager() instanceof GridLayoutManager) {
                outRect.set(dividerSize, dividerSize, dividerSize, dividerSize);
            } else {
                int orientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
                // Horizontal lists get space on the left and right of each child; vertical lists
                // get it above and below.
                if (orientation == LinearLayoutManager.HORIZONTAL) {
                    outRect.set(dividerSize, 0, dividerSize, 0);
                } else {
                    outRect.set(0, dividerSize, 0, dividerSize);
                }

            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Without a layout manager nothing is painted, matching getItemOffsets, which then leaves
        // the offsets untouched.
        if (parent.getLayoutManager() == null) return;
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager) || parent.getLayoutManager() instanceof GridLayoutManager) {
            if (gridStyle==0) {
                drawGridDividersStyleA(c, parent);
            } else{
                drawGridDividersStyleB(c,parent);
            }
        } else {
            int orientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
            // A horizontal list gets lines under its children, and a vertical list gets lines to
            // their right.
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                drawBottomDividers(c, parent);
            } else {
                drawRightDividers(c, parent);
            }
        }
    }

    /**
     * 画每个子View右侧的分割线
     */
    private void drawRightDividers(Canvas canvas, RecyclerView parent) {
        // Each line spans the parent's height inside its padding and starts just past the child's
        // right edge and margin, dividerSize wide.
        int top = parent.getPaddingTop();//画分割线开始的位置
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();//画分割线结束的位置

        int childCount = parent.getChildCount();//子View的个数
        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) childView.getLayoutParams();
            int left = childView.getRight() + params.rightMargin;//得到子View的右边
            int right = left + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (paint != null) {
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * 画每个子View底部的分割线
     */
    private void drawBottomDividers(Canvas canvas, RecyclerView parent) {
        // Each line spans the parent's width inside its padding and starts just under the child's
        // bottom edge and margin.
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();//子View的个数
        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) childView.getLayoutParams();
            int top = childView.getBottom() + params.bottomMargin;//得到子View的底部
            int bottom = top + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (paint != null) {
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    private void drawGridDividersStyleA(Canvas canvas,RecyclerView recyclerView){
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        int childCount = recyclerView.getChildCount();//子View的个数
        //需要画底部分割线的子View个数
        int i = recyclerView.getChildCount()/layoutManager.getSpanCount()-1;
        if (i<1){
            i=1;
        }
        int start = layoutManager.getSpanCount()*i;
        // With fewer children than columns, every child gets a bottom line; 2 children in 3
        // columns give start = 2.
        if (recyclerView.getChildCount()<layoutManager.getSpanCount()){
            start = recyclerView.getChildCount();
        }
        int index = layoutManager.getSpanCount()-1;
        for (int j = 0 ; j<childCount;j++){
            int left = 0,top = 0,bottom = 0,right = 0;
            View childView = recyclerView.getChildAt(j);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) childView.getLayoutParams();
            //左开始到右开始线
            if (j < start) {
                top = childView.getBottom() + params.bottomMargin;//得到子View的底部
                bottom = top + dividerSize;
                // The horizontal line's x range grows with the child's index; with width 100, no
                // margin and dividerSize 2, child 1 spans 4 to 206.
                left = (params.leftMargin+dividerSize)*(j + 1);
                right = childView.getMeasuredWidth() * (j + 1) + left;
                right = right + dividerSize * (j);
                if (divider != null) {
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(canvas);
                }
                if (paint != null) {
                    canvas.drawRect(left, top, right, bottom, paint);
                }
            }
            //上开始到下结束线
            if (j==index){
                // The first column index to skip is spanCount - 1, after which each skip moves the
                // index on by 4; with 4 columns this leaves out the right-hand line of every row's
                // last child.
                index=index+4;
            }else {
                // Vertical extent comes from the row number j / spanCount; with height 100,
                // dividerSize 2 and no margin, row 1 runs from 4 to 206.
                top = (params.topMargin+dividerSize)*(j/layoutManager.getSpanCount()+1);
                bottom = childView.getMeasuredHeight() * (j/layoutManager.getSpanCount()+1);
                bottom = bottom + dividerSize*(j/layoutManager.getSpanCount()+1) + dividerSize;

                left = childView.getRight() + params.rightMargin;//得到子View的右边
                right = left + dividerSize;
                if (divider != null) {
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(canvas);
                }
                if (paint != null) {
                    canvas.drawRect(left, top, right, bottom, paint);
                }
            }
        }
    }

    /**
     * Style B draws up to four lines per child: a bottom line and a right line for every child, a
     * top line for the first row only, and a left line for the first column only.
     */
    private void drawGridDividersStyleB(Canvas canvas,RecyclerView recyclerView){
        GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        int childCount = recyclerView.getChildCount();
        int start = gridLayoutManager.getSpanCount();
        for (int i = 0; i < childCount; i++ ){
            View childView = recyclerView.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) childView.getLayoutParams();
            //左开始到右开始线
            {
                int top = childView.getBottom() + params.bottomMargin;//得到子View的底部
                int bottom = top + dividerSize;
                // Unlike style A, the left end adds the child's left padding and does not grow
                // with the index.
                int left = (params.leftMargin+childView.getPaddingLeft()+dividerSize);
                int right = childView.getMeasuredWidth()  * (i + 1) + left;
                right = right + dividerSize * (i);
                if (divider != null) {
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(canvas);
                }
                if (paint != null) {
                    canvas.drawRect(left, top, right, bottom, paint);
                }
            }
            //上开始到下结束线
            {
                // Uses the same row-based vertical extent as style A's right-hand lines.
                int top = (params.topMargin+dividerSize)*(i/gridLayoutManager.getSpanCount()+1);
                int bottom = childView.getMeasuredHeight() * (i/gridLayoutManager.getSpanCount()+1);
                bottom = bottom + dividerSize*(i/gridLayoutManager.getSpanCount()+1) + dividerSize;

                int left = childView.getRight() + params.rightMargin;//得到子View的右边
                int right = left + dividerSize;
                if (divider != null) {
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(canvas);
                }
                if (paint != null) {
                    canvas.drawRect(left, top, right, bottom, paint);
                }
            }

            //左结束到右结束线
            if (i < start) {
                {
                    int top = childView.getTop() + params.topMargin;//得到子View的顶部
                    int bottom = top + dividerSize;
                    int left = (params.leftMargin + dividerSize) * (i + 1);
                    int right = childView.getMeasuredWidth() * (i + 1) + left;
                    right = right + dividerSize * (i);
                    if (divider != null) {
                        divider.setBounds(left, top, right, bottom);
                        divider.draw(canvas);
                    }
                    if (paint != null) {
                        canvas.drawRect(left, top, right, bottom, paint);
                    }
                }
            }

            //上结束到下结束线
            {
                // Index divisible by spanCount marks the first child of each row, which also gets
                // a line on its left edge.
                if (i%start==0){
                    int top = (params.topMargin+dividerSize)*(i/gridLayoutManager.getSpanCount()+1);
                    int bottom = childView.getMeasuredHeight() * (i/gridLayoutManager.getSpanCount()+1);
                    bottom = bottom + dividerSize*(i/gridLayoutManager.getSpanCount()+1) + dividerSize;
                    int left = childView.getLeft() + params.leftMargin;//得到子View的左边
                    int right = left + dividerSize;
                    if (divider != null) {
                        divider.setBounds(left, top, right, bottom);
                        divider.draw(canvas);
                    }
                    if (paint != null) {
                        canvas.drawRect(left, top, right, bottom, paint);
                    }
                }
            }
        }

    }


}
