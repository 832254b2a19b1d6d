/*
 * Shows a ranking row per student with avatar, name, an optional dot, an optional promotion marker
 * and a level line made of icons. The level line is built as a string of placeholder letters, and
 * each letter is then covered by an ImageSpan so only icons are drawn. Icons come from drawables
 * supplied through setDrawables when one is registered under the letter, and from the app's
 * resources otherwise.
 */
package com.albevik.growthcompass2.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.SparseArray;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.widget.view.BadgeView;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.StudentCompoiseRankBean;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.util.HashMap;
import java.util.List;

public class StudentCompoiseRankAdapter extends BaseRecyclerViewAdapter<StudentCompoiseRankBean, BaseViewHolder> {

    SparseArray<BadgeView> badgeCache = new SparseArray<>();
    HashMap<String, Drawable> spanDrawables = new HashMap<>();

    public StudentCompoiseRankAdapter(List<StudentCompoiseRankBean> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_student_compoise_rank;
    }

    @Override
    public void convert(BaseViewHolder holder, StudentCompoiseRankBean bean, int position) {
        CircleImageView headView = (CircleImageView) holder.getView(R.id.item_student_rank_compoise_head);
        ImageLoadUtils.loadHeadImage(mContext, bean.getStudentZP(), headView);
        holder.setVisible(R.id.item_student_rank_compoise_dot, bean.isHasWeekStart());
        holder.setText(R.id.item_student_rank_compoise_name, bean.getStudentName());
        holder.setText(R.id.item_student_rank_compoise_level, buildLevelSpan(bean.getStart()));
        holder.setVisible(R.id.item_student_rank_compoise_up, bean.isHasPromotion());


    }


    // 15 stars make a crown, 10 a second-level crown, 5 a third-level crown; the rest are single stars
    private SpannableString buildLevelSpan(int start) {
        // Worked example for start = 37: dOne = 2, restOne = 7, cOne = 0, restTwo = 7, bOne = 1,
        // aOne = 2, giving the text "aacdd". A start of 0 or below yields no letters and an empty
        // line.
        int dOne = start / 15;
        int restOne = start - dOne * 15;
        int cOne = restOne / 10;
        int restTwo = restOne - cOne * 10;
        int bOne = restTwo / 5;
        int aOne = restTwo % 5;

        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < dOne; i++) {
            builder.append("a");
        }
        for (int i = 0; i < cOne; i++) {
            builder.append("b");
        }
        for (int i = 0; i < bOne; i++) {
            builder.append("c");
        }
        for (int i = 0; i < aOne; i++) {
            builder.append("d");
        }

        String spanString = builder.toString();

        // Each letter's run is contiguous, so indexOf finds the first character of its run and
        // adding i addresses the i-th character; every ImageSpan covers exactly one letter.
        SpannableString sb = new SpannableString(spanString);
        for (int i = 0; i < dOne; i++) {
            sb.setSpan(createSpan("a", R.drawable.crown_img), sb.toString().indexOf("a") + i, sb.toString().indexOf("a") + 1 + i,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        for (int i = 0; i < cOne; i++) {
            sb.setSpan(createSpan("b", R.drawable.crown_imgtwo), sb.toString().indexOf("b") + i, sb.toString().indexOf("b") + 1 + i,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        for (int i = 0; i < bOne; i++) {
            sb.setSpan(createSpan("c", R.drawable.crown_imgthree), sb.toString().indexOf("c") + i, sb.toString().indexOf("c") + 1 + i,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        for (int i = 0; i < aOne; i++) {
            sb.setSpan(createSpan("d", R.drawable.stargrade_img), sb.toString().indexOf("d") + i, sb.toString().indexOf("d") + 1 + i,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return sb;
    }


    private ImageSpan createSpan(String mark, @DrawableRes int resId) {
        // Keys "a" to "d" match the marks passed in buildLevelSpan; a supplied Drawable is shared
        // by every span made for that letter.
        if (spanDrawables.containsKey(mark)) {
            return new ImageSpan(spanDrawables.get(mark));
        }
        return new ImageSpan(mContext, resId);
    }

    /**
     * The map replaces the current one entirely, and every row is rebound so the level lines pick
     * up the new icons.
     */
    public void setDrawables(HashMap<String, Drawable> map) {
        this.spanDrawables = map;
        notifyDataSetChanged();
    }
}
