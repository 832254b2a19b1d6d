// Stand-in for MPAndroidChart 3.0.x (not served; a chart renderer): base chart view that keeps what it is given and draws no chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    protected Description mDescription = new Description();
    protected Legend mLegend = new Legend();
    protected XAxis mXAxis = new XAxis();
    protected OnChartValueSelectedListener mSelectionListener;
    protected OnChartGestureListener mGestureListener;
    protected boolean mTouchEnabled = true, mHighlightPerTapEnabled = true;
    protected float mDragDecelerationFrictionCoef = 0.9f;
    protected float[] mExtraOffsets = new float[4];
    protected int mMaxVisibleCount = 100, mAnimationMillisX, mAnimationMillisY;
    private float mDownX, mDownY;

    public Chart(Context context) { super(context); }
    public Chart(Context context, AttributeSet attrs) { super(context, attrs); }
    public Chart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    /**
     * Data sets with no value formatter keep null here, while the library gives them its default
     * formatter.
     */
    public void setData(T data) { mData = data; notifyDataSetChanged(); }
    public T getData() { return mData; }
    public void clear() { mData = null; invalidate(); }
    /**
     * This only redraws, while the library also recalculates axis ranges, legend and offsets here.
     */
    public void notifyDataSetChanged() { invalidate(); }

    public Description getDescription() { return mDescription; }
    public void setDescription(Description desc) { mDescription = desc; }
    public Legend getLegend() { return mLegend; }
    public XAxis getXAxis() { return mXAxis; }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { mSelectionListener = l; }
    public void setOnChartGestureListener(OnChartGestureListener l) { mGestureListener = l; }

    /** Selects the entry the highlight points at and, if asked, tells the selection listener (null deselects). */
    public void highlightValue(Highlight h, boolean callListener) {
        // Nothing is kept or drawn as highlighted, and the entry needs an exact x match (see
        // ChartData), unlike the library.
        Entry e = h == null || mData == null ? null : mData.getEntryForHighlight(h);
        if (!callListener || mSelectionListener == null) return;
        if (e == null) mSelectionListener.onNothingSelected(); else mSelectionListener.onValueSelected(e, h);
    }

    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }
    public void setHighlightPerTapEnabled(boolean enabled) { mHighlightPerTapEnabled = enabled; }
    public void setDragDecelerationFrictionCoef(float coef) { mDragDecelerationFrictionCoef = coef; }
    public void setExtraOffsets(float left, float top, float right, float bottom) { mExtraOffsets = new float[]{left, top, right, bottom}; }
    public void setMaxVisibleValueCount(int count) { mMaxVisibleCount = count; }
    /**
     * This keeps the durations and redraws at once, so nothing is animated.
     */
    public void animateX(int millis) { mAnimationMillisX = millis; invalidate(); }
    public void animateXY(int millisX, int millisY) { mAnimationMillisX = millisX; mAnimationMillisY = millisY; invalidate(); }

    /** No chart is drawn, so a touch is reported to the gesture listener as a whole: a tap when it ends near where it began. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (!mTouchEnabled || mGestureListener == null) return handled;
        // No drag, zoom or tap highlighting happens here, unlike the library's touch listener.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
            mGestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            boolean tap = Math.abs(event.getX() - mDownX) <= slop && Math.abs(event.getY() - mDownY) <= slop;
            if (tap) mGestureListener.onChartSingleTapped(event);
            mGestureListener.onChartGestureEnd(event, tap ? ChartTouchListener.ChartGesture.SINGLE_TAP : ChartTouchListener.ChartGesture.DRAG);
        }
        return true;
    }

    /** Centre of the view, where the chart content would be drawn around. */
    public MPPointF getCenterOffsets() { return MPPointF.getInstance(getWidth() / 2f, getHeight() / 2f); }
}
