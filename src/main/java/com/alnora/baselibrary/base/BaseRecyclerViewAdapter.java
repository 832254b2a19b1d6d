/*
 * Generic RecyclerView adapter over a list of T, with an optional header row, footer row and
 * empty-view row. Adapter positions run header, then either the data or the empty view, then
 * footer. getItemViewType, onBindViewHolder and getDataPosition convert between adapter and data
 * positions by subtracting getHeaderCount. Many public methods are aliases that forward to one
 * implementation, and the parallel data and mode fields are always assigned together. Click
 * callbacks resolve the position at click time.
 */
package com.alnora.baselibrary.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * RecyclerView adapter基类：数据、头部/底部/空布局、条目与子控件点击、加载更多。
 * 子类实现getLayoutId(或getItemLayoutId)与bindData(或convert)。
 * 所有位置参数(点击回调、getItem、setItem、remove...)都是数据位置，不含头部。
 */
public abstract class BaseRecyclerViewAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Reserved view types for the header, footer and empty rows; subclass item types must avoid
     * these values.
     */
    private static final int TYPE_HEADER = 0x10000111;
    private static final int TYPE_FOOTER = 0x10000222;
    private static final int TYPE_EMPTY = 0x10000333;

    /** 同一个数据列表，子类沿用的几个名字 */
    protected List<T> data, mData, mDatas, dataList, items;
    /**
     * Both are null until onAttachedToRecyclerView sets them from the RecyclerView.
     */
    protected Context context, mContext;

    /** 选择模式(显示勾选框)，子类沿用的几个名字 */
    protected boolean checkMode, selectable, mChooseMode, isSelectMode;
    /** 编辑模式(显示删除)，子类沿用的几个名字 */
    protected boolean editMode, editable, mShowDelete;

    /**
     * Each wrapper is created by the first addHeaderView or addFooterView call, then reused even
     * after its children are removed.
     */
    private LinearLayout headerLayout, footerLayout;
    private View emptyView;

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    private SpanSizeLookup spanSizeLookup;

    public BaseRecyclerViewAdapter(List<T> data) {
        assignData(data);
    }

    private void assignData(List<T> list) {
        // All five names refer to one list object, and a null argument becomes a new empty
        // ArrayList. Later add, set and remove calls change this list, so it must be mutable.
        data = mData = mDatas = dataList = items = list == null ? new ArrayList<T>() : list;
    }

    /* ---------------------------------- 子类实现 ---------------------------------- */

    /** 条目布局 */
    public int getLayoutId(int viewType) {
        // Overriding getLayoutId bypasses getItemLayoutId; overriding only getItemLayoutId works
        // through this forward.
        return getItemLayoutId(viewType);
    }

    /** getLayoutId的另一个名字，子类二选一覆写 */
    public int getItemLayoutId(int viewType) {
        return 0;
    }

    /** 绑定数据 */
    public void bindData(VH holder, T item, int position) {
        convert(holder, item, position);
    }

    /** bindData的另一个名字，子类二选一覆写 */
    public void convert(VH holder, T item, int position) {
    }

    /** 数据条目的类型(position为数据位置)；getViewType、getDefItemViewType是它的另外两个名字 */
    public int getItemType(int position) {
        return getViewType(position);
    }

    public int getViewType(int position) {
        return getDefItemViewType(position);
    }

    public int getDefItemViewType(int position) {
        return 0;
    }

    /* ---------------------------------- RecyclerView.Adapter ---------------------------------- */

    @Override
    public int getItemCount() {
        // With one header, five items and a footer this is 7; with no data and an empty view set
        // it is header + 1 + footer.
        return getHeaderCount() + (isEmptyShown() ? 1 : data.size()) + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return TYPE_HEADER;
        }
        int dataPosition = position - getHeaderCount();
        if (isEmptyShown()) {
            // While the empty view shows, the first position after the header is the empty row and
            // the next is the footer.
            return dataPosition == 0 ? TYPE_EMPTY : TYPE_FOOTER;
        }
        // Example with a header: adapter position 3 is data position 2, and any position past the
        // data is the footer.
        return dataPosition < data.size() ? getItemType(dataPosition) : TYPE_FOOTER;
    }

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER || viewType == TYPE_EMPTY) {
            View view = viewType == TYPE_HEADER ? headerLayout : viewType == TYPE_FOOTER ? footerLayout : emptyView;
            // 这几个布局只有一份，可能还挂在之前的holder上
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // These rows get no adapter reference or click listeners, so item callbacks never fire
            // for them.
            return (VH) new BaseViewHolder(view);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        final VH holder = (VH) new BaseViewHolder(itemView);
        holder.adapter = this;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from getAdapterPosition at click time, so it stays correct
                // after inserts and removals without rebinding.
                int position = getDataPosition(holder);
                if (onItemClickListener != null && position >= 0) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = getDataPosition(holder);
                // Without a listener or a valid position this returns false, leaving the long
                // press unconsumed.
                return onItemLongClickListener != null && position >= 0
                        && onItemLongClickListener.onItemLongClick(v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_HEADER || type == TYPE_FOOTER || type == TYPE_EMPTY) {
            // Header, footer and empty rows are fixed views with nothing to bind.
            return;
        }
        int dataPosition = position - getHeaderCount();
        bindData(holder, data.get(dataPosition), dataPosition);
        // Fires on every bind of the last data item, including rebinds after notifyDataSetChanged,
        // so the listener can be called more than once for the same end of the list.
        if (onLoadMoreListener != null && dataPosition == data.size() - 1) {
            onLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = mContext = recyclerView.getContext();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span lookup is installed only if a GridLayoutManager is already set when the adapter
        // is attached.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == TYPE_HEADER || type == TYPE_FOOTER || type == TYPE_EMPTY) {
                        // Header, footer and empty rows span the whole width; data rows use the
                        // custom lookup with data positions, or one span by default.
                        return gridManager.getSpanCount();
                    }
                    return spanSizeLookup == null ? 1
                            : spanSizeLookup.getSpanSize(gridManager, position - getHeaderCount());
                }
            });
        }
    }

    /** 点击时holder的数据位置；头部、底部、空布局或已移除时为-1 */
    private int getDataPosition(RecyclerView.ViewHolder holder) {
        // Example with a header: adapter position 3 gives 2, while NO_POSITION (-1) or the header
        // itself give a negative value and so -1.
        int position = holder.getAdapterPosition() - getHeaderCount();
        return position >= 0 && position < data.size() ? position : -1;
    }

    /**
     * Package-private entry for child clicks; it is ignored when no listener is set or the
     * position is not a data row.
     */
    void onChildClick(BaseViewHolder holder, View view) {
        int position = getDataPosition(holder);
        if (onItemChildClickListener != null && position >= 0) {
            onItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    /* ---------------------------------- 数据 ---------------------------------- */

    public List<T> getData() {
        // Returns the live list, not a copy; changing it directly needs a matching notify call.
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * 换成新的数据列表(直接使用传入的列表，null为空列表)并刷新。
     * setNewData、refreshData、updateData、setList、refresh、replaceData都调用它。
     */
    public void setData(List<T> list) {
        assignData(list);
        notifyDataSetChanged();
    }

    public void setData(Collection<? extends T> collection) {
        // A collection is copied into a new ArrayList, so the caller's collection is not touched
        // by later add or remove calls.
        setData(collection == null ? null : new ArrayList<T>(collection));
    }

    public void setNewData(List<T> list) {
        setData(list);
    }

    public void refreshData(List<T> list) {
        setData(list);
    }

    public void updateData(List<T> list) {
        setData(list);
    }

    public void setList(List<T> list) {
        setData(list);
    }

    public void refresh(List<T> list) {
        setData(list);
    }

    public void replaceData(Collection<? extends T> collection) {
        setData(collection);
    }

    /** 数据不变，只刷新显示 */
    public void refresh() {
        notifyDataSetChanged();
    }

    /** 在position处插入；addData、addItem都调用它 */
    public void addData(int position, Collection<? extends T> collection) {
        if (collection == null) {
            return;
        }
        // Checked before adding because the empty row is about to disappear, a change a range
        // insert cannot describe, so the whole list is refreshed instead.
        boolean wasEmptyShown = isEmptyShown();
        data.addAll(position, collection);
        if (wasEmptyShown) {
            notifyDataSetChanged();
        } else {
            // Example with a header: inserting two items at data position 0 notifies adapter
            // positions 1 and 2.
            notifyItemRangeInserted(position + getHeaderCount(), collection.size());
        }
    }

    public void addData(Collection<? extends T> collection) {
        addData(data.size(), collection);
    }

    public void addItem(T item, int position) {
        // singletonList is only the source for addAll; the item goes into the adapter's own list.
        addData(position, Collections.singletonList(item));
    }

    public void addData(T item) {
        addItem(item, data.size());
    }

    /** 替换position处的数据；setData(int, T)、updateItem都调用它 */
    public void setItem(int position, T item) {
        data.set(position, item);
        // The adapter position is the data position shifted past the header row.
        notifyItemChanged(position + getHeaderCount());
    }

    public void setData(int position, T item) {
        setItem(position, item);
    }

    public void updateItem(int position, T item) {
        setItem(position, item);
    }

    public void updateItem(T item, int position) {
        setItem(position, item);
    }

    /** 替换与item相等(equals)的那一项 */
    public void updateItem(T item) {
        // indexOf uses equals and finds only the first match; an item not in the list is ignored.
        int position = data.indexOf(item);
        if (position >= 0) {
            setItem(position, item);
        }
    }

    /** 移除position处的数据；removeItem、removeAt都调用它 */
    public void remove(int position) {
        data.remove(position);
        // If that was the last item and an empty view is set, the row turns into the empty view,
        // so a full refresh is used.
        if (isEmptyShown()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position + getHeaderCount());
            // Rebinds the items after the removed one so their bound positions stay current.
            // Example: with 5 items, removing data position 1 refreshes 3 rows starting at the new
            // position 1.
            notifyItemRangeChanged(position + getHeaderCount(), data.size() - position);
        }
    }

    public void removeItem(int position) {
        remove(position);
    }

    public void removeAt(int position) {
        remove(position);
    }

    /** 移除与item相等(equals)的那一项 */
    public void removeItem(T item) {
        int position = data.indexOf(item);
        if (position >= 0) {
            remove(position);
        }
    }

    /* ---------------------------------- 模式 ---------------------------------- */

    /** 选择模式；setShowCheck、setChooseMode、setMultiSelect都调用它 */
    public void setCheckMode(boolean checkMode) {
        // All four selection-mode names get the same value, then every row rebinds.
        this.checkMode = selectable = mChooseMode = isSelectMode = checkMode;
        notifyDataSetChanged();
    }

    public void setShowCheck(boolean show) {
        setCheckMode(show);
    }

    public void setChooseMode(boolean chooseMode) {
        setCheckMode(chooseMode);
    }

    public void setMultiSelect(boolean multiSelect) {
        setChooseMode(multiSelect);
    }

    /** 编辑模式；setEditable、setShowDelete都调用它 */
    public void setEditMode(boolean editMode) {
        // All three edit-mode names get the same value, then every row rebinds.
        this.editMode = editable = mShowDelete = editMode;
        notifyDataSetChanged();
    }

    public void setEditable(boolean editable) {
        setEditMode(editable);
    }

    public void setShowDelete(boolean showDelete) {
        setEditMode(showDelete);
    }

    /* ---------------------------------- 头部、底部、空布局 ---------------------------------- */

    /** 所有头部放在一个条目里，有头部时为1 */
    public int getHeaderCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getHeaderLayoutCount() {
        return getHeaderCount();
    }

    public int getFooterCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return getFooterCount();
    }

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            // The wrapper is made from the first header's context, and later headers stack
            // vertically inside it.
            headerLayout = verticalLayout(header);
        }
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = verticalLayout(footer);
        }
        footerLayout.addView(footer);
        notifyDataSetChanged();
    }

    private static LinearLayout verticalLayout(View child) {
        LinearLayout layout = new LinearLayout(child.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    public void removeHeaderViews() {
        if (getHeaderCount() > 0) {
            // Only the children are removed. The wrapper stays for reuse, and the header row
            // disappears because getHeaderCount drops to 0.
            headerLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    public void removeAllHeaderView() {
        removeHeaderViews();
    }

    public void removeFooterViews() {
        if (getFooterCount() > 0) {
            footerLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    public void removeAllFooterView() {
        removeFooterViews();
    }

    /** 数据为空时在头部与底部之间显示 */
    public void setEmptyView(View emptyView) {
        if (emptyView.getLayoutParams() == null) {
            // Without layout params, the empty view gets full width and wrap-content height as a
            // RecyclerView item.
            emptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    private boolean isEmptyShown() {
        // The empty row replaces the data rows only when an empty view is set and the list has no
        // items.
        return emptyView != null && data.isEmpty();
    }

    /* ---------------------------------- 监听 ---------------------------------- */

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    /** 最后一条数据显示时回调 */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /** GridLayoutManager下数据条目所占列数；头部、底部、空布局占满一行 */
    public void setSpanSizeLookup(SpanSizeLookup lookup) {
        // Read at span-lookup time, so it can be set before or after the adapter is attached.
        spanSizeLookup = lookup;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseRecyclerViewAdapter adapter, View view, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }
}
