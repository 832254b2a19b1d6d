/*
 * Custom view that draws a ring-shaped progress indicator with up to two lines of text inside it.
 * Every setter stores its value and invalidates the view. onDraw derives all sizes from the
 * smaller padded side, so the ring, stroke and text scale together. setAnimProgress drives
 * setProgress from 0 with a ValueAnimator.
 */
package com.albevik.growthcompass2.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度：灰色底环上按 progress/max 画出彩色弧（从顶部顺时针），中间是主文字，下方是副文字
 */
public class RoundProgressBar extends View {
    private int max = 100;
    private int progress;
    private int circleColor = 0xFF2A9BF4;
    private int textColor = Color.BLACK;
    private String centerText;
    private String subText;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private ValueAnimator animator;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * 从 0 动画到 progress
     */
    public void setAnimProgress(int progress) {
        // Cancels any running animation first so two animators never write progress at once; each
        // frame goes through setProgress, which redraws.
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(0, progress);
        animator.setDuration(800);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgress((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    public void setCricleColor(int color) {
        this.circleColor = color;
        invalidate();
    }

    public void setTextColor(int color) {
        this.textColor = color;
        invalidate();
    }

    public void setCenterText(String text) {
        this.centerText = text;
        invalidate();
    }

    public void setSubText(String text) {
        this.subText = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring fits the smaller padded side and is centred in the padded area.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) return;
        float ringWidth = size / 12;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The radius sits ringWidth/2 inside the square so the stroke, centred on it, just reaches
        // the edge. Example: size 120 gives a ring of 10, a radius of 55 and an outer edge at 60.
        float radius = (size - ringWidth) / 2;
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setColor(0xFFE5E5E5);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(circleColor);
        // Clamped to 0..1: progress 150 of 100 draws a full ring, while negative progress or a max
        // at or below 0 draws none.
        float ratio = max <= 0 ? 0 : Math.max(0, Math.min(1, (float) progress / max));
        canvas.drawArc(arcBounds, -90, 360 * ratio, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        boolean hasSub = !TextUtils.isEmpty(subText);
        if (!TextUtils.isEmpty(centerText)) {
            paint.setTextSize(size / 5);
            // On its own, the main text is shifted to be vertically centred. With sub text
            // present, its baseline sits on the centre line so it stays above the sub text.
            canvas.drawText(centerText, cx, hasSub ? cy : cy - (paint.ascent() + paint.descent()) / 2, paint);
        }
        if (hasSub) {
            paint.setTextSize(size / 9);
            // The sub text baseline is one ascent below the centre plus a size/20 gap, so its top
            // sits that gap below the main text's baseline.
            canvas.drawText(subText, cx, cy - paint.ascent() + size / 20, paint);
        }
    }
}
