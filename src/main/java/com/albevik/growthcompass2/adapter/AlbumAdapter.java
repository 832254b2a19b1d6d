/*
 * Lays out a photo album as a mixed list of header rows and photo cells. Items of type 1 become
 * headers built by formatTitle. All other items become square thumbnails sized to fit three per
 * screen width, with a cover overlay shown when the item is checked.
 */
package com.albevik.growthcompass2.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.ScreenUtils;
import com.alnora.baselibrary.utils.SizeUtils;
import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.AlbumBean;
import com.albevik.growthcompass2.utils.ImageLoadUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class AlbumAdapter extends BaseRecyclerViewAdapter<AlbumBean, BaseViewHolder> {
    public AlbumAdapter(List<AlbumBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return viewType == 1 ? R.layout.item_albunm_title : R.layout.item_album_photo;
    }

    @Override
    public int getItemType(int position) {
        AlbumBean item = getItem(position);
        // Any type other than 1 falls back to the base class's view type, which getLayoutId maps
        // to the photo layout.
        return item.getType() == 1 ? 1 : super.getItemType(position);
    }

    @Override
    public void convert(BaseViewHolder holder, AlbumBean item, int position) {
        if (holder.getItemViewType() == 1) {
            holder.setText(R.id.item_album_title, formatTitle(item));
        } else {
            ImageView view = ((ImageView) holder.getView(R.id.item_album_photo));
            ImageLoadUtils.loadWebImageWithErrorRes(context, item.getPicture(), R.drawable.image_default, view);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Three 10dp gaps are subtracted before dividing by three. At 1080px width and 30px
            // per 10dp this gives (1080 - 90) / 3 = 330px per side.
            layoutParams.height = layoutParams.width = (ScreenUtils.getScreenWidth() - (SizeUtils.dp2px(10) * 3)) / 3;
            view.setLayoutParams(layoutParams);
            ((ImageView) holder.getView(R.id.item_album_cover)).setLayoutParams(layoutParams);
            holder.setVisible(R.id.item_album_cover, item.isChecked());
        }

    }

    /**
     * Builds the header text from the upload date, the weekday, and the uploader's name followed
     * by 上传, with double tabs between the parts.
     */
    public String formatTitle(AlbumBean bean) {
        StringBuilder builder = new StringBuilder();
        builder.append(TimeUtils.convertFormat(bean.getCreateTime(), new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"), new SimpleDateFormat("yyyy年MM月dd日")));
        builder.append("\t\t");
        builder.append(toWeekdayName(TimeUtils.getWeekIndex(bean.getCreateTime(), new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"))));
        builder.append("\t\t");
        builder.append(bean.getCreateUserName());
        builder.append("上传");
        return builder.toString();
    }

    /**
     * Maps Calendar day constants 1 (SUNDAY) through 7 (SATURDAY) to Chinese weekday names; any
     * other value returns null.
     */
    public String toWeekdayName(int day) {

        String weekDay = null;
        switch (day) {
            case Calendar.SUNDAY:
                weekDay = "星期日";
                break;
            case Calendar.MONDAY:
                weekDay = "星期一";
                break;
            case Calendar.TUESDAY:
                weekDay = "星期二";
                break;
            case Calendar.WEDNESDAY:
                weekDay = "星期三";
                break;
            case Calendar.THURSDAY:
                weekDay = "星期四";
                break;
            case Calendar.FRIDAY:
                weekDay = "星期五";
                break;
            case Calendar.SATURDAY:
                weekDay = "星期六";
                break;
        }
        return weekDay;
    }
}
