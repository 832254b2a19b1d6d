/*
 * A horizontal progress bar with rounded ends, drawn entirely on a Canvas. Values come from styled
 * attributes or setters and are clamped to the range from zero to the maximum. Each draw first
 * paints a background track, then the filled part with the current value above it. Below the track
 * come an average marker and a maximum marker. Optional bitmaps sit beside the texts, and
 * onMeasure adds their heights to the requested height. Every setter triggers a redraw from any
 * thread through invalidateView.
 */
package com.albevik.growthcompass2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.albevik.growthcompass2.R;

public class TickProgressView extends View {

    Context context;

    int progressHeight;                                 //条的高度
    /**
     * After clampValues, progress and averageProgress both lie between 0 and maxProgress.
     */
    float averageProgress, maxProgress, progress;       //平均值、最大值、当前值
    int secondProgressColor, progressColor;    //背景区域以及进度
    float tickTextSize, progressTextSize;
    int tickTextColor, progressTextColor;
    int currentResId, maxResId, tickResId;
    Bitmap currentBitmap, maxBitmap, tickBitmap;

    /**
     * Screen bounds of the bar, refreshed at the start of each onDraw and read by drawTrack and
     * drawProgress.
     */
    float trackLeft, trackRight, trackTop, trackBottom;
    Paint paint;
    /**
     * Width inside the horizontal padding, set during onMeasure.
     */
    int contentWidth;

    public TickProgressView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public TickProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }


    public TickProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        // The numeric indices below are positions in the TickProgressView styleable array, so they
        // must follow the order its attributes are declared in.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TickProgressView);
        progressHeight = ta.getDimensionPixelSize(0, 40);
        maxProgress = ta.getFloat(1, 100);
        averageProgress = ta.getFloat(2, 0);
        secondProgressColor = ta.getColor(3, 0xffcccccc);
        progressColor = ta.getColor(4, 0xff00ff00);
        progress = ta.getFloat(5, 0);
        tickTextSize = ta.getDimensionPixelSize(6, 24);
        tickTextColor = ta.getColor(7, 0xff888888);
        progressTextSize = ta.getDimensionPixelSize(8, 30);
        progressTextColor = ta.getColor(9, 0xff000000);

        // The default of -1 means no resource was given; only a positive id is decoded into a
        // bitmap.
        currentResId = ta.getResourceId(10, -1);
        if (currentResId > 0) {
            currentBitmap = BitmapFactory.decodeResource(getResources(), currentResId);
        }

        maxResId = ta.getResourceId(11, -1);
        if (maxResId > 0) {
            maxBitmap = BitmapFactory.decodeResource(getResources(), maxResId);
        }
        tickResId = ta.getResourceId(12, -1);
        if (tickResId > 0) {
            tickBitmap = BitmapFactory.decodeResource(getResources(), tickResId);
        }
        clampValues();

        initPaint();

    }

    /**
     * Example with maxProgress 100: progress 130 becomes 100 and -5 becomes 0; the same bounds
     * apply to the average.
     */
    private void clampValues() {
        progress = progress < 0 ? 0 : progress;
        progress = progress > maxProgress ? maxProgress : progress;

        averageProgress = averageProgress < 0 ? 0 : averageProgress;
        averageProgress = averageProgress > maxProgress ? maxProgress : averageProgress;

    }

    /**
     * One Paint serves every draw call, so each draw step sets its own color, text size and
     * alignment before using it.
     */
    private void initPaint() {
        paint = new Paint();
        paint = new Paint();
        paint.setAntiAlias(true); //抗锯齿
        paint.setColor(0xff000000);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(3);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The track is inset 20px inside the padding. The top leaves room for the progress text
        // and the current icon above it. These values are recomputed on every draw, so they follow
        // size and padding changes.
        trackLeft = getPaddingLeft() + 20;
        trackRight = getWidth() - getPaddingRight() - 20;
        trackTop = getPaddingTop() + progressTextSize + 20 + (currentBitmap == null ? 0 : currentBitmap.getHeight());
        trackBottom = trackTop + progressHeight;

        drawTrack(canvas);

        //画进度条
        drawProgress(canvas);


    }

    /**
     * Maps progress to a length along the track, then fills it in up to three pieces: part of the
     * left cap, a straight middle rectangle, and part of the right cap.
     */
    private void drawProgress(Canvas canvas) {

        int trackWidth = (int) (trackRight - trackLeft);
        float posX = progress / maxProgress * trackWidth;
        // r is the cap radius; the default height of 40 gives 20.
        float r = (1.0f * progressHeight) / 2;

        //起始部分最长为半径,如果小于半径,则长度设置为该值
        float startX = posX > r ? r : posX;

        // Half the sweep of the left-cap arc, in degrees: startX equal to r gives acos(0) = 90, so
        // the arc runs 180 degrees from 90, covering the whole half circle.
        double angle = Math.toDegrees(Math.acos((r - startX) / r));
        float x = trackLeft + startX;
        float y = (float) (trackBottom - (r - Math.sin(Math.PI * angle)));

        Path path = new Path();
        path.moveTo(x, y);
        RectF left = new RectF(trackLeft, trackTop, trackLeft + progressHeight, trackBottom);
        path.addArc(left, (float) (180 - angle), (float) angle * 2);

        paint.setColor(progressColor);
        canvas.drawPath(path, paint);
        // Straight part, capped at the track width minus both caps. Example: trackWidth 600,
        // height 40, posX 300, startX 20 gives min(560, 280) = 280.
        float w = Math.min(trackWidth - progressHeight, posX - startX);
        canvas.drawRect(new RectF(trackLeft + r, trackTop, trackLeft + r + w, trackBottom), paint);

        // progress reaches into the right rounded end
        if (posX > startX + w) {
            // Overshoot into the right cap. Example: trackWidth 600, height 40, posX 590 gives w
            // 560 and dis 10; rAngle is then asin(0.5) = 30 degrees.
            float dis = posX - startX - w;
            double rAngle = Math.toDegrees(Math.asin(dis / r));

            float m = (float) Math.sqrt(r * r - dis * dis);
            RectF right = new RectF(trackRight - progressHeight, trackTop, trackRight, trackBottom);

            Path path2 = new Path();
            path2.moveTo(trackRight - r, trackTop);
            // The two arcs run from the top of the right cap clockwise and end at its bottom, each
            // sweeping rAngle; a dis of r gives 90 each, filling the whole cap.
            path2.arcTo(right, 270, (float) rAngle);
            path2.arcTo(right, (float) (90.0 - rAngle), (float) rAngle);
            canvas.drawPath(path2, paint);
        }


        //绘制图标以及文字
        if (currentBitmap != null) {
            // The current icon is centred on the progress point and sits directly on top of the
            // track.
            canvas.drawBitmap(currentBitmap, trackLeft + posX - currentBitmap.getWidth() / 2, trackTop - currentBitmap.getHeight(), paint);

            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(progressTextSize);
            paint.setColor(progressTextColor);
            // The value is printed with Java's float text form, so 50 shows as "50.0", placed 20px
            // above the icon.
            canvas.drawText(progress + "", trackLeft + posX - currentBitmap.getWidth() / 2, trackTop - currentBitmap.getHeight() - 20, paint);
        } else {
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(progressTextSize);
            paint.setColor(progressTextColor);
            canvas.drawText(progress + "", trackLeft + posX, trackTop - 20, paint);
        }


        //绘制平均值刻度
        if (averageProgress > 0) {
            // Only reached when the average is above 0, so the default average of 0 draws no
            // marker at all.
            float averageX = averageProgress / maxProgress * trackWidth;
            if (tickBitmap != null) {
                // The tick icon hangs just below the track, with the value row and then the label
                // row under it.
                canvas.drawBitmap(tickBitmap, trackLeft + averageX - tickBitmap.getWidth() / 2, trackTop + progressHeight, paint);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(tickTextSize);
                paint.setColor(tickTextColor);
                canvas.drawText(averageProgress + "", trackLeft + averageX - tickBitmap.getWidth() / 2, trackTop + progressHeight + tickBitmap.getHeight() + tickTextSize, paint);
                // The label row sits one text size plus 5px below the value row, matching the two
                // rows counted in onMeasure.
                canvas.drawText("平均值", averageX + trackLeft - tickBitmap.getWidth() / 2, trackTop + progressHeight + tickBitmap.getHeight() + tickTextSize * 2 + 5, paint);
            } else {
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(tickTextSize);
                paint.setColor(tickTextColor);
                canvas.drawText(averageProgress + "", trackLeft + averageX, trackTop + progressHeight + tickTextSize, paint);
                canvas.drawText("平均值", averageX + trackLeft, trackTop + progressHeight + tickTextSize * 2 + 5, paint);
            }
        }


        //绘制最大值图标以及文字
        if (maxBitmap != null) {
            // The maximum marker is anchored at the right end of the track, at trackLeft plus
            // trackWidth.
            canvas.drawBitmap(maxBitmap, trackWidth + trackLeft - maxBitmap.getWidth() / 2, trackTop + progressHeight, paint);

            paint.setTextSize(tickTextSize);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(tickTextSize);
            paint.setColor(tickTextColor);
            canvas.drawText(maxProgress + "", trackWidth + trackLeft - maxBitmap.getWidth() / 2, trackTop + progressHeight + maxBitmap.getHeight() + tickTextSize, paint);
            canvas.drawText("最大值", trackWidth + trackLeft - maxBitmap.getWidth() / 2, trackTop + progressHeight + maxBitmap.getHeight() + tickTextSize * 2 + 5, paint);
        } else {
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(tickTextSize);
            paint.setColor(tickTextColor);
            canvas.drawText(maxProgress + "", trackWidth + trackLeft, trackTop + progressHeight + tickTextSize, paint);
            canvas.drawText("最大值", trackWidth + trackLeft, trackTop + progressHeight + tickTextSize * 2 + 5, paint);
        }


    }

    /**
     * Builds the background shape from a left half circle, the middle rectangle and a right half
     * circle, all filled in secondProgressColor.
     */
    private void drawTrack(Canvas canvas) {
        //绘制左半圆
        RectF left = new RectF(trackLeft, trackTop, trackLeft + progressHeight, trackBottom);
        RectF right = new RectF(trackRight - progressHeight, trackTop, trackRight, trackBottom);

        // progressHeight / 2 is integer division, so an odd height such as 41 uses 20.
        RectF center = new RectF(trackLeft + progressHeight / 2, trackTop, trackRight - progressHeight / 2, trackBottom);

        Path path = new Path();
        path.moveTo(trackLeft + progressHeight / 2, trackBottom);
        // Starts at 90 degrees, the bottom, and sweeps 180 through the left side to the top.
        path.arcTo(left, 90, 180);


        path.addRect(center, Path.Direction.CW);
        // Starts at 270 degrees, the top, and sweeps 180 through the right side to the bottom.
        path.arcTo(right, 270, 180);
        paint.setColor(secondProgressColor);
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The size passed in is the spec's own size, so width ends up as the size the parent
        // offers.
        width = resolveSizeAndState(width, widthMeasureSpec, 0);
        height = resolveSizeAndState(height, heightMeasureSpec, 0);

        // Adds the track, the padding, one progress text row and two tick text rows 5px apart, plus
        // a 20px gap. It also adds the current icon above, and one marker icon below, using
        // maxBitmap's height before tickBitmap's.
        float measureHeight = progressHeight + getPaddingTop() + getPaddingBottom() + progressTextSize + tickTextSize * 2 + 5 + 20;
        if (currentBitmap != null) {
            measureHeight += currentBitmap.getHeight();
        }
        if (maxBitmap != null || tickBitmap != null) {
            measureHeight += maxBitmap == null ? tickBitmap.getHeight() : maxBitmap.getHeight();
        }
        // A zero on either side takes the larger value, otherwise the smaller. Example: needing
        // 180 with a spec height of 0 gives 180, while a spec height of 120 gives 120.
        int measuredHeight = (measureHeight == 0 || height == 0) ? (int) Math.max(measureHeight, height) : (int) Math.min(measureHeight, height);
        contentWidth = width - getPaddingLeft() - getPaddingRight();
        setMeasuredDimension(width, measuredHeight);
    }


    /**
     * invalidate is only allowed on the main thread, so calls from other threads go through
     * postInvalidate instead.
     */
    private void invalidateView() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    /**
     * Like the other setters this only redraws; the measured height is recomputed only on the next
     * layout pass.
     */
    public void setProgressHeight(int progressHeight) {
        this.progressHeight = progressHeight;
        invalidateView();
    }

    public void setSecondProgressColor(int secondProgressColor) {
        this.secondProgressColor = secondProgressColor;
        invalidateView();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidateView();
    }

    /**
     * The new value is clamped right away, so a progress of 150 with a maximum of 100 is stored as
     * 100.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        clampValues();
        invalidateView();
    }

    public void setAverageProgress(float averageProgress) {
        this.averageProgress = averageProgress;
        clampValues();
        invalidateView();
    }

    public void setTickTextSize(float tickTextSize) {
        this.tickTextSize = tickTextSize;
        invalidateView();
    }

    public void setTickTextColor(int tickTextColor) {
        this.tickTextColor = tickTextColor;
        invalidateView();
    }

    public void setProgressTextSize(float progressTextSize) {
        this.progressTextSize = progressTextSize;
        invalidateView();
    }

    public void setProgressTextColor(int progressTextColor) {
        this.progressTextColor = progressTextColor;
        invalidateView();
    }

    /**
     * An id of 0 or less is stored but leaves the current bitmap in place and triggers no redraw.
     */
    public void setCurrentResId(int currentResId) {
        this.currentResId = currentResId;
        if (currentResId > 0) {
            currentBitmap = BitmapFactory.decodeResource(getResources(), currentResId);
            invalidateView();
        }
    }

    public void setMaxResId(int maxResId) {
        this.maxResId = maxResId;
        if (maxResId > 0) {
            maxBitmap = BitmapFactory.decodeResource(getResources(), maxResId);
            invalidateView();
        }
    }

    public void setTickResId(int tickResId) {
        this.tickResId = tickResId;
        if (tickResId > 0) {
            tickBitmap = BitmapFactory.decodeResource(getResources(), tickResId);
            invalidateView();
        }
    }

    /**
     * Re-clamps both values: lowering the maximum from 100 to 50 turns a progress of 80 into 50,
     * and it stays 50 if the maximum is raised again.
     */
    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
        clampValues();
        invalidateView();
    }

    /**
     * A null bitmap is ignored, so these bitmap setters can replace an icon but never remove it.
     */
    public void setCurrentBm(Bitmap bm) {
        if (bm != null) {
            this.currentBitmap = bm;
            invalidateView();
        }
    }

    public void setMaxBm(Bitmap bm) {
        if (bm != null) {
            this.maxBitmap = bm;
            invalidateView();
        }
    }

    public void setTickBm(Bitmap bm) {
        if (bm != null) {
            this.tickBitmap = bm;
            invalidateView();
        }
    }
}
