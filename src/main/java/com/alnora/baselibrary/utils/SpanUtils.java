/*
 * Holds a TypeefaceSpan subclass that applies a given Typeface to text paint while drawing and
 * measuring. It fakes bold and italic for styles the current paint typeface has but the new one
 * lacks. It is a non-static inner class, so creating it needs a SpanUtils instance.
 */
package com.alnora.baselibrary.utils;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * 设置textview不同格式的字体字号颜色
 */
public final class SpanUtils {

    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    @SuppressLint("ParcelCreator")
    class CustomTypefaceSpan extends TypefaceSpan {

        private Typeface typeface;

        @Override
        public void updateDrawState(TextPaint ds) {
            applyStyle(ds, typeface);
        }

        @Override
        public void updateMeasureState(TextPaint ds) {
            applyStyle(ds, typeface);
        }

        /**
         * tf must be non-null. need holds the styles the old typeface has and tf lacks: old
         * BOLD_ITALIC (3) with tf BOLD (1) gives 3 & ~1 = 2, so only the -0.25 italic skew is
         * faked. A null old typeface gives 0, so nothing is faked.
         */
        private void applyStyle(Paint paint, Typeface tf) {
            Typeface old = paint.getTypeface();
            int oldStyle = old == null ? 0 : old.getStyle();
            int need = oldStyle & ~tf.getStyle();
            if ((need & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }
            if ((need & Typeface.ITALIC) != 0) {
                paint.setTextSkewX(-0.25f);
            }
            paint.getShader();
            paint.setTypeface(tf);
        }

        protected CustomTypefaceSpan() {
            // The cast picks the String constructor over the Parcel one; the family name is unused
            // because applyStyle sets the typeface directly.
            super((String) null);
        }
    }
}
