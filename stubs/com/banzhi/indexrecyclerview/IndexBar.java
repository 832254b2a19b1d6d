// Stand-in for IndexRecyclerView (not served): the letter bar beside a list; touching a letter shows it in the hint view and scrolls the list to its first item.
package com.banzhi.indexrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.banzhi.indexrecyclerview.bean.BaseIndexBean;
import com.banzhi.indexrecyclerview.helper.IndexDataHelper;

import java.util.ArrayList;
import java.util.List;

public class IndexBar extends View {

    private final List<String> indexes = new ArrayList<>();
    /** Position in the list of the first item of each index letter. */
    private final List<Integer> positions = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RecyclerView recyclerView;
    private TextView hintView;
    private boolean orderly;
    private int pressed = -1;

    public IndexBar(Context context) { this(context, null); }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setRecyclerView(RecyclerView recyclerView) { this.recyclerView = recyclerView; }

    public void setTextView(TextView hintView) { this.hintView = hintView; }

    /** true when the data given next is already sorted and tagged, so it is used as it is. */
    public void setOrderly(boolean orderly) { this.orderly = orderly; }

    /** Forgets the letters and the sorted state. */
    public void reset() {
        indexes.clear();
        positions.clear();
        orderly = false;
        invalidate();
    }

    /** Takes the letters, in list order, from the items' index tags (sorting the items first unless orderly). */
    public void setSourceDatas(List<? extends BaseIndexBean> datas) {
        if (!orderly) new IndexDataHelper().sortSourceDatas(datas);
        indexes.clear();
        positions.clear();
        for (int i = 0; datas != null && i < datas.size(); i++) {
            String tag = datas.get(i).getIndexTag();
            if (tag != null && !indexes.contains(tag)) {
                indexes.add(tag);
                positions.add(i);
            }
        }
        invalidate();
    }

    private float rowHeight() { return indexes.isEmpty() ? 0 : (float) getHeight() / indexes.size(); }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        for (int i = 0; i < indexes.size(); i++) {
            paint.setColor(i == pressed ? Color.BLACK : Color.GRAY);
            canvas.drawText(indexes.get(i), getWidth() / 2f, row * i + row / 2f - (paint.descent() + paint.ascent()) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexes.isEmpty()) return super.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            pressed = -1;
            if (hintView != null) hintView.setVisibility(GONE);
        } else {
            int index = Math.max(0, Math.min(indexes.size() - 1, (int) (event.getY() / rowHeight())));
            if (index != pressed) {
                pressed = index;
                if (hintView != null) {
                    hintView.setText(indexes.get(index));
                    hintView.setVisibility(VISIBLE);
                }
                scrollListTo(positions.get(index));
            }
        }
        invalidate();
        return true;
    }

    private void scrollListTo(int position) {
        if (recyclerView == null) return;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        else recyclerView.scrollToPosition(position);
    }
}
