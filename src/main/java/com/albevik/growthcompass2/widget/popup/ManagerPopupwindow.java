/*
 * Shows a full-width, bottom-in action sheet listing text items over a half-dimmed background,
 * with a cancel text that closes it. The constructor wires a ManagerPopAdapter to the RecyclerView
 * on the items list, which setItems later replaces. The item click listener is attached straight
 * to that adapter. Rows are drawn centered on a transparent background.
 */
package com.albevik.growthcompass2.widget.popup;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.widget.popup.CommonPopupWindow;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.callback.ItemTextProvider;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 仅文本，无背景颜色
 */
public class ManagerPopupwindow<T> {
    CommonPopupWindow popupWindow;
    ManagerPopAdapter adapter;
    RecyclerView recyclerView;

    List<T> items = new ArrayList<>();
    /**
     * No setter exists, so every row is bound at size 12.
     */
    float textSize = 12;

    public ManagerPopupwindow(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_member_manager, null);
        TextView cancelView = contentView.findViewById(R.id.tv_cancle);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView).apply();
        adapter = new ManagerPopAdapter(items);
        recyclerView.setAdapter(adapter);
        popupWindow = new CommonPopupWindow.Builder(context)
                .setContentView( contentView).setBackgroundAlpha(0.5f).setHeight( ViewGroup.LayoutParams.WRAP_CONTENT).setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .create();
        popupWindow.setAnimationStyle(R.style.pop_bottom_in);

        // Cancel only closes the sheet and sends nothing to the item click listener.
        cancelView.setOnClickListener(v -> dismiss());

    }
    /**
     * Replaces the list held here and hands it to the adapter for display.
     */
    public void setItems(List<T> items) {
        this.items = items;
        this.adapter.setData(this.items);
    }
    public void showAtLocation(View view, int gravity, int x, int y) {
        popupWindow.showAtLocation(view, gravity, x, y);
    }
    public void dismiss() {
        popupWindow.dismiss();
    }
    /**
     * Returns this so the call can chain after construction.
     */
    public ManagerPopupwindow setOnItemClickListener(BaseRecyclerViewAdapter.OnItemClickListener onItemClickListener) {
        adapter.setOnItemClickListener(onItemClickListener);
        return this;
    }

    public class ManagerPopAdapter<T> extends BaseRecyclerViewAdapter<T, BaseViewHolder> {

        public ManagerPopAdapter(List<T> list) {
            super(list);
        }

        @Override
        public int getLayoutId(int i) {
            return R.layout.item_simple_text2;
        }

        @Override
        public void convert(BaseViewHolder helper, T item, int position) {
            TextView textView = (TextView) helper.getView(R.id.item_simple_textview);
            // Color 0 is fully transparent, clearing any background the row layout sets.
            textView.setBackgroundColor(0);
            textView.setTextSize(textSize);
            textView.setGravity(Gravity.CENTER);
            // Items must be ItemTextProvider or String. Any other type throws when its row is
            // bound, which happens at display time rather than in setItems.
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
