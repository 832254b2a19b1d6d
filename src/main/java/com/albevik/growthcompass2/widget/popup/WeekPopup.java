/*
 * Shows the term's weeks in a ListPopupWindow below an anchor and reports the chosen WeekBean. The
 * constructor reads the weeks from TermManager, keeps those that pass filterWeeks, and hands that
 * filtered list to the popup, so click positions index into the same list.
 */
package com.albevik.growthcompass2.widget.popup;

import android.content.Context;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.bean.response.WeekBean;
import com.albevik.growthcompass2.callback.ItemClickListener;
import com.albevik.growthcompass2.utils.TermManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class WeekPopup {
    ListPopupWindow listPopup;
    List<WeekBean> weeks;

    public WeekPopup(Context context,float width,float height) {
        listPopup = new ListPopupWindow(context,width,height);
        List<WeekBean> weekBeanList = TermManager.getInstance().getWeeks();
        weeks = filterWeeks(weekBeanList);
        listPopup.setItems(weeks);
    }
    private List<WeekBean> filterWeeks(List<WeekBean> list) {
        List<WeekBean> showWeek =new ArrayList<>();
        for (WeekBean weekBean : list) {
            // A week is kept when compareWithNow returns 0 or more for its BeginDay, parsed with
            // the pattern yyyy-MM-dd'T'HH:mm:ss. A negative result drops the week.
            int time = TimeUtils.compareWithNow(weekBean.BeginDay, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"));
            if (time>-1){
                showWeek.add(weekBean);
            }
        }
        return showWeek;

    }
    public void setOnItemClickListener(final ItemClickListener listener) {
        listPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The position indexes the filtered list given to setItems, not the full term
                // list.
                WeekBean item = weeks.get(position);
                listener.onItemClick(item, position);
                listPopup.dismiss();
            }
        });

    }

    public void showBelow(View contentView,View anchor) {
        listPopup.showBelow(contentView,anchor);
    }

    public void show(View contentView, View anchor) { showBelow(contentView, anchor); }
}
