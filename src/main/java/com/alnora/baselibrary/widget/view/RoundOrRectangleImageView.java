/*
 * Reads a shape type and a corner radius from XML attributes once, then on every onDraw clips the
 * image to either a centred circle or a rounded rectangle covering the whole view, using save and
 * restore so the clip stays local.
 */
package com.alnora.baselibrary.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.alnora.baselibrary.R;

/**
 * 圆形或圆角矩形图片：app:roundType="round"裁成圆形，"rectangle"(默认)裁成圆角矩形，圆角为app:roundRadius(默认5dp)
 */
public class RoundOrRectangleImageView extends ImageView {

    private static final int TYPE_ROUND = 0;

    private final int type;
    private final float radius;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundOrRectangleImageView(Context context) {
        this(context, null);
    }

    public RoundOrRectangleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundOrRectangleImageView);
        // Only type 0 gives a circle; the default 1 and any other value give the rounded
        // rectangle.
        type = array.getInt(R.styleable.RoundOrRectangleImageView_roundType, 1);
        // getDimension returns pixels; the 5 dp fallback is, for example, 15 px at density 3.
        radius = array.getDimension(R.styleable.RoundOrRectangleImageView_roundRadius,
                5 * context.getResources().getDisplayMetrics().density);
        // A TypedArray must be recycled once its values are read.
        array.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        if (type == TYPE_ROUND) {
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            rect.set(0, 0, getWidth(), getHeight());
            clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
