/*
 * Shows a simple text list in a popup window backed by a RecyclerView. Each constructor inflates
 * the list layout, sets up the RecyclerView, wires in a PopListAdapter on the items list, and
 * builds the window with a top-in animation and the given sizes. setItems swaps a new list into
 * the adapter. The text size and gravity fields are read when each row is bound, so changes reach
 * rows bound afterwards. showBelow positions the window under an anchor view.
 */
package com.albevik.growthcompass2.widget.popup;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.widget.popup.CommonPopupWindow;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.callback.ItemTextProvider;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class ListPopupWindow<T> {
    CommonPopupWindow popupWindow;
    PopListAdapter adapter;
    RecyclerView recyclerView;

    /**
     * setItems reassigns this field rather than filling the list in place.
     */
    List<T> items = new ArrayList<>();
    float textSize = 12;
    int gravity = Gravity.LEFT;

    public ListPopupWindow(Context context,float width,float height) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_list, null);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView).apply();
        adapter = new PopListAdapter(items);
        recyclerView.setAdapter(adapter);
        popupWindow = new CommonPopupWindow.Builder(context)
                .setContentView(contentView).setAnimationStyle(R.style.pop_top_in).setBackgroundAlpha(1.0f).setHeight(height).setWidth(width)
                .create();
    }

    /**
     * Same setup as the float constructor; only the type of height passed to the window builder
     * differs.
     */
    public ListPopupWindow(Context context,float width,int height) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_list, null);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView).apply();
        adapter = new PopListAdapter(items);
        recyclerView.setAdapter(adapter);
        popupWindow = new CommonPopupWindow.Builder(context)
                .setContentView(contentView).setAnimationStyle(R.style.pop_top_in).setBackgroundAlpha(1.0f).setHeight(height).setWidth(width)
                .create();
    }

    public void setOutsideTouchable(boolean outsideTouchable) {
        this.popupWindow.setOutsideTouchable(outsideTouchable);
    }

    public void showAtLocation(View view, int gravity, int x, int y) {
        popupWindow.showAtLocation(view, gravity, x, y);
    }

    /**
     * Returns this so calls can chain, for example setItems(list).setOnItemClickListener(l).
     */
    public ListPopupWindow setItems(List<T> items) {
        this.items = items;
        this.adapter.setData(this.items);
        return this;
    }

    public ListPopupWindow setData(List<T> items) { return setItems(items); }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void dismissPopup() { dismiss(); }

    public ListPopupWindow setOnItemClickListener(BaseRecyclerViewAdapter.OnItemClickListener onItemClickListener) {
        adapter.setOnItemClickListener(onItemClickListener);
        return this;
    }

    public void showBelow(View contentView, View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Placed in absolute screen coordinates measured from the top left. An anchor at screen
        // (40, 300) with a measured height of 120 puts the window at (40, 420), right under it.
        popupWindow.showAtLocation(contentView, Gravity.TOP | Gravity.LEFT,
                location[0], location[1] + anchor.getMeasuredHeight());
    }


    public void showPopup(View contentView, View anchor) { showBelow(contentView, anchor); }

    public class PopListAdapter<T> extends BaseRecyclerViewAdapter<T, BaseViewHolder> {

        public PopListAdapter(List<T> list) {
            super(list);
        }

        @Override
        public int getLayoutId(int i) {
            return R.layout.item_simple_text;
        }

        @Override
        public void convert(BaseViewHolder helper, T item, int position) {
            TextView textView = (TextView) helper.getView(R.id.item_simple_textview);
            // Size and gravity are applied on every bind, so a recycled row never keeps another
            // row's configuration.
            textView.setTextSize(textSize);
            textView.setGravity(gravity);
            // ItemTextProvider items supply their own label and Strings are shown as they are. Any
            // other type throws, so the list must hold only those two kinds.
            if (item instanceof ItemTextProvider) {
                helper.setText(R.id.item_simple_textview, ((ItemTextProvider) item).getItemText());
            } else if (item instanceof String) {
                helper.setText(R.id.item_simple_textview, item.toString());
            } else {
                throw new UnsupportedOperationException("the data must instanceof PopupData");
            }
        }


    }
}
