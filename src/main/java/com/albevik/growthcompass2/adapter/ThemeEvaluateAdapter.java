/*
 * Shows one RatingBar per ThemeEvaluateBean and writes the user's rating back into the bean and
 * into the adapter's data list at that position.
 */
package com.albevik.growthcompass2.adapter;

import android.widget.RatingBar;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.ThemeEvaluateBean;

import java.util.List;

public class ThemeEvaluateAdapter extends BaseRecyclerViewAdapter<ThemeEvaluateBean, BaseViewHolder> {
    public ThemeEvaluateAdapter(List<ThemeEvaluateBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_rating;
    }

    /**
     * @param holder       holder
     * @param item         item
     * @param position     位置
     */
    @Override
    public void bindData(BaseViewHolder holder, ThemeEvaluateBean item, int position) {
        holder.setText(R.id.item_rating_index_name, item.getIndexName());
        RatingBar ratingBar = (RatingBar) holder.getView(R.id.item_rating_index_rating);
        // Cleared before setRating so that, on a recycled view, setting the rating does not fire
        // the previous item's listener and overwrite that item's score.
        ratingBar.setOnRatingBarChangeListener(null);
        // Star count is the highest score divided by the score, capped at 5. Example: 10 / 2 gives
        // 5 stars, 3 / 1 gives 3, and 20 / 2 gives 10, shown as 5.
        int count = (int) (item.getHighestScore() / item.getScore());
        ratingBar.setNumStars(count <= 5 ? count : 5);
        ratingBar.setStepSize(1);
        ratingBar.setRating(item.getRatingScore());
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                item.setRatingScore(rating);
                mData.set(position,item);
            }
        });
    }
}
