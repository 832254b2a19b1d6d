/*
 * Draws a gauge-style dial: a ring of colored arc sectors with rotated labels, an inner progress
 * arc ending in a round dot, and one or two lines of center text. setData and setNUmber pass the
 * slice list and the raw number into computeAngles. computeAngles normalizes the panel angle,
 * derives the start angle, the equal and proportional sector sweeps, and the progress fraction,
 * and onDraw reads these fields. drawSectors must run before drawProgress because it walks
 * currentAngle across the sectors and then resets it to startAngle, where the progress arc begins.
 * Each draw step reconfigures the shared textPaint before using it.
 */
package com.albevik.growthcompass2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.alnora.baselibrary.utils.DensityUtils;
import com.albevik.growthcompass2.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PanelView extends View {
    /**
     * Default side in dp, used by onMeasure when a dimension is not EXACTLY.
     */
    private static final float SIZE = 200f;
    /**
     * Palette that colorAt cycles through for the first sectors; the values are color ints passed
     * straight to Paint.setColor.
     */
    int[] colors = new int[]{-13615201, -13452041, -14943973, -436377, -49023};

    /**
     * 表盘角度
     */
    float panelAngle;
    /**
     * 默认从background的（360 - panelAngle）中点开始绘制表盘；
     */
    float startAngle;
    /**
     * Running start angle of the next sector inside drawSectors; outside that loop it equals
     * startAngle.
     */
    float currentAngle;
    /**
     * 默认扇形绘制间隙
     */
    float gap;
    /**
     * 扇形数量
     */
    int count;
    /**
     * Equal sweep per sector, used when mean is true: the panel angle minus the gaps, divided by
     * count.
     */
    float sectorAngle;

    /**
     * Sweeps proportional to each Slice value, indexed like items, used when mean is false.
     */
    float[] sectorAngles;

    Paint arcPaint;
    Paint textPaint;
    /**
     * Sum of all Slice values, recomputed by computeSweeps.
     */
    float total;
    /**
     * Fraction of panelAngle covered by the progress arc; it is capped at 1 only when derived from
     * number.
     */
    float percent;
    /**
     * Raw value set by setNUmber, turned into percent relative to total.
     */
    float number;

    /******************** 可配置属性 ********************/
    int strokeWidth;
    float dialTextSize;
    int dialTextColor;
    int progressColor;
    int progressWidth;
    float dialCenterTextSize;
    int dialCenterTextColor;
    int dialCenterTextColor2;
    float dialCenterTextSize2;
    /**
     * True draws every sector with the same sweep; false sizes each sector by its value.
     */
    boolean mean;

    /******************** 可配置属性 ********************/
    Random random;
    Context context;
    List<Slice> items = new ArrayList<>();
    String centerText1;
    String centerText2;
    /**
     * Sizes chosen in onMeasure; the sector and progress rectangles are built from these, while
     * labels and center text use getWidth and getHeight.
     */
    private int measuredWidth;
    private int measuredHeight;


    public static class Slice {
        String label;
        float value;

        public String getLabel() {
            return label;
        }

        public float getValue() {
            return value;
        }

        public Slice(String label, float value) {
            this.label = label;
            this.value = value;
        }
    }

    public PanelView(Context context) {
        this(context, null);
    }

    public PanelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read in this order so that panelAngle is known before computeAngles, and the
     * text sizes and colors are known before initPaints builds textPaint.
     */
    public PanelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // computeAngles runs here before any items exist.
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PanelView);
        strokeWidth = typedArray.getInteger(R.styleable.PanelView_strokeWidth, 20);
        panelAngle = typedArray.getFloat(R.styleable.PanelView_panelAngle, 270);
        computeAngles();

        dialTextSize = typedArray.getDimensionPixelSize(R.styleable.PanelView_dialTextSize, 48);
        dialTextColor = typedArray.getColor(R.styleable.PanelView_dialTextColor, Color.BLACK);
        progressColor = typedArray.getColor(R.styleable.PanelView_progressColor, Color.BLUE);
        progressWidth = typedArray.getInteger(R.styleable.PanelView_progressWidth, 3);

        dialCenterTextSize = typedArray.getDimensionPixelSize(R.styleable.PanelView_dialCenterTextSize, 64);
        dialCenterTextColor = typedArray.getColor(R.styleable.PanelView_dialCenterTextColor, Color.BLACK);
        dialCenterTextColor2 = typedArray.getColor(R.styleable.PanelView_dialCenterTextColor2, Color.BLACK);
        dialCenterTextSize2 = typedArray.getDimensionPixelSize(R.styleable.PanelView_dialCenterTextSize2, 42);
        mean = typedArray.getBoolean(R.styleable.PanelView_mean, true);
        initPaints();
    }

    /**
     * 计算比例
     */
    private void computeAngles() {
        // Normalizes the angle into 180..360: negatives are mirrored, values over 360 wrap, and
        // anything below 180 falls back to 270, so 450 becomes 90 and then 270.
        panelAngle = Math.abs(panelAngle);
        while (panelAngle > 360) {
            panelAngle -= 360;
        }
        if (panelAngle < 180) {
            panelAngle = 270;
        }
        // Centers the opening at the bottom, since canvas angles run clockwise from 3 o'clock and
        // 90 points down; for 270 this gives 45 + 90 = 135, so the dial runs from lower-left at
        // 135 to lower-right at 405.
        startAngle = (360 - panelAngle) / 2f + 90;
        currentAngle = startAngle;
        gap = 1f;
        // Leaves one gap between neighbouring sectors; with 4 items a 270 degree panel keeps 267
        // degrees, so sectorAngle is 66.75.
        float totalGap = gap * (count - 1);
        // The local shadows the field, so the field keeps the full angle for the progress arc
        // while the sector sweeps share only the gap-free part.
        float panelAngle = this.panelAngle - totalGap;
        sectorAngle = panelAngle / count;
        computeSweeps(panelAngle);
    }

    private void computeSweeps(float panelAngle) {
        // Each slice gets value / total of the gap-free angle; values 1, 1 and 2 over 268 degrees
        // give 67, 67 and 134.
        sectorAngles = new float[items.size()];
        total = 0f;
        for (Slice slice : items) {
            total += slice.getValue();
        }
        for (int i = 0; i < items.size(); i++) {
            Slice slice = items.get(i);
            sectorAngles[i] = slice.getValue() / total * panelAngle;
        }

        // percent is derived from number only while percent is still 0 and total is not 0;
        // setNUmber clears it first. For example, number 30 with total 40 gives 0.75, and the
        // result is capped at 1.
        if (number == 0 && percent == 0) {
            percent = 0f;
        } else if (percent == 0 && number != 0 && total != 0) {
            percent = number / total;
            percent = percent > 1 ? 1 : percent;
        }
    }

    private void initPaints() {
        arcPaint = new Paint();
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(Color.GREEN);

        textPaint = new Paint();
        textPaint.setStrokeWidth(5);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(dialTextSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(dialTextColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawSectors(canvas);
        drawProgress(canvas);
        drawCenterText(canvas);
    }

    private void drawCenterText(Canvas canvas) {
        textPaint.setTextSize(dialCenterTextSize);
        textPaint.setColor(dialCenterTextColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        // Without centerText1 the text shows percent times total, so 0.75 of 40 prints "30.0".
        canvas.drawText(TextUtils.isEmpty(centerText1) ? percent * total + "" : centerText1, getWidth() / 2, getHeight() / 2, textPaint);
        if (!TextUtils.isEmpty(centerText2)) {
            textPaint.setFakeBoldText(false);
            textPaint.setTextSize(dialCenterTextSize2);
            textPaint.setColor(dialCenterTextColor2);
            // The second line sits one font spacing of its own size below the first baseline.
            canvas.drawText(centerText2, getWidth() / 2, getHeight() / 2 + textPaint.getFontSpacing(), textPaint);
        }
    }

    private void drawProgress(Canvas canvas) {
        Paint progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressWidth);
        progressPaint.setColor(progressColor);
        int distance = 90;
        // The progress ring is inset by the stroke width plus 90 px, inside the sector ring's 50
        // px inset.
        RectF rectF = new RectF(strokeWidth + distance, strokeWidth + distance,
                measuredWidth - strokeWidth - distance, measuredHeight - strokeWidth - distance);
        // Starts at currentAngle, which drawSectors has reset to startAngle, and sweeps a share of
        // the full panelAngle including gaps; 0.5 of 270 sweeps 135 degrees and ends at the top.
        canvas.drawArc(rectF, currentAngle, panelAngle * percent, false, progressPaint);

        // A round cap at six times the width makes drawPoint render a visible dot as the progress
        // tip.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(progressWidth * 6);
        progressPaint.setColor(progressColor);

        // The dot starts at the left edge of the progress rectangle, canvas angle 180, so rotating
        // by the end angle minus 180 moves it to the arc's end; start 135 with sweep 135 gives a
        // rotation of 90.
        float pointX = strokeWidth + distance;
        float pointY = rectF.centerY();
        if (items != null && items.size() > 0) {
            // 旋转画布，使进度端点落在进度弧的末端
            canvas.rotate(startAngle + panelAngle * percent - 180, rectF.centerX(), rectF.centerY());
            canvas.drawPoint(pointX, pointY, progressPaint);
            // Undoing the rotation leaves the canvas unrotated for drawCenterText, which runs
            // next.
            canvas.rotate(-(startAngle + panelAngle * percent - 180), rectF.centerX(), rectF.centerY());
        }

    }

    private void drawSectors(Canvas canvas) {
        // Size, color and bold are reset every frame because drawCenterText leaves textPaint with
        // the center text settings.
        textPaint.setTextSize(dialTextSize);
        textPaint.setColor(dialTextColor);
        textPaint.setFakeBoldText(false);
        RectF rectF = new RectF(strokeWidth + 50, strokeWidth + 50, measuredWidth - strokeWidth - 50,
                measuredHeight - strokeWidth - 50);
        // count comes only from setData, so nothing is drawn here until data is set.
        for (int i = 0; i < count; i++) {
            Slice slice = items.get(i);
            arcPaint.setColor(colorAt(i));
            canvas.drawArc(rectF, currentAngle, mean ? sectorAngle : sectorAngles[i], false, arcPaint);
            drawLabel(canvas, slice.getLabel(), i);
            // Advances after the label so that drawLabel sees the sector's own start; adding the
            // gap after each sector matches the gaps removed in computeAngles.
            currentAngle += (mean ? sectorAngle : sectorAngles[i]) + gap;
        }
        // Resetting lets drawProgress start at startAngle and makes the next frame begin from the
        // same place.
        currentAngle = startAngle;
    }

    private int colorAt(int position) {
        int color;
        // Positions 0 to 5 use the palette, with 5 wrapping to the first color; higher positions
        // get a new random opaque color on every draw, each channel from 0 to 254.
        if (position <= colors.length) {
            color = colors[position % colors.length];
        } else {
            if (random == null) {
                random = new Random();
            }
            color = Color.argb(255, random.nextInt(255), random.nextInt(255), random.nextInt(255));
        }
        return color;
    }

    private void drawLabel(Canvas canvas, String label, int position) {
        // Text is drawn at the top center, canvas angle 270, so rotating by the sector's mid-angle
        // plus 90 carries it to the middle of the sector; a sector starting at 135 with sweep
        // 66.75 rotates by about 258.4.
        canvas.rotate(currentAngle + 90 + (mean ? this.sectorAngle : sectorAngles[position]) / 2, getWidth() / 2, getHeight() / 2);
        canvas.drawText(label, getWidth() / 2, strokeWidth, textPaint);
        canvas.rotate(-(currentAngle + 90 + (mean ? this.sectorAngle : sectorAngles[position]) / 2), getWidth() / 2, getHeight() / 2);
    }

    /**
     * Sets the fraction directly without the cap; a nonzero value also stops computeSweeps from
     * deriving it from number until setNUmber clears it.
     */
    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }

    /**
     * Clearing percent first lets computeSweeps derive it again from the new number and the
     * current total.
     */
    public void setNUmber(float number) {
        this.number = number;
        this.percent = 0f;
        computeAngles();
        invalidate();
    }

    public float getPercent() {
        return percent;
    }

    /**
     * The list is kept by reference and count is fixed at this call; computeAngles rebuilds the
     * sweeps and refresh redraws.
     */
    public void setData(List<Slice> items) {
        this.items = items;
        this.count = items.size();
        computeAngles();
        refresh();
    }

    public void setCenterText1(String text) {
        centerText1 = text;
        refresh();
    }

    public void setCenterText2(String text) {
        centerText2 = text;
        refresh();
    }

    /**
     * invalidate is only valid on the UI thread, so calls from other threads go through
     * postInvalidate.
     */
    private void refresh() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    /**
     * The value is stored raw; it is normalized and used for the sweeps only at the next setData
     * or setNUmber, and none of these setters redraw.
     */
    public void setPanelAngle(float panelAngle) {
        this.panelAngle = panelAngle;
    }

    /**
     * arcPaint's stroke width is set once in initPaints, so this value moves the ring insets and
     * the label baseline but does not change the sector stroke.
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setDialTextSize(float dialTextSize) {
        this.dialTextSize = dialTextSize;
    }

    public void setDialTextColor(int dialTextColor) {
        this.dialTextColor = dialTextColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public void setProgressWidth(int progressWidth) {
        this.progressWidth = progressWidth;
    }

    public void setDialCenterTextSize(float dialCenterTextSize) {
        this.dialCenterTextSize = dialCenterTextSize;
    }

    public void setDialCenterTextColor(int dialCenterTextColor) {
        this.dialCenterTextColor = dialCenterTextColor;
    }

    public void setDialCenterTextColor2(int dialCenterTextColor2) {
        this.dialCenterTextColor2 = dialCenterTextColor2;
    }

    public void setDialCenterTextSize2(float dialCenterTextSize2) {
        this.dialCenterTextSize2 = dialCenterTextSize2;
    }

    /**
     * Takes effect on the next draw, because drawSectors and drawLabel read mean each frame.
     */
    public void setMean(boolean mean) {
        this.mean = mean;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        // EXACTLY specs use the given size; AT_MOST and UNSPECIFIED both fall back to SIZE dp
        // converted by DensityUtils, whatever the parent's limit.
        if (widthModel == MeasureSpec.EXACTLY){
            measuredWidth = width;
        } else {
            measuredWidth = (int) DensityUtils.dpToPx(SIZE,context);
        }

        if (heightModel == MeasureSpec.EXACTLY){
            measuredHeight = height;
        } else {
            measuredHeight = (int) DensityUtils.dpToPx(SIZE,context);
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
