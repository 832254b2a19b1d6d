/*
 * Recycler view holder that caches child views by id and offers setters for text, visibility,
 * images, checked state and clicks. Each setter finds its view through getView and returns this,
 * so calls can be chained in one expression. Child clicks registered with addOnClickListener are
 * forwarded to the owning adapter through the adapter field.
 */
package com.alnora.baselibrary.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 通用ViewHolder
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Cache from view id to the found child. A missing id caches null, which reads as absent, so
     * that id is searched again on every call.
     */
    private final SparseArray<View> views = new SparseArray<>();
    /** 所属的adapter，子控件点击时回调它的OnItemChildClickListener */
    BaseRecyclerViewAdapter adapter;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The cast is unchecked, so asking for the wrong view type throws ClassCastException where the
     * caller assigns the result, not here.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * visible为false时控件GONE
     */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    /**
     * The view must implement Checkable, otherwise this cast throws.
     */
    public BaseViewHolder setChecked(int viewId, boolean checked) {
        Checkable view = getView(viewId);
        view.setChecked(checked);
        return this;
    }

    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * 子控件点击交给adapter的OnItemChildClickListener
     */
    public BaseViewHolder addOnClickListener(int viewId) {
        // This replaces any listener set earlier on the same view. Clicks that happen while the
        // adapter field is still null are dropped.
        getView(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    adapter.onChildClick(BaseViewHolder.this, v);
                }
            }
        });
        return this;
    }
}
