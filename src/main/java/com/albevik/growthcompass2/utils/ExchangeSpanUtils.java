/*
 * Builds the confirmation sentences shown before exchanging an item for credits and before
 * revoking an exchange, colouring part of each with the yellow_exchange colour.
 */
package com.albevik.growthcompass2.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.ExchangeBean;

public class ExchangeSpanUtils {

    public static SpannableString buildExchangeText(Context context, ExchangeBean exchangeBean) {
        String text = "你将用"+exchangeBean.getCreditsPrice()+"兑换\""+exchangeBean.getName()+"\"。";
        // The price starts right after the three-character prefix, so its span runs from index 3
        // over its digit count. For example, a price of 120 gives numLength 3 and a span from 3 to
        // 6.
        int numLength = String.valueOf(exchangeBean.getCreditsPrice()).length();

        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources().getColor(R.color.yellow_exchange));
        RelativeSizeSpan rss = new RelativeSizeSpan(1.5f);

        // Both spans cover the same range, so the price is both coloured and enlarged 1.5 times.
        spannableString.setSpan(fcs, 3, 3+numLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(rss, 3, 3+numLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    public static SpannableString buildRevokeExchangeText(Context context, ExchangeBean exchangeBean) {
        String text = "你确定要将\""+exchangeBean.getExchangeArticleName()+"\"撤销兑换吗?撤销成功后积分将退回余额。";
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources().getColor(R.color.yellow_exchange));
        // The span is counted from the end: four characters ending before the final full stop, all
        // inside the fixed suffix, so it does not depend on the name's length.
        spannableString.setSpan(fcs, text.length()-5, text.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
