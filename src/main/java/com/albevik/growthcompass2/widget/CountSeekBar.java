/*
 * A SeekBar that draws a bitmap label following the thumb, with the current progress divided by
 * scale written on it. The constructor reads text size, text color, label bitmap and label
 * position from attributes, falls back to a default bitmap, and pads the bar so the label fits
 * above it (position 1) or below it (any other value). onDraw recomputes the text and its position
 * from the current progress on every frame. Each touch calls invalidate so the label keeps up with
 * dragging.
 */
package com.albevik.growthcompass2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.albevik.growthcompass2.R;

public class CountSeekBar extends AppCompatSeekBar {
    private int textColor; //文字颜色
    private float textSize; //字体大小
    private String text; //显示的数字
    private int textPosition; //显示数值位置（1 上方 2 下方）
    int scale = 1;//进度显示控制

    /**
     * 绘制文字时的宽度与基线
     */
    private float textWidth;
    private float textBaseline;

    private Paint textPaint;
    private Bitmap displayBitmap;//背景图片
    private float bitmapWidth;//图片宽
    private float bitmapHeight;//图片高

    public CountSeekBar(Context context) {
        this(context, null);
    }

    public CountSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.CountSeekBar, defStyleAttr, 0
        );
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                // getIndex returns the position within R.styleable.CountSeekBar, so these cases
                // follow that styleable's attribute order. Attributes missing from XML never reach
                // the switch, so textSize and textColor stay 0 and the defaults passed here are
                // not used.
                case 0: // 字体大小
                    textSize = a.getDimension(attr, 15.0f);
                    break;
                case 1: // 文字颜色
                    textColor = a.getColor(attr, Color.WHITE);
                    break;
                case 2: // 背景图片
                    int id = a.getResourceId(attr, R.drawable.bg_seekbar_display1);
                    displayBitmap = BitmapFactory.decodeResource(getResources(), id);
                    bitmapWidth = displayBitmap.getWidth();
                    bitmapHeight = displayBitmap.getHeight();
                    break;
                case 3: // 显示数值位置
                    // If the attribute is absent, textPosition stays 0, which takes the
                    // below-the-bar branch of the padding.
                    textPosition = a.getInt(attr, 1);
                    break;
            }
        }
        a.recycle();
        if (displayBitmap == null) {
            displayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_seekbar_display1);
            bitmapWidth = displayBitmap.getWidth();
            bitmapHeight = displayBitmap.getHeight();
        }
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        if (textPosition == 1) {
            // Half the bitmap width of side padding keeps the label inside the view when the thumb
            // is at either end. The top or bottom padding is the bitmap height plus 5 px for the
            // label row.
            setPadding((int) Math.ceil(bitmapWidth) / 2, (int) Math.ceil(bitmapHeight) + 5, (int) Math.ceil(bitmapWidth) / 2, 0);
        } else {
            setPadding((int) Math.ceil(bitmapWidth) / 2, 0, (int) Math.ceil(bitmapWidth) / 2, (int) Math.ceil(bitmapHeight) + 5);
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        getTextLocation();
        float bitmapY = 0F;
        // This is integer arithmetic: the track width times progress, divided by max. For example,
        // width 400, progress 25 and max 100 give 100. getMax must not be 0.
        float bitmapX = getProgressDrawable().getBounds().width() * getProgress() / getMax();
        // Only position 2 moves the label below the track, by the bitmap height plus 10. Every
        // other value draws it at the top.
        if (textPosition == 2) {
            bitmapY = bitmapHeight + 10;
        }
        /*这里由于要实现滑块数值显示的效果,所有画笔的画的绕了一下,把要画的内容当做图片画了上去而已*/
        float cordX = (bitmapWidth - textWidth) / 2f + bitmapX;
        // cordX centres the text horizontally within the bitmap.
        float cordY = (float) (textBaseline + bitmapY + 0.16 * bitmapHeight / 2 - 10);

        canvas.drawBitmap(displayBitmap, bitmapX, bitmapY, textPaint);
        canvas.drawText(text, cordX, cordY, textPaint);


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        invalidate();
        return super.onTouchEvent(event);
    }

    /**
     * This does not redraw. The new scale shows on the next draw.
     */
    public void setScale(int scale) {
        this.scale = scale;
    }

    public int getScale() {
        return scale;
    }

    private void getTextLocation() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // For example, progress 35 with scale 10 shows "3.5", and with scale 1 it shows "35.0".
        text = "" + getProgress() / (float) scale;
        textWidth = textPaint.measureText(text);
        // These two steps put the text's vertical centre at half the bitmap height, using the
        // font's ascent and descent.
        float reaLHeight = bitmapHeight / 2f - fm.descent;        //将画笔移动到矩形的中间位置
        textBaseline = reaLHeight + (fm.descent - fm.ascent) / 2f; //得到画笔实际的起始位置
    }
}
