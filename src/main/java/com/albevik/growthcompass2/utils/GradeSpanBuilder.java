/*
 * Turns a numeric grade into a SpannableString of icons: every five points count as a crown and
 * the remainder as stars. One placeholder character is written per icon, and each character is
 * then covered by an ImageSpan whose drawable comes from loadDrawable.
 */
package com.albevik.growthcompass2.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.albevik.growthcompass2.R;

public class GradeSpanBuilder {

    public static SpannableString buildGradeSpan(Context context, int grade) {
        SpannableString spannableString = null;
        if (grade!=0) {
            // Example: grade 13 gives crownNum 2 and starNum 3, so rate becomes "0111", one crown
            // character followed by three star characters. A single crown character is written
            // whatever the crown count; crownNum instead picks which crown drawable it shows.
            int starNum = grade % 5;
            int crownNum = grade / 5;
            String rate = "";
            if(crownNum!=0) {
                rate = "0";
            }
            if (starNum > 0) {
                for(int i =0;i <starNum;i ++) {
                    rate += "1";
                }
            }
            spannableString = new SpannableString(rate);

            if(rate.contains("0")) {
                // Counts 3 and 2 have their own drawables; any other crown count uses the third.
                int crown = crownNum == 3 ? R.drawable.crown_img : crownNum == 2 ? R.drawable.crown_imgtwo : R.drawable.crown_imgthree;
                Drawable drawable =loadDrawable(context, crown);
                ImageSpan imageSpan = new ImageSpan(drawable);
                spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if(starNum>0) {
                // With a crown at index 0 the stars sit at indexes 1 to starNum, so the loop runs
                // one step further and skips j = 0.
                int length = crownNum == 0 ? starNum : starNum + 1;
                for (int j = 0; j < length; j++) {
                    if(crownNum>0 && j==0) {
                        continue;
                    }
                    Drawable drawable2 = loadDrawable(context, R.drawable.stargrade_img);
                    ImageSpan imageSpan2 = new ImageSpan(drawable2);
                    if ((j + 1) <= rate.length()) {
                        spannableString.setSpan(imageSpan2, j, j + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        // A grade of 0 returns null rather than an empty string.
        return spannableString;
    }

    @NonNull
    public static Drawable loadDrawable(Context context,int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);
        // An ImageSpan draws within the drawable's bounds, so they are set to its intrinsic size
        // first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
